/*
 * Declares QR-code web login: the Presenter takes a scanned token and the Model submits it,
 * returning an integer status; the View adds nothing to BaseView.
 */
package com.evrivo.main.logic.user;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IWebLoginContract {

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void doWebLogin(String token);
    }

    interface View extends BaseView {

    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<Integer>> qrCodeLogin(String token);
    }
}
