/*
 * Contract for fetching an AXB number. The model returns the raw response Flowable, and the view
 * offers a toast, a completion hook and a display call for the number.
 */
package com.quavanor.mobile.dialog.call;

import com.quavanor.mobile.iface.BasePresenter;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IAxbContract {

    /**
     * Unlike the config contracts, Model and View here extend no base interface.
     */
    interface Model {
        Flowable<CommonResponse<String>> getAxbPhone(String called, String caller);
    }

    interface View {
        void toShowToast(String msg);

        void onComplete();

        void showAxbPhone(String axbPhone);


    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getAxbPhone(String called, String caller);
    }
}
