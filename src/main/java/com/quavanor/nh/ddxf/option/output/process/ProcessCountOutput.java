/*
 * Carries two counts, pending applications and items awaiting approval, as primitive ints that
 * default to 0 and are only read or assigned through plain accessors, with no validation.
 */
package com.quavanor.nh.ddxf.option.output.process;

import java.io.Serializable;

public class ProcessCountOutput implements Serializable{

	private static final long serialVersionUID = -1085263217193595195L; 
	
	/** 待申请项目数 */
	private int applyPendingCount;
	/** 待审批项目数 */
	private int toBeAuditCount;
	
	public int getApplyPendingCount() {
		return applyPendingCount;
	}
	public void setApplyPendingCount(int applyPendingCount) {
		this.applyPendingCount = applyPendingCount;
	}
	public int getToBeAuditCount() {
		return toBeAuditCount;
	}
	public void setToBeAuditCount(int toBeAuditCount) {
		this.toBeAuditCount = toBeAuditCount;
	}
}
