/*
 * Defines the view, model and presenter for cancelling an order. The presenter's mModel and mView,
 * which CancelOrderPresenter uses, are typed by these Model and View interfaces through
 * BasePresenter.
 */
package com.evrivo.order.logic.tochange;

import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.order.OrderAppealBaseInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface ICancelOrderContract {

    interface View extends BaseView {
        void success();

        void uploadImgSucceed(List<String> imageUrlLists);

        void failShow(String pos, String string);

        void uploadImgFailed(List<String> imageUrlLists);
    }

    interface Model extends BaseModel {

        Flowable<CommonResponse<Boolean>> cancelOrder(Long orderId, OrderAppealBaseInput input);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * Declared without an access modifier, so only classes in this package can override or
         * call these methods.
         */
        abstract void uploadImg(List<ImageMedia> imageList);

        abstract void cancelOrder(Long id, OrderAppealBaseInput input);

    }
}
