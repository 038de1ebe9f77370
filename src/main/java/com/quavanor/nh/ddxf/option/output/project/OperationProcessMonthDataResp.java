/*
 * Holds one month's operation figures as a serializable bean: two counts, several Long amounts
 * and, for each cost amount and for the gross profit, a String companion ending in Format. The
 * accessors only store and return values, so nothing keeps a Long amount and its Format text in
 * step, and whoever fills the object must set both. Every field is a wrapper or String and reads
 * as null until set.
 */
package com.quavanor.nh.ddxf.option.output.project;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's structure, and any change
 * to fields or methods can make previously serialized instances unreadable.
 */
public class OperationProcessMonthDataResp  implements Serializable {
    private Integer agentGuideNum;
    private Integer enterPurchaseNum;
    /**
     * enterPurchaseAmount is the only Long amount here without a matching Format String.
     */
    private Long enterPurchaseAmount;
    private Long costAgentCommissionAmount;
    private String costAgentCommissionAmountFormat;
    private Long costGuideCouponAmount;
    private String costGuideCouponAmountFormat;
    private Long costProjectDealAwardAmount;
    private String costProjectDealAwardAmountFormat;
    private Long costProjectOperationAmount;
    private String costProjectOperationAmountFormat;
    /**
     * monthGrossProfit is stored as given; this class does not compute it from the cost amounts
     * above.
     */
    private Long monthGrossProfit;
    private String monthGrossProfitFormat;

    public Integer getAgentGuideNum() {
        return agentGuideNum;
    }

    public void setAgentGuideNum(Integer agentGuideNum) {
        this.agentGuideNum = agentGuideNum;
    }

    public Integer getEnterPurchaseNum() {
        return enterPurchaseNum;
    }

    public void setEnterPurchaseNum(Integer enterPurchaseNum) {
        this.enterPurchaseNum = enterPurchaseNum;
    }

    public Long getEnterPurchaseAmount() {
        return enterPurchaseAmount;
    }

    public void setEnterPurchaseAmount(Long enterPurchaseAmount) {
        this.enterPurchaseAmount = enterPurchaseAmount;
    }

    public Long getCostAgentCommissionAmount() {
        return costAgentCommissionAmount;
    }

    public void setCostAgentCommissionAmount(Long costAgentCommissionAmount) {
        this.costAgentCommissionAmount = costAgentCommissionAmount;
    }

    public String getCostAgentCommissionAmountFormat() {
        return costAgentCommissionAmountFormat;
    }

    public void setCostAgentCommissionAmountFormat(String costAgentCommissionAmountFormat) {
        this.costAgentCommissionAmountFormat = costAgentCommissionAmountFormat;
    }

    public Long getCostGuideCouponAmount() {
        return costGuideCouponAmount;
    }

    public void setCostGuideCouponAmount(Long costGuideCouponAmount) {
        this.costGuideCouponAmount = costGuideCouponAmount;
    }

    public String getCostGuideCouponAmountFormat() {
        return costGuideCouponAmountFormat;
    }

    public void setCostGuideCouponAmountFormat(String costGuideCouponAmountFormat) {
        this.costGuideCouponAmountFormat = costGuideCouponAmountFormat;
    }

    public Long getCostProjectDealAwardAmount() {
        return costProjectDealAwardAmount;
    }

    public void setCostProjectDealAwardAmount(Long costProjectDealAwardAmount) {
        this.costProjectDealAwardAmount = costProjectDealAwardAmount;
    }

    public String getCostProjectDealAwardAmountFormat() {
        return costProjectDealAwardAmountFormat;
    }

    public void setCostProjectDealAwardAmountFormat(String costProjectDealAwardAmountFormat) {
        this.costProjectDealAwardAmountFormat = costProjectDealAwardAmountFormat;
    }

    public Long getCostProjectOperationAmount() {
        return costProjectOperationAmount;
    }

    public void setCostProjectOperationAmount(Long costProjectOperationAmount) {
        this.costProjectOperationAmount = costProjectOperationAmount;
    }

    public String getCostProjectOperationAmountFormat() {
        return costProjectOperationAmountFormat;
    }

    public void setCostProjectOperationAmountFormat(String costProjectOperationAmountFormat) {
        this.costProjectOperationAmountFormat = costProjectOperationAmountFormat;
    }

    public Long getMonthGrossProfit() {
        return monthGrossProfit;
    }

    public void setMonthGrossProfit(Long monthGrossProfit) {
        this.monthGrossProfit = monthGrossProfit;
    }

    public String getMonthGrossProfitFormat() {
        return monthGrossProfitFormat;
    }

    public void setMonthGrossProfitFormat(String monthGrossProfitFormat) {
        this.monthGrossProfitFormat = monthGrossProfitFormat;
    }
}
