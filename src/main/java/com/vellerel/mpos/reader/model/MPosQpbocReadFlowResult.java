/*
 * A mutable holder of nine values, two byte arrays and seven strings, each with a plain getter and
 * setter and no checks or conversion; a field never set stays null.
 */
package com.vellerel.mpos.reader.model;

public class MPosQpbocReadFlowResult {
    /**
     * The setter keeps the caller's array itself, not a copy, so later changes to that array show
     * through getFlowData; userData behaves the same.
     */
    private byte[] flowData;
    private String pan;
    private String panSerial;
    /**
     * amount, postDate, postTime and moneyCode are kept as strings exactly as set; nothing here
     * parses or checks them.
     */
    private String amount;
    private String postDate;
    private String postTime;
    private String cardExpireDate;
    private String moneyCode;
    private byte[] userData;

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

    public String getPostDate() {
        return postDate;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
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

    public byte[] getUserData() {
        return userData;
    }

    public void setUserData(byte[] userData) {
        this.userData = userData;
    }
}
