/*
 * Drives the settlement-rule picker under Robolectric against a local stub server that serves two
 * rules for project 31. The picker helper builds whatever intent an entry page started, waits for
 * both rules to reach the adapter, and lays the rows out so they can be tapped. The pick helper
 * taps a row and drains the main looper. One test reaches the picker from the subscription entry
 * page and checks the chosen rule's name comes back. The other opens it in edit mode, where only
 * the confirm button closes it and confirming with nothing chosen shows a toast.
 */
package com.evrivo.main.ui.main;

import host.Finger;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrivo.order.R;
import com.evrivo.order.ui.entry.EnterSubscribeActivity;
import com.quavanor.mobile.TestServer;
import com.quavanor.mobile.widget.NameValueLayout;
import com.quavanor.nh.ddxf.pojo.house.House;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the settlement-rule picker (/common/page/package_list) that the order entry pages open. */
@RunWith(RobolectricTestRunner.class)
public class ChoosePackageTest {

    /**
     * Two rules of project 31 in the paged shape the picker reads. The tests rely on there being
     * exactly two rows, and on the second row's settlementName being what the entry page shows
     * after that row is picked.
     */
    private static final String RULES = "{\"code\":200,\"data\":{\"pageData\":["
            + "{\"totalReceivable\":\"3%\",\"settlementBaseInfo\":{\"settlementId\":71,\"settlementName\":\"基础规则\",\"projectId\":31,\"status\":1,\"auditStatus\":2}},"
            + "{\"totalReceivable\":\"5%\",\"settlementBaseInfo\":{\"settlementId\":72,\"settlementName\":\"加佣规则\",\"projectId\":31,\"status\":1,\"auditStatus\":2}}]}}";

    private TestServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new TestServer();
        // The stub is registered before any activity starts, so the picker's first load is
        // answered.
        server.answer("GET", "/app/trade/settlement", RULES);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ChoosePackageActivity picker(Intent intent) throws Exception {
        // Fails early if the entry page started some screen other than the picker.
        assertEquals(ChoosePackageActivity.class.getName(), intent.getComponent().getClassName());
        ChoosePackageActivity picker = Robolectric.buildActivity(ChoosePackageActivity.class, intent).setup().get();
        // The rule list loads asynchronously, and a size of 2 matches the two entries in RULES.
        assertTrue(TestServer.await(() -> picker.mBaseQuickAdapter.getData().size() == 2));
        RecyclerView rows = picker.findViewById(com.evrivo.main.R.id.rv_list);
        // The rows are laid out here so that pick can find view holders by adapter position.
        Finger.reveal(rows);
        return picker;
    }

    private static void pick(ChoosePackageActivity picker, int position) {
        RecyclerView rows = picker.findViewById(com.evrivo.main.R.id.rv_list);
        Finger.tap(rows.findViewHolderForAdapterPosition(position).itemView.findViewById(com.evrivo.main.R.id.llContent));
        // Drains posted work so that the result delivery and the finish have happened before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void subscriptionEntryGetsTheRulePickedForItsProject() throws Exception {
        // The house carries project 31, and the query assertion below expects that id to reach the
        // server.
        Intent entry = new Intent(app, EnterSubscribeActivity.class).putExtra("house", new House(21, "示例花园", 31));
        EnterSubscribeActivity order = Robolectric.buildActivity(EnterSubscribeActivity.class, entry).setup().get();
        NameValueLayout rule = order.findViewById(R.id.nvPackage);
        Finger.tap(rule);
        ChoosePackageActivity picker = picker(shadowOf(order).getNextStartedActivity());
        assertTrue(server.stub.last("/app/trade/settlement").query.contains("projectId=31"));
        pick(picker, 1);
        assertTrue(picker.isFinishing());
        assertEquals("加佣规则", rule.getValue());
    }

    @Test
    public void editingWaitsForConfirmationAndRefusesAnEmptyChoice() throws Exception {
        // Zero package ids mean nothing is preselected, so the first confirm has no choice to
        // send. The test expects these extras to show the order-id row.
        Intent intent = new Intent(app, ChoosePackageActivity.class).putExtra("projectId", 31).putExtra("packageId", 0L)
                .putExtra("nowPackageId", 0L).putExtra("comeStatus", 1).putExtra("orderIdStatus", 900L);
        ChoosePackageActivity picker = picker(intent);
        assertEquals(View.VISIBLE, picker.findViewById(com.evrivo.main.R.id.ll_orderId).getVisibility());
        Finger.tap(picker.findViewById(com.evrivo.main.R.id.tv_sure));
        assertEquals("请选择结算规则", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        // In this mode picking a row only marks it; the picker stays open until confirm is tapped.
        pick(picker, 0);
        assertFalse(picker.isFinishing());
        Finger.tap(picker.findViewById(com.evrivo.main.R.id.tv_sure));
        assertTrue(picker.isFinishing());
    }
}
