/*
 * A mutable holder of five strings and one byte array, with a plain getter and setter each and no
 * checks; fields never set stay null.
 */
package com.vellerel.mpos.reader.model;

public class UserData {
    /**
     * Numbers such as batchNo and traceNo are strings, so leading zeros are kept exactly as set.
     */
    private String batchNo;
    private String traceNo;
    private String merchantNo;
    private String merchantName;
    private String terminalNo;
    /**
     * The only array field; its setter stores the caller's array itself, so later changes to it
     * show through getTaximeterData.
     */
    private byte[] taximeterData;

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getTraceNo() {
        return traceNo;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }

    public byte[] getTaximeterData() {
        return taximeterData;
    }

    public void setTaximeterData(byte[] taximeterData) {
        this.taximeterData = taximeterData;
    }
}
