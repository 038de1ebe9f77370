package com.quavanor.nh.ddxf.pojo.flow;

import java.io.Serializable;
import java.util.List;

/**
 * 审核日志
 */
public class ReviewLog implements Serializable{
	
	/**
	 * 节点名称
	 * */
	private String nodeName;
	
	/**
	 * 审批备注
	 * */
	private String approveRemark;
	
	/**
	 * 操作人姓名
	 * */
	private String operateUserName;
	
	/**
	 * 操作人id
	 * */
	private Long operateUserId;
	
	/**
	 * 创建者id,（创建审批的人）
	 * */
	private Long createBy;
	
	/**
	 * 审批时间,时间戳
	 * */
	private Long operateTime;
	
	/**
	 * 审核姓名
	 * */
	private List<String> auditRealNames;
	
	/**
	 * 审批结果
	 * */
	private int auditResult;
	
	/**
	 * 审批结果（字符串）
	 * */
	private String auditResultStr;
	
	
	
	/**
	 * @return the nodeName
	 */
	public String getNodeName() {
		return nodeName;
	}

	/**
	 * @param nodeName the nodeName to set
	 */
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	/**
	 * @return the approveRemark
	 */
	public String getApproveRemark() {
		return approveRemark;
	}

	/**
	 * @param approveRemark the approveRemark to set
	 */
	public void setApproveRemark(String approveRemark) {
		this.approveRemark = approveRemark;
	}

	/**
	 * @return the operateUserName
	 */
	public String getOperateUserName() {
		return operateUserName;
	}

	/**
	 * @param operateUserName the operateUserName to set
	 */
	public void setOperateUserName(String operateUserName) {
		this.operateUserName = operateUserName;
	}

	/**
	 * @return the operateUserId
	 */
	public Long getOperateUserId() {
		return operateUserId;
	}

	/**
	 * @param operateUserId the operateUserId to set
	 */
	public void setOperateUserId(Long operateUserId) {
		this.operateUserId = operateUserId;
	}

	/**
	 * @return the createBy
	 */
	public Long getCreateBy() {
		return createBy;
	}

	/**
	 * @param createBy the createBy to set
	 */
	public void setCreateBy(Long createBy) {
		// createBy is the id of whoever started the approval, which may differ from operateUserId,
		// the person acting on this node.
		this.createBy = createBy;
	}

	/**
	 * @return the operateTime
	 */
	public Long getOperateTime() {
		// operateTime is boxed and stays null when unset, unlike the primitive auditResult.
		return operateTime;
	}

	/**
	 * @param operateTime the operateTime to set
	 */
	public void setOperateTime(Long operateTime) {
		this.operateTime = operateTime;
	}

	/**
	 * @return the auditRealNames
	 */
	public List<String> getAuditRealNames() {
		// The stored list itself is returned, so changes made by a caller alter this log.
		return auditRealNames;
	}

	/**
	 * @param auditRealNames the auditRealNames to set
	 */
	public void setAuditRealNames(List<String> auditRealNames) {
		this.auditRealNames = auditRealNames;
	}

	/**
	 * @return the auditResult
	 */
	public int getAuditResult() {
		// auditResult defaults to 0 when never set. auditResultStr is set independently and is not
		// derived from this value.
		return auditResult;
	}

	/**
	 * @param auditResult the auditResult to set
	 */
	public void setAuditResult(int auditResult) {
		this.auditResult = auditResult;
	}

	/**
	 * @return the auditResultStr
	 */
	public String getAuditResultStr() {
		return auditResultStr;
	}

	/**
	 * @param auditResultStr the auditResultStr to set
	 */
	public void setAuditResultStr(String auditResultStr) {
		this.auditResultStr = auditResultStr;
	}

}
