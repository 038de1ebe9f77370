/*
 * Collects the parameters for starting a QPBOC trade and packs the non-null ones into a BER-TLV
 * list under EMV data tags, in the order type, amount, other amount, date, time. The string fields
 * go through StringUtil.hexStringToBytes with no padding or reformatting here, so callers must
 * supply them already in the form the device expects.
 */
package com.landicorp.mpos.reader.model;

import com.vellerel.mpos.reader.MPosPackTLVInterface;
import com.vellerel.mpos.util.BERTLV;
import com.vellerel.mpos.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MPosQPBOCStartTradeParameter implements MPosPackTLVInterface {
    //交易类型
    private Byte tradeType;

    public Byte getTradeType() {
        return tradeType;
    }

    public void setTradeType(Byte tradeType) {
        this.tradeType = tradeType;
    }

    //交易金额
    private String tradeAmount;

    public String getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    //其他交易金额
    private String otherAmount;

    public String getOtherAmount() {
        return otherAmount;
    }

    public void setOtherAmount(String otherAmount) {
        this.otherAmount = otherAmount;
    }

    //交易日期
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    //交易时间
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * 转换为TLV列表，仅包含已设置的字段
     */
    @Override
    public List<BERTLV> toTLVs() throws Exception{
        // Unset fields are left out, so the list is empty when nothing was set.
        List<BERTLV> list = new ArrayList<>();

        if(getTradeType() != null) {
            // The trade type is placed directly as a single byte in tag 9C.
            BERTLV bertlv = new BERTLV("9C",new byte[]{getTradeType()});
            list.add(bertlv);
        }

        if(getTradeAmount() != null) {
            // formatAmount is the stored string unchanged, so any fixed-width formatting must be
            // applied before setTradeAmount is called.
            String formatAmount = getTradeAmount();

            BERTLV bertlv = new BERTLV("9F02", StringUtil.hexStringToBytes( formatAmount));
            list.add(bertlv);
        }

        if(getOtherAmount() != null) {
            String  formatAmount = getOtherAmount();

            // The other amount is handled like the trade amount, through the same conversion with
            // no formatting, under tag 9F03.
            BERTLV bertlv = new BERTLV("9F03", StringUtil.hexStringToBytes( formatAmount));
            list.add(bertlv);
        }

        if(getDate() != null) {
            BERTLV bertlv = new BERTLV("9A", StringUtil.hexStringToBytes(getDate()));
            list.add(bertlv);
        }

        if(getTime() != null) {
            BERTLV bertlv = new BERTLV("9F21", StringUtil.hexStringToBytes(getTime()));
            list.add(bertlv);
        }

        return list;
    }
}
