/*
 * Holds sales and purchaser figures for a factoring budget response: total and monthly household
 * sales, two period values, and a purchaser count with its split by source channel. Every field is
 * a nullable Integer set and read directly, with nothing computed.
 */
package com.quavanor.nh.ddxf.pojo.trade;

/**
 * The class does not tie its fields together. monthSaleHousehold is not derived from
 * totalSaleHousehold, and the four source counts are not checked against purchaseNum. For example,
 * if 10 purchasers are split 4, 3, 2 and 0, the missing one goes unnoticed here.
 */
public class BudgetFactoringSaleResp {
    /**
     * 销售总户数
     */
    private Integer totalSaleHousehold;
    /**
     * 月均销售户数
     */
    private Integer monthSaleHousehold;
    /**
     * 起佣员工贡献度对应
     */
    private Integer contribConfirmPeriod;
    /**
     * 回款期
     */
    private Integer paybackPeriod;
    /**
     * 购房人数
     */
    private Integer purchaseNum;
    /**
     * 渠道获客人数
     */
    private Integer channelPurchaseNum;
    /**
     * 中介获客人数
     */
    private Integer carrierPurchaseNum;
    /**
     * 现场获客人数
     */
    private Integer onsitePurchaseNum;
    /**
     * 地产代理获客人数
     */
    private Integer agentPurchaseNum;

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
     * A bare Integer whose unit this class does not fix. The same holds for paybackPeriod.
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
     * Returns null until set. Code computing a share such as channelPurchaseNum / purchaseNum must
     * also guard against zero, or the integer division throws ArithmeticException.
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
}
