/*
 * Pins the rules the order forms rely on, each checked on the real widget or utility. Amount input
 * is trimmed to two decimals without a leading zero. Typed yuan and percent become hundredths,
 * with bad text counting as 0. Refund entries compare typed yuan in fen against what can be
 * refunded, with their toasts and full-refund flag. The pos helper builds the payment from backend
 * JSON, and typed sets a text and lets the utility rewrite it.
 */
package com.evrivo.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evrivo.order.ui.CommissionConfirmCompleteActivity;
import com.evrivo.order.util.OrderAmountUtil;
import com.google.gson.Gson;
import com.evrivo.order.widget.RefundInfoLayout;
import com.quavanor.mobile.widget.NameValueLayout;
import com.quavanor.nh.ddxf.option.commission.ApplyFactoringInfoDto;
import com.quavanor.nh.ddxf.pojo.order.OrderPosEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import host.Finger;
import host.Host;

/** Rules the order forms rest on: amount and ratio input, and the checks of one refund entry. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    @Test
    public void amountInputKeepsTwoDecimalsAndNoLeadingZero() {
        EditText input = new EditText(OrderScreens.host());
        // "3.14159" is cut after two decimals to "3.14".
        assertEquals("3.14", typed(input, "3.14159"));
        // A bare point gets a 0 in front, giving "0.".
        assertEquals("0.", typed(input, "."));
        // A run of leading zeros collapses: "007" ends as just "0".
        assertEquals("0", typed(input, "007"));
        assertEquals("0.5", typed(input, "0.5"));
    }

    /** Amounts and ratios are typed in yuan and percent and sent in hundredths; bad text counts as 0. */
    @Test
    public void typedAmountsAndRatiosBecomeHundredths() {
        // 12.5 yuan × 100 is 1250, and empty text or a comma decimal both read as 0.
        assertEquals(1250L, OrderAmountUtil.INSTANCE.etValue("12.5"));
        assertEquals(0L, OrderAmountUtil.INSTANCE.etValue(""));
        assertEquals(0L, OrderAmountUtil.INSTANCE.etValue("12,5"));
        // compareTo ignores scale, so 1250 and 1250.0 both pass.
        assertEquals(0, new BigDecimal("1250").compareTo(OrderAmountUtil.INSTANCE.etPerValue("12.5")));
        assertEquals(0, BigDecimal.ZERO.compareTo(OrderAmountUtil.INSTANCE.etPerValue("百分之十")));
    }

    /** Yuan typed into a refund entry or the settleable confirm are read and sent in exact fen. */
    @Test
    public void typedYuanBecomeExactFen() throws Exception {
        RefundInfoLayout entry = new RefundInfoLayout(OrderScreens.host());
        // 1999 fen can be refunded, and typing 19.99 must read back as exactly 1999, which
        // isAllRefund reports as 0 (equal).
        entry.setRefundInfo(pos(1999L, 1999L), 1);
        ((NameValueLayout) entry.findViewById(R.id.nvl_refund_amount)).setValue("19.99");
        assertEquals(0, entry.isAllRefund());
        // 8888.88 must read as 888888 fen exactly, or the full refund would not be recognised.
        entry.setRefundInfo(pos(888888L, 888888L), 1);
        ((NameValueLayout) entry.findViewById(R.id.nvl_refund_amount)).setValue("8888.88");
        assertEquals(0, entry.isAllRefund());

        // The DTO is made from JSON, so fields without setters are filled too.
        ApplyFactoringInfoDto info = new Gson().fromJson("{\"orderId\":9001,\"commissionType\":2,\"orderNoApplyAmountStr\":\"15000.00\","
                + "\"normalSign\":2,\"normalPayback\":2}", ApplyFactoringInfoDto.class);
        // The extra key is read through the Kotlin companion's getter.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommissionConfirmCompleteActivity.class)
                .putExtra(CommissionConfirmCompleteActivity.Companion.getEXTRA_INFO(), info);
        CommissionConfirmCompleteActivity confirm = Robolectric.buildActivity(CommissionConfirmCompleteActivity.class, intent).setup().get();
        ((NameValueLayout) confirm.findViewById(R.id.tv_confirm_can_balance)).setValue("8888.88");
        Finger.tap(confirm.findViewById(R.id.tv_confirm));
        assertTrue(OrderScreens.await(confirm::isFinishing));
        String body = Host.backend().last("/app/cost/cost/commission/applyCommission").body;
        // 8888.88 typed into the settleable confirm is sent as 888888 fen.
        assertTrue(body, body.contains("\"applyAmount\":888888"));
    }

    @Test
    public void refundEntryChecksTheAmountAgainstWhatCanBeRefunded() {
        Activity host = OrderScreens.host();
        RefundInfoLayout entry = new RefundInfoLayout(host);
        List<Boolean> allRefund = new ArrayList<>();
        // Every full-refund state the entry reports is appended here, so the list shows each
        // change in order.
        entry.setOnRefundStatusChange(allRefund::add);
        // 600000 fen is 6000.00 yuan available, and the second argument 1 means a single payment.
        entry.setRefundInfo(pos(600000L, 600000L), 1);
        NameValueLayout amount = entry.findViewById(R.id.nvl_refund_amount);

        amount.setValue("");
        assertFalse(entry.isInputValueAvailable());
        assertEquals("请输入退款金额", ShadowToast.getTextOfLatestToast());
        amount.setValue("0");
        assertFalse(entry.isInputValueAvailable());
        assertEquals("输入退款金额不能为0", ShadowToast.getTextOfLatestToast());
        // 6000.01 yuan is 600001 fen, one fen over what can be refunded.
        amount.setValue("6000.01");
        assertFalse(entry.isInputValueAvailable());
        assertEquals("本次申请退款金额不能大于可退金额", ShadowToast.getTextOfLatestToast());

        amount.setValue("6000");
        assertTrue(entry.isInputValueAvailable());
        // 0 means the typed amount equals the available amount, and -1 means it is below it.
        assertEquals(0, entry.isAllRefund());
        amount.setValue("2000");
        assertEquals(-1, entry.isAllRefund());
        // the full-refund state is reported when it flips, not on each keystroke
        assertEquals("[true, false]", allRefund.toString());

        // with several payments one of them may be left at 0
        RefundInfoLayout second = new RefundInfoLayout(host);
        // With 2 payments, a 0 on this entry passes where it failed for a single payment.
        second.setRefundInfo(pos(300000L, 300000L), 2);
        ((NameValueLayout) second.findViewById(R.id.nvl_refund_amount)).setValue("0");
        assertTrue(second.isInputValueAvailable());
    }

    private static String typed(EditText input, String text) {
        // The text is set first, and the utility then rewrites the input from the same text.
        input.setText(text);
        OrderAmountUtil.INSTANCE.setEditViewDigitNum(text, input, 2);
        return input.getText().toString();
    }

    /** A payment as the backend serves it (available refund has no setter). */
    private static OrderPosEntity pos(long receipt, long available) {
        // receiptAmountFormat uses integer division, so 1999 fen is formatted as "19".
        return new Gson().fromJson("{\"receiptAmount\":" + receipt + ",\"availableRefund\":" + available
                + ",\"receiptAmountFormat\":\"" + receipt / 100 + "\",\"refundAmountFormat\":\"0\",\"receiptWayName\":\"POS刷卡\"}",
                OrderPosEntity.class);
    }
}
