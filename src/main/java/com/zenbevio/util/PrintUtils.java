/*
 * Static helpers with no shared state. The amount helpers parse text with BigDecimal and fall back
 * to the input when it is not a number. buildPrintPages renders one page per receipt copy by
 * drawing fixed text lines with drawLines, then paints the decompressed signature under the last
 * line.
 */
package com.zenbevio.util;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.landicorp.android.mposcomm.bitmap.JBigUtil;
import com.zenbevio.model.OrderDetails;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Helpers of the pay pages: text checks, amounts (yuan on screen, 12-digit fen to the reader), the
 * 8-byte XOR block of the MAC input, and the receipt pages sent to the reader's printer.
 */
public class PrintUtils {

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static boolean isEmptyOrNull(String text) {
        // Blank text and the word "null" in any case, padded or not, also count as empty, for
        // example "  NULL ".
        return text == null || text.trim().length() == 0 || "null".equalsIgnoreCase(text.trim());
    }

    public static boolean isEmpty(String text) {
        // Unlike isEmptyOrNull, " " and "null" count as text here.
        return text == null || text.length() == 0;
    }

    /** n zeros; "" when n is not positive. */
    public static String zeros(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append('0');
        }
        return sb.toString();
    }

    /**
     * A yuan amount as the reader's 12-digit fen field ("12.5" to "000000001250"); any other text
     * is left-padded with zeros to 12 characters.
     */
    public static String padAmountDigits(String amount) {
        String digits;
        try {
            // setScale(0) throws when the fen value still has decimals: "0.125" becomes 12.5 fen,
            // so the raw text is kept and padded to "00000000.125". A null amount throws
            // NullPointerException.
            digits = new BigDecimal(amount.trim()).movePointRight(2).setScale(0).toPlainString();
        } catch (NumberFormatException | ArithmeticException e) {
            digits = amount;
        }
        // Text of 12 or more characters is returned unchanged, not cut.
        return digits.length() >= 12 ? digits : zeros(12 - digits.length()) + digits;
    }

    /** The data, zero-padded to 8-byte blocks, XORed block by block: 16 hex digits. */
    public static String xorChecksum8(byte[] data) {
        byte[] block = new byte[8];
        for (int i = 0; i < data.length; i++) {
            // Byte i lands in block i % 8, and zero padding needs no work because XOR with 0 keeps
            // a byte. For example, 0x12 at index 0 and 0x34 at index 8 give "2600000000000000",
            // and empty data gives sixteen zeros.
            block[i % 8] ^= data[i];
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : block) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    /** A yuan amount for display: "￥" and two decimals. */
    public static String formatAmount(String amount) {
        return "￥" + formatMoney(amount);
    }

    /** A yuan amount with two decimals; the text itself when it is not a number. */
    public static String formatMoney(String amount) {
        try {
            // HALF_UP rounding: "3.455" becomes "3.46" and "2" becomes "2.00".
            return new BigDecimal(amount.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return amount;
        }
    }

    public static Bitmap toBitmap(byte[] image) {
        return image == null || image.length == 0 ? null : BitmapFactory.decodeByteArray(image, 0, image.length);
    }

    public static boolean isLargeScreen(Context context) {
        // Compares the size bits, so xlarge screens also count as large.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * The receipt as printer pages, one for the merchant and one for the cardholder: 384 dots
     * wide, black text on white, with the signature (signImage, JBIG compressed for the printer,
     * may be null) under its line.
     */
    public static ArrayList<Bitmap> buildPrintPages(Context context, OrderDetails bill, byte[] signImage) {
        ArrayList<Bitmap> pages = new ArrayList<Bitmap>();
        String[] copies = {"商户存根", "持卡人存根"};
        for (String copy : copies) {
            String[] lines = {
                    "签购单 " + copy,
                    "商户名称: " + bill.traderName,
                    "商户编号: " + bill.tfMerchantId,
                    "终端编号: " + bill.terminalId,
                    "卡号: " + bill.bankAccount,
                    "发卡行: " + bill.cardInstitute,
                    "收单行: " + bill.acqInstitute,
                    "批次号: " + bill.batchNum,
                    "凭证号: " + bill.lowOrderId,
                    "授权码: " + bill.authorizeCode,
                    "参考号: " + bill.upOrderId,
                    "日期时间: " + bill.dtFinish,
                    "金额: RMB " + bill.priceGoods,
                    "备注: " + bill.memoInfo,
                    "持卡人签名:",
            };
            Bitmap page = drawLines(lines);
            if (signImage != null) {
                // The signature is decompressed again for each copy and drawn at x=4, its top edge
                // one line below the signature line. With 15 lines that is y=448 on a 532-dot
                // page, so any part below 84 dots is cut off.
                new Canvas(page).drawBitmap(JBigUtil.JBIGDecompressReverse(signImage), 4, 28 * (lines.length + 1), null);
            }
            pages.add(page);
        }
        return pages;
    }

    private static Bitmap drawLines(String[] lines) {
        int width = 384;
        int lineHeight = 28;
        // The height is four lines more than the text, leaving room for the signature: 15 lines
        // give 28*19 = 532 dots.
        Bitmap page = Bitmap.createBitmap(width, lineHeight * (lines.length + 4), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(20);
        for (int i = 0; i < lines.length; i++) {
            // y is the text baseline, one line lower per entry; drawText does not wrap, so text
            // past 384 dots is cut off.
            canvas.drawText(lines[i], 4, lineHeight * (i + 1), paint);
        }
        return page;
    }
}
