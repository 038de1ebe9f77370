/*
 * Adds plan totals by review status (all plans, awaiting review, passed and rejected) to the full
 * plan output, inheriting every channel figure and the response copy method.
 */
package com.evrivo.project.entity.output;

import java.io.Serializable;

/**
 * Inherited figure setters return CityOperationPlanOutput, so a chain started with them needs a
 * cast before these setters can be called.
 */
public class CityOperationPlanSummaryOutput extends CityOperationPlanOutput implements Serializable {
    private static final long serialVersionUID = -3871336688907199060L;

    // 运营计划总数量
    private int cityOperatePlanNum;

    // 待审核数量
    private Integer unauditedNum;

    // 已通过数量
    private Integer passedNum;

    // 已拒绝数量
    private Integer rejectedNum;

    /**
     * Primitive int, so it reads 0 when never set, while the three status counts read null.
     */
    public int getCityOperatePlanNum() {
        return cityOperatePlanNum;
    }

    public void setCityOperatePlanNum(int cityOperatePlanNum) {
        this.cityOperatePlanNum = cityOperatePlanNum;
    }

    public Integer getUnauditedNum() {
        return unauditedNum;
    }

    public void setUnauditedNum(Integer unauditedNum) {
        this.unauditedNum = unauditedNum;
    }

    public Integer getPassedNum() {
        return passedNum;
    }

    public void setPassedNum(Integer passedNum) {
        this.passedNum = passedNum;
    }

    public Integer getRejectedNum() {
        return rejectedNum;
    }

    public void setRejectedNum(Integer rejectedNum) {
        this.rejectedNum = rejectedNum;
    }
}
