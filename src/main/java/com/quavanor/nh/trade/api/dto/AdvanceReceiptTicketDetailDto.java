/*
 * Describes one deposit-receipt ticket, extending the request type with customer, property, order
 * and money fields. Amounts are whole fen held in Long fields, and each is paired with a
 * separately stored Format string. Nothing here computes one from the other, so a caller must set
 * both and keep them consistent. The constructor forces contractAmount and the three running
 * totals to 0, so after construction these read 0 rather than null until a setter stores something
 * else. receivableAmount and contractArea start null.
 */
package com.quavanor.nh.trade.api.dto;

import com.quavanor.nh.trade.api.req.AdvanceReceiptTicketDetailReq;

import java.io.Serializable;

/**
 * <p>定金票据详情 DTO</p>
 */
public class AdvanceReceiptTicketDetailDto extends AdvanceReceiptTicketDetailReq implements Serializable {

	/**
	 * Keep fixed; changing it stops Java deserialization of instances serialized with the earlier
	 * value.
	 */
	private static final long serialVersionUID = 4528346063221162738L;

	/**
	 * Customer identity shown on the ticket, held as plain strings with no format check.
	 */
	private String customerName;
	private String customerMobile;

	/**
	 * 项目id
	 */
	private Long projectId;

	/**
	 * 楼盘id
	 */
	private Long estateId;

	/**
	 * 楼盘
	 */
	private String estateName;

	/**
	 * 楼栋号
	 */
	private String buildingNo;

	/**
	 * 楼层号
	 */
	private String floorNo;

	/**
	 * 单元号
	 */
	private String unitNo;

	/**
	 * 房间号
	 */
	private String householdNo;

	/**
	 * 签约面积
	 */
	private Double contractArea;

	/**
	 * 签约面积 格式化
	 */
	private String contractAreaFormat;

	/**
	 * 认购时间
	 */
	private Long purchaseDate;

	/**
	 * 签约时间
	 */
	private Long createTime;

	/**
	 * 成交总价（分）
	 */
	private Long contractAmount;

	/**
	 * 成交总价 格式化
	 */
	private String contractAmountFormat;

	/**
	 * 开票金额 格式化
	 */
	private String advanceReceiptAmountFormat;

	/**
	 * 累计回款总额（分）
	 */
	private Long historyAdvanceReceiptAmount = 0L;

	/**
	 * 累计回款总额 格式化
	 */
	private String historyAdvanceReceiptAmountFormat;
	/**
	 * 累计已开票金额（分）
	 */
	private Long historyInvoiceAmount = 0L;
	/**
	 * 累计已开票金额 格式化
	 */
	private String historyInvoiceAmountFormat;

	/**
	 * 订单号
	 */
	private String hashOrderId;

	/**
	 * 回款总额 (分)
	 */
	private Long historyReceiptAmount = 0L;

	/**
	 * 回款总额 格式化
	 */
	private String historyReceiptAmountFormat;

	/**
	 * 应收款总额（收益报备的客佣+开发商推荐费）（分）
	 */
	private Long receivableAmount;

	/**
	 * 应收款总额 格式化
	 */
	private String receivableAmountFormat;

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerMobile() {
		return customerMobile;
	}

	public void setCustomerMobile(String customerMobile) {
		this.customerMobile = customerMobile;
	}


	/**
	 * Stored in fen, so 123456 means 1,234.56 yuan; the matching text lives in
	 * contractAmountFormat and is not derived here.
	 */
	public Long getContractAmount() {
		return contractAmount;
	}

	public void setContractAmount(Long contractAmount) {
		this.contractAmount = contractAmount;
	}

	public Long getPurchaseDate() {
		return purchaseDate;
	}

	public void setPurchaseDate(Long purchaseDate) {
		this.purchaseDate = purchaseDate;
	}

	/**
	 * Starts at 0, not null, from both the field initializer and the constructor; calling the
	 * setter with null undoes that and makes unboxing callers throw NullPointerException.
	 */
	public Long getHistoryAdvanceReceiptAmount() {
		return historyAdvanceReceiptAmount;
	}

