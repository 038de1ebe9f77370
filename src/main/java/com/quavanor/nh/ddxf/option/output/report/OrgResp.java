/*
 * A serializable bean that describes an organisation by id, type code, name and manager name.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;

public class OrgResp implements Serializable {
    private Long orgId;
    /**
     * Boxed, so an organisation whose type was never set reads as null rather than 0, and this
     * class defines no type values.
     */
    private Integer orgType;
    private String orgName;
    private String manager;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Integer getOrgType() {
        return orgType;
    }

    public void setOrgType(Integer orgType) {
        this.orgType = orgType;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }
}
