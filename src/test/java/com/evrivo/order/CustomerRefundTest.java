/*
 * Files a customer refund from the trade tab of a purchase order by the non-original way, against
 * the shared test backend. The first test confirms the request, opens the other-way form and
 * submits it once per rule so each toast appears in turn. It fills the city, the account and its
 * bank and branch through their list screens, the amount, the proof and the reason, then checks
 * the posted body. The second test adds and deletes account rows and checks that a bank picked
 * afterwards lands on the row that asked for it.
 */
package com.evrivo.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.evrivo.order.ui.PurchaseOrderNewDetailActivity;
import com.evrivo.order.ui.purchase_fragment.PurchaseOrderBasicTradeNewsFragment;
import com.evrivo.order.ui.refund.RefundBankListActivity;
import com.evrivo.order.ui.refund.RefundChooseCityActivity;
import com.evrivo.order.ui.refund.RefundNotOriginalWayActivity;
import com.evrivo.order.ui.refund.RefundReasonListActivity;
import com.evrivo.order.ui.refund.RefundRequestActivity;
import com.evrivo.order.ui.refund.RefundSubBankListActivity;
import com.evrivo.order.widget.RefundAccountLayout;
import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.widget.NameValueLayout;
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import host.Finger;
import host.Host;

/** Job: a customer refund (not the original way) is asked from the trade tab, checked and sent. */
@RunWith(RobolectricTestRunner.class)
public class CustomerRefundTest {

    @Test
    public void refundToAnotherAccountIsCheckedAndSent() throws Exception {
        PurchaseOrderNewDetailActivity detail = OrderScreens.openRoute("/order/page/subscribe_detail", 9001);
        PurchaseOrderBasicTradeNewsFragment trade = OrderScreens.fragment(detail, PurchaseOrderBasicTradeNewsFragment.class);
        OrderScreens.tab(detail, "交易信息");
        // Requesting a refund opens a confirm dialog tagged del_dynamic before the request screen
        // starts.
        Finger.tap(trade.requireView().findViewById(R.id.tvRequestRefund));
        OrderScreens.confirm(detail, "del_dynamic");
        RefundRequestActivity request = OrderScreens.startedActivity();
        // the order does not allow the original way: only the other way is offered
        assertEquals(View.GONE, request.findViewById(R.id.nvlOriginalWayRefund).getVisibility());
        Finger.tap(request.findViewById(R.id.nvlNotOriginalWayRefund));
        RefundNotOriginalWayActivity form = OrderScreens.startedActivity();

        // The city is the first rule checked.
        Finger.tap(form.findViewById(R.id.btnSubmit));
        assertEquals("请选择项目助理所在城市", ShadowToast.getTextOfLatestToast());
        Finger.tap(form.findViewById(R.id.nvlChooseCity));
        RefundChooseCityActivity cities = OrderScreens.startedActivity();
        ListView cityList = cities.findViewById(R.id.lv);
        // The city list fills asynchronously; reveal lays out its rows, so a child exists to tap.
        assertTrue(OrderScreens.await(() -> cityList.getAdapter().getCount() == 1));
        Finger.reveal(cityList);
        Finger.tap(cityList.getChildAt(0));
        assertEquals("上海", ((NameValueLayout) form.findViewById(R.id.nvlChooseCity)).getValue());

        // Wait until the account area holds exactly one account row.
        assertTrue(OrderScreens.await(() -> ((android.view.ViewGroup) form.findViewById(R.id.llRefundAccount)).getChildCount() == 1));
        RefundAccountLayout account = (RefundAccountLayout) ((android.view.ViewGroup) form.findViewById(R.id.llRefundAccount)).getChildAt(0);
        Finger.tap(form.findViewById(R.id.btnSubmit));
        assertEquals("请输入开户人姓名", ShadowToast.getTextOfLatestToast());
        ((NameValueLayout) account.findViewById(R.id.nvl_custName)).setValue("王芳");
        ((NameValueLayout) account.findViewById(R.id.nvl_bankCardNo)).setValue("6225880011112222");
        ((NameValueLayout) account.findViewById(R.id.nvl_refundBankCityName)).setValue("上海");
        // The branch cannot be picked before a bank; the tap only shows a toast.
        Finger.tap(account.findViewById(R.id.nvl_subBankName));
        assertEquals("请先选择开户银行", ShadowToast.getTextOfLatestToast());
        Finger.tap(account.findViewById(R.id.nvl_bankName));
        RefundBankListActivity banks = OrderScreens.startedActivity();
        // Clicks the row at index 1 of the bank list, which sets the bank and closes the list.
        OrderScreens.clickRow(banks.getWindow().getDecorView(), 1);
        assertTrue(OrderScreens.await(banks::isFinishing));
        Finger.tap(account.findViewById(R.id.nvl_subBankName));
        RefundSubBankListActivity subBanks = OrderScreens.startedActivity();
        OrderScreens.clickRow(subBanks.getWindow().getDecorView(), 1);
        assertTrue(OrderScreens.await(subBanks::isFinishing));
        // The branch pick returns to the same account row.
        assertEquals("招商银行上海分行", ((NameValueLayout) account.findViewById(R.id.nvl_subBankName)).getValue());

        // Amount rules come next: empty, then zero.
        Finger.tap(form.findViewById(R.id.btnSubmit));
        assertEquals("请输入退款金额", ShadowToast.getTextOfLatestToast());
        ((NameValueLayout) account.findViewById(R.id.nvl_refundAmount)).setValue("0");
        Finger.tap(form.findViewById(R.id.btnSubmit));
        assertEquals("退款金额不能为0", ShadowToast.getTextOfLatestToast());
        ((NameValueLayout) account.findViewById(R.id.nvl_refundAmount)).setValue("5000");
        Finger.tap(form.findViewById(R.id.btnSubmit));
        // Proof comes after the amount, then the reason type, then its text.
        assertEquals("请上传退款证明", ShadowToast.getTextOfLatestToast());
        ImageMedia proof = new ImageMedia(Host.backend().url() + "/img/refund.png");
        ((ImagePickerLayout) form.findViewById(R.id.ipl)).setMedias(Collections.singletonList(proof));
        Finger.tap(form.findViewById(R.id.btnSubmit));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        Finger.tap(form.findViewById(R.id.nvlRefundReason));
        RefundReasonListActivity reasons = OrderScreens.startedActivity();
        OrderScreens.clickRow(reasons.getWindow().getDecorView(), 1);
        Finger.tap(form.findViewById(R.id.btnSubmit));
        assertEquals("请补充退款原因说明", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.etRefundReason)).setText("开发商延期交房");

