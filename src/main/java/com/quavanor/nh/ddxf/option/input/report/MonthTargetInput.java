/*
 * Describes one monthly target keyed by organization and estate instead of branch, with the same
 * type, month and amount fields as BranchMonthTargetInput.
 */
package com.quavanor.nh.ddxf.option.input.report;

import java.io.Serializable;

public class MonthTargetInput implements Serializable {
    private static final long serialVersionUID = -7456781026278040431L;
    //组织架构ID
    private long orgId;

    //楼盘ID
    private int houseId;

    //目标类型: 0 报备 1 认购
    private int targetType;

    //目标月份
    private long targetMonth;

    //目标金额
    private long targetAmount;

    /**
     * Every field here is primitive, so none can be null; an unset field reads 0. houseId is an
     * int while orgId is a long, so houseId cannot hold values above Integer.MAX_VALUE.
     */
    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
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
