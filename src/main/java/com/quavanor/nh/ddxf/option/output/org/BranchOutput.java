/*
 * Forms the top of a three-level tree, in which a branch holds RegionOutput entries and each
 * region holds FieldOutput entries. The branch also carries its id, name, carrier id, employee
 * count and an expand flag.
 */
package com.quavanor.nh.ddxf.option.output.org;

import java.io.Serializable;
import java.util.List;

public class BranchOutput implements Serializable {
    /**
     * branchId and carrierId are primitive ints that default to 0 when unset, while employeeNum is
     * an Integer that can be null.
     */
    private int branchId;
    private String branchName;
    private int carrierId;
    private Integer employeeNum;
    private boolean isExpand;
    private List<RegionOutput> regionOutputList;

    public int getBranchId() {
        return branchId;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public int getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(int carrierId) {
        this.carrierId = carrierId;
    }

    public Integer getEmployeeNum() {
        return employeeNum;
    }

    public void setEmployeeNum(Integer employeeNum) {
        this.employeeNum = employeeNum;
    }

    /**
     * Under JavaBeans naming, isExpand and setExpand expose a boolean property called expand, not
     * isExpand.
     */
    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public List<RegionOutput> getRegionOutputList() {
        return regionOutputList;
    }

    public void setRegionOutputList(List<RegionOutput> regionOutputList) {
        this.regionOutputList = regionOutputList;
    }
}
