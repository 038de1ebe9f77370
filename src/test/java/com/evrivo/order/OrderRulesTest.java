package com.evrivo.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.evrivo.order.util.OrderAmountUtil;
import com.google.gson.Gson;
import com.evrivo.order.widget.RefundInfoLayout;
import com.quavanor.mobile.widget.NameValueLayout;
import com.quavanor.nh.ddxf.pojo.order.OrderPosEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** Rules the order forms rest on: amount and ratio input, and the checks of one refund entry. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    @Test
    public void amountInputKeepsTwoDecimalsAndNoLeadingZero() {
        EditText input = new EditText(OrderScreens.host());
        assertEquals("3.14", typed(input, "3.14159"));
        assertEquals("0.", typed(input, "."));
        assertEquals("0", typed(input, "007"));
        assertEquals("0.5", typed(input, "0.5"));
    }

    /** Amounts and ratios are typed in yuan and percent and sent in hundredths; bad text counts as 0. */
    @Test
    public void typedAmountsAndRatiosBecomeHundredths() {
        assertEquals(1250L, OrderAmountUtil.INSTANCE.etValue("12.5"));
        assertEquals(0L, OrderAmountUtil.INSTANCE.etValue(""));
        assertEquals(0L, OrderAmountUtil.INSTANCE.etValue("12,5"));
        assertEquals(0, new BigDecimal("1250").compareTo(OrderAmountUtil.INSTANCE.etPerValue("12.5")));
        assertEquals(0, BigDecimal.ZERO.compareTo(OrderAmountUtil.INSTANCE.etPerValue("百分之十")));
    }

    @Test
    public void refundEntryChecksTheAmountAgainstWhatCanBeRefunded() {
        Activity host = OrderScreens.host();
        RefundInfoLayout entry = new RefundInfoLayout(host);
        List<Boolean> allRefund = new ArrayList<>();
        entry.setOnRefundStatusChange(allRefund::add);
        entry.setRefundInfo(pos(600000L, 600000L), 1);
        NameValueLayout amount = entry.findViewById(R.id.nvl_refund_amount);

        amount.setValue("");
        assertFalse(entry.isInputValueAvailable());
        assertEquals("请输入退款金额", ShadowToast.getTextOfLatestToast());
        amount.setValue("0");
        assertFalse(entry.isInputValueAvailable());
        assertEquals("输入退款金额不能为0", ShadowToast.getTextOfLatestToast());
        amount.setValue("6000.01");
        assertFalse(entry.isInputValueAvailable());
        assertEquals("本次申请退款金额不能大于可退金额", ShadowToast.getTextOfLatestToast());

        amount.setValue("6000");
        assertTrue(entry.isInputValueAvailable());
        assertEquals(0, entry.isAllRefund());
        amount.setValue("2000");
        assertEquals(-1, entry.isAllRefund());
        // the full-refund state is reported when it flips, not on each keystroke
        assertEquals("[true, false]", allRefund.toString());

        // with several payments one of them may be left at 0
        RefundInfoLayout second = new RefundInfoLayout(host);
        second.setRefundInfo(pos(300000L, 300000L), 2);
        ((NameValueLayout) second.findViewById(R.id.nvl_refund_amount)).setValue("0");
        assertTrue(second.isInputValueAvailable());
    }

    private static String typed(EditText input, String text) {
        input.setText(text);
        OrderAmountUtil.INSTANCE.setEditViewDigitNum(text, input, 2);
        return input.getText().toString();
    }

    /** A payment as the backend serves it (available refund has no setter). */
    private static OrderPosEntity pos(long receipt, long available) {
        return new Gson().fromJson("{\"receiptAmount\":" + receipt + ",\"availableRefund\":" + available
                + ",\"receiptAmountFormat\":\"" + receipt / 100 + "\",\"refundAmountFormat\":\"0\",\"receiptWayName\":\"POS刷卡\"}",
                OrderPosEntity.class);
    }
}
