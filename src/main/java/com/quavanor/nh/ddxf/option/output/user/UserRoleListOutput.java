/*
 * Serializable bean that carries a list of roles together with key and name pairs labelled max and
 * min, a carrier short name and a city scope string. All fields are null until set, and nothing
 * checks one field against another.
 */
package com.quavanor.nh.ddxf.option.output.user;

import java.io.Serializable;
import java.util.List;

public class UserRoleListOutput implements Serializable {

    private static final long serialVersionUID = -1285185314214311353L;

    /**
     * The element type Role resolves from this same package, because no import names it.
     */
    private List<Role> roleList;

    /**
     * Each key and its name are stored separately, and nothing keeps a key in step with its name
     * or with the entries of roleList.
     */
    private String maxRoleKey;

    private String maxRoleName;

    private String minRoleKey;

    private String minRoleName;

    private String carrierShortName;

    /**
     * Stored as a single string; any format for listing several cities is left to the code that
     * fills it.
     */
    private String cityScope;

    public List<Role> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<Role> roleList) {
        this.roleList = roleList;
    }

    public String getMaxRoleKey() {
        return maxRoleKey;
    }

    public void setMaxRoleKey(String maxRoleKey) {
        this.maxRoleKey = maxRoleKey;
    }

    public String getMaxRoleName() {
        return maxRoleName;
    }

    public void setMaxRoleName(String maxRoleName) {
        this.maxRoleName = maxRoleName;
    }

    public String getMinRoleKey() {
        return minRoleKey;
    }

    public void setMinRoleKey(String minRoleKey) {
        this.minRoleKey = minRoleKey;
    }

    public String getMinRoleName() {
        return minRoleName;
    }

    public void setMinRoleName(String minRoleName) {
        this.minRoleName = minRoleName;
    }

    public String getCarrierShortName() {
        return carrierShortName;
    }

    public void setCarrierShortName(String carrierShortName) {
        this.carrierShortName = carrierShortName;
    }

    public String getCityScope() {
        return cityScope;
    }

    public void setCityScope(String cityScope) {
        this.cityScope = cityScope;
    }
}
