/*
 * Runs the report settings screen under Robolectric against a backend stub that is started before
 * each test and stopped after it. The tests check what the screen loads, what it sends and how it
 * reacts to taps. The current house is written into UserSpManager before the screen is built. The
 * screen's loads and saves are waited for with TestBackend.await rather than assumed finished,
 * while dialog results are settled by idling the main looper. Dialogs are found in the fragment
 * manager by tag, and sent requests are checked from the stub's recorded bodies by path.
 */
package com.evrivo.setting;

import host.Finger;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrivo.setting.ui.ReportSettingActivity;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.nh.ddxf.option.output.customer.RecordTemplateOutput;
import com.quavanor.process.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: report templates of a house are edited, saved and read back (or the edit cancelled), and its WeChat robot is switched on. */
@RunWith(RobolectricTestRunner.class)
public class ReportSettingTest {
    /**
     * The backend stub for the current test; the tests read its recorded requests by path.
     */
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    /**
     * Waits until a fragment with this tag has been added, then returns it as a dialog; callers
     * use it right after a tap that should open that dialog.
     */
    private static DialogFragment dialog(ReportSettingActivity activity, String tag) throws Exception {
        TestBackend.await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void templateIsEditedSavedAndReadBack() throws Exception {
        UserSpManager sp = UserSpManager.getInstance(RuntimeEnvironment.getApplication());
        // House 1001 is the house whose templates and config the screen loads; the request paths
        // checked below end in this id.
        sp.setCustomerHouseId(1001);
        sp.setCustomerHouseName("滨江花园");
        ReportSettingActivity activity = Robolectric.buildActivity(ReportSettingActivity.class).setup().visible().get();
        BaseQuickAdapter<?, ?> templates = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter();
        // Waiting for the two templates makes sure the load has landed before the robot status is
        // read.
        assertTrue(TestBackend.await(() -> templates.getData().size() == 2));
        assertEquals("已配置", ((TextView) activity.findViewById(R.id.tvWxStatus)).getText().toString());
        // After the load the robot shows as configured, with the close button selected, so it
        // starts switched off.
        assertTrue(activity.findViewById(R.id.btnWxClose).isSelected());

        Finger.tap(activity.findViewById(R.id.tv_add_system_param));
        DialogFragment systemParams = dialog(activity, "sysparam");
        // Picks the first system parameter in the dialog's list and confirms it; idling the looper
        // lets the result reach the list, which grows from 2 to 3.
        Finger.tap(((LinearLayout) systemParams.requireView().findViewById(R.id.ll_item_container)).getChildAt(0));
        Finger.tap(systemParams.requireView().findViewById(R.id.btnSubmit));
        shadowOf(getMainLooper()).idle();
        assertEquals(3, templates.getData().size());

        Finger.tap(activity.findViewById(R.id.tvSave));
        // Saving goes through a confirm dialog tagged "save", and the toast "更新成功" shows that the
        // update was sent and answered.
        Finger.tap(dialog(activity, "save").requireView().findViewById(R.id.btnSubmit));
        assertTrue(TestBackend.await(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast())));
        String saved = backend.last("/app/ddxf/customer/records/template/1001").body;
        // The saved body must keep the list's order, CUSTOMER_NAME before CUSTOMER_PHONE before
        // AGENT_NAME, and carry house id 1001.
        assertTrue(saved, saved.indexOf("CUSTOMER_NAME") < saved.indexOf("CUSTOMER_PHONE")
                && saved.indexOf("CUSTOMER_PHONE") < saved.indexOf("AGENT_NAME") && saved.contains("\"houseId\":1001"));
        // By this point the config path for house 1001 has been requested exactly twice.
        assertEquals(2, backend.requests().stream().filter(r -> r.path.equals("/app/ddxf/customer/records/config/1001")).count());

        Finger.tap(activity.findViewById(R.id.btnWxOpen));
        assertTrue(TestBackend.await(() -> "开启微信机器人成功".equals(ShadowToast.getTextOfLatestToast())));
        String robot = backend.last("/app/ddxf/customer/robot/config").body;
        // The open request body must carry isOpen 1 along with the robot type and id values
        // checked here.
        assertTrue(robot, robot.contains("\"isOpen\":1") && robot.contains("\"robotType\":2") && robot.contains("\"robotId\":66"));
        // After success the selection moves to the open button.
        assertTrue(activity.findViewById(R.id.btnWxOpen).isSelected());
    }

    @Test
    public void cancelBringsBackARenamedParameter() throws Exception {
        UserSpManager sp = UserSpManager.getInstance(RuntimeEnvironment.getApplication());
        sp.setCustomerHouseId(1001);
        sp.setCustomerHouseName("滨江花园");
        ReportSettingActivity activity = Robolectric.buildActivity(ReportSettingActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> templates = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertTrue(TestBackend.await(() -> templates.getData().size() == 2));
        shadowOf(getMainLooper()).idle();
        // Taps the operate button of the holder at adapter position 1, which opens the rename
        // dialog tagged "dingding"; the idle just before lets the list lay out, so the holder
        // exists.
        Finger.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_operater));
        DialogFragment edit = dialog(activity, "dingding");
        ((EditText) edit.requireView().findViewById(R.id.tvContent)).setText("姓名");
        Finger.tap(edit.requireView().findViewById(R.id.btnSubmit));
        shadowOf(getMainLooper()).idle();
        // The rename lands in data item 0, which now reads "姓名".
        assertEquals("姓名", ((RecordTemplateOutput) templates.getData().get(0)).getParamName());

        Finger.tap(activity.findViewById(R.id.tvCancel));
        // Cancel throws the unsaved rename away and brings back the name loaded from the stub.
        assertEquals("客户姓名", ((RecordTemplateOutput) templates.getData().get(0)).getParamName());
    }

    @Test
    public void withoutAProjectNothingCanBeAdded() throws Exception {
        // With house id 0 the screen has no project chosen.
        UserSpManager.getInstance(RuntimeEnvironment.getApplication()).setCustomerHouseId(0);
        ReportSettingActivity activity = Robolectric.buildActivity(ReportSettingActivity.class).setup().visible().get();
        Finger.tap(activity.findViewById(R.id.tv_add_customer_param));
        shadowOf(getMainLooper()).idle();
        assertEquals("请选择项目", ShadowToast.getTextOfLatestToast());
        // The refusal comes before any dialog: no fragment tagged "add" is added.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("add"));
    }
}
