/*
 * Gates entry to the app behind a saved lock pattern, with a biometric prompt offered alongside it
 * when the device supports one. Both paths end in toHomeActivity: the pattern listener calls it
 * directly on a match, while biometric callbacks post messages to myHandler, and message 1 calls
 * it. Five wrong patterns clear the stored user data and open login. A payload extra from the
 * launching or a newer intent is kept in pushData and passed to MainActivity once verification
 * passes. onResume sends the user to GestureActivity when gestures are switched on but no pattern
 * is saved.
 */
package com.evrivo.main.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.evrivo.main.R;
import com.evrivo.main.ui.login.LoginActivity;
import com.quavanor.mobile.app.BaseApplication;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.base.BaseTitleBarActivity;
import com.quavanor.mobile.utils.CompatUtils;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.mobile.widget.lockpattern.LockPatternUtils;
import com.quavanor.mobile.widget.lockpattern.LockPatternView;
import com.quavanor.nh.ddxf.pojo.msg.PayLoad;
import com.prinonia.biometriclib.BiometricPromptManager;

import java.util.List;

public class GestureVerifyActivity extends BaseTitleBarActivity {

    LockPatternView mLockPatternView;//手势密码控件

    TextView mHeadTextView;

    TextView mWrongTextView;

    RelativeLayout fingerprint;

    TextView tv_fingerprint;

    private BiometricPromptManager mManager;

    // 手势密码
    private LockPatternUtils mLockPatternUtils;
    /**
     * Counts wrong patterns drawn in this activity instance and is never reset here, so the tries
     * left are always 5 minus this count.
     */
    private int mFailedPatternAttemptsSinceLastTimeout = 0;


    /**
     * Set by the first failed biometric match, so onError can tell a lockout after real tries from
     * an error raised before any try.
     */
    private boolean attempt = false;

    /**
     * Payload passed to MainActivity after verification; null means a plain launch to the home
     * screen.
     */
    private PayLoad pushData = null;

    @Override
    public int getViewById() {
        return R.layout.activity_gesture;
    }

