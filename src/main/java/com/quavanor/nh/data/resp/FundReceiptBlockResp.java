/*
 * Serializable holder for the receipt and collection-risk figures of the fund metric card. Money
 * amounts are strings, while invoice counts are boxed Longs. The totals and the per-level alert
 * amounts are independent fields, and nothing here derives one from another.
 */
package com.quavanor.nh.data.resp;

import java.io.Serializable;

/**
 * Because the counts are Long rather than long, null can tell a missing count apart from zero, and
 * unboxing a null count throws NullPointerException.
 */
public class FundReceiptBlockResp implements Serializable {
    /**
     * 本期新增实收款
     */
    private String newReceiptAmount;
    /**
     * 本期新增发票待收款
     */
    private String newInvoiceUnreceiptAmount;
    /**
     * 本期新增发票待收款数量
     */
    private Long newInvoiceUnreceiptNum;
    /**
     * 累计待收款总额
     */
    private String totalUnreceiptAmount;

    /**
     * 总回款风险金额
     * 待抬头收款金额 + 一级告警金额 + 二级告警金额 + 三级告警金额
     */
    private String receiptAlertAmount;

    /**
     * 累计发票待收款总额
     */
    private String totalInvoiceUnreceiptAmount;
    /**
     * 累计发票待收款总数量
     */
    private Long totalInvoiceUnreceiptNum;

    /**
     * 一级告警金额
     */
    private String levelOneReceiptAlertAmount;
    /**
     * 二级告警金额
     */
    private String levelTwoReceiptAlertAmount;
    /**
     * 三级告警金额
     */
    private String levelThreeReceiptAlertAmount;


    public String getNewReceiptAmount() {
        return newReceiptAmount;
    }

    public void setNewReceiptAmount(String newReceiptAmount) {
        this.newReceiptAmount = newReceiptAmount;
    }

    public String getNewInvoiceUnreceiptAmount() {
        return newInvoiceUnreceiptAmount;
    }

    public void setNewInvoiceUnreceiptAmount(String newInvoiceUnreceiptAmount) {
        this.newInvoiceUnreceiptAmount = newInvoiceUnreceiptAmount;
    }

    /**
     * May return null, so check it before unboxing into a primitive.
     */
    public Long getNewInvoiceUnreceiptNum() {
        return newInvoiceUnreceiptNum;
    }

    public void setNewInvoiceUnreceiptNum(Long newInvoiceUnreceiptNum) {
        this.newInvoiceUnreceiptNum = newInvoiceUnreceiptNum;
    }

    public String getTotalUnreceiptAmount() {
        return totalUnreceiptAmount;
    }

    public void setTotalUnreceiptAmount(String totalUnreceiptAmount) {
        this.totalUnreceiptAmount = totalUnreceiptAmount;
    }

    /**
     * Returned exactly as stored: it is not summed from the three level amounts, so it can differ
     * from their total.
     */
    public String getReceiptAlertAmount() {
        return receiptAlertAmount;
    }

    public void setReceiptAlertAmount(String receiptAlertAmount) {
        this.receiptAlertAmount = receiptAlertAmount;
    }

    public String getTotalInvoiceUnreceiptAmount() {
        return totalInvoiceUnreceiptAmount;
    }

    public void setTotalInvoiceUnreceiptAmount(String totalInvoiceUnreceiptAmount) {
        this.totalInvoiceUnreceiptAmount = totalInvoiceUnreceiptAmount;
    }

    public Long getTotalInvoiceUnreceiptNum() {
        return totalInvoiceUnreceiptNum;
    }

    public void setTotalInvoiceUnreceiptNum(Long totalInvoiceUnreceiptNum) {
        this.totalInvoiceUnreceiptNum = totalInvoiceUnreceiptNum;
    }

    /**
     * The three level getters return their stored values independently, and each one is null until
     * it is set.
     */
    public String getLevelOneReceiptAlertAmount() {
        return levelOneReceiptAlertAmount;
    }

    public void setLevelOneReceiptAlertAmount(String levelOneReceiptAlertAmount) {
        this.levelOneReceiptAlertAmount = levelOneReceiptAlertAmount;
    }

    public String getLevelTwoReceiptAlertAmount() {
        return levelTwoReceiptAlertAmount;
    }

    public void setLevelTwoReceiptAlertAmount(String levelTwoReceiptAlertAmount) {
        this.levelTwoReceiptAlertAmount = levelTwoReceiptAlertAmount;
    }

    public String getLevelThreeReceiptAlertAmount() {
        return levelThreeReceiptAlertAmount;
    }

    public void setLevelThreeReceiptAlertAmount(String levelThreeReceiptAlertAmount) {
        this.levelThreeReceiptAlertAmount = levelThreeReceiptAlertAmount;
    }
}
