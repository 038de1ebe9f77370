/*
 * Describes an organisation with a primitive id, a name, a full path and a role name; it can be
 * built empty, from an id alone, or from an id and a name.
 */
package com.quavanor.nh.ddxf.option.output.user;

import java.io.Serializable;

public class OrgModel implements Serializable {
    /**
     * A primitive long, so an OrgModel made with the no-argument constructor has id 0.
     */
    private long orgId;
    private String orgName;
    private String orgFullPath;
    private String roleName;

    public OrgModel() {
    }

    /**
     * Leaves orgName, orgFullPath and roleName null.
     */
    public OrgModel(long orgId) {
        this.orgId = orgId;
    }

    /**
     * Leaves orgFullPath and roleName null.
     */
    public OrgModel(long orgId, String orgName) {
        this.orgId = orgId;
        this.orgName = orgName;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgFullPath() {
        return orgFullPath;
    }

    public void setOrgFullPath(String orgFullPath) {
        this.orgFullPath = orgFullPath;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
