/*
 * Gathers the full detail of one guide record: its ids, times and confirmation state, plus nested
 * customer, agent, estate, coupon, proof and confirming-user objects and a tag list. No getter
 * derives or checks anything, so values come back exactly as set, and nested objects and the list
 * stay null until set. Serializing an instance also serializes each non-null nested object, so
 * each of their types must be serializable too, or Java throws NotSerializableException.
 */
package com.evrivo.customer.entity;

import com.quavanor.nh.ddxf.option.output.project.EstateInfo;

import java.io.Serializable;
import java.util.List;

public class GuideDetailInfo implements Serializable{
    /**
     * The four ids are primitive longs, so any id missing from the source reads as 0.
     */
    private long guideId;
    private long clueId;
    private long referralId;
    private long projectId;
    private long createTime;
    private CustomerInfo customer;
    private AgentInfo agent;
    private EstateInfo estate;
    private CouponInfoWithWorkflow coupon;
    /**
     * Manual proof and self-help proof live in separate fields, and either or both may be null.
     */
    private GuideProofInfo guideProof;
    private SelfHelpGuideProofInfo selfHelpGuideProof;
    /**
     * Independent of the customer's own hideMobileReferral and hideNum flags; this class combines
     * none of them.
     */
    private boolean hideMobileGuide;
    private ConfirmUserInfo confirmUser;

    /**
     * Apply and confirm times are raw longs; the class never compares or orders them, and each
     * reads as 0 when absent.
     */
    private long applyGuideTime;
    private long confirmGuideTime;
    /**
     * An int code with no named values here; 0 when absent.
     */
    private int confirmStatus;
    /**
     * A separate flag that nothing here keeps in step with whether selfHelpGuideProof is null.
     */
    private boolean hasSelfGuideProof;
    /**
     * Each of these two flags records whether one verification step has happened; a missing value
     * reads as false.
     */
    private boolean hasVerifySmsCode;
    private boolean hasScanQrCode;
    /**
     * Null, not empty, when absent; the getter returns the stored list itself.
     */
    private List<ReferralTag> guideTags;

    public boolean isHasScanQrCode() {
        return hasScanQrCode;
    }

    public void setHasScanQrCode(boolean hasScanQrCode) {
        this.hasScanQrCode = hasScanQrCode;
    }

    public boolean isHasVerifySmsCode() {
        return hasVerifySmsCode;
    }

    public void setHasVerifySmsCode(boolean hasVerifySmsCode) {
        this.hasVerifySmsCode = hasVerifySmsCode;
    }

    public SelfHelpGuideProofInfo getSelfHelpGuideProof() {
        return selfHelpGuideProof;
    }

    public void setSelfHelpGuideProof(SelfHelpGuideProofInfo selfHelpGuideProof) {
        this.selfHelpGuideProof = selfHelpGuideProof;
    }

    public GuideProofInfo getGuideProof() {
        return guideProof;
    }

    public void setGuideProof(GuideProofInfo guideProof) {
        this.guideProof = guideProof;
    }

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

    public EstateInfo getEstate() {
        return estate;
    }

    public void setEstate(EstateInfo estate) {
        this.estate = estate;
    }

    public CouponInfoWithWorkflow getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponInfoWithWorkflow coupon) {
        this.coupon = coupon;
    }

    public long getGuideId() {
        return guideId;
    }

    public void setGuideId(long guideId) {
        this.guideId = guideId;
    }

    public long getReferralId() {
        return referralId;
    }

    public void setReferralId(long referralId) {
        this.referralId = referralId;
    }

    public boolean isHideMobileGuide() {
        return hideMobileGuide;
    }

    public void setHideMobileGuide(boolean hideMobileGuide) {
        this.hideMobileGuide = hideMobileGuide;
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

    public int getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(int confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public boolean isHasSelfGuideProof() {
        return hasSelfGuideProof;
    }

    public void setHasSelfGuideProof(boolean hasSelfGuideProof) {
        this.hasSelfGuideProof = hasSelfGuideProof;
    }

    public long getClueId() {
        return clueId;
    }

    public void setClueId(long clueId) {
        this.clueId = clueId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public ConfirmUserInfo getConfirmUser() {
        return confirmUser;
    }

    public void setConfirmUser(ConfirmUserInfo confirmUser) {
        this.confirmUser = confirmUser;
    }

    public List<ReferralTag> getGuideTags() {
        return guideTags;
    }

    public void setGuideTags(List<ReferralTag> guideTags) {
        this.guideTags = guideTags;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }
}
