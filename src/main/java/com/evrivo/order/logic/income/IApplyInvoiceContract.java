/*
 * Declares the invoice-application screen. The presenter can load an advance receipt ticket's
 * detail, load an existing receipt invoice, or submit a new one. The view is told when loading
 * starts, when an application succeeds and when detail data arrives.
 */
package com.evrivo.order.logic.income;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.trade.api.req.ReceiptInvoiceAddReq;
import com.quavanor.nh.trade.api.resp.AdvanceReceiptTicketDetailResp;
import com.quavanor.nh.trade.api.resp.AdvanceReceiptTicketResp;
import com.quavanor.nh.trade.api.resp.ReceiptInvoiceDetailResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IApplyInvoiceContract {

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getAdvanceReceiptTicketDetail(long advanceReceiptTicketId);

        public abstract void applyReceiptInvoice(ReceiptInvoiceAddReq req);

        public abstract void getDetail(AdvanceReceiptTicketResp data,long orderId);

        public abstract void getReceiptIinvoicet(long receiptInvoiceId);
    }

    interface Model extends BaseModel {
        /**
         * The submission result comes back as an Integer in the CommonResponse; how that number is
         * judged is left to the presenter.
         */
        Flowable<CommonResponse<Integer>> applyReceiptInvoice(ReceiptInvoiceAddReq req);

        Flowable<CommonResponse<AdvanceReceiptTicketDetailResp>> getAdvanceReceiptTicketDetail(long advanceReceiptTicketId);

        Flowable<CommonResponse<ReceiptInvoiceDetailResp>> getReceiptIinvoicet(long receiptTicketId);
    }

    interface View extends BaseView {
        void showLoading();
        void applySuccess();
        void showDetail(ReceiptInvoiceDetailResp data);
    }
}
