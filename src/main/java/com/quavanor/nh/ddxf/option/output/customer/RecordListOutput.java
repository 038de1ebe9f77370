/*
 * Returns one page of record entries with counts of pending records, entries open to batch
 * assignment and records already entered. Paging sits in its own PageInfo field, set separately
 * from the list. The counts are longs here, where CustomerPendingListOutput uses ints for similar
 * totals, and each reads 0 when unset.
 */
package com.quavanor.nh.ddxf.option.output.customer;

import com.quavanor.common.basic.page.PageInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 客户列表出参
 */
public class RecordListOutput implements Serializable {

    private static final long serialVersionUID = 5737814322763296952L;

    private PageInfo pageInfo;

    /**
     * Reuses the customer list item type for record entries.
     */
    private List<CustomerListOutput> recordList;
    //待录入订单数
    private long pendingRecordTotal;
    //可操作的批量分配数
    private long canBatchRecvTotal;
    //已录入数
    private long recordedTotal;

    public List<CustomerListOutput> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<CustomerListOutput> recordList) {
        this.recordList = recordList;
    }

    /**
     * Set independently of recordList; nothing here computes it from the list.
     */
    public long getPendingRecordTotal() {
        return pendingRecordTotal;
    }

    public void setPendingRecordTotal(long pendingRecordTotal) {
        this.pendingRecordTotal = pendingRecordTotal;
    }

    public long getCanBatchRecvTotal() {
        return canBatchRecvTotal;
    }

    public void setCanBatchRecvTotal(long canBatchRecvTotal) {
        this.canBatchRecvTotal = canBatchRecvTotal;
    }

    /**
     * Reads 0 when never set, the same as a real zero.
     */
    public long getRecordedTotal() {
        return recordedTotal;
    }

    public void setRecordedTotal(long recordedTotal) {
        this.recordedTotal = recordedTotal;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
}
