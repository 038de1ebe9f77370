/*
 * Serializable snapshot of a workflow: applicant, apply time, a list of ApproveNode entries,
 * business type and id, an audit permission flag and an end marker read through accessors.
 */
package com.evrivo.project.entity.projo;

import com.quavanor.nh.ddxf.pojo.packages.ApproveNode;

import java.io.Serializable;
import java.util.List;

public class WorkflowInfo implements Serializable {

	private String applicant;
	private Long applyTime;

	/**
	 * The list is stored and returned by reference, so changes a caller makes to it are seen
	 * through this object.
	 */
	private List<ApproveNode> approveNodes;
	private Integer businessType;
	private Long businessId;
	private Boolean canAudit;
	/**
	 * Primitive int, so it reads as 0 until setWfIsEnd is called.
	 */
	private int wfIsEnd;

	public String getApplicant() {
		return applicant;
	}

	public void setApplicant(String applicant) {
		this.applicant = applicant;
	}

	public Long getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(Long applyTime) {
		this.applyTime = applyTime;
	}

	public List<ApproveNode> getApproveNodes() {
		return approveNodes;
	}

	public void setApproveNodes(List<ApproveNode> approveNodes) {
		this.approveNodes = approveNodes;
	}

	public int getWfIsEnd() {
		return wfIsEnd;
	}

	public void setWfIsEnd(int wfIsEnd) {
		this.wfIsEnd = wfIsEnd;
	}

	/**
	 * May return null, since canAudit is boxed and has no default.
	 */
	public Boolean getCanAudit() {
		return canAudit;
	}

	public void setCanAudit(Boolean canAudit) {
		this.canAudit = canAudit;
	}
}
