/*
 * Extends Order with contract figures, edit and refund flags, the nested customer fund, two
 * SettlementCommission values split by before and after the deal, and an OrderAttachment. All
 * members are plain accessors. Nested objects are held by reference and read null until set.
 */
package com.quavanor.nh.ddxf.pojo.order;

public class OrderDetail extends Order {
    private static final long serialVersionUID = 7405747153046580925L;

    /**
     * 是否可编辑
     */
    private int editable;

    /**
     * 是否可退款
     */
    private int refundable;

    /**
     * 成交金额
     */
    private long contractAmount;
    /**
     * 成交面积
     */
    private String contractArea;
    /**
     * 签约售价
     */
    private long salesAmount;

    /**
     * 客户及资金回款
     */
    private OrderCustomerFund custFund;
    /**
     * 成交前佣金
     */
    private SettlementCommission beforeCommission;
    /*
     * 成交后佣金
     */
   private SettlementCommission afterCommission;
   /**
     * 统一信息
     */
    private OrderAttachment attachment;

	/**
	 * editable is an int rather than a boolean, so its allowed values are a convention of callers;
	 * this class accepts any int, and refundable works the same way.
	 */
	public int getEditable() {
		return editable;
	}

	public void setEditable(int editable) {
		this.editable = editable;
	}

	public int getRefundable() {
		return refundable;
	}

	public void setRefundable(int refundable) {
		this.refundable = refundable;
	}

	public long getContractAmount() {
		return contractAmount;
	}

	public void setContractAmount(long contractAmount) {
		this.contractAmount = contractAmount;
	}

	/**
	 * contractArea is a String while contractAmount and salesAmount are longs, so the area is kept
	 * as given text with no parsing.
	 */
	public String getContractArea() {
		return contractArea;
	}

	public void setContractArea(String contractArea) {
		this.contractArea = contractArea;
	}

	public long getSalesAmount() {
		return salesAmount;
	}

	public void setSalesAmount(long salesAmount) {
		this.salesAmount = salesAmount;
	}

	public OrderCustomerFund getCustFund() {
		return custFund;
	}

	public void setCustFund(OrderCustomerFund custFund) {
		this.custFund = custFund;
	}

	public SettlementCommission getBeforeCommission() {
		return beforeCommission;
	}

	public void setBeforeCommission(SettlementCommission beforeCommission) {
		this.beforeCommission = beforeCommission;
	}

	/**
	 * beforeCommission and afterCommission share a type, so passing one where the other is meant
	 * compiles without complaint.
	 */
	public SettlementCommission getAfterCommission() {
		return afterCommission;
	}

	public void setAfterCommission(SettlementCommission afterCommission) {
		this.afterCommission = afterCommission;
	}

	public OrderAttachment getAttachment() {
		return attachment;
	}

	public void setAttachment(OrderAttachment attachment) {
		this.attachment = attachment;
	}
	
}
