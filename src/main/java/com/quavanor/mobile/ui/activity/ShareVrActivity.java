/*
 * Full-screen screen whose only job is to show a share sheet for a VR video. It reads a
 * ShareConfigInfo from the launching intent, records a page-display statistic and opens
 * ShareH5Dialog with that config. Each share choice logs a statistic keyed by the project id.
 * Dismissing the dialog posts VrShareEvent on the default EventBus and then closes the activity.
 */
package com.quavanor.mobile.ui.activity;

import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavanor.mobile.R;
import com.quavanor.mobile.analytics.StatisticUtil;
import com.quavanor.mobile.base.BaseActivity;
import com.quavanor.mobile.dialog.share.ShareEnum;
import com.quavanor.mobile.dialog.share.ShareH5Dialog;
import com.quavanor.mobile.entities.ShareConfigInfo;
import com.quavanor.mobile.event.VrShareEvent;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShareVrActivity extends BaseActivity {

    @Override
    protected void initInject() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The no-title feature has to be requested before any content view is attached, so it is
        // set here with the full-screen flags rather than in initViews.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ARouter.getInstance().inject(this);
    }

    @Override
    public int getViewById() {
        return R.layout.activity_vr_share;
    }

    @Override
    public void initViews() {
        super.initViews();
        try {
            final ShareConfigInfo shareConfigInfo = (ShareConfigInfo) getIntent().getSerializableExtra("shareConfig");
            // Without a config there is nothing to share, so the activity closes at once; the
            // return stops the dialog from being built from null fields.
            if (shareConfigInfo == null) {
                finish();
                return;
            }
            StatisticUtil.onEventParams(getApplicationContext(), "1012_vrVideoSharePage_page_display", "houseId", String.valueOf(shareConfigInfo.projectId));
            ShareH5Dialog shareDialog = new ShareH5Dialog();
            shareDialog.share("通过以下方式将VR视频分享出去", shareConfigInfo.getTitle(), shareConfigInfo.getContent(), shareConfigInfo.getWebPageUrl(), shareConfigInfo.getImageUrl());
            shareDialog.setTitle("分享VR视频");
            shareDialog.isSpecialTitle(true);
            // Only the WEIXIN, WEIXINCIRCLE and COPY choices are logged; any other ShareEnum value
            // passes through without a statistic.
            shareDialog.setShareListener(new ShareH5Dialog.OnShareListener() {
                @Override
                public void onShare(@NotNull ShareEnum shareEnum) {
                    if (shareEnum == ShareEnum.WEIXIN) {
                        StatisticUtil.onEventParams(getApplicationContext(), "1012_vrVideoSharePage_wxFriends_click", "houseId", String.valueOf(shareConfigInfo.projectId));
                    } else if (shareEnum == ShareEnum.WEIXINCIRCLE) {
                        StatisticUtil.onEventParams(getApplicationContext(), "1012_vrVideoSharePage_wx_click", "houseId", String.valueOf(shareConfigInfo.projectId));
                    } else if (shareEnum == ShareEnum.COPY) {
                        StatisticUtil.onEventParams(getApplicationContext(), "1012_vrVideoSharePage_link_click", "houseId", String.valueOf(shareConfigInfo.projectId));
                    }
                }
            });
            // Dismissal is the exit path: listeners learn of it through VrShareEvent, and finish
            // keeps the activity from staying open after the sheet closes.
            shareDialog.setOnDismissListener(new ShareH5Dialog.onDismissListener() {
                @Override
                public void onDismiss(@Nullable DialogInterface dialog) {
                    EventBus.getDefault().post(new VrShareEvent());
                    finish();
                }
            });
            shareDialog.show(getSupportFragmentManager().beginTransaction(), "share_dialog");
        } catch (Exception e) {

        }
    }


}
