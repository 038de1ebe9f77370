/*
 * Defines the login screen's roles. The Presenter offers account-password login, phone-and-code
 * login, code requests and version checks, and the Model returns one Flowable per call. The View
 * receives the logged-in user, its token, version data and get-code button updates.
 */
package com.evrivo.main.logic.user;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.mobile.pop.commom.AppUpgrade;
import com.quavanor.mobile.pop.commom.VersionUpgrade;
import com.quavanor.nh.ddxf.option.input.user.LoginInput;
import com.quavanor.nh.ddxf.option.output.user.UserLoginOutput;
import com.quavanor.nh.ddxf.pojo.user.User;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public interface ILoginContract {

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getVerificationCode(String phone);
        public abstract void phoneLogin(String phone, String code);
        public abstract void userLogin(String accountName, String pwd);

        public abstract void getVersion(HashMap<String, String> param);

        public abstract void onDestroy();
    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<UserLoginOutput>> login(LoginInput loginInput);
        /**
         * Takes no argument and returns nothing; in LoginModel it only calls resetService, and
         * LoginPresenter calls it after saving the user.
         */
        void setToken();
        Flowable<CommonResponse<AppUpgrade>> getVersion(HashMap<String, String> map);
        /**
         * Takes the same parameter map as getVersion but returns a different result type;
         * LoginPresenter calls only this one.
         */
        Flowable<CommonResponse<VersionUpgrade>> getNewVersion(HashMap<String, String> param);
        Flowable<CommonResponse<Integer>> getVerificationCode(Map<String, String> params);
    }

    interface View extends BaseView {
        void setBtnGetCodeText(CharSequence str);
        void enableBtnGetCode(boolean isEnable);
        void loginResult(User user);
        void tokenResult(String token);
        void versionSuccess(VersionUpgrade versionUpgrade);
    }
}
