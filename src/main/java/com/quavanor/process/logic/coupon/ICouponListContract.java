/*
 * Declares the contract for the paged coupon redemption list, where the Presenter takes a
 * RedpacketInput and the Model takes the string map built from it.
 */
package com.quavanor.process.logic.coupon;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.input.flow.RedpacketInput;
import com.quavanor.nh.ddxf.option.output.flow.RedpacketOutput;
import com.quavanor.nh.ddxf.pojo.flow.Redpacket;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 红包兑换列表
 */

public interface ICouponListContract {
    interface View extends BaseView {
        void showCouponList(List<Redpacket> redpacketList, boolean isNew);
        void finishLoading();
        void showEmpty();
        void failShow(String code,String msg);
    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<RedpacketOutput>> queryCouponList(Map<String, String> paramsMap);
    }

    abstract class Presenter extends BasePresenter<Model,View>{
        /**
         * This method is package-private, so only a subclass in this package can override it.
         * isNew is meant to be forwarded to showCouponList.
         */
        abstract void queryCouponList(RedpacketInput redPackageInput,boolean isNew);
    }
}