        Finger.tap(form.findViewById(R.id.btnSubmit));
        // A complete submit closes the form and also the request screen behind it.
        assertTrue(OrderScreens.await(form::isFinishing));
        assertTrue(request.isFinishing());
        String body = Host.backend().last("/app/trade/refund/customer/apply").body;
        // The body carries the other way as refundWay 2, the chosen city's id, the branch, the
        // amount 5000 in fen as 500000, reason type 2, its text and the proof URL.
        assertTrue(body, body.contains("\"refundWay\":2") && body.contains("\"submitterCityId\":310100")
                && body.contains("\"payeeBankBranchName\":\"招商银行上海分行\"") && body.contains("\"refundAmount\":500000")
                && body.contains("\"refundReasonType\":2") && body.contains("开发商延期交房") && body.contains("/img/refund.png"));
    }

    @Test
    public void bankPickedAfterARowIsDeletedLandsOnItsOwnRow() throws Exception {
        PurchaseOrderNewDetailActivity detail = OrderScreens.openRoute("/order/page/subscribe_detail", 9001);
        PurchaseOrderBasicTradeNewsFragment trade = OrderScreens.fragment(detail, PurchaseOrderBasicTradeNewsFragment.class);
        OrderScreens.tab(detail, "交易信息");
        Finger.tap(trade.requireView().findViewById(R.id.tvRequestRefund));
        OrderScreens.confirm(detail, "del_dynamic");
        RefundRequestActivity request = OrderScreens.startedActivity();
        Finger.tap(request.findViewById(R.id.nvlNotOriginalWayRefund));
        RefundNotOriginalWayActivity form = OrderScreens.startedActivity();
        android.view.ViewGroup accounts = form.findViewById(R.id.llRefundAccount);
        // The form starts with a single account row.
        assertTrue(OrderScreens.await(() -> accounts.getChildCount() == 1));

        // three accounts, the second deleted, then a bank picked for the last one
        Finger.tap(accounts.getChildAt(0).findViewById(R.id.nvl_operation));
        // Each tap on the first row's operation control adds a row, so two taps give three.
        Finger.tap(accounts.getChildAt(0).findViewById(R.id.nvl_operation));
        assertEquals(3, accounts.getChildCount());
        // On any other row the control deletes it after a confirm dialog tagged
        // CommonDialogUtils_message.
        Finger.tap(accounts.getChildAt(1).findViewById(R.id.nvl_operation));
        OrderScreens.confirm(form, "CommonDialogUtils_message");
        assertEquals(2, accounts.getChildCount());
        // After the middle row is deleted, the former third row sits at index 1.
        RefundAccountLayout last = (RefundAccountLayout) accounts.getChildAt(1);
        Finger.tap(last.findViewById(R.id.nvl_bankName));
        RefundBankListActivity banks = OrderScreens.startedActivity();
        OrderScreens.clickRow(banks.getWindow().getDecorView(), 1);
        assertTrue(OrderScreens.await(banks::isFinishing));
        assertTrue(last.getBankInfo() != null);
        // The bank must reach the row that opened the bank list, so the first row stays without
        // one.
        assertTrue(((RefundAccountLayout) accounts.getChildAt(0)).getBankInfo() == null);
    }
}
