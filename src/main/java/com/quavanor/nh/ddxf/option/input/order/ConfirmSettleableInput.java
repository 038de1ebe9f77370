/*
 * Requests a settleability confirmation for one order, with a trigger type code and an application
 * amount.
 */
package com.quavanor.nh.ddxf.option.input.order;

import java.io.Serializable;

public class ConfirmSettleableInput implements Serializable {

    private long orderId;// 订单ID
    /**
     * int code; values outside the listed ones are not rejected here, and 0 is also the default
     * when unset.
     */
    private int commissionType;// 结佣类型：0用户后台触发、1营销后台触发、2修改佣金触发、3顾问维系理由判断触发、4订单变更之后触发、5订单过期后触发、6后台手动触发、7未失权结佣天数提醒触发、8订单解约结佣处理钩子、９订单延期审批通过，触发失权定时器
    /**
     * Primitive long, so it is 0 when unset; with the stated unit of fen, a value of 12345 means
     * 123.45 yuan.
     */
    private long applyAmount;// 申请金额 单位分

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(int commissionType) {
        this.commissionType = commissionType;
    }

    public long getApplyAmount() {
        return applyAmount;
    }

    public void setApplyAmount(long applyAmount) {
        this.applyAmount = applyAmount;
    }
}
