/*
 * Describes one competing project shown beside an operating plan: its rank, name, commission,
 * whether it advances commission, and its purchase volume. Every field is a boxed type that is
 * stored and returned unchanged, so unset values read as null.
 */
package com.quavanor.nh.ddxf.option.output.project;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProjectOperatePlanProcessCompetitorResp implements Serializable {
    /**
     * 竞争项目排名
     */
    private Integer competitorRanking;

    /**
     * 竞争项目名称
     */
    private String competitorName;

    /**
     * 竞争项目佣金（元）
     */
    private BigDecimal commissionPercentOfPrice;

    /**
     * 竞争项目是否垫佣
     */
    private Integer isAdvancePaymentCommission;

    /**
     * 承接量
     */
    private Integer purchaseNum;

    public Integer getCompetitorRanking() {
        return competitorRanking;
    }

    public void setCompetitorRanking(Integer competitorRanking) {
        this.competitorRanking = competitorRanking;
    }

    public String getCompetitorName() {
        return competitorName;
    }

    public void setCompetitorName(String competitorName) {
        this.competitorName = competitorName;
    }

    /**
     * Despite the name, the field comment gives the unit as yuan; BigDecimal keeps the amount
     * exact, with whatever scale the caller supplied.
     */
    public BigDecimal getCommissionPercentOfPrice() {
        return commissionPercentOfPrice;
    }

    public void setCommissionPercentOfPrice(BigDecimal commissionPercentOfPrice) {
        this.commissionPercentOfPrice = commissionPercentOfPrice;
    }

    /**
     * An Integer flag rather than a boolean; the values it takes are not defined here.
     */
    public Integer getIsAdvancePaymentCommission() {
        return isAdvancePaymentCommission;
    }

    public void setIsAdvancePaymentCommission(Integer isAdvancePaymentCommission) {
        this.isAdvancePaymentCommission = isAdvancePaymentCommission;
    }

    public Integer getPurchaseNum() {
        return purchaseNum;
    }

    public void setPurchaseNum(Integer purchaseNum) {
        this.purchaseNum = purchaseNum;
    }
}
