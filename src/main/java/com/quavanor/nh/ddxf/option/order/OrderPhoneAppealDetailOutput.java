/*
 * Holds the detail of one appeal that changes a customer's mobile number, with the original and
 * new numbers side by side. It also carries the change, order, estate, project and organisation
 * ids, the workflow node code, name and end flag, applicant and confirmer ids, timestamps,
 * approval status and two attachment URL lists. Unlike the other appeal detail outputs, it does
 * not extend OrderAppealBaseDetailOutput and it uses a Boolean canAudit rather than an int. Boxed
 * fields are null until set, while approveStatus, purchaseTime, orderCreateTime, applyTime and
 * bookTime read 0.
 */
package com.quavanor.nh.ddxf.option.order;

import java.io.Serializable;
import java.util.List;

public class OrderPhoneAppealDetailOutput implements Serializable {
	/**
	 * Fixed serialization version id. Changing it stops this class from reading instances that
	 * were serialized before the change.
	 */
	private static final long serialVersionUID = -1340258208454840866L;

	/**
	 * id
	 */
	private Long changeId;

	/**
	 * 订单类型
	 */
	private Byte orderType;

	/**
	 * 订单
	 */
	private Long orderId;

	/**
	 * 楼盘
	 */
	private Long estateId;

	/**
	 * 项目
	 */
	private Long projectId;

	/**
	 * 组织机构
	 */
	private Long orgId;

	/**
	 * 审批流程节点code
	 */
	private String wfNodeCode;

	/**
	 * 审批流程节点codeName
	 */
	private String wfNodeCodeName;

	/**
	 * 审批流程状态
	 */
	private Byte wfIsEnd;

	/**
	 * 申诉人
	 */
	private Long applyUserId;

	/**
	 * 确认人
	 */
	private Long confirmUserId;

	/**
	 * 逻辑删除
	 */
	private Byte isDeleted;

	/**
	 * 创建时间
	 */
	private Long createTime;

	/**
	 * 更新时间
	 */
	private Long updateTime;

	/**
	 * 信息补充提交附件列表
	 */
	private List<String> appealAttachUrl;

	/**
	 * 审核状态
	 */
	private byte approveStatus;

	/**
	 * 预约时间
	 */
	private long purchaseTime;

	/**
	 * 原客户手机号
	 */
	private String fromCustomerMobile;

	/**
	 * 新客户手机号
	 */
	private String toCustomerMobile;

	/**
	 * Creation time of the order, kept apart from createTime. As a primitive long, it reads 0
	 * until set.
	 */
	private long orderCreateTime;

	/**
	 * 审核状态描述
	 */
	private String approveStatusDesc;

	/**
	 * 申请时间
	 */
	private long applyTime;

	/**
	 * 预定时间
	 */
	private long bookTime;

	/**
	 * 申诉备注
	 */
	private String applyRemark;

	/**
	 * 楼盘名称
	 */
	private String estateName;

	/**
	 * 客户姓名
	 */
	private String customerName;

	/**
	 * 客户手机号
	 */
	private String customerMobile;

	/**
	 * 申诉处理结果描述
	 */
	private String processTypeDesc;

	/**
	 * 是否可审批
	 */
	private Boolean canAudit;

	/**
	 * 附件(图片url)
	 */
	private List<String> commonAttachUrls;

	/**
	 * 申请人名称
	 */
	private String applyUserName;

	public long getOrderCreateTime() {
		return orderCreateTime;
	}

	public void setOrderCreateTime(long orderCreateTime) {
		this.orderCreateTime = orderCreateTime;
	}

	public long getPurchaseTime() {
		return purchaseTime;
	}

	public void setPurchaseTime(long purchaseTime) {
		this.purchaseTime = purchaseTime;
	}

	/**
	 * fromCustomerMobile and toCustomerMobile hold the number before and after the change.
	 * customerMobile is a third, separate field, and no method here copies one into another.
	 */
	public String getFromCustomerMobile() {
		return fromCustomerMobile;
	}

	public void setFromCustomerMobile(String fromCustomerMobile) {
		this.fromCustomerMobile = fromCustomerMobile;
	}

	public String getToCustomerMobile() {
		return toCustomerMobile;
	}

	public void setToCustomerMobile(String toCustomerMobile) {
		this.toCustomerMobile = toCustomerMobile;
	}

