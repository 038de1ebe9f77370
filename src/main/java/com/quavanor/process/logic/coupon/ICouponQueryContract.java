/*
 * Declares the contract for searching orders and redemption records on the coupon side. Both Model
 * queries take a string parameter map, and the Presenter methods take the same map and return
 * nothing, leaving all output to the View.
 */
package com.quavanor.process.logic.coupon;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.flow.RedpacketOutput;
import com.quavanor.nh.ddxf.option.output.order.OrderListOutput;
import com.quavanor.nh.ddxf.pojo.flow.Redpacket;
import com.quavanor.nh.ddxf.pojo.order.Order;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 订单与客户查询
 */

public interface ICouponQueryContract {


    /**
     * Both show methods carry an isNew flag. finishLoading and showEmpty let a paged query tell
     * the View that no more rows are coming or that there are none at all.
     */
    interface View extends BaseView{
        //显示订单列表
        void showOrderList(List<Order> orderList,boolean isNew);
        //显示兑换记录
        void showCouponList(List<Redpacket> couponList,boolean isNew);
        void finishLoading();
        void showEmpty();
    }

    interface Model extends BaseModel {
        //订单列表
        Flowable<CommonResponse<OrderListOutput>> queryOrderList(Map<String, String> paramsMap);
        //兑换记录
        Flowable<CommonResponse<RedpacketOutput>> queryCouponList(Map<String, String> paramsMap);
    }

    abstract class Presenter extends BasePresenter<Model,View> {
        //订单列表
        public abstract void queryOrderList(Map<String, String> paramsMap);
        //兑换记录
        public abstract void queryCouponList(Map<String, String> paramsMap);
    }
}
