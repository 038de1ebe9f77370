/*
 * Carries the full detail view of a contract amount change appeal for serialized output. It holds
 * the workflow node and whether it has ended, the order type, the old and new amounts with
 * formatted text, and branch, applicant, customer, estate and project data. It also holds a
 * remark, a creation time, an audit flag, a receivable and settleable calculation result, and
 * attachment strings. Fields are accessed only through getter and setter pairs, which perform no
 * checks.
 */
package com.quavanor.nh.ddxf.option.output.order;

import com.quavanor.nh.ddxf.pojo.order.CalculateReceivableSettleableResp;

import java.io.Serializable;
import java.util.List;

public class OrderContractAppealDetailOutput implements Serializable {

	private static final long serialVersionUID = 2299077871057630864L;
	/**
	 * Ids and times are primitive longs, so they read as 0 when never set and cannot hold null,
	 * unlike the boxed Long amounts below.
	 */
	private long changeId;
	private long orderId;
	/**工作流节点编码**/
	private String wfNodeCode;
	/**工作流节点名称**/
	private String wfNodeCodeName;
	/**工作流节点流程是否结束**/
	private byte wfIsEnd=-1;
	/**订单类型**/
	private byte orderType;
	/**
	 * The amounts are boxed Longs that can be null; their formatted String fields are set
	 * separately and are not kept in step.
	 */
	private Long fromContractAmount;
	private Long toContractAmount;
	private String fromContractAmountFormat;
	private String toContractAmountFormat;
	private String branchName;
	private String applyRealName;
	private String customerName;
	private String customerMobile;
	private long estateId;
	private String estateName;
	private long projectId;
	private String applyRemark;
	private long createTime;
	/**
	 * canAudit is an int that defaults to 0 when not set; no allowed values are checked.
	 */
	private int canAudit;
	/**
	 * The field name differs from its type name, and the getter and setter follow the field name,
	 * so bean-style property access sees the field name.
	 */
	private CalculateReceivableSettleableResp calculateOrderReceivableSettleableSummaryResp;
	/**
	 * The setter keeps the given list by reference and the getter returns that same list, so
	 * changes made on either side are visible to the other. The list is null until set.
	 */
	private List<String> appealAttaches;
	
	public Long getFromContractAmount() {
		return fromContractAmount;
	}
	public void setFromContractAmount(Long fromContractAmount) {
		this.fromContractAmount = fromContractAmount;
	}
	public Long getToContractAmount() {
		return toContractAmount;
	}
	public void setToContractAmount(Long toContractAmount) {
		this.toContractAmount = toContractAmount;
	}
	public String getFromContractAmountFormat() {
		return fromContractAmountFormat;
	}
	public void setFromContractAmountFormat(String fromContractAmountFormat) {
		this.fromContractAmountFormat = fromContractAmountFormat;
	}
	public String getToContractAmountFormat() {
		return toContractAmountFormat;
	}
	public void setToContractAmountFormat(String toContractAmountFormat) {
		this.toContractAmountFormat = toContractAmountFormat;
	}
	public CalculateReceivableSettleableResp getCalculateOrderReceivableSettleableSummaryResp() {
		return calculateOrderReceivableSettleableSummaryResp;
	}
	public void setCalculateOrderReceivableSettleableSummaryResp(
			CalculateReceivableSettleableResp calculateOrderReceivableSettleableSummaryResp) {
		this.calculateOrderReceivableSettleableSummaryResp = calculateOrderReceivableSettleableSummaryResp;
	}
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
	/**
	 * orderType is a primitive byte that defaults to 0; its values are not checked.
	 */
	public byte getOrderType() {
		return orderType;
	}
	public void setOrderType(byte orderType) {
		this.orderType = orderType;
	}
	public String getBranchName() {
		return branchName;
	}
	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}
	public String getApplyRealName() {
		return applyRealName;
	}
	public void setApplyRealName(String applyRealName) {
		this.applyRealName = applyRealName;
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
	public String getWfNodeCodeName() {
		return wfNodeCodeName;
	}
	public void setWfNodeCodeName(String wfNodeCodeName) {
		this.wfNodeCodeName = wfNodeCodeName;
	}
	/**
	 * wfIsEnd starts at -1, not the 0 a byte field would otherwise get, so a fresh object reports
	 * -1 until setWfIsEnd is called.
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
	public long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public int getCanAudit() {
		return canAudit;
	}
	public void setCanAudit(int canAudit) {
		this.canAudit = canAudit;
	}
	public List<String> getAppealAttaches() {
		return appealAttaches;
	}
	public void setAppealAttaches(List<String> appealAttaches) {
		this.appealAttaches = appealAttaches;
	}
	
}
