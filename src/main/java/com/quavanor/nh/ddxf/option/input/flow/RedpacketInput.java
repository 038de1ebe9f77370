/*
 * Holds a red packet query: house, status, branch, paging (pageNo, pageSize), a query type and a
 * customer mobile.
 */
package com.quavanor.nh.ddxf.option.input.flow;

import java.io.Serializable;

public class RedpacketInput implements Serializable {
    private int houseId;
    /**
     * status is a String here, while most status fields in these inputs are ints, so its values
     * pass through without numeric conversion.
     */
    private String status;
    private long branchId;
    /**
     * Both paging values are primitive ints and default to 0; nothing here enforces a minimum page
     * number or page size.
     */
    private int pageNo;
    private int pageSize;
    private int queryType;
    private String custMobile;

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getBranchId() {
        return branchId;
    }

    public void setBranchId(long branchId) {
        this.branchId = branchId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public String getCustMobile() {
        return custMobile;
    }

    public void setCustMobile(String custMobile) {
        this.custMobile = custMobile;
    }
}
