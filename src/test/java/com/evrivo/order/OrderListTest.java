/*
 * Covers the booking-order list opened from the home grid and the more-filter popup that order
 * lists use. The first test navigates by route, waits for the booking request through
 * Host.backend(), then taps a row and the search bar and checks each started Intent. The second
 * builds a SelectMorePopupWindow on a bare activity with an opening choice, taps tags, clear and
 * confirm, and checks the map handed to the select listener. bookList and findRecycler find the
 * list inside the booking fragment.
 */
package com.evrivo.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrivo.order.event.OrderSearchInput;
import com.evrivo.order.ui.BookOrderDetailActivity;
import com.evrivo.order.ui.SearchOrderListActivity;
import com.quavanor.mobile.pop.selectview.SelectDataUtil;
import com.quavanor.mobile.pop.selectview.SelectMorePopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import host.Finger;
import host.Host;

/**
 * Job: the booking list of the home grid loads the served orders, opens a detail and a search; the
 * lists' more-filter popup.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    @Test
    public void bookListLoadsOpensTheDetailAndTheSearch() throws Exception {
        ARouter.getInstance().build("/order/page/book_tab").navigation(OrderScreens.host());
        Activity list = OrderScreens.startedActivity();
        // The first booking request asks for page 1.
        assertTrue(OrderScreens.await(() -> Host.backend().last("/app/trade/order/booking") != null));
        assertTrue(Host.backend().last("/app/trade/order/booking").query.contains("pageNo=1"));

        // A one-element array lets the lambda keep the recycler it found for use after the wait.
        RecyclerView[] rv = new RecyclerView[1];
        // Polls until the list exists and has at least two items; tapping row 0 must open the
        // detail of order 8001.
        assertTrue(OrderScreens.await(() -> (rv[0] = bookList(list)) != null && rv[0].getAdapter().getItemCount() >= 2));
        Finger.tap(OrderScreens.row(rv[0], 0));
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BookOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(8001L, detail.getLongExtra("orderId", 0));

        Finger.tap(list.findViewById(R.id.llSearch));
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchOrderListActivity.class.getName(), search.getComponent().getClassName());
        // The search page receives an OrderSearchInput whose type is 1.
        assertEquals(1, ((OrderSearchInput) search.getSerializableExtra("house_order_param")).getType());
    }

    @Test
    public void moreFilterClearInAllSingleModeBringsBackTheOpeningChoice() {
        // visible() attaches the window, so the popup has a decor view to anchor on.
        Activity host = Robolectric.buildActivity(Activity.class).setup().visible().get();
        // The opening choice is orderStatus 0, which the final map must still hold after clear.
        Map<String, List<String>> opening = new HashMap<>();
        opening.put("orderStatus", Collections.singletonList("0"));
        SelectMorePopupWindow window = new SelectMorePopupWindow(host, SelectDataUtil.getSubscribeOrderSelectOptions(), opening);
        window.isAllSingleChoice(true);
        window.setFull(true);
        Map<?, ?>[] chosen = new Map[1];
        // A one-element array captures the map the listener receives on confirm.
        window.setOnSelectListener(map -> chosen[0] = map);
        window.show(host.getWindow().getDecorView(), 0, 0);
        // Frames are run on the popup's root before any view holder is looked up by position.
        Finger.frames(window.getContentView().getRootView());
        RecyclerView groups = window.getContentView().findViewById(R.id.listView);
        RecyclerView fees = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tagList);
        // The pick in the first group is wiped by clear. After it, only tag 1 of the second group
        // is chosen, so confirm must report that as 2, keep orderStatus 0 and leave
        // receiptCustStatus absent.
        Finger.tap(fees.findViewHolderForAdapterPosition(3).itemView);
        Finger.tap(window.getContentView().findViewById(R.id.clear));
        RecyclerView commissions = groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tagList);
        Finger.tap(commissions.findViewHolderForAdapterPosition(1).itemView);
        Finger.tap(window.getContentView().findViewById(R.id.confirm));
        assertNull(chosen[0].get("receiptCustStatus"));
        assertEquals(Collections.singletonList("2"), chosen[0].get("receiptDevelStatus"));
        assertEquals(Collections.singletonList("0"), chosen[0].get("orderStatus"));
    }

    /** The list of the booking tab: the recycler whose adapter holds booking orders. */
    private static RecyclerView bookList(Activity list) {
        // Only an AutoRefreshBookOrderListFragment that already has a view counts; until then this
        // returns null, which is why the caller polls.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) list).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.evrivo.order.ui.AutoRefreshBookOrderListFragment && f.getView() != null) {
                return findRecycler(f.getView());
            }
        }
        return null;
    }

    /**
     * Depth-first search that returns the first RecyclerView in child order, counting v itself, or
     * null if there is none.
     */
    private static RecyclerView findRecycler(android.view.View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = findRecycler(g.getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
