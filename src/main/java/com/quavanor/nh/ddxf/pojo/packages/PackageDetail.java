/*
 * Holds one subdivided package rule: a business type, a fee type, a batch number, an execution
 * node, and how much is executed, as an amount type with a fixed amount or a percentage text, plus
 * a content title and body. It is a serializable bean with paired getters and setters and no
 * logic.
 */
package com.quavanor.nh.ddxf.pojo.packages;

import java.io.Serializable;

/**
 * 套餐细分规则
 */
public class PackageDetail implements Serializable {

	private static final long serialVersionUID = -7155963007580890187L;

	/**
	 * 业务类型：1：积分商城，2：套餐
	 */
	private int transactionType;

	/**
	 * 费用类型：1：业务费，2：佣金
	 */
	private int feeType;

	/** 批次号 **/
	private int batchNo;

	/**执行节点 1:成为开发商积分商城商品的签约甲方时,2:收款已确认成功时 **/
	private int executeNode;
	
	/** 执行-金额类型 0:无执行费用, 1:固定金额, 2:价格百分比, 3:实收金额百分比, 4:实此百分比 **/
	private int executeAmountType;
	
	/** 执行固定金额, 单位分 **/
	private long executeAmount;
	
	/** 执行百分比的整数部分 **/
	private String executePercent;
	
	/** 内容标题 **/
	private String contentTitle;
	
	/** 执行内容 **/
	private String content;

	public int getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(int transactionType) {
		this.transactionType = transactionType;
	}

	public int getFeeType() {
		return feeType;
	}

	public void setFeeType(int feeType) {
		this.feeType = feeType;
	}

	/**
	 * Primitive int, so it reads 0 until set.
	 */
	public int getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(int batchNo) {
		this.batchNo = batchNo;
	}

	/**
	 * Defaults to 0, which matches neither listed node.
	 */
	public int getExecuteNode() {
		return executeNode;
	}

	public void setExecuteNode(int executeNode) {
		this.executeNode = executeNode;
	}

	/**
	 * Defaults to 0, the "no execution fee" code, so a fresh object reads as having no fee.
	 */
	public int getExecuteAmountType() {
		return executeAmountType;
	}

	public void setExecuteAmountType(int executeAmountType) {
		this.executeAmountType = executeAmountType;
	}

	/**
	 * In cents, so 20000 means 200.00.
	 */
	public long getExecuteAmount() {
		return executeAmount;
	}

	public void setExecuteAmount(long executeAmount) {
		this.executeAmount = executeAmount;
	}

	/**
	 * Being a String, it must be parsed before any arithmetic, and the class stores it unchecked.
	 */
	public String getExecutePercent() {
		return executePercent;
	}

	public void setExecutePercent(String executePercent) {
		this.executePercent = executePercent;
	}

	public String getContentTitle() {
		return contentTitle;
	}

	public void setContentTitle(String contentTitle) {
		this.contentTitle = contentTitle;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