    /**
     * Starts this screen with no extras, so pushData stays null unless a later intent brings one.
     */
    public static void toHere(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, GestureVerifyActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initExtras() {
        if (null != getIntent()) {
            pushData = (PayLoad) getExtras("payload");
            // When a payload arrives and isMainNotLive is false, the payload goes straight to
            // MainActivity and this screen closes without asking for a pattern.
            if (null != pushData && !BaseApplication.isMainNotLive) {
                MainActivity.toHere(getActivity(), pushData);
                finish();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current; a null bundle or a failed cast leaves the previous
        // pushData, while a bundle without the key sets it to null.
        setIntent(intent);
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            try {
                pushData = (PayLoad) bundle.getSerializable("payload");
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void initViews() {
        super.initViews();
        mLockPatternView = findViewById(R.id.gesturepwd_lockview);
        mHeadTextView = findViewById(R.id.tv_name);
        mWrongTextView = findViewById(R.id.tv_tip);
        tv_fingerprint = findViewById(R.id.tv_fingerprint);
        fingerprint = findViewById(R.id.fingerprint);

    }

    /**
     * Marked as needing API 23 because this method builds the biometric prompt.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initViewsValue() {
        super.initViewsValue();
        mTitleBar.setTitleText("手势密码");
        mTitleBar.setRightText("登录重置");
        mTitleBar.hideLeftTv();
        // 初始化手势密码控件
        mLockPatternUtils = new LockPatternUtils(this);
        // The listener is attached after mLockPatternUtils is created on the line above, so
        // pattern checks never see it unset.
        mLockPatternView.setOnPatternListener(mChooseNewLockPatternListener);
        mLockPatternView.setTactileFeedbackEnabled(true);

        //判断用户名是否存在
        if (StringUtils.hasText(getSpManager().getUserName())) {
            mHeadTextView.setText(getSpManager().getUserName());
        } else {
            mHeadTextView.setText("");
        }

        mWrongTextView.setText("请输入手势密码");
        mWrongTextView.setVisibility(View.VISIBLE);


        // Any exception while creating or starting the biometric prompt hides the fingerprint row,
        // leaving the pattern as the only way in.
        try{
            // 实例化
            mManager = BiometricPromptManager.from(this);
            if (mManager.isBiometricPromptEnable()) {
                fingerprint.setVisibility(View.VISIBLE);
                mManager.authenticate(new BiometricPromptManager.OnBiometricIdentifyCallback() {
                    @Override
                    public void onSucceeded() {
                        // Removing queued 0 and 1 messages first stops a pending failure message
                        // from repainting the row after success; the 10 ms delay moves navigation
                        // onto myHandler.
                        myHandler.removeMessages(0);
                        myHandler.removeMessages(1);
                        myHandler.sendEmptyMessageDelayed(1,10  );
                    }

                    @Override
                    public void onFailed() {
                        myHandler.removeMessages(0);
                        // Failure text appears 300 ms later, and a newer failure replaces a queued
                        // one instead of stacking.
                        myHandler.sendEmptyMessageDelayed(0,300);
                        attempt = true;
                    }

                    @Override
                    public void onError(int code, String reason) {
                        // After at least one failed match an error is treated as a lockout (toast
                        // plus message 3); with no earlier failure the prompt is just unusable, so
                        // the row is hidden.
                        if(attempt){
                            myHandler.removeMessages(0);
                            myHandler.removeMessages(1);
                            toShowToast("尝试次数过多，下次再试");
                            myHandler.sendEmptyMessageDelayed(3,1);
                        }else{
                            fingerprint.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onUsePassword() {

                    }

                    @Override
                    public void onCancel() {
                        fingerprint.setVisibility(View.GONE);
                    }
                });
            }
        }catch (Exception e){
            fingerprint.setVisibility(View.GONE);
        }

    }
    /**
     * Created with the activity on the main thread, so messages run there and may touch views.
     * Codes: 0 shows the failure text in orange, 1 shows the success text and goes home, 3 shows
     * the too-many-attempts text and hides the row.
     */
    public Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==0){
                tv_fingerprint.setTextColor(CompatUtils.getColor(getActivity(), R.color.cm_text_orange));
                tv_fingerprint.setText(getString(com.prinonia.biometriclib.R.string.biometric_dialog_state_failed));
            }else if(msg.what==1){
                tv_fingerprint.setTextColor(CompatUtils.getColor(getActivity(), R.color.cm_tab_pre));
                tv_fingerprint.setText(getString(com.prinonia.biometriclib.R.string.biometric_dialog_state_succeeded));
                toHomeActivity();
            }else if(msg.what==3){
                tv_fingerprint.setText("尝试次数过多，下次再试");
                fingerprint.setVisibility(View.GONE);
            }
        }
    };
    /**
     * The right title button broadcasts the app_exit action and closes this screen instead of
     * checking anything.
     */
    @Override
    public void onClickRightTv() {
        super.onClickRightTv();
        Intent intent = new Intent();
        intent.setAction("app_exit");
        sendBroadcast(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With gestures enabled but no saved pattern there is nothing to check against, so
        // GestureActivity is opened with false and this screen closes.
        boolean isOn = getSpManager().isGesturePwdOn();
        boolean patternExists = mLockPatternUtils.savedPatternExists();
        if (!patternExists && isOn) {
            GestureActivity.toHere(getActivity(), false);
            finish();
        }
    }

    private Runnable mClearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            // Null check lets a delayed run after the view is gone do nothing.
            if (mLockPatternView != null) {
                mLockPatternView.clearPattern();
            }
        }
    };

    /**
     * 延时清除已绘制的手势图案
     **/

    private void postClearPatternRunnable() {
        // Removing before posting restarts the one-second timer, so only the latest wrong
        // attempt's clear is pending.
        mLockPatternView.removeCallbacks(mClearPatternRunnable);
        mLockPatternView.postDelayed(mClearPatternRunnable, 1000);
    }

    /**
     * 手势密码回调监听
     */
    protected LockPatternView.OnPatternListener mChooseNewLockPatternListener = new LockPatternView.OnPatternListener() {

        @Override
        public void onPatternStart() {
            // A new drawing cancels the pending clear so it cannot erase the pattern while it is
            // being drawn.
            mLockPatternView.removeCallbacks(mClearPatternRunnable);
            patternInProgress();
        }

        @Override
        public void onPatternCleared() {
            mLockPatternView.removeCallbacks(mClearPatternRunnable);
        }

        @Override
        public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

        }

        private void patternInProgress() {

        }

        @Override
        public void onPatternDetected(List<LockPatternView.Cell> pattern) {
            if (pattern == null)
                return;

            // On a match the view shows the Correct state and the screen leaves; the failure
            // counter is not touched.
            if (mLockPatternUtils.checkPattern(pattern)) {
                mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
                toHomeActivity();
            } else {
                myHandler.removeMessages(2);
                postClearPatternRunnable();
                mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                mFailedPatternAttemptsSinceLastTimeout++;
                // Example: the third wrong pattern makes the count 3 and retry 2, so the text says
                // two tries remain; the fifth makes retry 0.
                int retry = 5 - mFailedPatternAttemptsSinceLastTimeout;
                mWrongTextView.setVisibility(View.VISIBLE);
                mWrongTextView.setTextColor(CompatUtils.getColor(getActivity(), R.color.cm_text_orange));
                mWrongTextView.setText("手势密码错误,你还可以输入" + retry + "次");
                // At zero the user preferences are cleared and login opens with true before this
                // screen closes.
                if (retry == 0) {

                    //清空缓存数据
                    UserSpManager.getInstance(getApplicationContext()).clear();
                    //跳转到登陆界面
                    LoginActivity.Companion.toHere(getActivity(), true);
                    finish();
                }
            }

        }
    };

    /**
     * A payload wins over isMainNotLive; with neither, the screen only finishes and returns to
     * whatever activity lies below.
     */
    private void toHomeActivity() {
        if(null!=pushData){
            MainActivity.toHere(getActivity(), pushData);
        }else if(BaseApplication.isMainNotLive){
            MainActivity.toHere(getActivity());
        }
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键直接回到主页
        if (keyCode == KeyEvent.KEYCODE_BACK && !BaseApplication.isMainNotLive) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts MainActivity first, then finishAllActivity, then finishes this screen.
     */
    public   void exit() {
        MainActivity.toHere(getActivity());
        BaseApplication.finishAllActivity();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dropping queued 0 and 1 messages keeps a delayed success from calling toHomeActivity
        // after destruction; message 3 is left queued.
        myHandler.removeMessages(0);
        myHandler.removeMessages(1);
        super.onDestroy();

    }
}
