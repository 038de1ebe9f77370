/*
 * Defines the three roles of the password-reset screen. The View shows results and drives the
 * get-code button, the Model returns one Flowable per server call, and the Presenter is bound to
 * both through BasePresenter.
 */
package com.evrivo.main.logic.user;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.input.user.ChangePasswordInput;
import com.quavanor.nh.ddxf.option.input.user.VerifyAuthCodeInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.Map;

public interface IForgetContract {

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void changePassword(String accountName, String newPwd);
        public abstract void getVerificationCode();
        public abstract void onDestroy();

        /**
         * Takes the code the user typed; ForgetPresenter exchanges it for the token that the later
         * password change needs.
         */
        public abstract void verifyAuthCode(String captchaVerification);

        public abstract void getAccountMobileInfo(String loginName);
    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<Integer>> changePassword(ChangePasswordInput changePasswordInput);

        Flowable<CommonResponse<Integer>> getVerificationCode(Map<String, String> params);

        Flowable<CommonResponse<String>> verifyAuthCode(VerifyAuthCodeInput params);

        Flowable<CommonResponse<String>> getAccountMobileInfo(String loginName);
    }

    interface View extends BaseView {
        void onChangePwdSuccess();
        void setBtnGetCodeText(CharSequence str);
        void enableBtnGetCode(boolean isEnable);

        /**
         * Receives the token from a successful code check.
         */
        void verifySuccess(String authToken);

        void getMobileSuccess(String result);
    }
}
