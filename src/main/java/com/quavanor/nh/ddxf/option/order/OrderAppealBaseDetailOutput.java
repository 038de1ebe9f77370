/*
 * Holds the detail of one order change appeal for output. It carries the change, order, estate and
 * project ids, customer and estate names, the workflow node code, name and end flag, the remark,
 * the creation time, attachment, event and approval-node lists, and several status descriptions.
 * Callers fill it through the setters and read it back through the getters. No method derives or
 * checks a value, so each getter returns exactly what was last set. OrderDateAppealDetailOutput
 * and OrderPackageAppealChangeDetailOutput extend it and add their own fields on top of these
 * shared ones.
 */
package com.quavanor.nh.ddxf.option.order;

import com.quavanor.nh.ddxf.option.output.neworder.AppealEventOutput;
import com.quavanor.nh.ddxf.option.output.neworder.OrderAppealAttachModel;
import com.quavanor.nh.ddxf.pojo.packages.ApproveNode;

import java.io.Serializable;
import java.util.List;

/**
 * Because it is Serializable, Java serialization also writes the elements of the three lists, so
 * those elements must be serializable whenever a list is non-empty.
 */
public class OrderAppealBaseDetailOutput implements Serializable {

	/**
	 * Fixed serialization version id. Changing it stops this class from reading instances that
	 * were serialized before the change.
	 */
	private static final long serialVersionUID = 4277963951973447226L;

	/**
	 * 变更id * ddxf_order_change_ticket 表id
	 */
	private long changeId;

	/**
	 * 订单id
	 */
	private long orderId;

	/**
	 * 客户
	 */
	private String customerName;

	/**
	 * 客户手机
	 */
	private String customerMobile;

	/**
	 * 楼盘
	 */
	private long estateId;

	/**
	 * 楼盘名称
	 */
	private String estateName;

	/**
	 * 项目id
	 */
	private long projectId;

	/**
	 * 项目节点编码
	 */
	private String wfNodeCode;

	/**
	 * 项目节点编码名称
	 */
	private String wfNodeCodeName;

	/**
	 * 最终节点是否是结束节点标识,0:否,1:是
	 */
	private byte wfIsEnd = -1;

	/**
	 * 申请备注
	 */
	private String applyRemark;

	/**
	 * 创建时间
	 */
	private long createTime;
	
	/**
	 * 申诉附件
	 */
	private List<OrderAppealAttachModel> appealAttaches;
	
	/**
	 * 申诉事件
	 */
	private List<AppealEventOutput> appealEvents;
	/**
	 * [1:是,0:否] 是否可审核
	 */
	private int canAudit;

	/**
	 * 审批流程
	 */
	private List<ApproveNode> approveNodes;

	/**
	 * 订单类型
	 */
	private byte orderType;

	/**
	 * 申请人名称
	 */
	private String applyRealName;

	/**
	 * 审核状态描述
	 */
	private String approveStatusDesc;

	/**
	 * 申诉状态描述
	 */
	private String appealStatusDesc;

	/**
	 * 部门名称
	 */
	private String branchName;

	/**
	 * changeId is a primitive long, so it reads 0 until setChangeId is called; the same holds for
	 * orderId, estateId, projectId and createTime.
	 */
	public long getChangeId() {
		return changeId;
	}

	public void setChangeId(long changeId) {
		this.changeId = changeId;
	}

	public long getOrderId() {
		return orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerMobile() {
		return customerMobile;
	}

	public void setCustomerMobile(String customerMobile) {
		this.customerMobile = customerMobile;
	}

	public long getEstateId() {
		return estateId;
	}

	public void setEstateId(long estateId) {
		this.estateId = estateId;
	}

	public String getEstateName() {
		return estateName;
	}

	public void setEstateName(String estateName) {
		this.estateName = estateName;
	}

	public long getProjectId() {
		return projectId;
	}

	public void setProjectId(long projectId) {
		this.projectId = projectId;
	}

	public String getWfNodeCode() {
		return wfNodeCode;
	}

	public void setWfNodeCode(String wfNodeCode) {
		this.wfNodeCode = wfNodeCode;
	}

	/**
	 * wfIsEnd starts at -1, not at 0 or 1. A reading of -1 therefore means no setter ran, which is
	 * different from the documented 0 (not the end node) and 1 (the end node).
	 */
	public byte getWfIsEnd() {
		return wfIsEnd;
	}

	public void setWfIsEnd(byte wfIsEnd) {
		this.wfIsEnd = wfIsEnd;
	}

	public String getApplyRemark() {
		return applyRemark;
	}

	public void setApplyRemark(String applyRemark) {
		this.applyRemark = applyRemark;
	}

	/**
	 * createTime is a primitive long with no unit fixed in this class. Whatever value the caller
	 * stores is returned unchanged, and it is 0 when never set.
	 */
	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public List<OrderAppealAttachModel> getAppealAttaches() {
		return appealAttaches;
	}

	/**
	 * Stores the caller's list reference as is and accepts null. Later changes the caller makes to
	 * that list are seen through getAppealAttaches; the same applies to appealEvents and
	 * approveNodes.
	 */
	public void setAppealAttaches(List<OrderAppealAttachModel> appealAttaches) {
		this.appealAttaches = appealAttaches;
	}

	public List<AppealEventOutput> getAppealEvents() {
		return appealEvents;
	}

	public void setAppealEvents(List<AppealEventOutput> appealEvents) {
		this.appealEvents = appealEvents;
	}

	public int getCanAudit() {
		return canAudit;
	}

	/**
	 * canAudit is an int where 1 means auditable and 0 means not. Since 0 is also the default, an
	 * instance whose canAudit was never set reads as not auditable.
	 */
	public void setCanAudit(int canAudit) {
		this.canAudit = canAudit;
	}

	public List<ApproveNode> getApproveNodes() {
		return approveNodes;
	}

	public void setApproveNodes(List<ApproveNode> approveNodes) {
		this.approveNodes = approveNodes;
	}

	/**
	 * orderType is a byte code that is stored unchanged. It is 0 until set, so a real code of 0
	 * cannot be told apart from an unset field.
	 */
	public byte getOrderType() {
		return orderType;
	}

	public void setOrderType(byte orderType) {
		this.orderType = orderType;
	}

	public String getApplyRealName() {
		return applyRealName;
	}

	public void setApplyRealName(String applyRealName) {
		this.applyRealName = applyRealName;
	}

	public String getApproveStatusDesc() {
		return approveStatusDesc;
	}

	public void setApproveStatusDesc(String approveStatusDesc) {
		this.approveStatusDesc = approveStatusDesc;
	}

	public String getAppealStatusDesc() {
		return appealStatusDesc;
	}

	public void setAppealStatusDesc(String appealStatusDesc) {
		this.appealStatusDesc = appealStatusDesc;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getWfNodeCodeName() {
		return wfNodeCodeName;
	}

	public void setWfNodeCodeName(String wfNodeCodeName) {
		this.wfNodeCodeName = wfNodeCodeName;
	}
}
