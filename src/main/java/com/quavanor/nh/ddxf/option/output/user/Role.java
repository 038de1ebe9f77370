/*
 * Pairs a boxed role id with a role name in a serializable bean, and both stay null until set.
 */
package com.quavanor.nh.ddxf.option.output.user;

import java.io.Serializable;

public class Role implements Serializable {
    private Long roleId;
    private String roleName;

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
