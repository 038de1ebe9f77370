/*
 * Carries the filters for listing processes awaiting audit or copied: branch id, process type code
 * and audit status code, each a nullable Integer left null when unset.
 */
package com.quavanor.nh.ddxf.option.input.working;

import java.io.Serializable;

/**
 * 查询流程待审核或抄送列表
 *
 */
public class AuditProcessInput implements Serializable {

	
	/**
	 * Fixed serial version, so serialized forms stay compatible while this value is kept.
	 */
	private static final long serialVersionUID = -3136867053367360072L;
	
	/**
	 * 分公司
	 */
	private Integer branchId;
	
	private Integer processType;
	
	/**
	 * No status codes are defined here; the caller supplies them.
	 */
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
