/*
 * Groups one charge order's id, a total and its per-program breakdown into a serializable bean
 * with no logic.
 */
package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;
import java.util.List;

public class RecoverChargeDetail implements Serializable {

    private Long chargeOrderId;

    /**
     * The total is held as a String rather than a number, and nothing checks it against the
     * entries in chargeProgramDetails, which may itself be null or empty.
     */
    private String sumChargeAmount;

    private List<RecoverChargeProgramDetail> chargeProgramDetails;

    public Long getChargeOrderId() {
        return chargeOrderId;
    }

    public void setChargeOrderId(Long chargeOrderId) {
        this.chargeOrderId = chargeOrderId;
    }

    public String getSumChargeAmount() {
        return sumChargeAmount;
    }

    public void setSumChargeAmount(String sumChargeAmount) {
        this.sumChargeAmount = sumChargeAmount;
    }

    public List<RecoverChargeProgramDetail> getChargeProgramDetails() {
        return chargeProgramDetails;
    }

    public void setChargeProgramDetails(List<RecoverChargeProgramDetail> chargeProgramDetails) {
        this.chargeProgramDetails = chargeProgramDetails;
    }
}
