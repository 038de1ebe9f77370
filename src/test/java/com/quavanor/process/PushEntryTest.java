/*
 * Feeds push payloads to PushMessageManager.handleMessageDetail from a plain Activity and checks
 * which page each starts and with which extras. Types 11 and 12 both route by processType but
 * differ in canReview, and type 42 takes its business id from activityId.
 */
package com.quavanor.process;

import android.app.Activity;
import android.content.Intent;

import com.evrivo.setting.ui.ReportSettingActivity;
import com.quavanor.mobile.utils.PushMessageManager;
import com.quavanor.process.ui.FactoringActivity;
import com.quavanor.process.ui.ProcessCouponCommissionActivity;
import com.quavanor.process.ui.ProcessProjectCostReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job entries: a tapped push of type 7, 11, 12 or 42 opens the report settings or the process's detail. */
@RunWith(RobolectricTestRunner.class)
public class PushEntryTest {

    /**
     * Turns the single-quoted JSON into real JSON, hands it over, and returns the intent started
     * by that push; getNextStartedActivity removes it, so later calls on the same Activity never
     * see an earlier push's page.
     */
    private static Intent open(Activity main, String push) {
        PushMessageManager.getInstance().handleMessageDetail(main, push.replace('\'', '"'));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void pushTypesOpenTheirPages() {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(ReportSettingActivity.class.getName(), open(main, "{'pushType':7}").getComponent().getClassName());

        Intent review = open(main, "{'pushType':11,'processType':31,'businessId':3101}");
        assertEquals(ProcessProjectCostReportActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(3101L, review.getLongExtra("businessId", 0));
        assertTrue(review.getBooleanExtra("canReview", false));

        Intent notice = open(main, "{'pushType':12,'processType':16,'businessId':4016}");
        assertEquals(FactoringActivity.class.getName(), notice.getComponent().getClassName());
        assertFalse(notice.getBooleanExtra("canReview", true));

        // No processType here: the coupon page follows from the push type alone, and activityId
        // 4036 becomes businessId.
        Intent coupon = open(main, "{'pushType':42,'activityId':4036}");
        assertEquals(ProcessCouponCommissionActivity.class.getName(), coupon.getComponent().getClassName());
        assertEquals(4036L, coupon.getLongExtra("businessId", 0));
    }
}
