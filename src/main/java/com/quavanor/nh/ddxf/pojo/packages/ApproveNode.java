/*
 * Describes one step in an approval trail: the node name, the approvers' real names, a remark, who
 * acted and when, and who created the step. It is a serializable bean with paired getters and
 * setters. Every field has an object type, so each reads null until its setter is called.
 */
package com.quavanor.nh.ddxf.pojo.packages;

import java.io.Serializable;
import java.util.List;

/**
 * 操作节点
 */
public class ApproveNode implements Serializable {

	private static final long serialVersionUID = 1469634540550702356L;
	
	/** 审批节点名称 **/
	private String nodeName;
	
	/** 审批人姓名 **/
	private List<String> auditRealNames;
	
	/** 审批备注 **/
	private String approveRemark;
	
	/** 操作人 **/
	private String operateUserName;
	/**
	 * 操作人
	 */
	private Long operateUserId;

	/** 操作时间 **/
	private Long operateTime;

	/**
	 * 创建人
	 */
	private Long createBy;
	
	public String getNodeName() {
		return nodeName;
	}
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}
	public String getApproveRemark() {
		return approveRemark;
	}
	public void setApproveRemark(String approveRemark) {
		this.approveRemark = approveRemark;
	}
	public String getOperateUserName() {
		return operateUserName;
	}
	public void setOperateUserName(String operateUserName) {
		this.operateUserName = operateUserName;
	}
	/**
	 * Boxed Long, null until set; the class does not fix the unit of the time value.
	 */
	public Long getOperateTime() {
		return operateTime;
	}
	public void setOperateTime(Long operateTime) {
		this.operateTime = operateTime;
	}
	/**
	 * Returns the stored list itself, or null if it was never set, so edits made by the caller
	 * change this node.
	 */
	public List<String> getAuditRealNames() {
		return auditRealNames;
	}
	public void setAuditRealNames(List<String> auditRealNames) {
		this.auditRealNames = auditRealNames;
	}
	/**
	 * 操作人
	 */
	public Long getOperateUserId() {
		return operateUserId;
	}

	/**
	 * 操作人
	 */
	public void setOperateUserId(Long operateUserId) {
		// operateUserId and operateUserName are set separately, and nothing here keeps the two in
		// step.
		this.operateUserId = operateUserId;
	}

	/**
	 * 创建人
	 */
	public Long getCreateBy() {
		return createBy;
	}

	/**
	 * 创建人
	 */
	public void setCreateBy(Long createBy) {
		this.createBy = createBy;
	}
}
