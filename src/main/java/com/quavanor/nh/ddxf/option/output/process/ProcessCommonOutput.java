package com.quavanor.nh.ddxf.option.output.process;

import com.quavanor.nh.ddxf.pojo.packages.ApproveNode;

import java.io.Serializable;
import java.util.List;

/**
 * 审批共有输出
 */
public class ProcessCommonOutput implements Serializable{

	/**
	 * Changing this serialVersionUID makes previously serialized instances fail to deserialize, so
	 * keep it fixed while the field layout stays compatible.
	 */
	private static final long serialVersionUID = -569588911217525969L;

	/** 申请人 */
	private String applyRealName;

	/** 申请时间 */
	private long applyTime;
	
	/** 审批状态 , 0：待提交，1：已审核 2：已反馈 3:提交审核中，4：驳回申请 ，5:确认申请 */
	private byte approveStatus = -1;
	
	/** 审批节点 */
	private List<ApproveNode> approveNodes;
	
	/** 当前节点该用户是否有审批权限(-1-不显示审批,无查看记录权限；0-可查看可提交审批（可进行取消，修改，删除）；1-可查看可审批,有查看记录权限) */
	private Integer canAudit;
	
	/**
	 * Display text for approveStatus; nothing in this class keeps the two in sync, so whoever sets
	 * one must set the other.
	 */
	private String approveStatusDesc;
	
	/**
	 * Display text only; this class holds no process type code it is derived from.
	 */
	private String processTypeDesc;


	/**
	 * get 申请人.
	 *
	 * @return 申请人
	 */
	public String getApplyRealName() {
		return applyRealName;
	}

	/**
	 * set 申请人.
	 *
	 * @param applyRealName 申请人
	 */
	public void setApplyRealName(String applyRealName) {
		this.applyRealName = applyRealName;
	}

	/**
	 * get 申请时间.
	 *
	 * @return 申请时间
	 */
	public long getApplyTime() {
		return applyTime;
	}

	/**
	 * set 申请时间.
	 *
	 * @param applyTime 申请时间
	 */
	public void setApplyTime(long applyTime) {
		this.applyTime = applyTime;
	}

	/**
	 * get 审批状态.
	 *
	 * @return 审批状态
	 */
	public byte getApproveStatus() {
		// Returns -1 until a status is set, which lies outside the documented 0 to 5 range, so
		// callers can tell an unset status from a real one.
		return approveStatus;
	}

	/**
	 * set 审批状态.
	 *
	 * @param approveStatus 审批状态
	 */
	public void setApproveStatus(byte approveStatus) {
		this.approveStatus = approveStatus;
	}

	/**
	 * Returns null until set; the list is stored and returned as given, so callers share it with
	 * whoever set it.
	 */
	public List<ApproveNode> getApproveNodes() {
		return approveNodes;
	}

	public void setApproveNodes(List<ApproveNode> approveNodes) {
		this.approveNodes = approveNodes;
	}

	/**
	 * get 当前节点该用户是否有审批权限(-1-不显示审批,无查看记录权限；0-可查看可提交审批（可进行取消，修改，删除）；1-可查看可审批,有查看记录权限).
	 *
	 * @return 当前节点该用户是否有审批权限
	 */
	public Integer getCanAudit() {
		// Null means no permission value was set, which is distinct from all three documented
		// values -1, 0 and 1.
		return canAudit;
	}

	/**
	 * set 当前节点该用户是否有审批权限(-1-不显示审批,无查看记录权限；0-可查看可提交审批（可进行取消，修改，删除）；1-可查看可审批,有查看记录权限).
	 *
	 * @param canAudit 当前节点该用户是否有审批权限
	 */
	public void setCanAudit(Integer canAudit) {
		this.canAudit = canAudit;
	}

	public String getApproveStatusDesc() {
		return approveStatusDesc;
	}

	/**
	 * @param approveStatusDesc the approveStatusDesc to set
	 */
	public void setApproveStatusDesc(String approveStatusDesc) {
		this.approveStatusDesc = approveStatusDesc;
	}

	public String getProcessTypeDesc() {
		return processTypeDesc;
	}

	public void setProcessTypeDesc(String processTypeDesc) {
		this.processTypeDesc = processTypeDesc;
	}
	
}
