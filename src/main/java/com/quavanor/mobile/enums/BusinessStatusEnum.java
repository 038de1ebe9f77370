/*
 * Maps cooperation-status codes 0 to 3 to constants with display text; get scans values() in
 * declaration order and returns null for any other code, e.g. get(4).
 */
package com.quavanor.mobile.enums;

public enum BusinessStatusEnum {
	
	UN_COOP(0, "未合作"), 
	TO_COOP(1, "未开始"), 
	IN_COOP(2, "合作中"), 
	FINISTH_COOP(3, "已结束");

	private int type;
	private String desc;

	BusinessStatusEnum(int type, String desc) {
		this.type = type;
		this.desc = desc;
	}

	public int getType() {
		return type;
	}

	public String getDesc() {
		return desc;
	}

	public static BusinessStatusEnum get(int type) {
		for (BusinessStatusEnum commissionAdjustEnum : values()) {
			if (commissionAdjustEnum.type == type) {
				return commissionAdjustEnum;
			}

		}
		return null;
	}

}
