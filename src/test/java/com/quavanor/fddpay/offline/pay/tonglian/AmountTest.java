/*
 * Checks yuan-to-fen conversion for the Tonglian order builder and the 12-digit fen fields used by
 * the reader and host utilities.
 */
package com.quavanor.fddpay.offline.pay.tonglian;

import com.norvedex.utils.CommUtil;
import com.quavanor.fddpay.offline.entity.TLOrder;
import com.zenbevio.util.PrintUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Amounts go to readers and hosts in fen: yuan on screen, 12-digit fen fields on the wire. */
public class AmountTest {

    @Test
    public void tonglianOrderAmountIsWholeFenWithoutFloatLoss() {
        TLOrder order = new TLOrder();
        order.priceGoods = "0.29";
        // setMnt writes priceGoods as whole fen into the transaction map: "0.29" must give "29",
        // which plain double math (0.29 × 100 = 28.999…) would truncate to 28.
        DevicePayFragment.Builder builder = new DevicePayFragment.Builder(null).setMnt(order);
        assertEquals("29", builder.mTransactionData.getTransactionMap().get("Amount"));
        order.priceGoods = "1234.56";
        // The same builder is reused, and the second setMnt overwrites the Amount entry: 1234.56
        // yuan gives 123456 fen.
        builder.setMnt(order);
        assertEquals("123456", builder.mTransactionData.getTransactionMap().get("Amount"));
    }

    @Test
    public void fenFieldsRoundTrip() {
        // formatAmount left-pads a fen string to 12 digits, and recoverAmount turns such a field
        // back into yuan with two decimals: 12345 fen reads as 123.45.
        assertEquals("000000012345", CommUtil.formatAmount("12345"));
        assertEquals("123.45", CommUtil.recoverAmount("000000012345"));
        assertEquals("0.01", CommUtil.recoverAmount("000000000001"));
        // padAmountDigits starts from yuan instead: "12.5" is 1250 fen, padded to 12 digits.
        assertEquals("000000001250", PrintUtils.padAmountDigits("12.5"));
        assertEquals("000000000001", PrintUtils.padAmountDigits("0.01"));
    }
}
