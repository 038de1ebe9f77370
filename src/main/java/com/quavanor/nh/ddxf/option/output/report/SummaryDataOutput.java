/*
 * Gathers the counts and money totals for a report summary. It holds booking, referral, viewing
 * and purchase counts for users and merchants, project counts, and the receivable, unreceived,
 * unconfirmed, waiting-settlement, received, confirmed and gross-profit amounts. Several of these
 * amounts have a matching record count. Every field is a boxed Integer or Long, so an unset value
 * reads back as null rather than 0. The accessors only store and return values, and no field is
 * derived from another.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;

public class SummaryDataOutput implements Serializable {
    private static final long serialVersionUID = 7527271023423208659L;

    /**
     * 有效带访数量
     */
    private Integer bookingCount;
    /**
     * 代理项目数量
     */
    private Integer projectCount;
    /**
     * 推荐用户数量
     */
    private Integer referralCount;
    /**
     * 带看用户数量
     */
    private Integer guideCount;
    /**
     * 有效成交数量
     */
    private Integer purchaseCount;
    /**
     * 维护的项目总量（本期新增）
     */
    private Integer projectFollowCount;
    /**
     * 推荐商户数量（本期新增）
     */
    private Integer referralMerchantCount;
    /**
     * 带看商户数量（本期新增）
     */
    private Integer guideMerchantCount;
    /**
     * 成交商户数量（本期新增）
     */
    private Integer purchaseMerchantCount;
    /**
     * 商户成交数量（包含历史）
     */
    private Integer merchantPurchaseCount;


    /**
     * 项目应收总额(包含历史)
     */
    private Long receivableTotal;

    /**
     * 项目应收未收总额
     */
    private Long unRecvTotal;
    /**
     * 项目应收未收总额条数
     */
    private Integer unRecvTotalNum;

    /**
     * 项目应收未确认总额
     */
    private Long unConfirmTotal;
    /**
     * 项目应收未确认总额条数
     */
    private Integer unConfirmNum;

    /**
     * 待结算金额
     */
    private Long waitSettlement;
    /**
     * 待结算条数
     */
    private Integer waitSettlementNum;
    /**
     * 已收金额
     */
    private Long receivedTotal;
    /**
     * 已确认金额
     */
    private Long confirmedTotal;

    /**
     * 毛利金额
     */
    private Long grossProfit;


    /**
     * Returns an Integer, so assigning the result to an int or using it in arithmetic throws
     * NullPointerException when the count was never set. Callers that unbox it should check for
     * null first.
     */
    public Integer getBookingCount() {
        return bookingCount;
    }

    public void setBookingCount(Integer bookingCount) {
        this.bookingCount = bookingCount;
    }


    public Integer getProjectCount() {
        return projectCount;
    }

    public void setProjectCount(Integer projectCount) {
        this.projectCount = projectCount;
    }

    public Integer getReferralCount() {
        return referralCount;
    }

    public void setReferralCount(Integer referralCount) {
        this.referralCount = referralCount;
    }

    public Integer getGuideCount() {
        return guideCount;
    }

    public void setGuideCount(Integer guideCount) {
        this.guideCount = guideCount;
    }

    public Integer getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(Integer purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public Integer getProjectFollowCount() {
        return projectFollowCount;
    }

    public void setProjectFollowCount(Integer projectFollowCount) {
        this.projectFollowCount = projectFollowCount;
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

    public Integer getPurchaseMerchantCount() {
        return purchaseMerchantCount;
    }

    public void setPurchaseMerchantCount(Integer purchaseMerchantCount) {
        this.purchaseMerchantCount = purchaseMerchantCount;
    }

    /**
     * receivableTotal, receivedTotal and unRecvTotal are set independently. The class never checks
     * that received plus unreceived equals the total, so any such relation depends on whoever
     * fills the object.
     */
    public Long getReceivableTotal() {
        return receivableTotal;
    }

    public void setReceivableTotal(Long receivableTotal) {
        this.receivableTotal = receivableTotal;
    }

    public Long getUnRecvTotal() {
        return unRecvTotal;
    }

    /**
     * Stores only the amount; the matching record count lives in unRecvTotalNum and has its own
     * setter, so both must be set for the pair to agree.
     */
    public void setUnRecvTotal(Long unRecvTotal) {
        this.unRecvTotal = unRecvTotal;
    }

    public Long getUnConfirmTotal() {
        return unConfirmTotal;
    }

    /**
     * Like the unreceived pair, the unconfirmed amount and unConfirmNum are set separately and can
     * drift apart.
     */
    public void setUnConfirmTotal(Long unConfirmTotal) {
        this.unConfirmTotal = unConfirmTotal;
    }

    /**
     * merchantPurchaseCount counts merchant purchases including history, while
     * purchaseMerchantCount counts merchants new in the period. The two names differ only in word
     * order, so check which accessor you need.
     */
    public Integer getMerchantPurchaseCount() {
        return merchantPurchaseCount;
    }

    public void setMerchantPurchaseCount(Integer merchantPurchaseCount) {
        this.merchantPurchaseCount = merchantPurchaseCount;
    }

    public Long getWaitSettlement() {
        return waitSettlement;
    }

    /**
     * The count accessors setWaitSettlementNum, setUnRecvTotalNum and setUnConfirmNum sit at the
     * end of the class rather than beside their amounts.
     */
    public void setWaitSettlement(Long waitSettlement) {
        this.waitSettlement = waitSettlement;
    }

    public Long getReceivedTotal() {
        return receivedTotal;
    }

    public void setReceivedTotal(Long receivedTotal) {
        this.receivedTotal = receivedTotal;
    }

    public Long getConfirmedTotal() {
        return confirmedTotal;
    }

    public void setConfirmedTotal(Long confirmedTotal) {
        this.confirmedTotal = confirmedTotal;
    }

    public Long getGrossProfit() {
        return grossProfit;
    }

    /**
     * grossProfit is stored as given; no setter derives it from the received or confirmed amounts.
     */
    public void setGrossProfit(Long grossProfit) {
        this.grossProfit = grossProfit;
    }

    public Integer getWaitSettlementNum() {
        return waitSettlementNum;
    }

    public void setWaitSettlementNum(Integer waitSettlementNum) {
        this.waitSettlementNum = waitSettlementNum;
    }

    public Integer getUnRecvTotalNum() {
        return unRecvTotalNum;
    }

    public void setUnRecvTotalNum(Integer unRecvTotalNum) {
        this.unRecvTotalNum = unRecvTotalNum;
    }

    public Integer getUnConfirmNum() {
        return unConfirmNum;
    }

    public void setUnConfirmNum(Integer unConfirmNum) {
        this.unConfirmNum = unConfirmNum;
    }
}
