/*
 * Declares a model-view-presenter contract that is generic in the detail type T. The model fetches
 * a detail by id through one of two requests, and the view receives a single entity through
 * success.
 */
package com.quavanor.mobile.base.contract;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IChangeBaseContract {

    /**
     * Both requests take only the id and return the same response type, so the two calls are
     * interchangeable from the caller's side.
     */
    interface Model<T> extends BaseModel {
        Flowable<CommonResponse<T>> getDetail(long cid);

        Flowable<CommonResponse<T>> getApplyManagerDetail(long cid);
    }

    interface View<T> extends BaseView {
        void success(T entity);
    }

    abstract class Presenter<T> extends BasePresenter<Model<T>, View<T>> {
        /**
         * The channel argument exists only on the presenter. Choosing between the two model
         * requests for a given channel is left to each concrete subclass.
         */
        protected abstract void getDetail(long cid, int channel);
    }

}