	/**
	 * approveStatus is a primitive byte code, so it reads 0 when never set. approveStatusDesc is
	 * set on its own and is not derived from this code.
	 */
	public byte getApproveStatus() {
		return approveStatus;
	}

	public void setApproveStatus(byte approveStatus) {
		this.approveStatus = approveStatus;
	}

	/**
	 * applyTime, bookTime and purchaseTime are primitive longs, returned exactly as stored and 0
	 * until set.
	 */
	public long getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(long applyTime) {
		this.applyTime = applyTime;
	}

	public long getBookTime() {
		return bookTime;
	}

	public void setBookTime(long bookTime) {
		this.bookTime = bookTime;
	}

	public String getApplyRemark() {
		return applyRemark;
	}

	public void setApplyRemark(String applyRemark) {
		this.applyRemark = applyRemark;
	}

	public String getEstateName() {
		return estateName;
	}

	public void setEstateName(String estateName) {
		this.estateName = estateName;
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

	public String getApproveStatusDesc() {
		return approveStatusDesc;
	}

	public void setApproveStatusDesc(String approveStatusDesc) {
		this.approveStatusDesc = approveStatusDesc;
	}

	public String getProcessTypeDesc() {
		return processTypeDesc;
	}

	public void setProcessTypeDesc(String processTypeDesc) {
		this.processTypeDesc = processTypeDesc;
	}

	/**
	 * canAudit is a Boolean, which gives three states: null when never set, true or false once
	 * set. Callers that unbox it must handle null.
	 */
	public Boolean getCanAudit() {
		return canAudit;
	}

	public void setCanAudit(Boolean canAudit) {
		this.canAudit = canAudit;
	}

	/**
	 * commonAttachUrls and appealAttachUrl are two separate lists. Each setter stores the caller's
	 * reference as is and accepts null.
	 */
	public List<String> getCommonAttachUrls() {
		return commonAttachUrls;
	}

	public void setCommonAttachUrls(List<String> commonAttachUrls) {
		this.commonAttachUrls = commonAttachUrls;
	}

	public String getApplyUserName() {
		return applyUserName;
	}

	public void setApplyUserName(String applyUserName) {
		this.applyUserName = applyUserName;
	}

	public Long getChangeId() {
		return changeId;
	}

	public void setChangeId(Long changeId) {
		this.changeId = changeId;
	}

	public Byte getOrderType() {
		return orderType;
	}

	public void setOrderType(Byte orderType) {
		this.orderType = orderType;
	}

	public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public Long getEstateId() {
		return estateId;
	}

	public void setEstateId(Long estateId) {
		this.estateId = estateId;
	}

	public Long getProjectId() {
		return projectId;
	}

	public void setProjectId(Long projectId) {
		this.projectId = projectId;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public String getWfNodeCode() {
		return wfNodeCode;
	}

	public void setWfNodeCode(String wfNodeCode) {
		this.wfNodeCode = wfNodeCode;
	}

	/**
	 * wfIsEnd is a boxed Byte, so it is null until set.
	 */
	public Byte getWfIsEnd() {
		return wfIsEnd;
	}

	public void setWfIsEnd(Byte wfIsEnd) {
		this.wfIsEnd = wfIsEnd;
	}

	public Long getApplyUserId() {
		return applyUserId;
	}

	public void setApplyUserId(Long applyUserId) {
		this.applyUserId = applyUserId;
	}

	public Long getConfirmUserId() {
		return confirmUserId;
	}

	public void setConfirmUserId(Long confirmUserId) {
		this.confirmUserId = confirmUserId;
	}

	/**
	 * isDeleted is a Byte flag for logical deletion. It is null until set, and no method in this
	 * class reads it.
	 */
	public Byte getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(Byte isDeleted) {
		this.isDeleted = isDeleted;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public Long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Long updateTime) {
		this.updateTime = updateTime;
	}

	public List<String> getAppealAttachUrl() {
		return appealAttachUrl;
	}

	public void setAppealAttachUrl(List<String> appealAttachUrl) {
		this.appealAttachUrl = appealAttachUrl;
	}

	public String getWfNodeCodeName() {
		return wfNodeCodeName;
	}

	public void setWfNodeCodeName(String wfNodeCodeName) {
		this.wfNodeCodeName = wfNodeCodeName;
	}

}
