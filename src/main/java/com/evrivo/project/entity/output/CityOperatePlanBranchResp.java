/*
 * Holds a branch's id, name and list of managers. The id and name have setters, but the manager
 * list can only be read.
 */
package com.evrivo.project.entity.output;

import com.quavanor.nh.ddxf.pojo.user.User;

import java.io.Serializable;
import java.util.List;

/**
 * A branch a city business plan covers, with its managers.
 */
public class CityOperatePlanBranchResp implements Serializable {
    private long branchId;
    private String branchName;
    /**
     * Has no setter, so the list arrives only with the object's data and can be null.
     */
    private List<User> branchManagerList;

    public long getBranchId() {
        return branchId;
    }

    public void setBranchId(long branchId) {
        this.branchId = branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public List<User> getBranchManagerList() {
        return branchManagerList;
    }
}
