/*
 * Records one change of who gets credit for an order. It holds a before-and-after pair of
 * contributor type, agent, store, company, staff, referral and guide, plus the order, estate and
 * project it concerns. It also holds the workflow node the change belongs to, who applied and who
 * confirmed it, and an appeal status. Every numeric field is a primitive, so an unset ID or time
 * reads as 0 rather than null, and the plain getters and setters neither check nor convert values.
 * OrderContribChangeResp extends it to add customers and attachments.
 */
package com.quavanor.nh.ddxf.option.output.neworder;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the derived ID shifts whenever a field here
 * is added, removed or retyped, and so does that of the subclass OrderContribChangeResp. It also
 * keeps Object's toString, which the subclass appends to its own output.
 */
public class ContribChange implements Serializable {
    /**
     * ID
     */
    private long changeId;
    /**
     * 订单类型
     */
    private byte orderType;
    /**
     * 订单ID
     */
    private long orderId;
    /**
     * 楼盘ID
     */
    private long estateId;
    /**
     * 分销ID
     */
    private long projectId;
    /**
     * 归属变更所属流程环节
     */
    private String wfNodeCode;
    /**
     * 是否固定节点流程结束
     */
    private byte wfIsEnd;
    /**
     * 调整前贡献者类型
     */
    private byte fromContributorType;
    /**
     * 调整前经纪人
     */
    private long fromAgentId;
    /**
     * 调整前门店
     */
    private long fromStoreId;
    /**
     * 调整前公司
     */
    private long fromCompanyId;
    /**
     * 调整前员工
     */
    private long fromStaffId;
    /**
     * 调整前报备记录
     */
    private long fromReferralId;
    /**
     * 调整前报备时间
     */
    private long fromReferralTime;
    /**
     * 调整前带看ID
     */
    private long fromGuideId;
    /**
     * 调整前带看时间
     */
    private long fromGuideTime;
    /**
     * 调整后贡献者类型
     */
    private byte toContributorType;
    /**
     * 调整后经纪人
     */
    private long toAgentId;
    /**
     * 调整后门店
     */
    private long toStoreId;
    /**
     * 调整后公司
     */
    private long toCompanyId;
    /**
     * 调整后员工
     */
    private long toStaffId;
    /**
     * 调整后报备记录
     */
    private long toReferralId;
    /**
     * 调整后报备时间
     */
    private long toReferralTime;
    /**
     * 调整后带看ID
     */
    private long toGuideId;
    /**
     * 调整后带看时间
     */
    private long toGuideTime;
    /**
     * 漏报归属 客户手机
     */
    private String toCustomerMobile;
    /**
     * 漏报归属 客户姓名
     */
    private String toCustomerName;
    /**
     * 操作说明
     */
    private String applyRemark;
    /**
     * 申请人
     */
    private long applyUserId;
    /**
     * 处理人
     */
    private long confirmUserId;
    /**
     * 处理时间
     */
    private long confirmTime;
    /**
     * 是否删除
     */
    private byte isDeleted;
    /**
     * 创建时间
     */
    private long createTime;
    /**
     * 更新时间
     */
    private long updateTime;

    /**
     * Unlike the other fields it has no doc comment and is a 32-bit int rather than a byte, so any
     * int value is stored as given; a new instance starts at 0.
     */
    private int appealStatus;

    public long getChangeId() {
        return changeId;
    }

    public void setChangeId(long changeId) {
        this.changeId = changeId;
    }

    /**
     * Order type is a byte, so callers must fit it into -128 to 127; a value such as 200 only
     * compiles with a cast and then arrives as -56.
     */
    public byte getOrderType() {
        return orderType;
    }

