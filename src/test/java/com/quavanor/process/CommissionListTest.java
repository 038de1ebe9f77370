/*
 * Checks the commission list of one order type and its search page against the BackendStub's
 * answers. The first test routes by path with ARouter, builds the list from the routed intent,
 * checks the statistics query, taps the remind button of the first row and the search bar. The
 * second opens the search page directly and checks that an empty key sends nothing while a phone
 * number is sent as the customer.
 */
package com.quavanor.process;

import host.Finger;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavanor.process.ui.CommissionListActivity;
import com.quavanor.process.ui.SearchCommissionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the merchant commission page opens the commission list of one order type, which reminds the merchant service. */
@RunWith(RobolectricTestRunner.class)
public class CommissionListTest {
    /**
     * Started before and stopped after every test through TestBackend.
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

    @Test
    public void listOfTheTypeLoadsAndRemindsTheMerchantService() throws Exception {
        // A bare activity only serves as the context ARouter starts from, so the routed intent
        // lands on its shadow.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // type 2 is expected to come back as commissionStatusType in the query and as orderType in
        // the search intent.
        ARouter.getInstance().build("/process/page/factoring_list")
                .withLong("projectId", 501L).withInt("type", 2).navigation(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CommissionListActivity.class.getName(), intent.getComponent().getClassName());

        CommissionListActivity list = Robolectric.buildActivity(CommissionListActivity.class, intent).setup().visible().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // Rows come from an asynchronous request, so the adapter is polled until it holds at least
        // one.
        assertTrue(TestBackend.await(() -> rows.getAdapter().getItemCount() > 0));
        String query = backend.last("/app/trade/commission/order/statistics").query;
        assertTrue(query, query.contains("projectId=501") && query.contains("commissionStatusType=2"));

        Finger.reveal(rows);
        // The first row's remind button must be visible for the tap below to mean anything.
        View remind = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvRemind);
        assertEquals(View.VISIBLE, remind.getVisibility());
        Finger.tap(remind);
        // The toast is shown after the remind call returns, so it is awaited rather than read at
        // once.
        assertTrue(TestBackend.await(() -> "提醒商服成功".equals(ShadowToast.getTextOfLatestToast())));
        // An exact match: the body holds only the first row's order id, 880001.
        assertEquals("{\"orderIds\":[880001]}", backend.last("/app/cost/cost/commission/settleable/remind").body);

        Finger.tap(list.findViewById(R.id.llSearch));
        Intent search = shadowOf(list).getNextStartedActivity();
        assertEquals(SearchCommissionActivity.class.getName(), search.getComponent().getClassName());
        // The order type chosen on the list page is handed on to the search page.
        assertEquals(2, search.getIntExtra("orderType", 0));
    }

    @Test
    public void searchSendsAPhoneAsCustomerAndRefusesAnEmptyKey() throws Exception {
        Intent intent = new Intent().putExtra("projectId", 501L).putExtra("orderType", 2);
        SearchCommissionActivity search = Robolectric.buildActivity(SearchCommissionActivity.class, intent).setup().visible().get();
        EditText key = search.findViewById(R.id.actvSearch);
        // Fires the search action with the field still empty.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        // last returns null while no request has reached the path, which proves nothing was sent.
        assertEquals(null, backend.last("/app/trade/commission/order/statistics"));

        // No editor action follows; the request awaited below comes from the text change alone.
        key.setText("13800001234");
        assertTrue(TestBackend.await(() -> backend.last("/app/trade/commission/order/statistics") != null));
        String query = backend.last("/app/trade/commission/order/statistics").query;
        // The mobile typed goes out as customer, along with the project and type from the intent.
        assertTrue(query, query.contains("customer=13800001234") && query.contains("projectId=501")
                && query.contains("commissionStatusType=2"));
        RecyclerView rows = search.findViewById(R.id.rv_list);
        // Rows appear only after the answer is bound, so the count is awaited too.
        assertTrue(TestBackend.await(() -> rows.getAdapter().getItemCount() > 0));
    }
}
