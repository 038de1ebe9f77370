/*
 * Carries an audit decision for a city operation plan: the plan id, a status code and a remark.
 * Each setter returns this, so the input can be built in one chained expression such as new
 * CityOperationPlanAuditInput().setCityOperatePlanId(id).setRemark(text).
 */
package com.evrivo.project.entity.input;

public class CityOperationPlanAuditInput {

    private Long cityOperatePlanId;

    /**
     * The status is a boxed Integer, so an unset status is null, not 0.
     */
    private Integer status;

    private String remark;


    public Long getCityOperatePlanId() {
        return cityOperatePlanId;
    }

    public CityOperationPlanAuditInput setCityOperatePlanId(Long cityOperatePlanId) {
        this.cityOperatePlanId = cityOperatePlanId;
        return this;
    }

    public Integer getStatus() {
        return status;
    }

    public CityOperationPlanAuditInput setStatus(Integer status) {
        this.status = status;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public CityOperationPlanAuditInput setRemark(String remark) {
        this.remark = remark;
        return this;
    }
}
