/*
 * Carries one business record's settings: ids and status, title, arranged begin and end dates,
 * commission and marketing mode codes, exclusivity, average contract price, stock type and partner
 * contact details. Every field is a wrapper or String, and each accessor only stores or returns
 * it, so unset values read as null. Unlike the Serializable response classes beside it, this class
 * does not implement Serializable, so Java object serialization of an instance fails with
 * NotSerializableException.
 */
package com.quavanor.nh.ddxf.option.output.project;

public class ProjectBusinessOutput {
    private Long businessId;
    /**
     * An Integer here, so an unset status is null, whereas OperationPlanProcessResp keeps
     * businessStatus as a primitive int that defaults to 0.
     */
    private Integer businessStatus;
    private Long projectId;
    private String businessTitle;
    private Long businessArrangedBeginDate;
    private Long businessArrangedEndDate;
    /**
     * commissionMode, marketingMode and instockType are Byte codes stored as given, with no range
     * check.
     */
    private Byte commissionMode;
    /**
     * Only getIsExclusive/setIsExclusive exist here, so JavaBeans naming yields a property called
     * isExclusive and none called exclusive, unlike OperationPlanProcessResp, which has both.
     */
    private Boolean isExclusive;
    private Byte marketingMode;
    /**
     * Stored as given; nothing in this class derives it from other fields.
     */
    private Long contractAvgPrice;
    private Byte instockType;
    /**
     * The partner name, email, manager and phone are free Strings, with no format check on the
     * email or the phone.
     */
    private String partnerName;
    private String partnerContactEmail;
    private String partnerManager;
    private String partnerContactPhone;

    public Byte getInstockType() {
        return instockType;
    }

    public void setInstockType(Byte instockType) {
        this.instockType = instockType;
    }

    public Boolean getIsExclusive() {
        return isExclusive;
    }

    public void setIsExclusive(Boolean isExclusive) {
        this.isExclusive = isExclusive;
    }

    public Byte getMarketingMode() {
        return marketingMode;
    }

    public void setMarketingMode(Byte marketingMode) {
        this.marketingMode = marketingMode;
    }

    public Long getBusinessArrangedBeginDate() {
        return businessArrangedBeginDate;
    }

    public void setBusinessArrangedBeginDate(Long businessArrangedBeginDate) {
        this.businessArrangedBeginDate = businessArrangedBeginDate;
    }

    public Long getBusinessArrangedEndDate() {
        return businessArrangedEndDate;
    }

    public void setBusinessArrangedEndDate(Long businessArrangedEndDate) {
        this.businessArrangedEndDate = businessArrangedEndDate;
    }

    public Long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(Long businessId) {
        this.businessId = businessId;
    }

    public Integer getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(Integer businessStatus) {
        this.businessStatus = businessStatus;
    }

    public String getBusinessTitle() {
        return businessTitle;
    }

    public void setBusinessTitle(String businessTitle) {
        this.businessTitle = businessTitle;
    }

    public Byte getCommissionMode() {
        return commissionMode;
    }

    public void setCommissionMode(Byte commissionMode) {
        this.commissionMode = commissionMode;
    }

    public Long getContractAvgPrice() {
        return contractAvgPrice;
    }

    public void setContractAvgPrice(Long contractAvgPrice) {
        this.contractAvgPrice = contractAvgPrice;
    }

    public String getPartnerContactEmail() {
        return partnerContactEmail;
    }

    public void setPartnerContactEmail(String partnerContactEmail) {
        this.partnerContactEmail = partnerContactEmail;
    }

    public String getPartnerContactPhone() {
        return partnerContactPhone;
    }

    public void setPartnerContactPhone(String partnerContactPhone) {
        this.partnerContactPhone = partnerContactPhone;
    }

    public String getPartnerManager() {
        return partnerManager;
    }

    public void setPartnerManager(String partnerManager) {
        this.partnerManager = partnerManager;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }
}
