/*
 * Handles the login screen. It checks the form, builds a LoginInput for either account-password
 * login (type 1) or phone-and-code login (type 2) and sends it. It then stores the returned user's
 * details locally and hands the token and user to the view. It also requests SMS codes behind a
 * 60-second resend lock and fetches version info. Most callbacks check mView for null before using
 * it, because responses and timer ticks can arrive after the view is gone; onDestroy cancels the
 * timer.
 */
package com.evrivo.main.logic.user;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.pop.commom.VersionUpgrade;
import com.quavanor.nh.ddxf.option.input.user.LoginInput;
import com.quavanor.nh.ddxf.option.output.user.UserLoginOutput;
import com.quavanor.nh.ddxf.pojo.user.User;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends ILoginContract.Presenter {

    /**
     * The resend countdown, or null when none runs.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void getVerificationCode(String phone) {
        mView.showProgressMsg("正在获取验证码...");
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        addNewFlowable(mModel.getVerificationCode(params), new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // 1 means the code was sent; only then does the button lock start.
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
    public void userLogin(String accountName, String pwd) {
        // Empty fields are rejected locally with a toast, before any progress message or request.
        if (TextUtils.isEmpty(accountName)) {
            mView.showToast("用户名不能为空");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            mView.showToast("密码不能为空");
            return;
        }
        mView.showProgressMsg("正在登录...");
        LoginInput loginInput = new LoginInput();
        // Login type 1 pairs an account name with a password.
        loginInput.setLoginType(1);
        loginInput.setPassword(pwd);
        loginInput.setAccountName(accountName);
        login(loginInput);
    }

    @Override
    public void phoneLogin(String phone, String code) {
        if (TextUtils.isEmpty(phone)) {
            mView.showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            mView.showToast("验证码不能为空");
            return;
        }
        mView.showProgressMsg("正在登录...");
        LoginInput loginInput = new LoginInput();
        // Type 2 puts the phone in the account-name field and sends the SMS code instead of a
        // password.
        loginInput.setLoginType(2);
        loginInput.setAccountName(phone);
        loginInput.setAuthCode(code);
        login(loginInput);
    }

    @Override
    public void getVersion(HashMap<String, String> param) {
        // Calls getNewVersion, not getVersion, and shows no progress message; failure and
        // completion are ignored, so a failed check leaves the view untouched.
        super.addNewFlowable(mModel.getNewVersion(param), new IRequestResult<VersionUpgrade>() {
            @Override
            public void onSuccess(VersionUpgrade versionUpgrade) {
                if (mView != null) {
                    mView.versionSuccess(versionUpgrade);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFail(int errorCode, String error) {

            }
        });
    }

    /**
     * Writes the user's name, id, avatar URL and mobile through UserSpManager, then calls
     * mModel.setToken; it runs only when the login response carries a user.
     */
    private void saveUserInfo(User user) {
        UserSpManager.getInstance(mView.getMyContext()).setUserName(user.getRealName());
        UserSpManager.getInstance(mView.getMyContext()).setUserId(user.getUserId());
        UserSpManager.getInstance(mView.getMyContext()).setImageUrl(user.getAvatar());
        UserSpManager.getInstance(mView.getMyContext()).setUserMobile(user.getMobile());
        mModel.setToken();
    }

    @Override
    public void onDestroy() {
        cancelCountDownTimer();
    }

    private void startCountDown() {
        // Cancelling first means a second code request cannot leave an older timer still writing
        // the button text.
        cancelCountDownTimer();
        mView.enableBtnGetCode(false);
        mView.setBtnGetCodeText("重新获取(60)");
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onFinish() {
                if (mView != null) {
                    mView.enableBtnGetCode(true);
                    mView.setBtnGetCodeText("获取验证码");
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Truncates toward zero: 59,400 ms left shows 59.
                long second = millisUntilFinished / 1000;
                if (mView != null) {
                    mView.setBtnGetCodeText("重新获取(" + second + ")");
                }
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

    private void login(LoginInput param) {
        addNewFlowable(mModel.login(param), new IRequestResult<UserLoginOutput>() {
            @Override
            public void onSuccess(UserLoginOutput result) {
                if (mView != null) {
                    // Without a user nothing is saved, and the failure toast is shown through this
                    // request's onFail.
                    if (result != null && result.getUser() != null) {
                        User user = result.getUser();
                        saveUserInfo(user);
                    } else {
                        onFail(-1, "登录失败");
                    }
                    // The token reaches the view before the user, each taken straight from the
                    // result.
                    if(result!=null) {
                        mView.tokenResult(result.getToken());
                        mView.loginResult(result.getUser());
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (mView != null) {
                    mView.showToast(msg);
                    // The progress message is closed here as well as in onComplete.
                    mView.closeProgressMsg();
                }
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }

}
