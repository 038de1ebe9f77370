/*
 * Describes one branch's monthly target as a type code, a month and an amount, keyed by branch ID.
 */
package com.quavanor.nh.ddxf.option.input.report;

import java.io.Serializable;

public class BranchMonthTargetInput implements Serializable {
    /**
     * MonthTargetInput uses the same value; serialization still tells the two apart by class name.
     */
    private static final long serialVersionUID = -7456781026278040431L;
    //分支机构ID
    private Integer branchId;

    //目标类型: 0 报备 1 认购
    private int targetType;

    //目标月份
    private long targetMonth;

    //目标金额
    private long targetAmount;

    /**
     * branchId is a wrapper and may be null. The other three fields are primitives that read 0
     * until set, so an unset target looks like type 0 with a zero month and a zero amount.
     */
    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public long getTargetMonth() {
        return targetMonth;
    }

    public void setTargetMonth(long targetMonth) {
        this.targetMonth = targetMonth;
    }

    public long getTargetAmount() {
        return targetAmount;
    }

    public void setTargetAmount(long targetAmount) {
        this.targetAmount = targetAmount;
    }
}
