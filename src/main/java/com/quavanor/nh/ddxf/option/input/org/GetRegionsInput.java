/*
 * A query holding a carrier id and a branch id for a region lookup. Both are primitive ints, so an
 * omitted one reads as 0.
 */
package com.quavanor.nh.ddxf.option.input.org;

import java.io.Serializable;

public class GetRegionsInput implements Serializable {
    private int carrierId;
    private int branchId;

    public int getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(int carrierId) {
        this.carrierId = carrierId;
    }

    public int getBranchId() {
        return branchId;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }
}
