/*
 * Exercises the withdraw path of two approval pages opened with canReview false, each served by
 * its own TestServer with canned answers per method and path. The coupon page posts a withdraw
 * through the workflow approve endpoint and then reloads its detail. The factoring page sends a
 * PUT cancel and finishes only when the answer's data is 1, not 0. Both go through a confirm
 * dialog, found by tag, before anything is sent.
 */
package com.quavanor.process;

import host.Finger;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quavanor.mobile.TestServer;
import com.quavanor.process.ui.FactoringCommissionActivity;
import com.quavanor.process.ui.ProcessCouponCommissionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rule: the applicant (who may not review) withdraws a process after confirming it. */
@RunWith(RobolectricTestRunner.class)
public class ProcessWithdrawTest {
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens a page as the applicant; canReview is always false here, which is why the factoring
     * test finds no review buttons.
     */
    private <T extends FragmentActivity> T open(Class<T> page, long businessId) {
        Intent intent = new Intent().putExtra("businessId", businessId).putExtra("canReview", false);
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /**
     * Waits for the dialog with the given tag, then taps its submit button; the test fails at once
     * if the dialog never shows.
     */
    private static void confirm(FragmentActivity page, String tag) throws Exception {
        assertTrue(TestBackend.await(() -> page.getSupportFragmentManager().findFragmentByTag(tag) != null));
        Finger.tap(((DialogFragment) page.getSupportFragmentManager().findFragmentByTag(tag))
                .requireView().findViewById(R.id.btnSubmit));
    }

    private static boolean visible(Activity page, int id) {
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void couponCommissionIsWithdrawnThroughTheWorkflowAndReloaded() throws Exception {
        String detail = "{'code':200,'data':{'activityId':4036,'billName':'现金券活动审批','auditStatus':0,'canCancel':true}}";
        // Single quotes keep the JSON readable in Java; they are swapped for double quotes before
        // it is served.
        server.answer("GET", "/app/award/deal/auditInfo/4036", detail.replace('\'', '"'))
                .answer("POST", "/app/trade/workflow/approve", "{\"code\":200,\"data\":1}");
        ProcessCouponCommissionActivity page = open(ProcessCouponCommissionActivity.class, 4036);
        assertTrue(TestBackend.await(() -> visible(page, R.id.tvCancelReview)));

        Finger.tap(page.findViewById(R.id.tvCancelReview));
        confirm(page, "cancelReviewDialog");
        assertTrue(TestBackend.await(() -> server.stub.last("/app/trade/workflow/approve") != null));
        String body = server.stub.last("/app/trade/workflow/approve").body;
        // approveAction 3 is the value expected for a withdraw, and businessType 36 is the type
        // the routing test maps to this page.
        assertTrue(body, body.contains("\"approveAction\":3") && body.contains("\"businessId\":4036")
                && body.contains("\"businessType\":36"));
        assertTrue(TestBackend.await(() -> !visible(page, R.id.tvCancelReview)));
        // Counts the requests so far, waits for one more, and requires the first new one to be the
        // detail reload for 4036.
        int loads = server.stub.requests().size();
        assertTrue(TestBackend.await(() -> server.stub.requests().size() > loads));
        assertEquals("/app/award/deal/auditInfo/4036", server.stub.requests().get(loads).path);
    }

    @Test
    public void factoringCommissionCancelClosesOnlyWhenTheServerCountsIt() throws Exception {
        String detail = "{'code':200,'data':{'commissionFactoringId':77,'applyId':4017,'auditStatus':0,'cancelFlag':1,'orderId':880001}}";
        server.answer("GET", "/app/cost/cost/commission/factoring/detail/apply/4017", detail.replace('\'', '"'))
                .answer("PUT", "/app/cost/cost/commission/factoring/77/cancel", "{\"code\":200,\"data\":0}");
        FactoringCommissionActivity page = open(FactoringCommissionActivity.class, 4017);
        assertTrue(TestBackend.await(() -> visible(page, R.id.flCancel)));
        assertFalse(visible(page, R.id.flReview));

        Finger.tap(page.findViewById(R.id.tvCancel));
        confirm(page, "pass");
        assertTrue(TestBackend.await(() -> server.stub.last("/app/cost/cost/commission/factoring/77/cancel") != null));
        // The cancel answer carries data 0; the sleep and half a second of main-looper time let
        // the response arrive and be handled, so the page is known to stay open after seeing it.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(page.isFinishing());

        // Registering the path again changes its answer to data 1, which the page must take as a
        // real cancel and finish on.
        server.answer("PUT", "/app/cost/cost/commission/factoring/77/cancel", "{\"code\":200,\"data\":1}");
        Finger.tap(page.findViewById(R.id.tvCancel));
        confirm(page, "pass");
        assertTrue(TestBackend.await(page::isFinishing));
        assertEquals("PUT", server.stub.last("/app/cost/cost/commission/factoring/77/cancel").method);
    }
}
