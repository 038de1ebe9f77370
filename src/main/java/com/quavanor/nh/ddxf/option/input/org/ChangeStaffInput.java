/*
 * Pairs a branch ID with an employee count; both are primitive ints, so neither can be null.
 */
package com.quavanor.nh.ddxf.option.input.org;

import java.io.Serializable;

public class ChangeStaffInput implements Serializable {
    private static final long serialVersionUID = -4074971267237457021L;
    private int branchId;

    private int employeeNum;

    /**
     * This is the only constructor and it takes both values, so each instance starts with both
     * fields set.
     */
    public ChangeStaffInput(int branchId, int employeeNum) {
        this.branchId = branchId;
        this.employeeNum = employeeNum;
    }

    public int getBranchId() {
        return branchId;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public int getEmployeeNum() {
        return employeeNum;
    }

    public void setEmployeeNum(int employeeNum) {
        this.employeeNum = employeeNum;
    }
}
