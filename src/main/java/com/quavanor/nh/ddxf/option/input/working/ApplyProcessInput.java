/*
 * Carries the filters for a process request: branch id, process type code and audit status code,
 * each a nullable Integer so an unset filter stays null.
 */
package com.quavanor.nh.ddxf.option.input.working;

import java.io.Serializable;

/**
 * 请假|外出|调休|补签|补休|补卡 参数格式
 */
public class ApplyProcessInput implements Serializable {

	
	/**
	 * Fixed serial version, so serialized forms stay compatible while this value is kept.
	 */
	private static final long serialVersionUID = -3136867053367360072L;
	
	/**
	 * 分公司
	 */
	private Integer branchId;
	
	/**
	 * Type codes are not defined here; the class comment names the process kinds.
	 */
	private Integer processType;
	
	private Integer auditStatus;

	public Integer getBranchId() {
		return branchId;
	}

	public void setBranchId(Integer branchId) {
		this.branchId = branchId;
	}


	public Integer getProcessType() {
		return processType;
	}

	public void setProcessType(Integer processType) {
		this.processType = processType;
	}

	public Integer getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(Integer auditStatus) {
		this.auditStatus = auditStatus;
	}
	
	
	
}
