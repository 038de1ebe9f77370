package com.evrivo.project.entity.output;

import java.io.Serializable;

/**
 * A branch a city business plan covers.
 */
public class CityOperatePlanBranchResp implements Serializable {
    private long branchId;
    private String branchName;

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
}
