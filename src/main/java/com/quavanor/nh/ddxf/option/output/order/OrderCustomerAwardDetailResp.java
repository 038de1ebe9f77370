/*
 * Holds a customer's cashback figures for one order in a serializable output object. It covers
 * accumulated cashback, settlement, city rebate, and paid and unpaid payments, each as a Long
 * amount with a separate formatted String. Fields are only accessed through getter and setter
 * pairs, and nothing is derived between them.
 */
package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;

public class OrderCustomerAwardDetailResp implements Serializable {

    /**
     * 订单累积返现
     */
    private Long orderAllCashbackAmount;

    /**
     * 订单累积返现格式化
     */
    private String orderAllCashbackAmountFormat;

    /**
     * 订单返现结算
     */
    private Long settlementAmount;
    /**
     * 订单返现结算格式化
     */
    private String settlementAmountFormat;

    /**
     * 市场返利
     */
    private Long cityAmount;
    
    /**
     * 市场返利格式
     */
    private String cityAmountFormat;

    /**
     * 返现支付（已支付）
     */
    private Long payAmount;
    
    /**
     * 返现支付（已支付）格式化
     */
    private String payAmountFormat;
    
    /**
     * 返现支付（未支付）
     */
    private Long unpayAmount;
    
    /**
     * 返现支付（未支付）格式化
     */
    private String unpayAmountFormat;
    
    
	/**
	 * All Long amounts are boxed and start null, so unboxing an unset value throws
	 * NullPointerException.
	 */
	public Long getOrderAllCashbackAmount() {
		return orderAllCashbackAmount;
	}
	public void setOrderAllCashbackAmount(Long orderAllCashbackAmount) {
		this.orderAllCashbackAmount = orderAllCashbackAmount;
	}
	/**
	 * Each format field is stored independently of its Long amount, and setting one leaves the
	 * other unchanged, so both must be set together to stay consistent.
	 */
	public String getOrderAllCashbackAmountFormat() {
		return orderAllCashbackAmountFormat;
	}
	public void setOrderAllCashbackAmountFormat(
			String orderAllCashbackAmountFormat) {
		this.orderAllCashbackAmountFormat = orderAllCashbackAmountFormat;
	}
	/**
	 * The settlement and city rebate fields have no counterpart in OrderDealAwardDetailResp, which
	 * otherwise repeats this class's fields.
	 */
	public Long getSettlementAmount() {
		return settlementAmount;
	}
	public void setSettlementAmount(Long settlementAmount) {
		this.settlementAmount = settlementAmount;
	}
	public String getSettlementAmountFormat() {
		return settlementAmountFormat;
	}
	public void setSettlementAmountFormat(String settlementAmountFormat) {
		this.settlementAmountFormat = settlementAmountFormat;
	}
	public Long getCityAmount() {
		return cityAmount;
	}
	public void setCityAmount(Long cityAmount) {
		this.cityAmount = cityAmount;
	}
	public String getCityAmountFormat() {
		return cityAmountFormat;
	}
	public void setCityAmountFormat(String cityAmountFormat) {
		this.cityAmountFormat = cityAmountFormat;
	}
	/**
	 * payAmount and unpayAmount are stored as given, and nothing here checks them against
	 * orderAllCashbackAmount, so the three need not add up.
	 */
	public Long getPayAmount() {
		return payAmount;
	}
	public void setPayAmount(Long payAmount) {
		this.payAmount = payAmount;
	}
	public String getPayAmountFormat() {
		return payAmountFormat;
	}
	public void setPayAmountFormat(String payAmountFormat) {
		this.payAmountFormat = payAmountFormat;
	}
	public Long getUnpayAmount() {
		return unpayAmount;
	}
	public void setUnpayAmount(Long unpayAmount) {
		this.unpayAmount = unpayAmount;
	}
	public String getUnpayAmountFormat() {
		return unpayAmountFormat;
	}
	public void setUnpayAmountFormat(String unpayAmountFormat) {
		this.unpayAmountFormat = unpayAmountFormat;
	}
}
