/*
 * Holds one referral report as a serializable bean: record ids, the customer, branch, agent,
 * store, broker and estate objects, status codes, timestamps, visit details and three tag lists.
 * Every accessor reads or writes its field directly, with no checks and no copying, so lists and
 * nested objects are shared with the caller. Unset primitive fields stay at zero or false. The
 * Integer and Boolean fields stay null until set, which lets callers tell a missing value from
 * zero.
 */
package com.evrivo.customer.entity;

import com.quavanor.nh.ddxf.option.output.project.EstateInfo;

import java.io.Serializable;
import java.util.List;

public class ReportInfo implements Serializable {

    /**
     * 带看单 ID
     */
    private long referralId;
    /**
     * Related record ids are primitive longs, so an id that was never set reads as zero rather
     * than null.
     */
    private long clueId;
    private long guideId;
    /**
     * Nested party objects are held by reference, and each getter returns the same instance, so
     * edits made through a getter change this report.
     */
    private CustomerInfo customer;
    private BranchInfo branch;
    private AgentInfo agent;
    private AgentStoreInfo agentStore;
    private AgentBrokerInfo agentBroker;
    /**
     * Estate details use an external output type and are stored and returned as given.
     */
    private EstateInfo estate;
    /**
     * Defaults to false until set.
     */
    private boolean hideMobileReferral;//隐藏带看报备时买手是否在楼盘经纪人手机端可见

    /**
     * Like the other timestamps here it is a primitive long, so zero means never set; this class
     * does no unit conversion.
     */
    private long referralTime;//带看报备时间

    /**
     * 开发商驻点指派的指定带看人工号
     */
    private String assignedSellers;
    /**
     * 报备备注
     */
    private String remark;
    /**
     * 是否需要提供带看序号（仅针对 ddxf_pf 渠道）
     */
    private boolean needReferralSeq;
    /**
     * Ids of other referrals. The list is stored and returned by reference and is null until set,
     * so callers must check for null before iterating.
     */
    private List<Long> repeatReferralIds;

    /**
     * 带看状态
     */
    private int confirmStatus;

    /**
     * Plain int code; an unset value reads as zero.
     */
    private int dealStatus;//客户成交状态
    private long projectId;//楼盘 id
    /**
     * The field keeps the is prefix, so its accessors are isUnGuide and setUnGuide, and bean tools
     * see the property as unGuide.
     */
    private boolean isUnGuide; //true: 0 带看 ，false：1 带看报备

    private String developerReceiptRemark;//开发商收据联系人 + 手机号（空格分割）

    private boolean hasSelfHelpGuideProof;   //是否存在自助带看凭证（true 存在 false不存在）

    /**
     * 是否点击
     */
    private boolean checked;

    private long feedbackAgentTime;//回访经纪人时间
    private long predictGuideTime;//预估带看时间
    /**
     * Integer rather than int, so null marks an unset period; a 48 hour period is stored as 48.
     */
    private Integer protectivePeriodValidHours;  //报备保护有效期时长（单位：小时）
    /**
     * Counted in hours per the field comment, so a three day window is stored as 72; null when
     * unset.
     */
    private Integer validHours;// 带看有效天数（单位：小时）


    /**
     * Nullable code. The comment documents 4 and 5, but nothing here rejects other values.
     */
    private Integer visitWay;//参观方式/游览模式（4: 自驾直接到项目  5: 需要项目接待）
    private int referralSource; //来源端 1:楼盘详情分享 2:H5 借贷计算机 3:PC  4:app端登录人员登记 5: 智能问答机器人 6: 首页搜索 7: 楼盘地图查找
    private String pickUpLocation;//接人地点，参观方式/游览模式为：5: 需要项目接待
    /**
     * Nullable count, tied to visit mode 5 per the field comment.
     */
    private Integer visitorCount; //参观人数，参观方式/游览模式为：5: 需要项目接待
    /**
     * As a primitive long it has no null, so an absent value reads as zero.
     */
    private long referralToDevTime;//报备给开发商时间（自驾直接到项目接待类型不会有改字段）有值返回则展示0:00，无值返回则隐藏

    /**
     * Boolean wrapper with three states: true, false, or null when never set.
     */
    private Boolean couponEnableExchange;//是否可兑换看房金

    private long createTime;//报备 创建 时间

    private long applyGuideTime;//申请带看时间

    private long confirmGuideTime;//确认带看时间

    /**
     * Each of the three tag lists holds text and color pairs and is null until set.
     */
    private List<ReferralTag> customerTags;//标签(： 参观方式、意向面积、投资，购房，报备人)
    private List<ReferralTag> guideTags;//标签(：带看号、报备人昵称)
    private List<ReferralTag> referralTags;//标签(：带看号、意向面积)

    /**
     * Like isUnGuide, the is prefix makes the accessors isUnGuideFirst and setUnGuideFirst.
     */
    private boolean isUnGuideFirst;

