/*
 * Declares the contract for looking up orders and customers for a complaint. The Model runs three
 * map-based queries, for guide, record and order lists, and the View shows either orders or
 * customers. The Presenter is called with a plain string, so it has to build the Map each Model
 * call needs. It also has to unpack each output wrapper into the plain lists the View takes.
 */
package com.quavanor.process.logic.complaint;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutput;
import com.quavanor.nh.ddxf.option.output.customer.GuideListOutput;
import com.quavanor.nh.ddxf.option.output.customer.RecordListOutput;
import com.quavanor.nh.ddxf.option.output.order.OrderListOutput;
import com.quavanor.nh.ddxf.pojo.order.Order;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 订单与客户查询
 */
public interface IComplaintQueryContract {

    interface View extends BaseView {

        /**
         * 显示订单列表
         * @param orderList
         */
        void showOrderList(List<Order> orderList);

        /**
         * 显示客户列表
         * @param customerList
         */
        void showCustomerList(List<CustomerListOutput> customerList);
    }

    interface Model extends BaseModel {

        /**
         * 查询客户列表
         * @param paramsMap
         * @return
         */
        Flowable<CommonResponse<GuideListOutput>> queryGuideList(Map<String, String> paramsMap);

        /**
         * 查询带看记录列表
         * @param paramsMap
         * @return
         */
        Flowable<CommonResponse<RecordListOutput>> queryRecordList(Map<String, String> paramsMap);

        /**
         * 查询订单列表
         * @param paramsMap
         * @return
         */
        Flowable<CommonResponse<OrderListOutput>> queryOrderList(Map<String, String> paramsMap);
    }


    /**
     * Each method takes a single string in place of the Model's Map, and none returns a value.
     * Building the query parameters from that string, and sending results on to the View, is the
     * implementation's job.
     */
    abstract class Presenter extends BasePresenter<Model,View> {

        /**
         * 查询客户列表
         * @param nameOrMobile
         * @return
         */
        public abstract void queryGuideList(String nameOrMobile);

        /**
         * 查询带看记录列表
         * @param nameOrMobile
         * @return
         */
        public abstract void queryRecordList(String nameOrMobile);

        /**
         * 查询订单列表
         * @param name
         * @return
         */
        public abstract void queryOrderList(String name);
    }
}
