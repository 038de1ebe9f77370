package com.evrivo.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evrivo.order.ui.PurchaseOrderNewDetailActivity;
import com.evrivo.order.ui.purchase_fragment.PurchaseOrderBasicRuleNewsFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: an order detail opened by its route shows the served order in its tabs. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @Test
    public void purchaseDetailShowsTheServedOrderInItsTabs() throws Exception {
        PurchaseOrderNewDetailActivity detail = OrderScreens.openRoute("/order/page/subscribe_detail", 9001);
        ViewPager pager = detail.findViewById(R.id.viewPager);
        assertTrue(OrderScreens.await(() -> pager.getAdapter() != null));
        TabLayout tabs = detail.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("基本信息", tabs.getTabAt(0).getText().toString());

        // basic tab: customers, remark and the event log, folded to three rows
        assertTrue(OrderScreens.await(() -> detail.findViewById(R.id.tvRemark) != null));
        assertEquals("客户要求尽快网签", ((TextView) detail.findViewById(R.id.tvRemark)).getText().toString());
        RecyclerView log = detail.findViewById(R.id.rvOrderLog);
        assertEquals(3 + 1, log.getAdapter().getItemCount());

        // commission tab loads the order's commission summary
        Fragment rule = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof PurchaseOrderBasicRuleNewsFragment) {
                rule = f;
            }
        }
        TextView receive = rule.requireView().findViewById(R.id.tv_receive_amount);
        assertTrue(OrderScreens.await(() -> receive.getText().toString().equals("总应结: 60000.00元")));
    }
}
