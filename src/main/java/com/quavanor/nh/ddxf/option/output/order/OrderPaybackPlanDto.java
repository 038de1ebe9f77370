/*
 * Describes one payback plan entry: its id, amount and date, and the responsible user's name and
 * mobile.
 */
package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;

public class OrderPaybackPlanDto implements Serializable {
    private Long id;
    /**
     * paybackAmount and paybackDate are Long, so neither holds fractions; both are null until set,
     * and unboxing them without a check throws NullPointerException.
     */
    private Long paybackAmount;
    private Long paybackDate;
    /**
     * The responsible user is held only as name and mobile text; no user id is stored.
     */
    private String responsibleUserName;
    private String responsibleUserMobile;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPaybackAmount() {
        return paybackAmount;
    }

    public void setPaybackAmount(Long paybackAmount) {
        this.paybackAmount = paybackAmount;
    }

    public Long getPaybackDate() {
        return paybackDate;
    }

    public void setPaybackDate(Long paybackDate) {
        this.paybackDate = paybackDate;
    }

    public String getResponsibleUserName() {
        return responsibleUserName;
    }

    public void setResponsibleUserName(String responsibleUserName) {
        this.responsibleUserName = responsibleUserName;
    }

    public String getResponsibleUserMobile() {
        return responsibleUserMobile;
    }

    public void setResponsibleUserMobile(String responsibleUserMobile) {
        this.responsibleUserMobile = responsibleUserMobile;
    }
}
