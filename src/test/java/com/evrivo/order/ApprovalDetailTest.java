/*
 * Checks that a process opened from the process lists lands on the detail screen for its process
 * type. One test follows type 14 into the refund detail and reads the fields filled from the
 * served ticket; the other reads the Intent each type produces, the toast for a zero id and the
 * absence of any screen for an unrouted type.
 */
package com.evrivo.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evrivo.order.ui.OrderRefoundDetailActivity;
import com.quavanor.mobile.utils.ARouterUtils;
import com.quavanor.mobile.widget.NameValueLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job: a process of the process lists opens the approval detail of its type. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalDetailTest {

    @Test
    public void purchaseRefundProcessShowsTheServedRefundTicket() throws Exception {
        // Type 14 with process id 501 and no review right; the started screen then loads ticket
        // 501 from the backend.
        ARouterUtils.INSTANCE.redirectToPageByProcessType(OrderScreens.host(), 14, 501L, false);
        OrderRefoundDetailActivity detail = OrderScreens.startedActivity();
        TextView ticket = detail.findViewById(R.id.tv_change_id);
        // The ticket number arrives with the detail response, so poll until the header shows 501.
        assertTrue(OrderScreens.await(() -> "退款单：501".equals(ticket.getText().toString())));
        assertEquals("认购订单", ((NameValueLayout) detail.findViewById(R.id.nvOrderId)).getName());
        // The linked order's id as served for this ticket.
        assertEquals("9001", ((NameValueLayout) detail.findViewById(R.id.nvOrderId)).getValue());
        assertEquals("已收会员服务费", ((TextView) detail.findViewById(R.id.tv_ReceivedTitle)).getText().toString());
        assertEquals("非原渠道退款", ((TextView) detail.findViewById(R.id.tvBackType)).getText().toString());
        // The amount is shown with two decimals and a unit suffix.
        assertEquals("5000.00元", ((TextView) detail.findViewById(R.id.tvApplyBackAmount)).getText().toString());
    }

    /** Process-type routing: refund types carry the order type; bad ids and unknown types open nothing. */
    @Test
    public void processTypesRouteToTheirPages() throws Exception {
        Activity host = OrderScreens.host();
        // Type 13 routes to the same refund detail screen but with an orderType extra of 1, and
        // forwards the canReview flag as given.
        ARouterUtils.INSTANCE.redirectToPageByProcessType(host, 13, 502L, true);
        Intent booking = OrderScreens.nextIntent();
        assertEquals(OrderRefoundDetailActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals(1, booking.getIntExtra("orderType", 0));
        assertTrue(booking.getBooleanExtra("canReview", false));

        ARouterUtils.INSTANCE.redirectToPageByProcessType(host, 11, 503L, false);
        assertEquals(com.evrivo.order.ui.ChangeContractPriceDetailActivity.class.getName(),
                OrderScreens.nextIntent().getComponent().getClassName());

        // A process id of 0 stops with the parameter toast and starts nothing.
        ARouterUtils.INSTANCE.redirectToPageByProcessType(host, 14, 0L, false);
        assertEquals("流程参数异常", ShadowToast.getTextOfLatestToast());
        ARouterUtils.INSTANCE.redirectToPageByProcessType(host, 9, 504L, false);
        // Run any posted work on the main looper first, so a navigation queued by type 9 would
        // show up before asserting that none started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
