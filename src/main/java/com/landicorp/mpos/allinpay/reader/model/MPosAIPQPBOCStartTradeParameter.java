/*
 * Carries a caller's request to start a contactless quick trade, and
 * createMPosQPBOCStartTradeParameter copies the trade type, both amounts, the date and the time
 * into the base reader's parameter. The amounts, date and time stay strings exactly as given, with
 * no parsing or format check here. The caller must therefore supply the form the reader expects.
 */
package com.landicorp.mpos.allinpay.reader.model;

/**
 * Start of a quick (qPBOC) contactless trade: type, amounts, date, time, and whether it must go online.
 */
public class MPosAIPQPBOCStartTradeParameter {
    private Byte tradeType;
    private String tradeAmount;
    private String otherAmount;
    private String date;
    private String time;
    private Byte forceOnline;

    public Byte getTradeType() {
        return tradeType;
    }

    public void setTradeType(Byte tradeType) {
        this.tradeType = tradeType;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public String getOtherAmount() {
        return otherAmount;
    }

    public void setOtherAmount(String otherAmount) {
        this.otherAmount = otherAmount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Byte getForceOnline() {
        return forceOnline;
    }

    public void setForceOnline(Byte forceOnline) {
        this.forceOnline = forceOnline;
    }
}
