/*
 * Settings screen for one chat group, whose only action is leaving it. A tap on quit logs an
 * analytics event and opens a confirm dialog. Confirming calls presenter.quitChat with
 * cloudGroupId. Success code 306 posts QuitChatEvent and closes the screen, and failures show a
 * toast.
 */
package com.evrivo.main.ui.tim.activity;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evrivo.main.R;
import com.evrivo.main.event.QuitChatEvent;
import com.evrivo.main.ui.tim.logic.ITimContract;
import com.evrivo.main.ui.tim.logic.TimModel;
import com.evrivo.main.ui.tim.logic.TimPresenter;
import com.quavanor.mobile.analytics.StatisticUtil;
import com.quavanor.mobile.base.BaseFrameActivity;
import com.quavanor.mobile.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 腾讯云聊天设置页
 */
@Route(path = "/common/page/im_setting")
public class TimSettingActivity extends BaseFrameActivity<TimPresenter, TimModel> implements ITimContract.View {

    /**
     * 腾讯云群组id
     */
    @Autowired(name = "cloudGroupId")
    public String cloudGroupId;

    private TextView tvQuitChat;

    @Override
    public int getViewById() {
        return R.layout.activity_tim_setting;
    }

    @Override
    public void initViews() {
        // This activity has no initExtras override, so cloudGroupId is injected here, before the
        // base setup and the click handlers that read it.
        ARouter.getInstance().inject(this);
        super.initViews();
        mTitleBar.setTitleText("设置");
        tvQuitChat = findViewById(R.id.tvQuitChat);
        tvQuitChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticUtil.onEventParams(getApplicationContext(), "1012_message_setQuitGroupChat_click", "groupId", cloudGroupId);
                showQuitDialog();
            }
        });
    }

    /**
     * 退出群聊二次确认
     */
    private void showQuitDialog() {
        new ConfirmDialog.Builder(this)
                .setContent("确定退出群聊")
                .setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request is sent only after confirmation; its result comes back
                        // through onSuccess or onFail.
                        mPresenter.quitChat(cloudGroupId);
                    }
                })
                .create().show(getSupportFragmentManager(), "quitDialog");
    }

    @Override
    public void onSuccess(int code, String message, Object data) {
        if (code == 306) {
            // The event is posted before finish so that subscribers can react to the exit.
            EventBus.getDefault().post(new QuitChatEvent());
            finish();
        }
    }

    @Override
    public void onFail(int code, int error, String message) {
        showToast(message);
    }

    /**
     * Left empty because this screen shows no refresh indicator to stop.
     */
    @Override
    public void onComplete(int code) {

    }

}
