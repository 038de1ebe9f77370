package com.quavanor.nh.ddxf.option.output.flow;

import com.quavanor.nh.ddxf.pojo.order.BankInfo;

import java.io.Serializable;

/**
 * The bank account of a coupon redemption detail; read as a BankInfo.
 */
public class BankEntity extends BankInfo implements Serializable {
}
