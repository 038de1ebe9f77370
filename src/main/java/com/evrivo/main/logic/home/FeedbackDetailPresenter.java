/*
 * Fetches the detail of one ticket through the model and passes each outcome of that request on to
 * the view.
 */
package com.evrivo.main.logic.home;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.output.ticket.TicketDetailResp;

public class FeedbackDetailPresenter extends IFeedbackDetailContract.Presenter {

    @Override
    public void getTicketDetail(long ticketId) {
        // Each callback passes its arguments unchanged to the view method of the same role.
        addNewFlowable(mModel.getTicketDetail(ticketId), new IRequestResult<TicketDetailResp>() {
            @Override
            public void onSuccess(TicketDetailResp output) {
                mView.showTicketDetail(output);
            }

            @Override
            public void onFail(int code, String msg) {
                mView.onFail(code, msg);
            }

            @Override
            public void onComplete() {
                mView.onComplete();
            }

        });
    }
}
