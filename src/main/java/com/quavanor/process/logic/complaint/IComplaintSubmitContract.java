/*
 * Declares the contract for creating a complaint. The Model fetches order details of three kinds
 * by order id and sends eight kinds of complaint, each with its own input type and an Integer
 * reply. The Presenter exposes one order lookup and one method per complaint kind, and each of
 * those methods takes the input plus a list of ImageMedia. Results come back to the View as a list
 * of OrderPos, an OrderDetailOutput, or a call to close.
 */
package com.quavanor.process.logic.complaint;

import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.input.flow.complaint.AgentComplaintInput;
import com.quavanor.nh.ddxf.option.input.flow.complaint.CancelGuideComplaintInput;
import com.quavanor.nh.ddxf.option.input.flow.complaint.CustomerMobileComplaintInput;
import com.quavanor.nh.ddxf.option.input.flow.complaint.GuideComplaintInput;
import com.quavanor.nh.ddxf.option.input.flow.complaint.OrderDealComplaintInput;
import com.quavanor.nh.ddxf.option.input.flow.complaint.PackageComplaintInput;
import com.quavanor.nh.ddxf.option.input.flow.complaint.PosComplaintInput;
import com.quavanor.nh.ddxf.option.input.flow.complaint.ReceiveComplaintInput;
import com.quavanor.nh.ddxf.option.output.order.BookingOrderDetailOutput;
import com.quavanor.nh.ddxf.option.output.order.OrderDetailOutput;
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderDetailOutput;
import com.quavanor.nh.ddxf.pojo.order.OrderPos;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 创建新投诉
 */
public interface IComplaintSubmitContract {

    /**
     * The View receives order data in two forms: the bare OrderPos list or the whole
     * OrderDetailOutput. There is no callback that carries a submission's Integer reply, so close
     * is the only submission-related method declared here.
     */
    interface View extends BaseView {

        /**
         * 显示订单信息
         * @param posList
         */
        void showPosInfo(List<OrderPos> posList);

        /**
         * 显示新订单信息
         * @param orderDetailOutput
         */
        void showNewOrderInfo(OrderDetailOutput orderDetailOutput);

        /**
         * 关闭
         */
        void close();
    }

    /**
     * The three detail queries share one argument, an order id, but return different output types.
     * A caller must therefore know which kind of order it holds before choosing one. The eight
     * submit calls each take a dedicated input object and return CommonResponse<Integer>, and none
     * of them takes an image list.
     */
    interface Model extends BaseModel {
        /**
         * 获取订单详情
         * @param orderId
         * @return
         */
        Flowable<CommonResponse<OrderDetailOutput>> getOrderDetail(long orderId);

        /**
         * 获取预定订单
         * @param orderId
         * @return
         */
        Flowable<CommonResponse<BookingOrderDetailOutput>> getBookOrderDetail(long orderId);

        /**
         * 获取包销订单
         * @param orderId
         * @return
         */
        Flowable<CommonResponse<PurchaseOrderDetailOutput>> getPurchaseOrderDetail(long orderId);

        /**
         * 经纪人投诉
         * @param complaintInput
         * @return
         */
        Flowable<CommonResponse<Integer>> complaintAgent(AgentComplaintInput complaintInput);

        /**
         * 客户手机号投诉
         * @param customerMobileComplaintInput
         * @return
         */
        Flowable<CommonResponse<Integer>> complaintCustomerMobile(CustomerMobileComplaintInput customerMobileComplaintInput);

        /**
         * 带看投诉
         * @param guideComplaintInput
         * @return
         */
        Flowable<CommonResponse<Integer>> complaintGuide(GuideComplaintInput guideComplaintInput);

        /**
         * 取消带看投诉
         * @param cancelGuideComplaintInput
         * @return
         */
        Flowable<CommonResponse<Integer>> complaintGuideCancel(CancelGuideComplaintInput cancelGuideComplaintInput);

        /**
         * 套餐投诉
         * @param packageComplaintInput
         * @return
         */
        Flowable<CommonResponse<Integer>> complaintPackage(PackageComplaintInput packageComplaintInput);

        /**
         * 订单流程投诉
         * @param orderDealComplaintInput
         * @return
         */
        Flowable<CommonResponse<Integer>> complaintOrderDeal(OrderDealComplaintInput orderDealComplaintInput);

        /**
         * pos投诉
         * @param posComplaintInput
         * @return
         */
        Flowable<CommonResponse<Integer>> complaintPos(PosComplaintInput posComplaintInput);

        /**
         * 收款投诉
         * @param receiveComplaintInput
         * @return
         */
        Flowable<CommonResponse<Integer>> complaintReceive(ReceiveComplaintInput receiveComplaintInput);

    }


    /**
     * Only getOrderDetail is offered for order lookup, although the Model has three detail
     * queries, and it adds an isNew flag that the Model call lacks. Every complaint method takes
     * the same input object as its Model twin plus a List<ImageMedia>, which the Model signature
     * does not carry. Whatever is done with the images therefore happens inside the Presenter. All
     * methods return void, and outcomes reach the screen only through the View.
     */
    abstract class Presenter extends BasePresenter<Model,View>  {

        /**
         * 获取订单详情
         * @param orderId
         * @param isNew 是否新的List
         */
        public abstract void getOrderDetail(long orderId, boolean isNew);

        /**
         * 经纪人投诉
         * @param complaintInput
         * @param imgList
         */
        public abstract void complaintAgent(AgentComplaintInput complaintInput, List<ImageMedia> imgList);

        /**
         * 客户手机号投诉
         * @param customerMobileComplaintInput
         * @param imgList
         */
        public abstract void complaintCustomerMobile(CustomerMobileComplaintInput customerMobileComplaintInput,List<ImageMedia> imgList);

        /**
         * 带看投诉
         * @param guideComplaintInput
         * @param imgList
         */
        public abstract void complaintGuide(GuideComplaintInput guideComplaintInput,  List<ImageMedia> imgList);

        /**
         * 取消带看投诉
         * @param cancelGuideComplaintInput
         * @param imgList
         */
        public abstract void complaintGuideCancel(CancelGuideComplaintInput cancelGuideComplaintInput,  List<ImageMedia> imgList);

        /**
         * 套餐投诉
         * @param packageComplaintInput
         * @param imgList
         */
        public abstract void complaintPackage(PackageComplaintInput packageComplaintInput, List<ImageMedia> imgList);

        /**
         * 订单流程投诉
         * @param orderDealComplaintInput
         * @param imgList
         */
        public abstract void complaintOrderDeal(OrderDealComplaintInput orderDealComplaintInput,  List<ImageMedia> imgList);

        /**
         * pos投诉
         * @param posComplaintInput
         * @param imgList
         */
        public abstract void complaintPos(PosComplaintInput posComplaintInput,  List<ImageMedia> imgList);

        /**
         * 收款投诉
         * @param receiveComplaintInput
         * @param imgList
         */
        public abstract void complaintReceive(ReceiveComplaintInput receiveComplaintInput,  List<ImageMedia> imgList);
    }

}
