/*
 * Defines the contract for paying through a QR code keyed by a pay id: the model fetches the code
 * content as a string and a paid flag, the presenter requests both, and the view shows the
 * rendered image and hears of success.
 */
package com.evrivo.order.logic.tonglian;

import android.graphics.Bitmap;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface ITlQRCodeContract {
    interface Model extends BaseModel {

        Flowable<CommonResponse<String>> getQRCode(String payId);

        Flowable<CommonResponse<Boolean>> getQRCodeStatus(String payId);
    }

    interface View extends BaseView {
        /**
         * Receives an already rendered bitmap, so turning the string into an image is the
         * presenter's job.
         */
        void showQRCode(Bitmap qrCodeOrBarcode);

        void paySuccess();
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getQRCode(String payId);

        public abstract void getQRCodeStatus(String payId);
    }
}
