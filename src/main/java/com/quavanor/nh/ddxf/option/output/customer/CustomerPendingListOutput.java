/*
 * Returns one page of pending customers together with counts of pending records, pending guides
 * and entries open to batch assignment. Paging travels as a separate PageInfo field rather than
 * through inheritance, and it is set independently of the customer list, so nothing here checks
 * that the two agree. The counts are plain ints, so any count never set reads as 0.
 */
package com.quavanor.nh.ddxf.option.output.customer;

import com.quavanor.common.basic.page.PageInfo;

import java.util.List;

/**
 * 查询待处理用户出参
 */
public class CustomerPendingListOutput {

    private static final long serialVersionUID = 5286145855348138938L;
    
    /**
     * Held by reference and left null until setPageInfo is called.
     */
    private PageInfo pageInfo;
    //客户列表
    private List<CustomerListOutput> customers;
    //待录入订单数
    private int pendingRecordTotal;
    //待带看订单数
    private int pendingGuideTotal;
    //可操作的批量分配数
    private int canBatchRecvTotal;
    
    /**
     * Returns the stored list itself; callers that change it change this output.
     */
    public List<CustomerListOutput> getCustomers() {
        return customers;
    }

    public void setCustomers(List<CustomerListOutput> customers) {
        this.customers = customers;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public int getPendingRecordTotal() {
        return pendingRecordTotal;
    }

    public void setPendingRecordTotal(int pendingRecordTotal) {
        this.pendingRecordTotal = pendingRecordTotal;
    }

    public int getPendingGuideTotal() {
        return pendingGuideTotal;
    }

    public void setPendingGuideTotal(int pendingGuideTotal) {
        this.pendingGuideTotal = pendingGuideTotal;
    }

    /**
     * Reads 0 when never set, which is indistinguishable from a real count of zero.
     */
    public int getCanBatchRecvTotal() {
        return canBatchRecvTotal;
    }

    public void setCanBatchRecvTotal(int canBatchRecvTotal) {
        this.canBatchRecvTotal = canBatchRecvTotal;
    }
}
