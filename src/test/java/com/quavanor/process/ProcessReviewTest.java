/*
 * Drives the cost-report approval detail against a fresh backend per test, checking what it loads
 * and what its review buttons send. Pass and refuse each go through a dialog found by tag before
 * the approve request is posted. A page opened without review rights hides the buttons and reports
 * its message as read.
 */
package com.quavanor.process;

import host.Finger;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.quavanor.mobile.widget.NameValueLayout;
import com.quavanor.process.ui.ProcessProjectCostReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: an approval detail shows the served process, and its review buttons send the decision. */
@RunWith(RobolectricTestRunner.class)
public class ProcessReviewTest {
    /**
     * Set in setUp and read by the tests through last(), which gives the latest request to a path,
     * or null if none came.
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
     * Opens the detail for business 3101 and waits until the status row shows the served status
     * text, failing the test if that takes longer than the five seconds await allows; canReview
     * decides whether the review buttons are offered.
     */
    private ProcessProjectCostReportActivity open(boolean canReview) throws Exception {
        Intent intent = new Intent().putExtra("businessId", 3101L).putExtra("canReview", canReview)
                .putExtra("msgId", 9L);
        ProcessProjectCostReportActivity detail = Robolectric.buildActivity(ProcessProjectCostReportActivity.class, intent)
                .setup().get();
        NameValueLayout status = detail.findViewById(R.id.nvApplyStatus);
        assertTrue(TestBackend.await(() -> "审核中".equals(status.getValue())));
        return detail;
    }

    @Test
    public void passSendsTheApprovalAndClosesTheDetail() throws Exception {
        ProcessProjectCostReportActivity detail = open(true);
        assertEquals("申请单号: 3101", ((TextView) detail.findViewById(R.id.tvApplyId)).getText().toString());
        // The detail request must carry businessType=31, the same type the routing test maps to
        // this page.
        assertTrue(backend.last("/app/transaction/audit/detail").query.contains("businessType=31"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.flReview).getVisibility());

        // Pass first opens a dialog tagged "pass"; the approval is sent only from that dialog's
        // submit button.
        Finger.tap(detail.findViewById(R.id.btnPass));
        TestBackend.await(() -> detail.getSupportFragmentManager().findFragmentByTag("pass") != null);
        Finger.tap(((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("pass"))
                .requireView().findViewById(R.id.btnSubmit));
        assertTrue(TestBackend.await(() -> backend.last("/app/trade/workflow/approve") != null));
        String body = backend.last("/app/trade/workflow/approve").body;
        // The body is the assertion message, so a failing run prints what was sent; approveAction
        // 1 is the value expected for pass.
        assertTrue(body, body.contains("\"approveAction\":1") && body.contains("\"businessId\":3101")
                && body.contains("\"businessType\":31"));
        assertTrue(TestBackend.await(detail::isFinishing));
        assertEquals(200, shadowOf(detail).getResultCode());
    }

    @Test
    public void refuseNeedsAReasonAndSendsIt() throws Exception {
        ProcessProjectCostReportActivity detail = open(true);
        Finger.tap(detail.findViewById(R.id.btnRefuse));
        TestBackend.await(() -> detail.getSupportFragmentManager().findFragmentByTag("refuse") != null);
        DialogFragment input = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("refuse");

        Finger.tap(input.requireView().findViewById(R.id.tvSubmit));
        // A condition of false never holds, so this just runs the main looper for the full five
        // seconds, giving the toast and any request time to show before the two checks.
        TestBackend.await(() -> false);
        assertEquals("请填写审核意见", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last("/app/trade/workflow/approve"));

        ((TextView) input.requireView().findViewById(R.id.etInput)).setText("费用超出预算");
        Finger.tap(input.requireView().findViewById(R.id.tvSubmit));
        assertTrue(TestBackend.await(() -> backend.last("/app/trade/workflow/approve") != null));
        String body = backend.last("/app/trade/workflow/approve").body;
        assertTrue(body, body.contains("\"approveAction\":2") && body.contains("费用超出预算"));
    }

    @Test
    public void withoutReviewRightsTheButtonsStayHiddenAndTheMessageIsRead() throws Exception {
        ProcessProjectCostReportActivity detail = open(false);
        assertEquals(View.GONE, detail.findViewById(R.id.flReview).getVisibility());
        assertTrue(TestBackend.await(() -> backend.last("/app/ddxf/work/message/read") != null));
    }
}