    public CustomerInfo getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerInfo customer) {
        this.customer = customer;
    }

    public AgentInfo getAgent() {
        return agent;
    }

    public void setAgent(AgentInfo agent) {
        this.agent = agent;
    }

    public AgentStoreInfo getAgentStore() {
        return agentStore;
    }

    public void setAgentStore(AgentStoreInfo agentStore) {
        this.agentStore = agentStore;
    }

    public EstateInfo getEstate() {
        return estate;
    }

    public void setEstate(EstateInfo estate) {
        this.estate = estate;
    }

    public AgentBrokerInfo getAgentBroker() {
        return agentBroker;
    }

    public void setAgentBroker(AgentBrokerInfo agentBroker) {
        this.agentBroker = agentBroker;
    }

    public BranchInfo getBranch() {
        return branch;
    }

    public void setBranch(BranchInfo branch) {
        this.branch = branch;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public long getFeedbackAgentTime() {
        return feedbackAgentTime;
    }

    public void setFeedbackAgentTime(long feedbackAgentTime) {
        this.feedbackAgentTime = feedbackAgentTime;
    }

    public long getReferralToDevTime() {
        return referralToDevTime;
    }

    public void setReferralToDevTime(long referralToDevTime) {
        this.referralToDevTime = referralToDevTime;
    }

    public int getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(int confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public boolean isHasSelfHelpGuideProof() {
        return hasSelfHelpGuideProof;
    }

    public void setHasSelfHelpGuideProof(boolean hasSelfHelpGuideProof) {
        this.hasSelfHelpGuideProof = hasSelfHelpGuideProof;
    }

    public long getClueId() {
        return clueId;
    }

    public void setClueId(long clueId) {
        this.clueId = clueId;
    }

    public long getGuideId() {
        return guideId;
    }

    public void setGuideId(long guideId) {
        this.guideId = guideId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getApplyGuideTime() {
        return applyGuideTime;
    }

    public void setApplyGuideTime(long applyGuideTime) {
        this.applyGuideTime = applyGuideTime;
    }

    public long getConfirmGuideTime() {
        return confirmGuideTime;
    }

    public void setConfirmGuideTime(long confirmGuideTime) {
        this.confirmGuideTime = confirmGuideTime;
    }

    /**
     * May return null, and unboxing the result into a boolean without a check throws
     * NullPointerException.
     */
    public Boolean getCouponEnableExchange() {
        return couponEnableExchange;
    }

    public void setCouponEnableExchange(Boolean couponEnableExchange) {
        this.couponEnableExchange = couponEnableExchange;
    }

    public int getReferralSource() {
        return referralSource;
    }

    public void setReferralSource(int referralSource) {
        this.referralSource = referralSource;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<ReferralTag> getReferralTags() {
        return referralTags;
    }

    public void setReferralTags(List<ReferralTag> referralTags) {
        this.referralTags = referralTags;
    }

    public List<ReferralTag> getGuideTags() {
        return guideTags;
    }

    public void setGuideTags(List<ReferralTag> guideTags) {
        this.guideTags = guideTags;
    }

    public List<ReferralTag> getCustomerTags() {
        return customerTags;
    }

    public void setCustomerTags(List<ReferralTag> customerTags) {
        this.customerTags = customerTags;
    }

    /**
     * May return null, and unboxing into an int without a null check throws; the same holds for
     * the other Integer getters.
     */
    public Integer getVisitWay() {
        return visitWay;
    }

    public void setVisitWay(Integer visitWay) {
        this.visitWay = visitWay;
    }

    public String getPickUpLocation() {
        return pickUpLocation;
    }

    public void setPickUpLocation(String pickUpLocation) {
        this.pickUpLocation = pickUpLocation;
    }

    public Integer getVisitorCount() {
        return visitorCount;
    }

    public void setVisitorCount(Integer visitorCount) {
        this.visitorCount = visitorCount;
    }

    public Integer getValidHours() {
        return validHours;
    }

    public void setValidHours(Integer validHours) {
        this.validHours = validHours;
    }

    public Integer getProtectivePeriodValidHours() {
        return protectivePeriodValidHours;
    }

    public void setProtectivePeriodValidHours(Integer protectivePeriodValidHours) {
        this.protectivePeriodValidHours = protectivePeriodValidHours;
    }

    public long getPredictGuideTime() {
        return predictGuideTime;
    }

    public void setPredictGuideTime(long predictGuideTime) {
        this.predictGuideTime = predictGuideTime;
    }

    public String getAssignedSellers() {
        return assignedSellers;
    }

    public void setAssignedSellers(String assignedSellers) {
        this.assignedSellers = assignedSellers;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<Long> getRepeatReferralIds() {
        return repeatReferralIds;
    }

    public void setRepeatReferralIds(List<Long> repeatReferralIds) {
        this.repeatReferralIds = repeatReferralIds;
    }

    public int getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(int dealStatus) {
        this.dealStatus = dealStatus;
    }

    public boolean isNeedReferralSeq() {
        return needReferralSeq;
    }

    public void setNeedReferralSeq(boolean needReferralSeq) {
        this.needReferralSeq = needReferralSeq;
    }


    public boolean isUnGuide() {
        return isUnGuide;
    }

    public void setUnGuide(boolean unGuide) {
        isUnGuide = unGuide;
    }

    public long getReferralTime() {
        return referralTime;
    }

    public void setReferralTime(long referralTime) {
        this.referralTime = referralTime;
    }

    public long getReferralId() {
        return referralId;
    }

    public void setReferralId(long referralId) {
        this.referralId = referralId;
    }

    public boolean isHideMobileReferral() {
        return hideMobileReferral;
    }

    public void setHideMobileReferral(boolean hideMobileReferral) {
        this.hideMobileReferral = hideMobileReferral;
    }

    public String getDeveloperReceiptRemark() {
        return developerReceiptRemark;
    }

    public void setDeveloperReceiptRemark(String developerReceiptRemark) {
        this.developerReceiptRemark = developerReceiptRemark;
    }

    public boolean isUnGuideFirst() {
        return isUnGuideFirst;
    }

    public void setUnGuideFirst(boolean unGuideFirst) {
        isUnGuideFirst = unGuideFirst;
    }
}