    public void setOrderType(byte orderType) {
        this.orderType = orderType;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getEstateId() {
        return estateId;
    }

    public void setEstateId(long estateId) {
        this.estateId = estateId;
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
     * The end-of-workflow flag is a byte, not a boolean, so any nonzero value can be stored, and
     * the meaning of each value is left to the code that reads it.
     */
    public byte getWfIsEnd() {
        return wfIsEnd;
    }

    public void setWfIsEnd(byte wfIsEnd) {
        this.wfIsEnd = wfIsEnd;
    }

    /**
     * The from-side contributor type, like the to-side toContributorType, is a byte that reads 0
     * when never set.
     */
    public byte getFromContributorType() {
        return fromContributorType;
    }

    public void setFromContributorType(byte fromContributorType) {
        this.fromContributorType = fromContributorType;
    }

    /**
     * The from-side IDs for agent, store, company and staff are separate fields, so nothing here
     * keeps them consistent with each other; setting one leaves the rest unchanged.
     */
    public long getFromAgentId() {
        return fromAgentId;
    }

    public void setFromAgentId(long fromAgentId) {
        this.fromAgentId = fromAgentId;
    }

    public long getFromStoreId() {
        return fromStoreId;
    }

    public void setFromStoreId(long fromStoreId) {
        this.fromStoreId = fromStoreId;
    }

    public long getFromCompanyId() {
        return fromCompanyId;
    }

    public void setFromCompanyId(long fromCompanyId) {
        this.fromCompanyId = fromCompanyId;
    }

    public long getFromStaffId() {
        return fromStaffId;
    }

    public void setFromStaffId(long fromStaffId) {
        this.fromStaffId = fromStaffId;
    }

    /**
     * Referral and guide data come as ID-and-time pairs on each side; the times are raw longs with
     * no unit given in this class.
     */
    public long getFromReferralId() {
        return fromReferralId;
    }

    public void setFromReferralId(long fromReferralId) {
        this.fromReferralId = fromReferralId;
    }

    public long getFromReferralTime() {
        return fromReferralTime;
    }

    public void setFromReferralTime(long fromReferralTime) {
        this.fromReferralTime = fromReferralTime;
    }

    public long getFromGuideId() {
        return fromGuideId;
    }

    public void setFromGuideId(long fromGuideId) {
        this.fromGuideId = fromGuideId;
    }

    public long getFromGuideTime() {
        return fromGuideTime;
    }

    public void setFromGuideTime(long fromGuideTime) {
        this.fromGuideTime = fromGuideTime;
    }

    /**
     * The to-side fields mirror the from-side ones one for one, so a change is read by comparing
     * each fromX with its toX.
     */
    public byte getToContributorType() {
        return toContributorType;
    }

    public void setToContributorType(byte toContributorType) {
        this.toContributorType = toContributorType;
    }

    public long getToAgentId() {
        return toAgentId;
    }

    public void setToAgentId(long toAgentId) {
        this.toAgentId = toAgentId;
    }

    public long getToStoreId() {
        return toStoreId;
    }

    public void setToStoreId(long toStoreId) {
        this.toStoreId = toStoreId;
    }

    public long getToCompanyId() {
        return toCompanyId;
    }

    public void setToCompanyId(long toCompanyId) {
        this.toCompanyId = toCompanyId;
    }

    public long getToStaffId() {
        return toStaffId;
    }

    public void setToStaffId(long toStaffId) {
        this.toStaffId = toStaffId;
    }

    public long getToReferralId() {
        return toReferralId;
    }

    public void setToReferralId(long toReferralId) {
        this.toReferralId = toReferralId;
    }

    public long getToReferralTime() {
        return toReferralTime;
    }

    public void setToReferralTime(long toReferralTime) {
        this.toReferralTime = toReferralTime;
    }

    public long getToGuideId() {
        return toGuideId;
    }

    public void setToGuideId(long toGuideId) {
        this.toGuideId = toGuideId;
    }

    public long getToGuideTime() {
        return toGuideTime;
    }

    public void setToGuideTime(long toGuideTime) {
        this.toGuideTime = toGuideTime;
    }

    /**
     * Customer mobile and name exist only on the to side; along with the workflow node code and
     * the remark they are the only fields that can hold null.
     */
    public String getToCustomerMobile() {
        return toCustomerMobile;
    }

    public void setToCustomerMobile(String toCustomerMobile) {
        this.toCustomerMobile = toCustomerMobile;
    }

    public String getToCustomerName() {
        return toCustomerName;
    }

    public void setToCustomerName(String toCustomerName) {
        this.toCustomerName = toCustomerName;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    /**
     * Applicant and confirming user are plain IDs; a confirm user or confirm time of 0 cannot be
     * told apart from one never set.
     */
    public long getApplyUserId() {
        return applyUserId;
    }

    public void setApplyUserId(long applyUserId) {
        this.applyUserId = applyUserId;
    }

    public long getConfirmUserId() {
        return confirmUserId;
    }

    public void setConfirmUserId(long confirmUserId) {
        this.confirmUserId = confirmUserId;
    }

    public long getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(long confirmTime) {
        this.confirmTime = confirmTime;
    }

    /**
     * The deleted flag is a byte, and the class itself never hides a deleted record; any filtering
     * on it happens in the code that reads it.
     */
    public byte getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(byte isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * Create and update times are stored as given; nothing here sets them automatically or checks
     * that updateTime is not before createTime.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the appeal status int, which is 0 on a fresh instance.
     */
    public int getAppealStatus() {
        return appealStatus;
    }

    public void setAppealStatus(int appealStatus) {
        this.appealStatus = appealStatus;
    }

}
