/*
 * A query for operation data of one branch and estate, chosen by a data type code and two time
 * values.
 */
package com.quavanor.nh.ddxf.option.input.report;

import java.io.Serializable;

public class OperationDataInput implements Serializable {
    private long branchId;
    private int estateId;
    private int dataType;
    /**
     * date and endTime are primitive longs that default to 0. The class attaches no unit to them
     * and does not relate the two, and estateId is an int while branchId is a long.
     */
    private long date;
    private long endTime;

    public long getBranchId() {
        return branchId;
    }

    public void setBranchId(long branchId) {
        this.branchId = branchId;
    }

    public int getEstateId() {
        return estateId;
    }

    public void setEstateId(int estateId) {
        this.estateId = estateId;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
