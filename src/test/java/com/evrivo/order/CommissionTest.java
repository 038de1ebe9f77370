/*
 * Confirms part of a commission as settleable from the commission tab of a purchase order. The
 * test first grants the commission permission in ConfigData, since the row's confirm control is
 * checked while visible. It opens the confirm screen from the first row, walks through each amount
 * rule in order and submits a valid amount, which the request carries in fen.
 */
package com.evrivo.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrivo.order.ui.CommissionConfirmCompleteActivity;
import com.evrivo.order.ui.PurchaseOrderNewDetailActivity;
import com.evrivo.order.ui.purchase_fragment.PurchaseOrderBasicRuleNewsFragment;
import com.quavanor.mobile.app.ConfigData;
import com.quavanor.mobile.entities.PermissionEnum;
import com.quavanor.mobile.entities.UserPermissionOutput;
import com.quavanor.mobile.entities.UserPermissionVo;
import com.quavanor.mobile.widget.NameValueLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import host.Finger;
import host.Host;

/** Job: a commission of the commission tab is confirmed as settleable, within what its conditions allow. */
@RunWith(RobolectricTestRunner.class)
public class CommissionTest {

    @Test
    public void settleableCommissionIsCheckedAndConfirmed() throws Exception {
        // Permission must be in ConfigData before the order opens, since the row reads it when it
        // binds.
        UserPermissionVo commission = new UserPermissionVo();
        commission.setResourceName(PermissionEnum.ORDER_COMMISSION.getKey());
        commission.setHasPermission(1);
        UserPermissionOutput permissions = new UserPermissionOutput();
        permissions.setUserResourceList(Collections.singletonList(commission));
        ConfigData.getInstance().setUserPermission(permissions);

        PurchaseOrderNewDetailActivity detail = OrderScreens.openRoute("/order/page/subscribe_detail", 9001);
        // The fragment is found first and its tab selected afterwards; the rows fill only once the
        // backend answers, so wait for items.
        PurchaseOrderBasicRuleNewsFragment rule = OrderScreens.fragment(detail, PurchaseOrderBasicRuleNewsFragment.class);
        OrderScreens.tab(detail, "结佣信息");
        RecyclerView rows = OrderScreens.find(rule.requireView(), RecyclerView.class);
        assertTrue(OrderScreens.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0));
        View confirmComplete = OrderScreens.row(rows, 0).findViewById(R.id.tv_confirm_complete);
        // The confirm control is visible on the first row under this permission and order data.
        assertEquals(View.VISIBLE, confirmComplete.getVisibility());
        Finger.tap(confirmComplete);

        CommissionConfirmCompleteActivity confirm = OrderScreens.startedActivity();
        // Opening the confirm screen queries apply info with programType 1.
        assertTrue(Host.backend().last("/app/cost/cost/commission/query/applyInfo").query.contains("programType=1"));
        assertEquals("开发商基本佣金(外佣)", ((NameValueLayout) confirm.findViewById(R.id.tv_commission_type)).getValue());
        // Rules in order: empty amount, zero, then more than the remaining settleable commission;
        // each shows its own toast and keeps the screen open.
        NameValueLayout amount = confirm.findViewById(R.id.tv_confirm_can_balance);
        Finger.tap(confirm.findViewById(R.id.tv_confirm));
        assertEquals("请输入本次确认可结金额", ShadowToast.getTextOfLatestToast());
        amount.setValue("0");
        Finger.tap(confirm.findViewById(R.id.tv_confirm));
        assertEquals("金额不能为0", ShadowToast.getTextOfLatestToast());
        // 15000.01 is rejected as above the remaining settleable amount served for this
        // commission.
        amount.setValue("15000.01");
        Finger.tap(confirm.findViewById(R.id.tv_confirm));
        assertEquals("输入的金额不能大于剩余达到可结条件佣金", ShadowToast.getTextOfLatestToast());
        // 8000.5 passes every rule and is submitted.
        amount.setValue("8000.5");
        Finger.tap(confirm.findViewById(R.id.tv_confirm));

        assertTrue(OrderScreens.await(confirm::isFinishing));
        assertEquals("确认可结成功", ShadowToast.getTextOfLatestToast());
        String body = Host.backend().last("/app/cost/cost/commission/applyCommission").body;
        // The amount is sent in fen: 8000.5 times 100 gives 800050; commissionType 2 matches the
        // commission type shown.
        assertTrue(body, body.contains("\"orderId\":9001") && body.contains("\"commissionType\":2") && body.contains("\"applyAmount\":800050"));
    }
}