	public void setHistoryAdvanceReceiptAmount(Long historyAdvanceReceiptAmount) {
		this.historyAdvanceReceiptAmount = historyAdvanceReceiptAmount;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public String getContractAmountFormat() {
		return contractAmountFormat;
	}

	public void setContractAmountFormat(String contractAmountFormat) {
		this.contractAmountFormat = contractAmountFormat;
	}

	public String getAdvanceReceiptAmountFormat() {
		return advanceReceiptAmountFormat;
	}

	public void setAdvanceReceiptAmountFormat(String advanceReceiptAmountFormat) {
		this.advanceReceiptAmountFormat = advanceReceiptAmountFormat;
	}

	public String getHistoryAdvanceReceiptAmountFormat() {
		return historyAdvanceReceiptAmountFormat;
	}

	public void setHistoryAdvanceReceiptAmountFormat(String historyAdvanceReceiptAmountFormat) {
		this.historyAdvanceReceiptAmountFormat = historyAdvanceReceiptAmountFormat;
	}

	/**
	 * Has no default, so it returns null until set, unlike the historical totals; sums built from
	 * it need a null check.
	 */
	public Long getReceivableAmount() {
		return receivableAmount;
	}

	public void setReceivableAmount(Long receivableAmount) {
		this.receivableAmount = receivableAmount;
	}

	public String getReceivableAmountFormat() {
		return receivableAmountFormat;
	}

	public void setReceivableAmountFormat(String receivableAmountFormat) {
		this.receivableAmountFormat = receivableAmountFormat;
	}

	public String getHashOrderId() {
		return hashOrderId;
	}

	public void setHashOrderId(String hashOrderId) {
		this.hashOrderId = hashOrderId;
	}

	public Long getHistoryInvoiceAmount() {
		return historyInvoiceAmount;
	}

	public void setHistoryInvoiceAmount(Long historyInvoiceAmount) {
		this.historyInvoiceAmount = historyInvoiceAmount;
	}

	public String getHistoryInvoiceAmountFormat() {
		return historyInvoiceAmountFormat;
	}

	public void setHistoryInvoiceAmountFormat(String historyInvoiceAmountFormat) {
		this.historyInvoiceAmountFormat = historyInvoiceAmountFormat;
	}

	public Long getHistoryReceiptAmount() {
		return historyReceiptAmount;
	}

	public void setHistoryReceiptAmount(Long historyReceiptAmount) {
		this.historyReceiptAmount = historyReceiptAmount;
	}

	public String getHistoryReceiptAmountFormat() {
		return historyReceiptAmountFormat;
	}

	public void setHistoryReceiptAmountFormat(String historyReceiptAmountFormat) {
		this.historyReceiptAmountFormat = historyReceiptAmountFormat;
	}

	public String getHouseholdNo() {
		return householdNo;
	}

	public void setHouseholdNo(String householdNo) {
		this.householdNo = householdNo;
	}

	/**
	 * Area is a Double, so 88.5 is stored exactly but a value such as 0.1 is not; display text is
	 * kept separately in contractAreaFormat.
	 */
	public Double getContractArea() {
		return contractArea;
	}

	public void setContractArea(Double contractArea) {
		this.contractArea = contractArea;
	}

	public String getContractAreaFormat() {
		return contractAreaFormat;
	}

	public void setContractAreaFormat(String contractAreaFormat) {
		this.contractAreaFormat = contractAreaFormat;
	}

	/**
	 * Field initializers run before this body, so the three history totals are already 0 here. The
	 * assignment that matters is contractAmount, which has no initializer and would otherwise be
	 * null. Removing the body would leave contractAmount null for new instances.
	 */
	public AdvanceReceiptTicketDetailDto() {
		this.contractAmount = 0L;
		this.historyAdvanceReceiptAmount = 0L;
		this.historyInvoiceAmount = 0L;
		this.historyReceiptAmount = 0L;
	}
}
