/*
 * Defines a generic detail contract: the type parameter T ties the model's CommonResponse<T>, the
 * presenter and the view's success(T) together, so each detail model plugs into
 * ChangeDetailPresenter.
 */
package com.evrivo.order.logic.tochange;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IChangeDetailContract {

    interface View<T> extends BaseView {
        void success(T detail);
    }

    interface Model<T> extends BaseModel {

        Flowable<CommonResponse<T>> getDetail(long orderId);

    }

    abstract class Presenter<T> extends BasePresenter<Model<T>, View<T>> {

        abstract void getDetail(long orderId);

    }
}
