/*
 * Serializable input for one expected factoring period: period number, expected amount, expected
 * discount and planned payback date.
 */
package com.quavanor.nh.ddxf.option.commission;

import java.io.Serializable;
import java.math.BigDecimal;

public class FactoringInfo implements Serializable {
    // 期数
    private Integer serialId;
    // 期望保理金额
    private Long factoringAmount;
    // 期望折扣率
    private BigDecimal discount;
    // 计划回款日期
    private Long planBackDate;

    public Integer getSerialId() {
        // Null reads back as -1, so callers get a number instead of null, but an explicitly set -1
        // looks the same as an unset value.
        return serialId == null ? -1 : serialId;
    }

    public void setSerialId(Integer serialId) {
        this.serialId = serialId;
    }

    public Long getFactoringAmount() {
        return factoringAmount == null ? -1 : factoringAmount;
    }

    public void setFactoringAmount(Long factoringAmount) {
        this.factoringAmount = factoringAmount;
    }

    /**
     * Unlike the other getters, this one has no -1 fallback and returns null when unset.
     */
    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public Long getPlanBackDate() {
        return planBackDate == null ? -1 : planBackDate;
    }

    public void setPlanBackDate(Long planBackDate) {
        this.planBackDate = planBackDate;
    }
}
