/*
 * Drives a subscription order from its detail screen to the developer payback plan and back. The
 * trade tab's first developer row opens the record list, whose jump opens the plan editor, where
 * the edits are checked and then saved. Each screen is reached only by a tap on the one before, so
 * the steps must run in this order. The closing asserts read the intent that returns to the detail
 * screen and the newest PUT on the payback plan path in the backend log.
 */
package com.evrivo.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evrivo.order.ui.PurchaseOrderNewDetailActivity;
import com.evrivo.order.ui.adjust_process.BackPlanRecordListActivity;
import com.evrivo.order.ui.adjust_process.SettingPayBackPlanActivity;
import com.evrivo.order.ui.purchase_fragment.PurchaseOrderBasicTradeNewsFragment;
import com.quavanor.mobile.widget.NameValueLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;

import host.Finger;
import host.Host;

/** Job: the payback plan of a developer receivable is shown and saved with the edits typed. */
@RunWith(RobolectricTestRunner.class)
public class PaybackPlanTest {

    @Test
    public void servedPlanIsEditedCheckedAndSaved() throws Exception {
        PurchaseOrderNewDetailActivity detail = OrderScreens.openRoute("/order/page/subscribe_detail", 9001);
        PurchaseOrderBasicTradeNewsFragment trade = OrderScreens.fragment(detail, PurchaseOrderBasicTradeNewsFragment.class);
        // The developer rows live in the trade tab's fragment, so that tab is selected before its
        // view is searched.
        OrderScreens.tab(detail, "交易信息");
        ViewGroup devRows = trade.requireView().findViewById(R.id.ll_dev_style_frame);
        Finger.tap(devRows.getChildAt(0).findViewById(R.id.tvBackAmountPlan));
        BackPlanRecordListActivity records = OrderScreens.startedActivity();
        RecyclerView list = records.findViewById(R.id.rv_list);
        // The list fills only after the served answer arrives. One record is expected, and once it
        // is there the header shows the total receivable.
        assertTrue(OrderScreens.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        assertEquals("总应收40000.00元", ((NameValueLayout) records.findViewById(R.id.nvReceiveAmount)).getValue());

        Finger.tap(records.findViewById(R.id.tv_record_jump));
        SettingPayBackPlanActivity setting = OrderScreens.startedActivity();
        ViewGroup plans = setting.findViewById(R.id.ll_setting_plan_container);
        // The editor opens with the one plan served for this receivable, its amount shown with two
        // decimals.
        assertEquals(1, plans.getChildCount());
        assertEquals("20000.00", ((NameValueLayout) plans.getChildAt(0).findViewById(R.id.nvBackPlanAmount)).getValue());

        // a second plan without a date stops the save; an untouched plan is deleted without asking
        Finger.tap(setting.findViewById(R.id.ll_add_pay_back_plan));
        assertEquals(2, plans.getChildCount());
        Finger.tap(setting.findViewById(R.id.btnSubmit));
        assertEquals("请选择回款日期", ShadowToast.getTextOfLatestToast());
        // The second plan is still untouched, so deleting it asks nothing and the count drops at
        // once from 2 to 1.
        Finger.tap(plans.getChildAt(1).findViewById(R.id.tv_plan_Delete));
        assertEquals(1, plans.getChildCount());
        // the last plan stays: its delete is not offered
        assertFalse(Finger.visible(plans.getChildAt(0).findViewById(R.id.tv_plan_Delete)));

        EditText mobile = plans.getChildAt(0).findViewById(R.id.tv_person_mobile);
        // Seven digits fail the length check; the eleven-digit number typed below passes it.
        mobile.setText("1390000");
        Finger.tap(setting.findViewById(R.id.btnSubmit));
        assertEquals("输入的责任人电话长度不正确", ShadowToast.getTextOfLatestToast());
        mobile.setText("13900000010");
        ((NameValueLayout) plans.getChildAt(0).findViewById(R.id.nvBackPlanAmount)).setValue("25000");
        // The typed 25000 goes out as paybackAmount 2500000, a factor of 100. The served plan id
        // 801 and its date stay in the body.
        Finger.tap(setting.findViewById(R.id.btnSubmit));

        Intent back = OrderScreens.nextIntent();
        assertEquals(PurchaseOrderNewDetailActivity.class.getName(), back.getComponent().getClassName());
        // The CLEAR_TOP flag returns to the existing detail screen instead of stacking a new one
        // on top of it.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // last() gives the newest request on this path, so only this save is read.
        String body = Host.backend().last("/app/trade/settlement/order/payback/plan").body;
        assertEquals("PUT", Host.backend().last("/app/trade/settlement/order/payback/plan").method);
        assertTrue(body, body.contains("\"orderId\":9001") && body.contains("\"id\":801") && body.contains("\"paybackAmount\":2500000")
                && body.contains("\"paybackDate\":1701000000000") && body.contains("13900000010"));
    }
}
