/*
 * Holds two int counts, audit and audited, both set by the constructor and changeable through
 * setters; neither is checked for negative values.
 */
package com.quavanor.mobile.event;

/**
 * 刷新结算规则数量
 *
 */
public class UpdatePackageTotalEvent {
	private int audit;
	private int audited;
	public UpdatePackageTotalEvent(int audit,int audited)
	{
		this.audit = audit;
		this.audited =audited;
	}

	public int getAudit() {
		return audit;
	}

	public void setAudit(int audit) {
		this.audit = audit;
	}

	public int getAudited() {
		return audited;
	}

	public void setAudited(int audited) {
		this.audited = audited;
	}
}
