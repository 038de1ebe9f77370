/*
 * Checks ARouterUtils.redirectToPageByProcessType, the switch from a process type to its approval
 * detail page, by calling it from a bare Activity and reading the intents Robolectric records as
 * started. One test walks a table of twelve types and the extras each intent must carry. The other
 * shows that a zero business id starts nothing and shows a toast instead.
 */
package com.quavanor.process;

import android.app.Activity;
import android.content.Intent;

import com.quavanor.mobile.utils.ARouterUtils;
import com.quavanor.process.ui.ApplyCommissionActivity;
import com.quavanor.process.ui.FactoringActivity;
import com.quavanor.process.ui.FactoringCommissionActivity;
import com.quavanor.process.ui.ProcessAdvancedReceiptActivity;
import com.quavanor.process.ui.ProcessCouponCommissionActivity;
import com.quavanor.process.ui.ProcessOrderDevRefundActivity;
import com.quavanor.process.ui.ProcessProjectBudgetActivity;
import com.quavanor.process.ui.ProcessProjectCostPayActivity;
import com.quavanor.process.ui.ProcessProjectCostReportActivity;
import com.quavanor.process.ui.ProcessProjectSuperBudgetActivity;
import com.quavanor.process.ui.ProcessPurchaseDateOrderActivity;
import com.quavanor.process.ui.ProcessViewFullMobileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rule: a list item's process type opens the approval detail of that type, with its business id. */
@RunWith(RobolectricTestRunner.class)
public class ProcessTypeRoutingTest {

    @Test
    public void eachProcessTypeOpensItsDetail() {
        // Each row pairs a process type with the page it must open; a type with no row here is not
        // checked.
        Object[][] routes = {
                {16, FactoringActivity.class}, {17, FactoringCommissionActivity.class},
                {25, ApplyCommissionActivity.class}, {26, ProcessViewFullMobileActivity.class},
                {27, ProcessPurchaseDateOrderActivity.class}, {28, ProcessOrderDevRefundActivity.class},
                {29, ProcessAdvancedReceiptActivity.class}, {30, ProcessProjectBudgetActivity.class},
                {31, ProcessProjectCostReportActivity.class}, {32, ProcessProjectSuperBudgetActivity.class},
                {33, ProcessProjectCostPayActivity.class}, {36, ProcessCouponCommissionActivity.class}};
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        for (Object[] route : routes) {
            // The business id is 4000 plus the type, e.g. 4031 for type 31, so each intent's id
            // proves it came from its own row.
            ARouterUtils.INSTANCE.redirectToPageByProcessType(list, (Integer) route[0], 4000L + (Integer) route[0], true);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // page started in that pass.
            Intent started = shadowOf(list).getNextStartedActivity();
            assertEquals("type " + route[0], ((Class<?>) route[1]).getName(), started.getComponent().getClassName());
            assertEquals(4000L + (Integer) route[0], started.getLongExtra("businessId", 0));
            assertTrue(started.getBooleanExtra("canReview", false));
        }
    }

    @Test
    public void aMissingBusinessIdOpensNothing() {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // Zero counts as a missing id: nothing is started and the error toast is the only effect.
        ARouterUtils.INSTANCE.redirectToPageByProcessType(list, 31, 0L, false);
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals("流程参数异常", ShadowToast.getTextOfLatestToast());
    }
}
