/*
 * One organisation as a tree node: its id, type and name, plus child nodes of the same type, so a
 * whole hierarchy nests in one object. Serializing it carries the entire subtree along.
 */
package com.quavanor.nh.data.resp;

import java.io.Serializable;
import java.util.List;

public class OrgTreeResp implements Serializable {
    private Long orgId;
    private Integer orgType;
    private String orgName;
    /**
     * Null until set, including after the three-argument constructor, so a leaf may hold null
     * rather than an empty list.
     */
    private List<OrgTreeResp> subOrgList;

    public OrgTreeResp() {
    }

    public OrgTreeResp(Long orgId, Integer orgType, String orgName) {
        this.orgId = orgId;
        this.orgType = orgType;
        this.orgName = orgName;
    }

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

    public List<OrgTreeResp> getSubOrgList() {
        return subOrgList;
    }

    public void setSubOrgList(List<OrgTreeResp> subOrgList) {
        this.subOrgList = subOrgList;
    }
}
