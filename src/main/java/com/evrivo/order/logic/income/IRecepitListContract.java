/*
 * Declares the receipt ticket list screen. The presenter fetches pages of receipt tickets from a
 * parameter map and deletes a ticket by id. The view shows each page, finishes loading, shows an
 * empty state or removes a deleted ticket.
 */
package com.evrivo.order.logic.income;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.trade.api.resp.ReceiptTicketListResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface IRecepitListContract {

    abstract class Presenter extends BasePresenter<Model,View>{

        public abstract void getReceiptTicketList(Map<String,Object> params,boolean isNext);

        public abstract void delReceiptTicket(long id);
    }

    interface Model extends BaseModel{
        Flowable<CommonResponse<Integer>> delReceiptTicket(long id);

        /**
         * The model returns a PageResultOutput, while the view receives its list plus an isNext
         * flag.
         */
        Flowable<CommonResponse<PageResultOutput<ReceiptTicketListResp>>> getReceiptTicketList(Map<String,Object> params);
    }

    interface View extends BaseView{

        /**
         *  showReceiptTickets.
         *
         * @param data the data
         */
        void showReceiptTicketList(List<ReceiptTicketListResp> data,boolean isNext);

        /**
         * FinishLoading.
         */
        void finishLoading();

        /**
         * ShowEmpty.
         */
        void showEmpty();

        void delSuccess(long id);
    }

}
