package com.quavanor.nh.ddxf.option.output.flow;

import com.quavanor.nh.ddxf.pojo.order.BankInfo;

/**
 * The bank account of a coupon detail; callers read it as a BankInfo.
 */
public class BankEntity extends BankInfo {
}
