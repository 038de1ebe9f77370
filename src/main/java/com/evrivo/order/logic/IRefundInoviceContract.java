/*
 * Declares the refund-invoice flow. The Model can page receipt invoices by a parameter map, fetch
 * one invoice detail by order id, and submit a ReceiptInvoiceAddReq. The Presenter offers two
 * lookups and the apply call, and the View shows one ReceiptInvoiceListResp or is told the
 * application succeeded.
 */
package com.evrivo.order.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.trade.api.req.ReceiptInvoiceAddReq;
import com.quavanor.nh.trade.api.resp.ReceiptInvoiceDetailResp;
import com.quavanor.nh.trade.api.resp.ReceiptInvoiceListResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.Map;

public interface IRefundInoviceContract {

    interface Model extends BaseModel {

        Flowable<CommonResponse<PageResultOutput<ReceiptInvoiceListResp>>> getReceiptInvoices(Map<String, Object> params);

        Flowable<CommonResponse<ReceiptInvoiceDetailResp>> getReceiptIinvoicet(long orderId);

        Flowable<CommonResponse<Integer>> applyRefundInvoice(ReceiptInvoiceAddReq request);
    }

    interface View extends BaseView {

        void showReceiptInvoice(ReceiptInvoiceListResp page);

        void applySuccess();
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * The overloads differ by boxing: a call with a Long and a Byte picks this one, while a
         * single long argument picks the next.
         */
        public abstract void getReceiptInvoice(Long orderId, Byte orderType);

        public abstract void getReceiptInvoice(long orderId);

        public abstract void applyRefundInvoice(ReceiptInvoiceAddReq req);
    }
}
