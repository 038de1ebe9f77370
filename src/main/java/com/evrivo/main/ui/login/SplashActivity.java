/*
 * Shows a fade-in splash screen and then decides where the user goes. When the animation ends, an
 * authorization page is opened through Hydrofoil with request code 777, unless getSplashProvicy is
 * already true. If that flag is set, or the open call returns false or throws, toMainPage runs
 * instead. toMainPage chooses the next screen from the stored token and gesture state and passes
 * on any redirect URL. onActivityResult handles request 777: a result with data sets the flag and
 * continues to toMainPage, and a result without data finishes the splash.
 */
package com.evrivo.main.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.evrivo.main.R;
import com.evrivo.main.ui.main.GestureActivity;
import com.evrivo.main.ui.main.GestureVerifyActivity;
import com.evrivo.main.ui.main.MainActivity;
import com.quavanor.mobile.CommonConstant;
import com.quavanor.mobile.base.BaseTitleBarActivity;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.mobile.widget.lockpattern.LockPatternUtils;
import com.quavanor.nh.ddxf.pojo.msg.PayLoad;
import com.elroro.hydrofoil.Hydrofoil;

public class SplashActivity extends BaseTitleBarActivity {

    RelativeLayout rlContainer;

    /**
     * Redirect URL handed to the next screen inside a PayLoad. initIntentParams sets it from a
     * deep link, and initViews can replace it with the redirectUrl extra.
     */
    private String jumpAction;

    private Uri uri;

    private LockPatternUtils mLockPatternUtils;

    @Override
    public int getViewById() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void initInject() {
        // Android requires requestWindowFeature to be called before the content view is set, so
        // these window settings have to stay in this early hook.
        super.initInject();
        // 无title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mLockPatternUtils = new LockPatternUtils(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        rlContainer = (RelativeLayout) getViewById(R.id.rl_container);
        // The order matters here. initIntentParams first resets jumpAction and may fill it from
        // the link, and then a non-empty redirectUrl extra overrides that value. For example, a
        // link with url=a plus an extra redirectUrl=b ends with jumpAction equal to b.
        initIntentParams();

        String jumpAction = getIntent().getStringExtra("redirectUrl");
        if (!StringUtils.isNull(jumpAction)){
            this.jumpAction = jumpAction;
        }

    }

    @Override
    public void initViewsValue() {
        // A splash that initIntentParams already finished starts no animation and opens nothing.
        if (isFinishing()) {
            return;
        }
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.splash_alpha_in);
        rlContainer.startAnimation(anim);

        // The default base URL is taken from the stored IP before any screen that might use it is
        // opened.
        setIps();
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!getSpManager().getSplashProvicy()) {
                    try {
                        // If open returns false, no result for 777 will arrive, so the splash
                        // continues straight to the next screen.
                        if (!Hydrofoil.getInstance().open(SplashActivity.this,
                                "flutter://system_authorization", null, 777)) {
                            toMainPage();
                        }
                    } catch (Exception e) {
                        Log.e("sss", "oooooo");
                        toMainPage();
                    }
                } else {
                    toMainPage();
                }


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    private void toMainPage() {
        Intent intent = new Intent();
        // The payload is attached only when there is a redirect URL, so screens opened without one
        // get no payload extra.
        if (!StringUtils.isNull(jumpAction)){
            PayLoad payLoad = new PayLoad();
            Log.e("00jumpAction",jumpAction);
            payLoad.setRedirectUrl(jumpAction);
            intent.putExtra("payload", payLoad);
        }

        // 同时需要判断登录密码和手势密码
        if(StringUtils.hasText(getSpManager().getToken())) {
            // 判断手势密码是否存在
            if(mLockPatternUtils.savedPatternExists()) {
                intent.setClass(getActivity(), GestureVerifyActivity.class);
                getActivity().startActivity(intent);
            } else if(!getSpManager().isGesturePwdOn()) {
                intent.setClass(getActivity(), MainActivity.class);
                getActivity().startActivity(intent);
            } else{
                intent.setClass(getActivity(), GestureActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // When is_from_setting is false, GestureActivity opens MainActivity after the
                // pattern is saved.
                intent.putExtra("is_from_setting", false);
                getActivity().startActivity(intent);
            }
        } else{
            toLogin(intent);
        }

        // The splash finishes on every branch, including the login branch.
        finish();
    }


    private void toLogin(Intent intent) {

        intent.setClass(getActivity(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isRelogin", false);
        // onActivityResult in this class reacts only to request code 777, so a result for request
        // 0 triggers nothing here.
        getActivity().startActivityForResult(intent,0);
    }

    private void toHomeActivity() {
        MainActivity.toHere(getActivity());
        finish();
    }


    private void setIps() {
        CommonConstant.getInstance().setUrlDefault(getSpManager().getIP());
    }

    private void initIntentParams(){
        String action = getIntent().getAction();
        uri = getIntent().getData();
        jumpAction = null;
        // A launch that is not a deep link and not the task root finishes at once, so re-launching
        // from the launcher returns to the existing task.
        if(Intent.ACTION_VIEW.equals(action) && null != uri){
            jumpAction = uri.getQueryParameter("url");
        }else if(!isTaskRoot()) {
            finish();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with no data, for example when the user backs out, closes the splash without
        // setting the flag, so the authorization page shows again on the next launch.
        if (requestCode == 777) {
            if (data != null) {
                getSpManager().setSplashProvicy(true);
                toMainPage();
            }else {
                finish();
            }
        }
    }
}
