/*
 * Opens WxRobotSettingActivity the way a caller does, through its companion's toHere with house id
 * 1001 and a group name, then taps the toolbar's right action to save. With the first name, the
 * save must post an open robot config for that house and group and then finish the screen. With
 * the second name, the save must show a toast and send no config request at all.
 */
package com.evrivo.setting;

import host.Finger;
import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evrivo.setting.ui.WxRobotSettingActivity;
import com.quavanor.process.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the WeChat robot of a house is set to one of the robot's groups. */
@RunWith(RobolectricTestRunner.class)
public class WxRobotSettingTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    private WxRobotSettingActivity open(String group) throws Exception {
        // toHere only starts an activity, so a plain Activity serves as the caller, and the screen
        // is built from the intent recorded on it.
        Activity report = Robolectric.buildActivity(Activity.class).setup().get();
        WxRobotSettingActivity.Companion.toHere(report, 1001, group);
        Intent intent = shadowOf(report).getNextStartedActivity();
        WxRobotSettingActivity robot = Robolectric.buildActivity(WxRobotSettingActivity.class, intent).setup().visible().get();
        RecyclerView groups = robot.findViewById(R.id.rv_list);
        // Waits for at least two groups in the list, so the tap below runs only after the groups
        // have loaded.
        assertTrue(TestBackend.await(() -> groups.getAdapter().getItemCount() >= 2));
        return robot;
    }

    @Test
    public void theChosenGroupIsSaved() throws Exception {
        WxRobotSettingActivity robot = open("滨江花园报备群");
        Finger.tap(robot.findViewById(R.id.tb_tv_right));
        // The screen finishes only after saving, so the test awaits that before it reads the
        // request body.
        assertTrue(TestBackend.await(robot::isFinishing));
        String body = backend.last("/app/ddxf/customer/robot/config").body;
        assertTrue(body, body.contains("\"houseId\":1001") && body.contains("\"isOpen\":1")
                && body.contains("\"robotType\":2") && body.contains("\"groupNickName\":\"滨江花园报备群\""));
    }

    @Test
    public void aGroupMustBeChosen() throws Exception {
        WxRobotSettingActivity robot = open("已解散的群");
        Finger.tap(robot.findViewById(R.id.tb_tv_right));
        shadowOf(getMainLooper()).idle();
        assertEquals("请选择微信群", ShadowToast.getTextOfLatestToast());
        // last returns null here, which proves that no config request was sent for this path.
        assertEquals(null, backend.last("/app/ddxf/customer/robot/config"));
    }
}
