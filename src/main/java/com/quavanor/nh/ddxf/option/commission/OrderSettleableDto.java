/*
 * Serializable per-period entry that pairs the receivable amount with the settleable amount for
 * one commission type.
 */
package com.quavanor.nh.ddxf.option.commission;

import java.io.Serializable;

public class OrderSettleableDto implements Serializable {

    /**
     * All four fields are primitives, so a fresh instance reports period 0, type 0 and zero
     * amounts; callers that need to detect missing data can't rely on null here.
     */
    private int sequenceNo; //期数
    private int commissionType; //佣金类型
    private long receivableAmount; //应收金额
    private long settleableAmount; //结算金额

    public int getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public int getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(int commissionType) {
        this.commissionType = commissionType;
    }

    public long getReceivableAmount() {
        return receivableAmount;
    }

    public void setReceivableAmount(long receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    public long getSettleableAmount() {
        return settleableAmount;
    }

    public void setSettleableAmount(long settleableAmount) {
        this.settleableAmount = settleableAmount;
    }
}
