/*
 * Holds one order's details as plain Strings, each set and read through a matching getter and
 * setter, and each starting null until set. Implementing Cloneable means Object.clone, when called
 * from this class or a subclass, makes a shallow field-by-field copy instead of throwing.
 */
package com.norvedex.core.model;

/** 订单实体信息 **/
public class AnHuiProData implements Cloneable {

	private String custom_name = null; // 客户名称

	private String hospital_name = null; // 院部名称

	private String sample_codes = null; // 送货单号

	private String sales_man_name = null; // 送货人员名称

	private String quary_no = null; // 订单号

	private String invoiceNum = null; // 凭证号

	private String order_no = null; // 送货单号

	/**
	 * Stored as text exactly as given; nothing here parses or checks it as a number.
	 */
	private String order_amount; // 未开票金额

	private String order_desc; // 描述信息

	public String getCustom_name() {
		return custom_name;
	}

	public void setCustom_name(String custom_name) {
		this.custom_name = custom_name;
	}

	public String getHospital_name() {
		return hospital_name;
	}

	public void setHospital_name(String hospital_name) {
		this.hospital_name = hospital_name;
	}

	public String getSample_codes() {
		return sample_codes;
	}

	public void setSample_codes(String sample_codes) {
		this.sample_codes = sample_codes;
	}

	public String getSales_man_name() {
		return sales_man_name;
	}

	/**
	 * Writes the same field as setSales_man_name below, so either setter changes the value that
	 * getSales_man_name returns.
	 */
	public void setSales_mam_name(String sales_man_name) {
		this.sales_man_name = sales_man_name;
	}

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public String getInvoiceNum() {
		return invoiceNum;
	}

	public String getQuary_no() {
		return quary_no;
	}

	public void setQuary_no(String quary_no) {
		this.quary_no = quary_no;
	}

	public void setInvoiceNum(String invoiceNum) {
		this.invoiceNum = invoiceNum;
	}

	public String getOrder_amount() {
		return order_amount;
	}

	public void setOrder_amount(String order_amount) {
		this.order_amount = order_amount;
	}

	public String getOrder_desc() {
		return order_desc;
	}

	public void setOrder_desc(String order_desc) {
		this.order_desc = order_desc;
	}

	public void setSales_man_name(String sales_man_name) {
		this.sales_man_name = sales_man_name;
	}
}
