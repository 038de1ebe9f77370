/*
 * Bundles the order, payment order and result of one payment so they can be passed around
 * together; all three start as null.
 */
package com.zenbevio.model;

public class PayContext {

	private OrderInfo orderInfo;
	private PaymentOrder paymentOrder;
	private PayResult payResult;

	public PayContext() {
		orderInfo = null;
		paymentOrder = null;
		payResult = null;
	}

	public OrderInfo getOrderInfo() {
		return orderInfo;
	}

	public void setPayResult(PayResult payResult) {
		this.payResult = payResult;
	}

	public void setPaymentOrder(PaymentOrder paymentPrder) {
		this.paymentOrder = paymentPrder;
	}

	public PayResult getPayResult() {
		return payResult;
	}

	public PaymentOrder getPaymentOrder() {
		return paymentOrder;
	}

	/**
	 * Resets only the payment order and the result; orderInfo is left untouched, and it has no
	 * setter here.
	 */
	public void clear() {
		paymentOrder = null;
		payResult = null;
	}
	
}
