/*
 * Runs the password-reset flow in four steps. getAccountMobileInfo looks up and stores the
 * account's mobile, and getVerificationCode sends an SMS code to that mobile and starts a
 * 60-second resend lock. verifyAuthCode trades the code for a token, and changePassword submits
 * the new password with that mobile and token. The steps share mMobile and authToken, so they must
 * run in that order; calling a later step first sends an empty mobile or a null token. Every
 * request shows a progress message that its onComplete closes, and onDestroy stops the countdown.
 */
package com.evrivo.main.logic.user;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.input.user.ChangePasswordInput;
import com.quavanor.nh.ddxf.option.input.user.VerifyAuthCodeInput;

import java.util.HashMap;
import java.util.Map;

public class ForgetPresenter extends IForgetContract.Presenter {

    /**
     * The running resend countdown, or null when none runs; startCountDown replaces it and
     * cancelCountDownTimer clears it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Token from a successful verifyAuthCode; reset to null when a new code is requested or a new
     * mobile is fetched, so it belongs to the current code and account.
     */
    private String authToken = null;
    /**
     * Mobile found by getAccountMobileInfo; empty until that call succeeds, and sent by both the
     * code request and the password change.
     */
    private String mMobile = "";

    @Override
    public void changePassword(String accountName, String password) {
        mView.showProgressMsg("正在重设密码...");
        ChangePasswordInput changePasswordInput = new ChangePasswordInput();
        changePasswordInput.setPassword(password);
        changePasswordInput.setPass(authToken);
        changePasswordInput.setMobile(mMobile);
        changePasswordInput.setAccountName(accountName);
        addNewFlowable(mModel.changePassword(changePasswordInput), new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // The server reports success as 1; any other value is shown as a reset failure.
                if (result.intValue() == 1) {
                    mView.onChangePwdSuccess();
                } else {
                    mView.showToast("重设密码失败");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }

    @Override
    public void getVerificationCode() {
        mView.showProgressMsg("正在获取验证码...");
        // Requesting a new code drops any token from an earlier check.
        authToken = null;
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mMobile);
        addNewFlowable(mModel.getVerificationCode(params), new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                if (result.intValue() == 1) {
                    mView.showToast("验证码已发送到您的手机");
                    startCountDown();
                } else {
                    mView.showToast("获取验证码失败");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }

    @Override
    public void onDestroy() {
        cancelCountDownTimer();
    }

    @Override
    public void verifyAuthCode(String authCode) {
        mView.showProgressMsg("正在验证信息...");
        addNewFlowable(mModel.verifyAuthCode(new VerifyAuthCodeInput(mMobile, authCode)), new IRequestResult<String>() {
            @Override
            public void onSuccess(String token) {
                // An empty or null token means the code was rejected even though the request
                // itself succeeded.
                if (!TextUtils.isEmpty(token)) {
                    mView.verifySuccess(token);
                    authToken = token;
                } else {
                    mView.showToast("信息验证失败");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }

    @Override
    public void getAccountMobileInfo(String accountName) {
        mView.showProgressMsg("正在验证用户信息...");
        addNewFlowable(mModel.getAccountMobileInfo(accountName), new IRequestResult<String>() {

            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    mMobile = result;
                    mView.getMobileSuccess(result);
                    // Clears the token, since it was issued for the previously looked-up mobile.
                    authToken = null;
                } else {
                    mView.showToast("用户信息验证失败");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }

    /**
     * Locks the get-code button for 60 seconds with one tick per second; cancelling any earlier
     * timer first keeps two timers from writing the button text at once.
     */
    private void startCountDown() {
        cancelCountDownTimer();
        mView.enableBtnGetCode(false);
        mView.setBtnGetCodeText("重新获取(60)");
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onFinish() {
                mView.enableBtnGetCode(true);
                mView.setBtnGetCodeText("获取验证码");
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so with 59,400 ms left the label shows 59.
                long second = millisUntilFinished / 1000;
                mView.setBtnGetCodeText("重新获取(" + second + ")");
            }
        };
        countDownTimer.start();
    }

    private void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
