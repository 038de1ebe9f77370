/*
 * Serializable holder of three display strings for coupon budget and coupon creation prompts.
 */
package com.quavanor.mobile.entities;

import java.io.Serializable;

public class CouponDynamicText implements Serializable {
    public String guideCouponBudgetDesc;
    public String shareCouponBudgetDesc;
    public String dealCouponCreateDesc;
}
