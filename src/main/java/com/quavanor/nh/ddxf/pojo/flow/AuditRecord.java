package com.quavanor.nh.ddxf.pojo.flow;

import java.io.Serializable;

/**
 * 审批记录
 */
public class AuditRecord implements Serializable{

	/**
	 * Changing this value stops previously serialized AuditRecord instances from deserializing
	 * into this class.
	 */
	private static final long serialVersionUID = 7152707942035021286L;
	
	/**
	 * 审批人id
	 * */
	private long auditorId;
	
	/**
	 * 审批人姓名
	 * */
	private String auditName;
	
	/**
	 * 审批人角色
	 * */
	private String auditRole;
	
	/**
	 * 审批时间
	 * */
	private long auditTime;
	
	/**
	 * 审批状态码
	 * */
	private String status;
	
	/**
	 * 意见
	 * */
	private String auditAdvice;

	/**
	 * @return the auditorId
	 */
	public long getAuditorId() {
		return auditorId;
	}

	/**
	 * @param auditorId the auditorId to set
	 */
	public void setAuditorId(long auditorId) {
		this.auditorId = auditorId;
	}

	/**
	 * @return the auditRole
	 */
	public String getAuditRole() {
		return auditRole;
	}

	/**
	 * @param auditRole the auditRole to set
	 */
	public void setAuditRole(String auditRole) {
		this.auditRole = auditRole;
	}

	/**
	 * @return the auditName
	 */
	public String getAuditName() {
		return auditName;
	}

	/**
	 * @param auditName the auditName to set
	 */
	public void setAuditName(String auditName) {
		this.auditName = auditName;
	}

	/**
	 * @return the auditTime
	 */
	public long getAuditTime() {
		return auditTime;
	}

	/**
	 * @param auditTime the auditTime to set
	 */
	public void setAuditTime(long auditTime) {
		// auditTime is a primitive, so a record whose time was never set reads as 0 rather than
		// null.
		this.auditTime = auditTime;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		// The status code is kept as a plain string and is not checked against any set of codes
		// here.
		this.status = status;
	}

	/**
	 * @return the auditAdvice
	 */
	public String getAuditAdvice() {
		return auditAdvice;
	}

	/**
	 * @param auditAdvice the auditAdvice to set
	 */
	public void setAuditAdvice(String auditAdvice) {
		this.auditAdvice = auditAdvice;
	}


	
	
}
