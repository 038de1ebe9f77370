/*
 * Detail view of a credit-attribution appeal. It adds to the base appeal detail the display data
 * for both sides of the change. The from side carries contributor type, agent, company with its
 * city, store and staff; the to side carries the agent ID plus the same names and mobiles. The
 * class holds values only: the accessors copy nothing and check nothing, and appealTypeDesc starts
 * with a preset description that a setter may overwrite.
 */
package com.quavanor.nh.ddxf.option.output.neworder;

import com.quavanor.nh.ddxf.option.order.OrderAppealBaseDetailOutput;

public class OrderContribAppealDetailOutput extends OrderAppealBaseDetailOutput {

    /**
     * A byte that reads 0 until set, unlike the String and Long fields below, which read null.
     */
    private byte fromContributorType;

    private String fromAgentName;

    private String fromAgentMobile;

    private String fromCompanyName;

    /**
     * City IDs are boxed Long, so a missing city stays null rather than becoming 0.
     */
    private Long fromCompanyCityId;

    private String fromCompanyCityName;

    private String fromStoreName;

    private String fromStaffName;

    private String fromStaffMobile;

    /**
     * The only agent ID in this class is on the to side and is a primitive long, so an unset
     * target agent reads as 0; the from side carries only the agent's name and mobile.
     */
    private long toAgentId;

    private String toAgentName;

    private String toAgentMobile;

    private String toCompanyName;

    private Long toCompanyCityId;

    private String toCompanyCityName;

    private String toStoreName;

    private String toStaffName;

    private String toStaffMobile;

    /**
     * Set when the object is constructed, so every new instance reports this attribution-change
     * description unless setAppealTypeDesc replaces it, even with null.
     */
    private String appealTypeDesc = "业绩归属变更";

    /**
     * Name and mobile accessors for each side store and return strings unchanged; unlike
     * OrderCustomerModel, they do no trimming and do not turn blanks into null.
     */
    public String getFromAgentName() {
        return fromAgentName;
    }

    public void setFromAgentName(String fromAgentName) {
        this.fromAgentName = fromAgentName;
    }

    public String getFromAgentMobile() {
        return fromAgentMobile;
    }

    public void setFromAgentMobile(String fromAgentMobile) {
        this.fromAgentMobile = fromAgentMobile;
    }

    public String getFromCompanyName() {
        return fromCompanyName;
    }

    public void setFromCompanyName(String fromCompanyName) {
        this.fromCompanyName = fromCompanyName;
    }

    public Long getFromCompanyCityId() {
        return fromCompanyCityId;
    }

    public void setFromCompanyCityId(Long fromCompanyCityId) {
        this.fromCompanyCityId = fromCompanyCityId;
    }

    public String getFromCompanyCityName() {
        return fromCompanyCityName;
    }

    public void setFromCompanyCityName(String fromCompanyCityName) {
        this.fromCompanyCityName = fromCompanyCityName;
    }

    public String getFromStoreName() {
        return fromStoreName;
    }

    public void setFromStoreName(String fromStoreName) {
        this.fromStoreName = fromStoreName;
    }

    public String getFromStaffName() {
        return fromStaffName;
    }

    public void setFromStaffName(String fromStaffName) {
        this.fromStaffName = fromStaffName;
    }

    public String getFromStaffMobile() {
        return fromStaffMobile;
    }

    public void setFromStaffMobile(String fromStaffMobile) {
        this.fromStaffMobile = fromStaffMobile;
    }

    public String getToAgentName() {
        return toAgentName;
    }

    public void setToAgentName(String toAgentName) {
        this.toAgentName = toAgentName;
    }

    public String getToAgentMobile() {
        return toAgentMobile;
    }

    public void setToAgentMobile(String toAgentMobile) {
        this.toAgentMobile = toAgentMobile;
    }

    public String getToCompanyName() {
        return toCompanyName;
    }

    public void setToCompanyName(String toCompanyName) {
        this.toCompanyName = toCompanyName;
    }

    public Long getToCompanyCityId() {
        return toCompanyCityId;
    }

    public void setToCompanyCityId(Long toCompanyCityId) {
        this.toCompanyCityId = toCompanyCityId;
    }

    public String getToCompanyCityName() {
        return toCompanyCityName;
    }

    public void setToCompanyCityName(String toCompanyCityName) {
        this.toCompanyCityName = toCompanyCityName;
    }

    public String getToStoreName() {
        return toStoreName;
    }

    public void setToStoreName(String toStoreName) {
        this.toStoreName = toStoreName;
    }

    public String getToStaffName() {
        return toStaffName;
    }

    public void setToStaffName(String toStaffName) {
        this.toStaffName = toStaffName;
    }

    public String getToStaffMobile() {
        return toStaffMobile;
    }

    public void setToStaffMobile(String toStaffMobile) {
        this.toStaffMobile = toStaffMobile;
    }

    /**
     * The accessors for the from-side contributor type and the to-side agent ID come after the
     * name accessors but behave the same way: they store and return the value.
     */
    public byte getFromContributorType() {
        return fromContributorType;
    }

    public void setFromContributorType(byte fromContributorType) {
        this.fromContributorType = fromContributorType;
    }

    public long getToAgentId() {
        return toAgentId;
    }

    public void setToAgentId(long toAgentId) {
        this.toAgentId = toAgentId;
    }

    /**
     * Returns the preset description on a new instance, or whatever value was last set.
     */
    public String getAppealTypeDesc() {
        return appealTypeDesc;
    }

    public void setAppealTypeDesc(String appealTypeDesc) {
        this.appealTypeDesc = appealTypeDesc;
    }
}
