/*
 * Carries one offline flow record read back from the reader, built by
 * createMPosAIPQpbocReadFlowResult from the base reader's result. flowData keeps the record's raw
 * bytes beside the decoded fields, and all of them are held as given without checks.
 */
package com.landicorp.mpos.allinpay.reader.model;

/**
 * One offline qPBOC flow record read back from the reader.
 */
public class MPosAIPQpbocReadFlowResult {
    private byte[] flowData;
    private String pan;
    private String panSerial;
    private String amount;
    /**
     * Filled from the base result's post date, and the time below from its post time. These
     * therefore say when the flow was posted and are separate from the card's expiry, which sits
     * in cardExpireDate.
     */
    private String date;
    private String time;
    private String cardExpireDate;
    private String moneyCode;

    public byte[] getFlowData() {
        return flowData;
    }

    public void setFlowData(byte[] flowData) {
        this.flowData = flowData;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getPanSerial() {
        return panSerial;
    }

    public void setPanSerial(String panSerial) {
        this.panSerial = panSerial;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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

    public String getCardExpireDate() {
        return cardExpireDate;
    }

    public void setCardExpireDate(String cardExpireDate) {
        this.cardExpireDate = cardExpireDate;
    }

    public String getMoneyCode() {
        return moneyCode;
    }

    public void setMoneyCode(String moneyCode) {
        this.moneyCode = moneyCode;
    }
}
