/*
 * Declares the advance receipt ticket detail screen. The presenter loads a ticket's detail and
 * submits a change, and the view shows the detail or is told that the change succeeded.
 */
package com.evrivo.order.logic.income;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.trade.api.req.AdvanceReceiptTicketReq;
import com.quavanor.nh.trade.api.resp.AdvanceReceiptTicketDetailResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IPredictPaybackDetailContract {

    abstract class Presenter extends BasePresenter<Model,View>{

        public abstract void chengeAdvanceReceiptTicket(AdvanceReceiptTicketReq req);

        public abstract void getAdvanceReceiptTicketDetail(long advanceReceiptTicketId);
    }

    interface Model extends BaseModel{


        /**
         * The model answers a change with a Long in the CommonResponse.
         */
        Flowable<CommonResponse<Long>> chengeAdvanceReceiptTicket(AdvanceReceiptTicketReq req);

        Flowable<CommonResponse<AdvanceReceiptTicketDetailResp>> getAdvanceReceiptTicketDetail(long advanceReceiptTicketId);
    }

    interface View extends BaseView {
        void showDetail(AdvanceReceiptTicketDetailResp data);

        /**
         * Receives the submitted request rather than the Long the model returns.
         */
        void changeSuccess(AdvanceReceiptTicketReq req);
    }
}
