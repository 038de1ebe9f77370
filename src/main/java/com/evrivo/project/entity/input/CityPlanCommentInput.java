/*
 * Pairs a city operation plan id with a remark, set together through the constructor and
 * changeable later through setters that return void. There is no no-argument constructor, so any
 * code that creates an instance must supply both values, though either may be null.
 */
package com.evrivo.project.entity.input;

import java.io.Serializable;

public class CityPlanCommentInput implements Serializable{

    private static final long serialVersionUID = 9030333074878485277L;

    private Long cityOperatePlanId;

    private String remark;

    public CityPlanCommentInput(Long cityOperatePlanId, String remark) {
        this.cityOperatePlanId = cityOperatePlanId;
        this.remark = remark;
    }

    public Long getCityOperatePlanId() {
        return cityOperatePlanId;
    }

    public void setCityOperatePlanId(Long cityOperatePlanId) {
        this.cityOperatePlanId = cityOperatePlanId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
