/*
 * Describes a developer refund application. The presenter takes the request plus a list of images,
 * but the model's call takes only the request, so the images are handled outside the model call.
 * Bank info is looked up through the receipt-ticket search, which returns a page, while the view
 * shows a single result.
 */
package com.evrivo.order.logic;

import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.trade.api.req.RefundDeveloperAddReq;
import com.quavanor.nh.trade.api.resp.ReceiptTicketListResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface IDevRefundContract {

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void applyDevRefund(RefundDeveloperAddReq addReq, List<ImageMedia> imageMediaList);

        public abstract void getBankInfo(long id);
    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<Integer>> applyDevRefund(RefundDeveloperAddReq req);

        Flowable<CommonResponse<PageResultOutput<ReceiptTicketListResp>>> getReceiptTicketList(Map<String, Object> params);

    }

    interface View extends BaseView {

        void success();

        void showBankInfo(ReceiptTicketListResp resp);
    }
}
