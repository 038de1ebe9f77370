/*
 * Opens two income screens, one by route and one through its companion helper, and checks the
 * requests each sends to the backend that Host.backend() exposes, plus the detail Intent one of
 * them starts. OrderScreens supplies the host context, the started activity and the tab, row and
 * wait helpers.
 */
package com.evrivo.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrivo.order.income.IncomeRejectListActivity;
import com.evrivo.order.income.PaybackDetailActivity;
import com.evrivo.order.income.RecepitListFragment;
import com.evrivo.order.income.RecepitTicketAcitivity;
import com.quavanor.nh.ddxf.pojo.house.House;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;

/** Job: the developer paybacks of the income screens list the served tickets and open one. */
@RunWith(RobolectricTestRunner.class)
public class IncomeTest {

    @Test
    public void appliedPaybacksListTheServedTicketsAndOpenOne() throws Exception {
        // estateId 301 and projectId 31 travel as extras; the ticket request must carry
        // estateId=301.
        ARouter.getInstance().build("/order/page/receivable_developer_payback")
                .withLong("estateId", 301).withLong("projectId", 31).navigation(OrderScreens.host());
        RecepitTicketAcitivity income = OrderScreens.startedActivity();
        // The pager must hold two tabs; the applied-payback tab is then chosen by its title before
        // its fragment is fetched.
        assertEquals(2, ((ViewPager) income.findViewById(R.id.viewPager)).getAdapter().getCount());
        OrderScreens.tab(income, "已申请回款");

        RecepitListFragment applied = OrderScreens.fragment(income, RecepitListFragment.class);
        // the header row comes first, the served ticket after it
        OrderScreens.clickRow(applied.requireView(), 1);
        assertTrue(Host.backend().last("/app/trade/receipt/ticket").query.contains("estateId=301"));
        Intent detail = OrderScreens.nextIntent();
        assertEquals(PaybackDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The opened detail must carry the served ticket's id, 701, under the id extra.
        assertEquals(701L, detail.getLongExtra("id", 0));
    }

    @Test
    public void rejectListOpenedWithAHouseAsksForItsProject() throws Exception {
        // Of the House's two numbers, only 31 must reach the reject-list query, as projectId; the
        // request is polled because it goes out after start.
        IncomeRejectListActivity.Companion.toHere(OrderScreens.host(), new House(301, "示例花园", 31));
        OrderScreens.startedActivity();
        String path = "/app/trade/receivable/confirmation/reject/list";
        assertTrue(OrderScreens.await(() -> Host.backend().last(path) != null));
        assertTrue(Host.backend().last(path).query, Host.backend().last(path).query.contains("projectId=31"));
    }
}
