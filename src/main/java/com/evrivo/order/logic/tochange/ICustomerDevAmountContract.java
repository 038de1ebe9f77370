/*
 * Defines the contract for customer-amount and receipt-amount detail screens of a child order. The
 * model checks whether an appeal may be made and loads either detail, the view receives the detail
 * or an appeal dialog request, and the presenter sits between them.
 */
package com.evrivo.order.logic.tochange;

import com.evrivo.order.event.OrderAppealStatusOutput;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.order.OrderReceiptRefundDetailOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface ICustomerDevAmountContract {
    interface Model extends BaseModel {
        /**
         * 获取审批状态,
         *
         * @param type 1:客户金额，2：收款金额
         */
        Flowable<CommonResponse<OrderAppealStatusOutput>> checkAppealEnable(int childOrderStatus, long orderId, int type);


        /**
         * Returns the same output type as the receipt-amount fetch, so the view's single success
         * callback serves both.
         */
        Flowable<CommonResponse<OrderReceiptRefundDetailOutput>> getCustomerAmountDetail(long orderId, int childOrderStatus);

        Flowable<CommonResponse<OrderReceiptRefundDetailOutput>> getReceiptAmountDetail(long orderId, int childOrderStatus, int type);


    }

    interface View extends BaseView{
        void success(OrderReceiptRefundDetailOutput output);

        /**
         * Receives the child order status back with the message, so the dialog acts on the same
         * status that was checked.
         */
        void showAppealSubmitDialog(int childOrderStatus, String message,boolean startUri);

    }

    /**
     * These abstract methods have no access modifier, so they are package-private: only classes in
     * this package can implement or call them.
     */
    abstract class Presenter extends BasePresenter<Model,View>{


        /**
         * 获取审核状态
         * @param orderId 子订单id
         * @param type 1:客户金额审核，2收款金额审核
         */
        abstract void checkAppealEnable(int orderStatus,long orderId, int type);

        abstract void getCustomerAmountDetail(long orderId, int childOrderStatus);

        abstract void getReciptAmountDetail(long orderId, int childOrderStatus, int type);
    }
}
