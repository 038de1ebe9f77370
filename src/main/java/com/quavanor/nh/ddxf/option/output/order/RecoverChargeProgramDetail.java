/*
 * Carries one recovered charge program entry between layers: a charge amount held as text, the
 * program id and a sequence number. The class is Serializable with no fixed serialVersionUID, so
 * the JVM derives one from the class shape, and any field change alters it.
 */
package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;

/**
 * 恢复缴费方案
 */
public class RecoverChargeProgramDetail implements Serializable {
    /**
     * 缴费金额
     */
    private String chargeAmount;

    /**
     * 缴费计划ID
     */
    private Long chargeProgramId;

    /**
     * 缴费序列号
     */
    private Integer chargeSequenceNo;

    public Long getChargeProgramId() {
        return chargeProgramId;
    }

    public void setChargeProgramId(Long chargeProgramId) {
        this.chargeProgramId = chargeProgramId;
    }

    public Integer getChargeSequenceNo() {
        return chargeSequenceNo;
    }

    public void setChargeSequenceNo(Integer chargeSequenceNo) {
        this.chargeSequenceNo = chargeSequenceNo;
    }

    public String getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(String chargeAmount) {
        this.chargeAmount = chargeAmount;
    }
}
