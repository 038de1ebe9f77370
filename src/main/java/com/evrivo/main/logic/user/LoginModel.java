/*
 * Serves both the app login contract and the QR web login contract. It forwards each call to a
 * common API and returns its Flowable for the presenter to subscribe to. login and setToken call
 * resetService, and login does so before building its request. The version lookups use
 * getCommonApi, and every other call uses getNewCommonApi.
 */
package com.evrivo.main.logic.user;

import com.evrivo.main.net.RequestModel;
import com.quavanor.mobile.pop.commom.AppUpgrade;
import com.quavanor.mobile.pop.commom.VersionUpgrade;
import com.quavanor.nh.ddxf.option.input.user.LoginInput;
import com.quavanor.nh.ddxf.option.input.user.QrCodeInput;
import com.quavanor.nh.ddxf.option.output.user.UserLoginOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class LoginModel extends RequestModel implements ILoginContract.Model, IWebLoginContract.Model {

    @Override
    public Flowable<CommonResponse<UserLoginOutput>> login(LoginInput param) {
        resetService();
        return getNewCommonApi().login(param);
    }

    @Override
    public void setToken() {
        resetService();
    }

    @Override
    public Flowable<CommonResponse<AppUpgrade>> getVersion(HashMap<String, String> param) {
        return getCommonApi().getVersion(param);
    }

    @Override
    public Flowable<CommonResponse<VersionUpgrade>> getNewVersion(HashMap<String, String> param) {
        return getCommonApi().getNewVersion(param);
    }

    @Override
    public Flowable<CommonResponse<Integer>> getVerificationCode(Map<String, String> params) {
        return getNewCommonApi().getVerificationCode(params);
    }

    @Override
    public Flowable<CommonResponse<Integer>> qrCodeLogin(String token) {
        // Wraps the raw token in a QrCodeInput because the API method takes that input type rather
        // than a string.
        return getNewCommonApi().qrCodeLogin(new QrCodeInput(token));
    }

}
