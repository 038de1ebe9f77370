/*
 * Declares the roles for the order-detail screen. The model offers three requests: the full
 * OrderDetailOutput by order id, the pay detail for an order and payment id, and reprint records
 * looked up by order number. The view is split into section setters for customer data, the
 * house-source package, commission, attachments, belonging, developer and customer amounts, and
 * times and remarks. It also covers the refund button state and navigation to the cashier and to
 * reprinting.
 */
package com.evrivo.order.logic;

import com.quavanor.fddpay.offline.network.response.LlReprintResp;
import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.order.OrderDetailOutput;
import com.quavanor.nh.ddxf.option.output.order.OrderPayOutput;
import com.quavanor.nh.ddxf.pojo.order.LianLianReprintInfo;
import com.quavanor.nh.ddxf.pojo.order.OrderAgent;
import com.quavanor.nh.ddxf.pojo.order.OrderCustomerFund;
import com.quavanor.nh.ddxf.pojo.order.SettlementCommission;
import com.quavanor.nh.ddxf.pojo.staff.Staff;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public interface IOrderDetailContract {

    interface View extends BaseView {

        void showCustomerInfo(String customerName, String mobile, String idCard);

        void showHouseSourcePackage(OrderDetailOutput orderDetailOutput);

        /**
         * Takes two SettlementCommission values side by side; the second is the one named as new.
         */
        void showCommissionInfo(SettlementCommission settlementCommission, SettlementCommission newSettlementCommission);

        void showPerformanceAttachmentData(List<ImageMedia> resultMedias);

        void showCompleteInfoTipsPopup();

        /**
         * The three ids are passed alongside the int mode, so the view gets both in a single call.
         */
        void showDealStatusInfo(int model, long orderId, long packageId, long programId);

        void showBelongInfo(int settlementType, OrderAgent superOrderAgent, Staff developerBelong);

        void showDeveloperAmountInfo(String amount, String remark);

        void showCustomerAmountInfo(int model, OrderCustomerFund orderCustomerFund, long orderId);

        void showOrderTimeRemarkInfo(String orderCreateTime, String belong_confimTime, String belong_confimRemark);

        /**
         * 结算处理::签约相关-附件
         *
         * @param resultMedias
         */
        void showSignAttachmentData(List<ImageMedia> resultMedias);

        /**
         * 结算处理::认购相关-附件
         *
         * @param resultMedias
         */
        void showSubscribeAttachmentData(List<ImageMedia> resultMedias);

        void setBtnRefundEnable(boolean enable);

        void toCashier(OrderPayOutput orderPayOutput);

        /**
         * The element type here is LlReprintResp.LlReprintData, which differs from the
         * LianLianReprintInfo list returned by Model.getLlReprintInfo.
         */
        void toLlReprint(ArrayList<LlReprintResp.LlReprintData> llReprintInfos);
    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<OrderDetailOutput>> getOrderDetail(long orderId);

        Flowable<CommonResponse<OrderPayOutput>> getOrderPayDetail(long orderId, long payId);

        Flowable<CommonResponse<List<LianLianReprintInfo>>> getLlReprintInfo(String orderNo);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getOrderDetail(long orderId);

        /**
         * The second argument is named paymentId here and payId in Model.getOrderPayDetail; the
         * two longs come in the same order in both.
         */
        public abstract void getOrderPayDetail(long orderId, long paymentId);

        public abstract void getLlReprintInfo(String orderNo);
    }
}
