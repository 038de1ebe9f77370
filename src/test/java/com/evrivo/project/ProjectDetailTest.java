/*
 * Checks the project detail hub and the project setting screen. The hub loads its project from the
 * Host backend, shows the name and address, and its journal item opens the sale journal. The
 * setting test serves only the add call, then checks that the important mark is set by a tap and
 * put back when the later delete call is refused.
 */
package com.evrivo.project;

import host.Finger;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evrivo.project.journal.ui.SaleJournalActivity;
import com.evrivo.project.main.ProjectDetailActivity;
import com.evrivo.project.main.ProjectSettingActivity;
import com.quavanor.mobile.CommonConstant;
import com.quavanor.mobile.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs: the project detail hub shows the served project and its items open their pages; the
 * project setting marks the project important.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectDetailTest {

    @Test
    public void hubShowsTheServedProjectAndItsJournalItemOpensTheJournal() throws Exception {
        // The project name and address asserted below come from the Host backend, not from a
        // TestServer.
        CommonConstant.getInstance().setUrlDefault(Host.backend().url());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class)
                .putExtra("projectId", 1001);
        ActivityController<ProjectDetailActivity> controller =
                Robolectric.buildActivity(ProjectDetailActivity.class, intent).setup().visible();
        ProjectDetailActivity hub = controller.get();
        TextView name = hub.findViewById(R.id.tvHouseName);
        // The name arrives asynchronously, so the test polls until the TextView holds it before
        // checking the address.
        assertTrue(Await.until(() -> "滨江花园".contentEquals(name.getText())));
        assertEquals("浦东新区滨江大道1号", ((TextView) hub.findViewById(R.id.tvHouseAddr)).getText().toString());

        View item = Await.text(hub, "销售日报");
        assertTrue("the journal item is shown", item != null);
        Finger.tap(item);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The start may be recorded on the application or on the hub, depending on how the item
        // launches the page, so both are checked.
        if (started == null) {
            started = shadowOf(hub).getNextStartedActivity();
        }
        assertEquals(SaleJournalActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void settingMarksTheProjectImportantAndTurnsBackWhenRefused() throws Exception {
        TestServer server = new TestServer();
        // The finally block stops the server even when an assertion fails.
        try {
            server.answer("POST", "/app/project/project/tag/add", "{\"code\":200,\"data\":true}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectSettingActivity.class)
                    .putExtra("projectId", 1001L).putExtra("isImportant", false);
            ProjectSettingActivity setting = Robolectric.buildActivity(ProjectSettingActivity.class, intent).setup().visible().get();
            View important = setting.findViewById(R.id.tv_open_status);
            Finger.tap(important);
            // Waits for the request to be recorded, since the tap sends it asynchronously.
            assertTrue(Await.until(() -> server.stub.last("/app/project/project/tag/add") != null));
            assertTrue(server.stub.last("/app/project/project/tag/add").body.contains("1001"));
            assertTrue(important.isSelected());

            // Only tag/add has an answer, so the delete sent by this second tap is expected to be
            // refused.
            Finger.tap(important);
            assertTrue(Await.until(() -> server.stub.last("/app/project/project/tag/delete") != null));
            // The mark may clear at once on tap, so the test polls until it is selected again.
            assertTrue("the refused delete turns the mark back on", Await.until(important::isSelected));
        } finally {
            server.stop();
        }
    }
}
