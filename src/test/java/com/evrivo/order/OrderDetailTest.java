/*
 * Opens the two order details by their routes and checks what they render from the served orders.
 * The purchase detail is checked across its four tabs: the basic tab's remark and folded event
 * log, then the commission tab's summary loaded by its own fragment. The booking detail shows
 * status and intention, and cancelling it through a confirm dialog sends a PUT for the order.
 * After the cancel, the status reads cancelled and the bottom buttons are hidden.
 */
package com.evrivo.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evrivo.order.ui.BookOrderDetailActivity;
import com.evrivo.order.ui.PurchaseOrderNewDetailActivity;
import com.evrivo.order.ui.purchase_fragment.PurchaseOrderBasicRuleNewsFragment;
import com.google.android.material.tabs.TabLayout;
import com.quavanor.mobile.dialog.ConfirmDialog;
import com.quavanor.mobile.widget.NameValueLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Finger;
import host.Host;

/** Job: an order detail opened by its route shows the served order in its tabs. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @Test
    public void purchaseDetailShowsTheServedOrderInItsTabs() throws Exception {
        PurchaseOrderNewDetailActivity detail = OrderScreens.openRoute("/order/page/subscribe_detail", 9001);
        ViewPager pager = detail.findViewById(R.id.viewPager);
        // The pager adapter is set only after the order is loaded, so tab checks wait for it.
        assertTrue(OrderScreens.await(() -> pager.getAdapter() != null));
        TabLayout tabs = detail.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("基本信息", tabs.getTabAt(0).getText().toString());

        // basic tab: customers, remark and the event log, folded to three rows
        assertTrue(OrderScreens.await(() -> detail.findViewById(R.id.tvRemark) != null));
        assertEquals("客户要求尽快网签", ((TextView) detail.findViewById(R.id.tvRemark)).getText().toString());
        RecyclerView log = detail.findViewById(R.id.rvOrderLog);
        // Three shown event rows plus one footer row, as the log is folded to three.
        assertEquals(3 + 1, log.getAdapter().getItemCount());

        // commission tab loads the order's commission summary
        Fragment rule = null;
        // The loop keeps the last commission fragment the manager holds.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof PurchaseOrderBasicRuleNewsFragment) {
                rule = f;
            }
        }
        TextView receive = rule.requireView().findViewById(R.id.tv_receive_amount);
        // The summary text comes from a separate load, so the check polls until it reads 60000.00
        // yuan in total.
        assertTrue(OrderScreens.await(() -> receive.getText().toString().equals("总应结: 60000.00元")));
    }

    @Test
    public void bookingDetailShowsTheBookingAndCancelsIt() throws Exception {
        // Booking details are opened by the same orderId extra, here order 8001.
        BookOrderDetailActivity detail = OrderScreens.openRoute("/order/page/book_detail", 8001);
        TextView status = detail.findViewById(R.id.tvOrderStatus);
        // The status text is set by the load, so it is awaited before the other fields are read.
        assertTrue(OrderScreens.await(() -> "待认购".equals(status.getText().toString())));
        assertEquals("三室两厅 南北通透", ((NameValueLayout) detail.findViewById(R.id.nvIntent)).getValue());
        RecyclerView log = detail.findViewById(R.id.rvOrderLog);
        assertTrue(OrderScreens.await(() -> log.getAdapter() != null));
        // four events: three rows and the expand footer
        assertEquals(4, log.getAdapter().getItemCount());

        Finger.tap(detail.findViewById(R.id.tvCancelOrder));
        ConfirmDialog[] confirm = new ConfirmDialog[1];
        // The cancel dialog is tagged "cancel_order" and is awaited until its view, and so its
        // confirm button, exists.
        assertTrue(OrderScreens.await(() -> (confirm[0] = (ConfirmDialog) detail.getSupportFragmentManager()
                .findFragmentByTag("cancel_order")) != null && confirm[0].getView() != null));
        Finger.tap(confirm[0].requireView().findViewById(com.quavanor.mobile.R.id.btnSubmit));
        // The status changes only after the cancel request is answered, which is why it is polled.
        assertTrue(OrderScreens.await(() -> "已取消".equals(status.getText().toString())));
        // The order id is part of the cancel path, and the request must use PUT.
        assertEquals("PUT", Host.backend().last("/app/trade/order/booking/cancel/8001").method);
        // Once cancelled, the bottom button bar is hidden entirely with GONE.
        assertEquals(View.GONE, detail.findViewById(R.id.llBottomBtn).getVisibility());
    }
}
