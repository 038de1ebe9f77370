/*
 * Shows SharePreViewDialog in a bare FragmentActivity with a SharePreView for project 1001, checks
 * the title it was given, then taps the WeChat entry. The tap is expected to start
 * SharePosterNewActivity with the project id as an extra, and the started intent is read from the
 * application's shadow.
 */
package com.quavanor.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evrivo.project.mymini.SharePosterNewActivity;
import com.quavanor.mobile.dialog.share.SharePreViewDialog;
import com.quavanor.mobile.entities.SharePreView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import host.Finger;

/** Job: a project is shared from its share sheet; 微信好友 opens the poster templates of the project. */
@RunWith(RobolectricTestRunner.class)
public class ProjectShareTest {

    @Test
    public void weChatOfTheShareSheetOpensThePosterTemplatesOfTheProject() {
        // A plain FragmentActivity is enough because the dialog needs only a fragment manager to
        // be shown.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SharePreView project = new SharePreView();
        project.setProjectId(1001L);
        project.setEstateName("滨江花园");
        SharePreViewDialog sheet = new SharePreViewDialog();
        sheet.setSharePreView(project);
        sheet.setContentTitle("推广楼盘");
        sheet.show(activity.getSupportFragmentManager(), "share_dialog");
        // show() commits the fragment asynchronously, so the looper must run before requireView()
        // has a view to read.
        ShadowLooper.idleMainLooper();
        assertEquals("推广楼盘", ((TextView) sheet.requireView().findViewById(R.id.tvShareTitle)).getText().toString());

        Finger.tap(sheet.requireView().findViewById(R.id.tvWeixinPre));
        // The poster page is started through the application context, so the application's shadow
        // records it, not the activity's.
        Intent templates = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SharePosterNewActivity.class.getName(), templates.getComponent().getClassName());
        // The default 0 would show that the projectId extra was never put.
        assertEquals(1001L, templates.getLongExtra("projectId", 0));
    }
}
