/*
 * Declares the invoice list screen. The presenter fetches pages of invoices from a parameter map
 * and deletes an invoice by id. The view shows a page, ends loading, shows an empty state or
 * removes a deleted entry.
 */
package com.evrivo.order.logic.income;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.trade.api.resp.ReceiptInvoiceListResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface IInvoiceListContract {

    abstract class Presenter extends BasePresenter<Model,View> {

        public abstract void getInvoiceList(Map<String,Object> params, boolean b);

        public abstract void delInvoice(long id);

    }

    interface Model extends BaseModel {
        /**
         * Paged lists arrive as a PageResultOutput, whereas the view receives a plain list plus an
         * isNext flag.
         */
        Flowable<CommonResponse<PageResultOutput<ReceiptInvoiceListResp>>> getInvoiceList(Map<String,Object> params);

        Flowable<CommonResponse<Integer>> delInvoice(long ticketId);
    }

    interface View extends BaseView {
        void showInvoiceList(List<ReceiptInvoiceListResp> data,boolean isNext);

        void finishLoading();

        void showEmpty();

        void delSuccess(long ticketId);
    }

}
