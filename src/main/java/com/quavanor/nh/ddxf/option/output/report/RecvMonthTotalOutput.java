/*
 * Holds a summary of receivable income split by source: customer, developer channel with its
 * guaranteed base, award, monthly fee, underwriting and other. All amounts are long values with
 * plain accessors. Nothing here derives recvTotalAmount or recvIncrementAmount from the parts or
 * checks that the parts add up, so whoever fills the object must keep the figures consistent.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;

/**
 *  项目应收款汇总
 */
public class RecvMonthTotalOutput implements Serializable {
    /**
     * The value is the same as the one in RecvMonthOutput; the two classes still stay apart in
     * serialized form because the stream also records each class name.
     */
    private static final long serialVersionUID = -2742878140608610373L;

    /**
    * 当期净收入
    */
    private long recvIncrementAmount;

    /**
     * 应收总收入
     */
    private long recvTotalAmount;


    /**
     * 客户收入
     */
    private long recvCustAmount;


        /**
         * 开发商渠道收入
         */
        private long recvDevAmount;


            /**
             * 开发商渠道保底
             */
            private long recvDevBaseAmount;

        /**
         * 奖励
         */
        private long awardAmount;

        /**
         * 月费
         */
        private long monthFeeAmount;

        /**
         * 承保
         */
        private long underwritingPremiumAmount;

    /**
     * 其他
     */
    private long other;






    public long getRecvIncrementAmount() {
        return recvIncrementAmount;
    }

    public void setRecvIncrementAmount(long recvIncrementAmount) {
        this.recvIncrementAmount = recvIncrementAmount;
    }

    /**
     * Returns the stored total exactly as it was set; it is never recomputed from the customer,
     * developer and other amounts.
     */
    public long getRecvTotalAmount() {
        return recvTotalAmount;
    }

    public void setRecvTotalAmount(long recvTotalAmount) {
        this.recvTotalAmount = recvTotalAmount;
    }

    public long getRecvCustAmount() {
        return recvCustAmount;
    }

    public void setRecvCustAmount(long recvCustAmount) {
        this.recvCustAmount = recvCustAmount;
    }

    public long getRecvDevAmount() {
        return recvDevAmount;
    }

    public void setRecvDevAmount(long recvDevAmount) {
        this.recvDevAmount = recvDevAmount;
    }

    public long getRecvDevBaseAmount() {
        return recvDevBaseAmount;
    }

    public void setRecvDevBaseAmount(long recvDevBaseAmount) {
        this.recvDevBaseAmount = recvDevBaseAmount;
    }

    public long getAwardAmount() {
        return awardAmount;
    }

    public void setAwardAmount(long awardAmount) {
        this.awardAmount = awardAmount;
    }

    public long getMonthFeeAmount() {
        return monthFeeAmount;
    }

    public void setMonthFeeAmount(long monthFeeAmount) {
        this.monthFeeAmount = monthFeeAmount;
    }

    public long getUnderwritingPremiumAmount() {
        return underwritingPremiumAmount;
    }

    public void setUnderwritingPremiumAmount(long underwritingPremiumAmount) {
        this.underwritingPremiumAmount = underwritingPremiumAmount;
    }

    /**
     * Bean accessors for the catch-all amount; its property name is other, without the Amount
     * suffix that its sibling properties carry.
     */
    public long getOther() {
        return other;
    }

    public void setOther(long other) {
        this.other = other;
    }
}
