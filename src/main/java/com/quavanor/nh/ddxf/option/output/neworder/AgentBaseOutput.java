/*
 * Bundles the identity of an agent with the company, store and staff member linked to it, each
 * given as an id plus display text. All ids are Long and all names and mobiles are String, so any
 * of them may be null when left unset. No method relates one field to another; for instance,
 * nothing checks that storeId belongs to companyId.
 */
package com.quavanor.nh.ddxf.option.output.neworder;

import java.io.Serializable;

public class AgentBaseOutput implements Serializable {
    private Long agentId;
    private String agentName;
    private String agentMobile;
    private Long companyId;
    private String companyName;
    /**
     * companyCityName is a separate string, not derived from companyId, so it must be set along
     * with the other company fields.
     */
    private String companyCityName;
    private Long storeId;
    private String storeName;
    /**
     * The staff fields are independent of the agent fields; setting staffId does not fill
     * staffName or staffMobile.
     */
    private Long staffId;
    private String staffName;
    private String staffMobile;

    public Long getAgentId() {
        return agentId;
    }

    public void setAgentId(Long agentId) {
        this.agentId = agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentMobile() {
        return agentMobile;
    }

    public void setAgentMobile(String agentMobile) {
        this.agentMobile = agentMobile;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyCityName() {
        return companyCityName;
    }

    public void setCompanyCityName(String companyCityName) {
        this.companyCityName = companyCityName;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Long getStaffId() {
        return staffId;
    }

    public void setStaffId(Long staffId) {
        this.staffId = staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getStaffMobile() {
        return staffMobile;
    }

    public void setStaffMobile(String staffMobile) {
        this.staffMobile = staffMobile;
    }
}
