/*
 * Declares the payback-application screen. The presenter submits a receipt ticket together with
 * images and loads advance or existing receipt ticket details, and the model exposes the matching
 * requests. The view learns of a success or receives a ticket's detail.
 */
package com.evrivo.order.logic.income;

import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.trade.api.req.ReceiptTicketAddReq;
import com.quavanor.nh.trade.api.resp.AdvanceReceiptTicketDetailResp;
import com.quavanor.nh.trade.api.resp.ReceiptTicketDetailResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IApplyPaybackContract {

    abstract class Presenter extends BasePresenter<Model,View>{
       /**
        * The images travel beside the request rather than inside it; the model's applyPayback
        * takes only the request.
        */
       public abstract void applyPayback(ReceiptTicketAddReq req, List<ImageMedia> imgs);
        public abstract void getAdvanceReceiptTicketDetail(long id);
        public abstract void getReceiptTicketDetail(Long id);
    }

    interface Model extends BaseModel{
        Flowable<CommonResponse<Integer>> applyPayback(ReceiptTicketAddReq req);
        Flowable<CommonResponse<AdvanceReceiptTicketDetailResp>> getAdvanceReceiptTicketDetail(long id);
        Flowable<CommonResponse<ReceiptTicketDetailResp>> getReceiptTicketDetail(long id);
    }

    interface View extends BaseView{
        void success();
        void showReceiptTicketDetail(ReceiptTicketDetailResp data);
    }
}
