/*
 * Bundles sales figures: cumulative and monthly units sold, two period values, a total of declared
 * purchasers with four per-source counts, and a purchase ratio kept as a preformatted string. The
 * class only stores and returns these values. It does not check that the four source counts add up
 * to purchaseNum, nor does it compute purchaseRatio from any of them.
 */
package com.quavanor.nh.ddxf.pojo.trade;

public class BudgetSaleResp {
    // 累计销售套数
    private Integer totalSaleHousehold;

    // 本月销售套数
    private Integer monthSaleHousehold;

    // 预计贡献确认期
    private Integer contribConfirmPeriod;

    // 预计回款期
    private Integer paybackPeriod;

    // 购买申报总客量
    private Integer purchaseNum;

    // 渠道客：购买申报客量
    private Integer channelPurchaseNum;

    // 运营商客：购买申报客量
    private Integer carrierPurchaseNum;

    // 自带客：购买申报客量
    private Integer onsitePurchaseNum;

    // 代理公司客：购买申报客量
    private Integer agentPurchaseNum;

    // 购买比
    private String purchaseRatio;

    public Integer getTotalSaleHousehold() {
        return totalSaleHousehold;
    }

    public void setTotalSaleHousehold(Integer totalSaleHousehold) {
        this.totalSaleHousehold = totalSaleHousehold;
    }

    public Integer getMonthSaleHousehold() {
        return monthSaleHousehold;
    }

    public void setMonthSaleHousehold(Integer monthSaleHousehold) {
        this.monthSaleHousehold = monthSaleHousehold;
    }

    /**
     * Both period values are bare Integer counts with no unit recorded in this class, so callers
     * have to agree on the unit outside it.
     */
    public Integer getContribConfirmPeriod() {
        return contribConfirmPeriod;
    }

    public void setContribConfirmPeriod(Integer contribConfirmPeriod) {
        this.contribConfirmPeriod = contribConfirmPeriod;
    }

    public Integer getPaybackPeriod() {
        return paybackPeriod;
    }

    public void setPaybackPeriod(Integer paybackPeriod) {
        this.paybackPeriod = paybackPeriod;
    }

    /**
     * purchaseNum is set independently of the per-source counts; for example, source counts of 3,
     * 2, 1 and 0 do not make it 6 unless the caller sets 6.
     */
    public Integer getPurchaseNum() {
        return purchaseNum;
    }

    public void setPurchaseNum(Integer purchaseNum) {
        this.purchaseNum = purchaseNum;
    }

    public Integer getChannelPurchaseNum() {
        return channelPurchaseNum;
    }

    public void setChannelPurchaseNum(Integer channelPurchaseNum) {
        this.channelPurchaseNum = channelPurchaseNum;
    }

    public Integer getCarrierPurchaseNum() {
        return carrierPurchaseNum;
    }

    public void setCarrierPurchaseNum(Integer carrierPurchaseNum) {
        this.carrierPurchaseNum = carrierPurchaseNum;
    }

    public Integer getOnsitePurchaseNum() {
        return onsitePurchaseNum;
    }

    public void setOnsitePurchaseNum(Integer onsitePurchaseNum) {
        this.onsitePurchaseNum = onsitePurchaseNum;
    }

    public Integer getAgentPurchaseNum() {
        return agentPurchaseNum;
    }

    public void setAgentPurchaseNum(Integer agentPurchaseNum) {
        this.agentPurchaseNum = agentPurchaseNum;
    }

    /**
     * The ratio is a String, so it cannot be used in arithmetic without parsing, and its format is
     * whatever the setter was given.
     */
    public String getPurchaseRatio() {
        return purchaseRatio;
    }

    public void setPurchaseRatio(String purchaseRatio) {
        this.purchaseRatio = purchaseRatio;
    }
}
