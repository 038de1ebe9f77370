/*
 * Holds a sales type code and two coupon text fields for a sales-centre response. It does no
 * checks or conversions.
 */
package com.evrivo.project.entity.output;

import java.io.Serializable;

public class SalesCenterEntity implements Serializable {

    /** 销售类型 **/
    private int salesType;
    /** 带看优惠券文案内容 **/
	private String guideCouponContent;
    /** 成交优惠券文案内容  **/
    private String dealCouponContent;

	/**
	 * salesType is a primitive int, so it reads 0 when never set. The class does not define which
	 * codes are valid.
	 */
	public int getSalesType() {
		return salesType;
	}

	public void setSalesType(int salesType) {
		this.salesType = salesType;
	}

	public String getGuideCouponContent() {
		return guideCouponContent;
	}

	/**
	 * Stores the text as given, null included. Unlike StaffInfo's getters, these return null
	 * rather than an empty string.
	 */
	public void setGuideCouponContent(String guideCouponContent) {
		this.guideCouponContent = guideCouponContent;
	}

	public String getDealCouponContent() {
		return dealCouponContent;
	}

	public void setDealCouponContent(String dealCouponContent) {
		this.dealCouponContent = dealCouponContent;
	}
	
}
