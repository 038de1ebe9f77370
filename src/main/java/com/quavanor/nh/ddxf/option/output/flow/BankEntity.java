/*
 * Adds no members; it is a BankInfo under another type name and inherits all of its state.
 */
package com.quavanor.nh.ddxf.option.output.flow;

import com.quavanor.nh.ddxf.pojo.order.BankInfo;

public class BankEntity extends BankInfo {
}
