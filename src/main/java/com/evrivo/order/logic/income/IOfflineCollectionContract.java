/*
 * Declares offline collection. The presenter queries a POS order, binds it with images, or submits
 * an offline receipt ticket with images, and the model exposes one request for each. The view
 * shows the POS order or is told that a bind succeeded.
 */
package com.evrivo.order.logic.income;

import com.evrivo.order.event.BindPosInput;
import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.order.OrderPosOutput;
import com.quavanor.nh.trade.api.req.ReceiptTicketAddReq;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IOfflineCollectionContract {

    abstract class Presenter extends BasePresenter<Model,View> {
        public abstract void queryPosOrder(int history,String sn);

        /**
         * The images are given apart from the input; the model's bindPos receives only the input.
         */
        public abstract void bindPos(@NotNull List<ImageMedia> imgs, BindPosInput input);

        public abstract void offlineReceiptTicket(@NotNull List<ImageMedia> imgs, @NotNull ReceiptTicketAddReq ticketAddReq);
    }

    interface Model extends BaseModel {

        /**
         * The presenter's first int argument reaches this call as type.
         */
        Flowable<CommonResponse<OrderPosOutput>> getPosInfo(int type, String sn);

        Flowable<CommonResponse<Boolean>> bindPos(BindPosInput input);

        Flowable<CommonResponse<Integer>> offlineReceiptTicket(ReceiptTicketAddReq req);
    }

    interface View extends BaseView {
        void showPosOrder(OrderPosOutput data);
        void bindSuccess();
    }
}
