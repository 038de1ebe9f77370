/*
 * Holds one customer's intent: a free-text description of the required layout and the Layout
 * picked as the intended flat. Both are exposed through plain accessors.
 */
package com.quavanor.nh.ddxf.pojo.house;

import java.io.Serializable;

//客户意向
public class CustomerIntent implements Serializable {

	private String custRequirement; // 客户需求户型
	private Layout intentFlat; // 意向户型

	public Layout getIntentFlat() {
		return intentFlat;
	}

	public void setIntentFlat(Layout intentFlat) {
		this.intentFlat = intentFlat;
	}

	public String getCustRequirement() {
		return custRequirement;
	}

	public void setCustRequirement(String custRequirement) {
		this.custRequirement = custRequirement;
	}

}
