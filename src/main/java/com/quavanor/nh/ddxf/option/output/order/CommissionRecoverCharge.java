/*
 * Describes one charge against a commission recovery: a charge-type code, the amount and time as
 * already-formatted strings, and a list of RecoverChargeDetail entries for the sharing parties.
 * CommissionRecoverable holds a list of these, so each charge sits beneath one receivable.
 */
package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;
import java.util.List;

public class CommissionRecoverCharge implements Serializable {

    /**
     * 收费方式 {@link com.quavanor.nh.ddxf.constant.order.enums.ChargeTypeEnum}
     */
    private Integer chargeType;

    /**
     * 收费金额 格式化后
     */
    private String recoverAmount;

    /**
     * 收费时间
     */
    private String chargeTime;

    /**
     * 分成主体
     */
    private List<RecoverChargeDetail> chargeDetails;

    public Integer getChargeType() {
        return chargeType;
    }

    public void setChargeType(Integer chargeType) {
        this.chargeType = chargeType;
    }

    /**
     * Returns the stored text. The amount arrives already formatted, so any arithmetic on it needs
     * parsing first.
     */
    public String getRecoverAmount() {
        return recoverAmount;
    }

    public void setRecoverAmount(String recoverAmount) {
        this.recoverAmount = recoverAmount;
    }

    public String getChargeTime() {
        return chargeTime;
    }

    public void setChargeTime(String chargeTime) {
        this.chargeTime = chargeTime;
    }

    public List<RecoverChargeDetail> getChargeDetails() {
        return chargeDetails;
    }

    /**
     * The list reference is kept as given and may be null or empty.
     */
    public void setChargeDetails(List<RecoverChargeDetail> chargeDetails) {
        this.chargeDetails = chargeDetails;
    }
}
