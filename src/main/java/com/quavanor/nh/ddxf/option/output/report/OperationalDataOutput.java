/*
 * Collects operational statistics for the four stages referral, guide, book and purchase. Each
 * stage has a count, a Float period ratio and a string form of that ratio. The object also holds
 * Long money totals, a confirm count and Integer merchant counts per stage. Every field uses a
 * wrapper type, so null means "not provided" and is distinct from zero. Auto-unboxing a null into
 * int, long or float throws NullPointerException. No value is computed here; ratios, strings and
 * totals are each set independently.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;

public class OperationalDataOutput implements Serializable {

    private static final long serialVersionUID = -7458511471943647318L;

    /**
     * The stage counts are Integer rather than int, so an unset count is null. Code that does
     * arithmetic on them has to handle null first.
     */
    private Integer referralCount;

    /**
     * The ratio and its string form are a pair that is never synchronised. Setting
     * referralCorrespondingPeriodRatio leaves referralCorrespondingPeriodRatioStr unchanged, and
     * the guide, book and purchase pairs work the same way.
     */
    private Float referralCorrespondingPeriodRatio;

    private String referralCorrespondingPeriodRatioStr;

    private Integer guideCount;

    private Float guideCorrespondingPeriodRatio;

    private String guideCorrespondingPeriodRatioStr;

    /**
     * The book stage count is named bookNum, unlike the other stages' "Count" fields. Its
     * accessors are getBookNum and setBookNum.
     */
    private Integer bookNum;

    private Float bookCorrespondingPeriodRatio;

    private String bookCorrespondingPeriodRatioStr;

    private Integer purchaseCount;

    private Float purchaseCorrespondingPeriodRatio;

    private String purchaseCorrespondingPeriodRatioStr;

    /**
     * The money totals are Long, so each one may be null when no figure was supplied. The amount
     * unit is whatever the filling code uses.
     */
    private Long receivableTotal; //应收总金额

    private Long confirmTotal; //确认总金额

    /**
     * confirmCount is a quantity held as Integer, not an amount, even though it sits among the
     * Long totals.
     */
    private Integer confirmCount; //确认数量

    private Long receiptTotal; //实收总金额

    /**
     * grossProfit is stored as given. It is not calculated here from the receivable, confirmed or
     * received totals.
     */
    private  Long grossProfit; //毛利总金额

    /**
     * Each merchant count belongs to one stage. The counts are not summed anywhere in this class.
     */
    private Integer referralMerchantCount; //推荐商家总数

    private Integer guideMerchantCount; //指引商家总数

    private Integer bookingMerchantCount; //预约商家总数

    private Integer purchaseMerchantCount; //认购商家总数


    public Float getBookCorrespondingPeriodRatio() {
        return bookCorrespondingPeriodRatio;
    }

    public void setBookCorrespondingPeriodRatio(Float bookCorrespondingPeriodRatio) {
        this.bookCorrespondingPeriodRatio = bookCorrespondingPeriodRatio;
    }

    public Float getPurchaseCorrespondingPeriodRatio() {
        return purchaseCorrespondingPeriodRatio;
    }

    public void setPurchaseCorrespondingPeriodRatio(Float purchaseCorrespondingPeriodRatio) {
        this.purchaseCorrespondingPeriodRatio = purchaseCorrespondingPeriodRatio;
    }

    /**
     * The getter may return null, so assigning it to an int unboxes it and throws
     * NullPointerException in that case.
     */
    public Integer getReferralCount() {
        return referralCount;
    }

    public void setReferralCount(Integer referralCount) {
        this.referralCount = referralCount;
    }

    public Float getReferralCorrespondingPeriodRatio() {
        return referralCorrespondingPeriodRatio;
    }

    public void setReferralCorrespondingPeriodRatio(Float referralCorrespondingPeriodRatio) {
        this.referralCorrespondingPeriodRatio = referralCorrespondingPeriodRatio;
    }

    public String getReferralCorrespondingPeriodRatioStr() {
        return referralCorrespondingPeriodRatioStr;
    }

    public void setReferralCorrespondingPeriodRatioStr(String referralCorrespondingPeriodRatioStr) {
        this.referralCorrespondingPeriodRatioStr = referralCorrespondingPeriodRatioStr;
    }

    public Integer getGuideCount() {
        return guideCount;
    }

    public void setGuideCount(Integer guideCount) {
        this.guideCount = guideCount;
    }

    public Float getGuideCorrespondingPeriodRatio() {
        return guideCorrespondingPeriodRatio;
    }

    public void setGuideCorrespondingPeriodRatio(Float guideCorrespondingPeriodRatio) {
        this.guideCorrespondingPeriodRatio = guideCorrespondingPeriodRatio;
    }

    public String getGuideCorrespondingPeriodRatioStr() {
        return guideCorrespondingPeriodRatioStr;
    }

    public void setGuideCorrespondingPeriodRatioStr(String guideCorrespondingPeriodRatioStr) {
        this.guideCorrespondingPeriodRatioStr = guideCorrespondingPeriodRatioStr;
    }

    public Integer getBookNum() {
        return bookNum;
    }

    public void setBookNum(Integer bookNum) {
        this.bookNum = bookNum;
    }

    public String getBookCorrespondingPeriodRatioStr() {
        return bookCorrespondingPeriodRatioStr;
    }

    public void setBookCorrespondingPeriodRatioStr(String bookCorrespondingPeriodRatioStr) {
        this.bookCorrespondingPeriodRatioStr = bookCorrespondingPeriodRatioStr;
    }

    public Integer getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(Integer purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public String getPurchaseCorrespondingPeriodRatioStr() {
        return purchaseCorrespondingPeriodRatioStr;
    }

    public void setPurchaseCorrespondingPeriodRatioStr(String purchaseCorrespondingPeriodRatioStr) {
        this.purchaseCorrespondingPeriodRatioStr = purchaseCorrespondingPeriodRatioStr;
    }

    /**
     * Returns the stored Long unchanged. Callers that need a primitive must supply their own
     * default for null.
     */
    public Long getReceivableTotal() {
        return receivableTotal;
    }

    public void setReceivableTotal(Long receivableTotal) {
        this.receivableTotal = receivableTotal;
    }

    public Long getConfirmTotal() {
        return confirmTotal;
    }

    public void setConfirmTotal(Long confirmTotal) {
        this.confirmTotal = confirmTotal;
    }

    public Integer getConfirmCount() {
        return confirmCount;
    }

    public void setConfirmCount(Integer confirmCount) {
        this.confirmCount = confirmCount;
    }

    public Long getReceiptTotal() {
        return receiptTotal;
    }

    public void setReceiptTotal(Long receiptTotal) {
        this.receiptTotal = receiptTotal;
    }

    public Long getGrossProfit() {
        return grossProfit;
    }

    /**
     * The setter accepts null, which clears a previously stored profit figure.
     */
    public void setGrossProfit(Long grossProfit) {
        this.grossProfit = grossProfit;
    }

    public Integer getReferralMerchantCount() {
        return referralMerchantCount;
    }

    public void setReferralMerchantCount(Integer referralMerchantCount) {
        this.referralMerchantCount = referralMerchantCount;
    }

    public Integer getGuideMerchantCount() {
        return guideMerchantCount;
    }

    public void setGuideMerchantCount(Integer guideMerchantCount) {
        this.guideMerchantCount = guideMerchantCount;
    }

    public Integer getBookingMerchantCount() {
        return bookingMerchantCount;
    }

    public void setBookingMerchantCount(Integer bookingMerchantCount) {
        this.bookingMerchantCount = bookingMerchantCount;
    }

    public Integer getPurchaseMerchantCount() {
        return purchaseMerchantCount;
    }

    public void setPurchaseMerchantCount(Integer purchaseMerchantCount) {
        this.purchaseMerchantCount = purchaseMerchantCount;
    }
}
