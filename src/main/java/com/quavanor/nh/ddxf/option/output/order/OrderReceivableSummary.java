/*
 * Carries one receivable line of an order: raw amounts for the receivable, adjustment, receipt and
 * invoice, plus getters that derive display strings and the outstanding balance from those raw
 * values. Each amount-format getter prefers its raw Long when it is set and falls back to the
 * stored string only when the raw value is null, so a format string set by hand is hidden once the
 * amount exists. getReceivableTypeDesc turns the numeric receivable type into a label.
 */
package com.quavanor.nh.ddxf.option.output.order;

import com.quavanor.nh.ddxf.util.MoneyUtils;

import java.io.Serializable;

public class OrderReceivableSummary implements Serializable {
	
	private static final long serialVersionUID = 3967151955660827075L;
	private Long orderId;
	private Byte receivableType;
	/**
	 * Amounts are Long so that null can mean "not supplied"; every derived getter below tests for
	 * null before using them.
	 */
	private Long receivableAmount;
	private Long adjustAmount ;
	private Long receiptAmount;
	private Long invoiceAmount;

	private String receivableAmountFormat;
	private String adjustAmountFormat;
	private String receiptAmountFormat;
	private String invoiceAmountFormat;
	private String unReceiptAmountFormat;
	private Long   unReceiptAmount;
	private Byte receiptOver;   // 是否已收完

	public OrderReceivableSummary() {
	}

	public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public Byte getReceivableType() {
		return receivableType;
	}

	public void setReceivableType(Byte receivableType) {
		this.receivableType = receivableType;
	}

	public Long getReceivableAmount() {
		return receivableAmount;
	}

	public void setReceivableAmount(Long receivableAmount) {
		this.receivableAmount = receivableAmount;
	}

	public Long getAdjustAmount() {
		return adjustAmount;
	}

	public void setAdjustAmount(Long adjustAmount) {
		this.adjustAmount = adjustAmount;
	}

	public Long getReceiptAmount() {
		return receiptAmount;
	}

	public void setReceiptAmount(Long receiptAmount) {
		this.receiptAmount = receiptAmount;
	}

	public Long getInvoiceAmount() {
		return invoiceAmount;
	}

	public void setInvoiceAmount(Long invoiceAmount) {
		this.invoiceAmount = invoiceAmount;
	}

	public String getReceivableAmountFormat() {
		// Formats through MoneyUtils.centToYuan on every call, so the stored
		// receivableAmountFormat is returned only while receivableAmount is null; the same rule
		// holds for the adjust, receipt and invoice format getters.
		if(getReceivableAmount() != null){
			return MoneyUtils.centToYuan(getReceivableAmount());
		}
		return receivableAmountFormat;
	}

	public void setReceivableAmountFormat(String receivableAmountFormat) {
		this.receivableAmountFormat = receivableAmountFormat;
	}

	public String getAdjustAmountFormat() {
		if(getAdjustAmount() != null){
			return MoneyUtils.centToYuan(getAdjustAmount());
		}
		return adjustAmountFormat;
	}

	public void setAdjustAmountFormat(String adjustAmountFormat) {
		this.adjustAmountFormat = adjustAmountFormat;
	}

	public String getReceiptAmountFormat() {
		if(getReceiptAmount() != null){
			return MoneyUtils.centToYuan(getReceiptAmount());
		}
		return receiptAmountFormat;
	}

	public void setReceiptAmountFormat(String receiptAmountFormat) {
		this.receiptAmountFormat = receiptAmountFormat;
	}

	public String getInvoiceAmountFormat() {
		if(getInvoiceAmount() != null){
			return MoneyUtils.centToYuan(getInvoiceAmount());
		}
		return invoiceAmountFormat;
	}

	public void setInvoiceAmountFormat(String invoiceAmountFormat) {
		this.invoiceAmountFormat = invoiceAmountFormat;
	}
	public Long getUnReceiptAmount() {
		// Outstanding is receivable minus receipt, e.g. 50000 - 20000 = 30000. adjustAmount plays
		// no part, and a receipt larger than the receivable gives a negative result. The stored
		// unReceiptAmount is used only when either operand is null.
		if(getReceivableAmount() != null && getReceiptAmount() != null){
			return getReceivableAmount() - getReceiptAmount();
		}
		return unReceiptAmount;
	}

	public void setUnReceiptAmount(Long unReceiptAmount) {
		this.unReceiptAmount = unReceiptAmount;
	}

	/**
	 * Unlike the other format getters, this one returns only the stored string and is not derived
	 * from getUnReceiptAmount.
	 */
	public String getUnReceiptAmountFormat() {
		return unReceiptAmountFormat;
	}
	public void setUnReceiptAmountFormat(String unReceiptAmountFormat) {
		this.unReceiptAmountFormat = unReceiptAmountFormat;
	}
	public Byte getReceiptOver() {
		return receiptOver;
	}
	public void setReceiptOver(Byte receiptOver) {
		this.receiptOver = receiptOver;
	}

	public String getReceivableTypeDesc(){
		// Codes 1 to 7 map to fixed labels; a null type or any other code yields the same
		// catch-all "other receivable" label.
		if(receivableType != null){
			switch (receivableType){
				case 1: return "会员服务费";
				case 2: return "开发商基本佣金";
				case 3: return "开发商跳点佣金";
				case 4: return "开发商月费";
				case 5: return "开发商奖励";
				case 6: return "预约金";
				case 7: return "包销溢价";
				default: return "其他应收";
			}
		}else{
			return "其他应收";
		}
	}
}
