package com.quavanor.nh.ddxf.option.input.refund;

/**
 * 申请退款INPUT
 */
public class ApplyRefundInput {

    //退款金额类型
    private int refundAmountType;

    //退款方式类型
    private int refundMethodType;
}
