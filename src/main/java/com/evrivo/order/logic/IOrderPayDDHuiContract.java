/*
 * Declares two DDHui coupon calls. getCouponDDHui fetches a CouponOutput for a channel source plus
 * a parameter map, and userCouponDDHui submits a CouponPayInput against an order id. Apart from
 * BaseView, the View has addCoupon for the fetched coupon and close.
 */
package com.evrivo.order.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.input.order.CouponPayInput;
import com.quavanor.nh.ddxf.option.output.promotion.CouponOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.Map;

public interface IOrderPayDDHuiContract {

    interface Model extends BaseModel {

        Flowable<CommonResponse<CouponOutput>> getCouponDDHui(String channelSource, Map<String, String> params);

        Flowable<CommonResponse<Integer>> userCouponDDHui(long orderId, CouponPayInput couponPayInput);
    }

    interface View extends BaseView {

        void addCoupon(CouponOutput couponOutput);

        void close();
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getCouponDDHui(String channelSource, Map<String, String> params);

        public abstract void userCouponDDHui(long orderId, CouponPayInput couponPayInput);
    }
}
