/*
 * Holds the customer side of an order's money: the payment records, the refund records and four
 * totals. The lists are stored as passed and read null until set. The totals are independent longs
 * that default to 0. Nothing here recomputes unReceive from shouldReceive and receive, or refund
 * from refundList.
 */
package com.quavanor.nh.ddxf.pojo.order;

import java.io.Serializable;
import java.util.List;

public class OrderCustomerFund implements Serializable {
	
	private static final long serialVersionUID = -4198063120509654478L;
	
	private long orderId;

	/**
     * 流水
     */
    private List<OrderPos> orderPosList;
    /**
     * 退款
     */
    private List<OrderRefund> refundList;
	    
    /**
      *  客户实收款  
    */
    private long receive = 0;

    /**
     *  客户应收款 
     */
    private long shouldReceive = 0;

    /**
     * 客户未收款
     */
    private long unReceive = 0;
    /**
     * 退款
     */
    private long refund;
    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getReceive() {
        return receive;
    }

    public void setReceive(long receive) {
        this.receive = receive;
    }

    public long getShouldReceive() {
        return shouldReceive;
    }

    public void setShouldReceive(long shouldReceive) {
        this.shouldReceive = shouldReceive;
    }

    public long getUnReceive() {
        return unReceive;
    }

    public void setUnReceive(long unReceive) {
        this.unReceive = unReceive;
    }

    /**
     * refund has no initializer but still reads 0, the long default, like the other totals.
     */
    public long getRefund() {
        return refund;
    }

    public void setRefund(long refund) {
        this.refund = refund;
    }

	/**
	 * Returns the list held by this object, or null if it was never set, not an empty list;
	 * getRefundList behaves the same way.
	 */
	public List<OrderPos> getOrderPosList() {
		return orderPosList;
	}

	public void setOrderPosList(List<OrderPos> orderPosList) {
		this.orderPosList = orderPosList;
	}

	public List<OrderRefund> getRefundList() {
		return refundList;
	}

	public void setRefundList(List<OrderRefund> refundList) {
		this.refundList = refundList;
	}

}
