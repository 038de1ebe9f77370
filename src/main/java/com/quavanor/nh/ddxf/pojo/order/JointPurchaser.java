/*
 * Holds one joint purchaser's name and mobile number as a serializable pair. Both are plain
 * strings with no validation and are null until set.
 */
package com.quavanor.nh.ddxf.pojo.order;

import java.io.Serializable;

/**
 * <B>主类名称：</B>JointPurchaser.java <br/>
 * <B>概要说明：</B>共同认购人对象<br/>
 */
public class JointPurchaser implements Serializable {

	/**
	 * Fixed serialization id, so stored copies still load after compatible field changes.
	 */
	private static final long serialVersionUID = 3709719066300638471L;
	
	/**
	 * 共同购买人
	 */
	private String jointPurchaser;
	/**
	 * 共同购买人手机号
	 */
	private String jointPurchaserMobile;
	
	
	public String getJointPurchaser() {
		return jointPurchaser;
	}
	public void setJointPurchaser(String jointPurchaser) {
		this.jointPurchaser = jointPurchaser;
	}
	
	
	public String getJointPurchaserMobile() {
		return jointPurchaserMobile;
	}
	public void setJointPurchaserMobile(String jointPurchaserMobile) {
		this.jointPurchaserMobile = jointPurchaserMobile;
	}
	
	
}
