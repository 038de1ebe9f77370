/*
 * Holds one selectable option with a name, an int type code and a selection flag, all set by the
 * constructor; the public fields can be changed later.
 */
package com.evrivo.project.entity;

/**
 * 营销管理-开调查有礼 选择口令类型
 */

public class MainCouponEntity {

    public String couponName;

    public int couponType;

    public boolean isSelected;

    public MainCouponEntity(String couponName, int couponType, boolean isSelected) {
        this.couponName = couponName;
        this.couponType = couponType;
        this.isSelected = isSelected;
    }
}
