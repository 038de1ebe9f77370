/*
 * Forwards each step of the password-reset flow to the new common API and returns that Flowable
 * unchanged. Callers subscribe to it and unwrap the CommonResponse themselves. All four methods
 * use getNewCommonApi, keep no state of their own and receive request payloads already built.
 */
package com.evrivo.main.logic.user;

import com.evrivo.main.net.RequestModel;
import com.quavanor.nh.ddxf.option.input.user.ChangePasswordInput;
import com.quavanor.nh.ddxf.option.input.user.VerifyAuthCodeInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.Map;

public class ForgetModel extends RequestModel implements IForgetContract.Model {

    @Override
    public Flowable<CommonResponse<Integer>> changePassword(ChangePasswordInput input) {
        return getNewCommonApi().changePassword(input);
    }

    @Override
    public Flowable<CommonResponse<Integer>> getVerificationCode(Map<String, String> params) {
        return getNewCommonApi().getVerificationCode(params);
    }

    @Override
    public Flowable<CommonResponse<String>> verifyAuthCode(VerifyAuthCodeInput input) {
        return getNewCommonApi().verifyAuthCode(input);
    }

    @Override
    public Flowable<CommonResponse<String>> getAccountMobileInfo(String loginName) {
        return getNewCommonApi().getAccountMobileInfo(loginName);
    }
}
