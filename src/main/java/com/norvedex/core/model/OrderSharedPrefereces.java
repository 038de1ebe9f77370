/*
 * Persists a handful of form strings in one app-private SharedPreferences file, each under a fixed
 * key. Each setter writes its key and commits synchronously; each getter returns an empty string
 * when the key was never stored or after clearData.
 */
package com.norvedex.core.model;

import android.content.Context;
import android.content.SharedPreferences;

public class OrderSharedPrefereces {

	private static final String ALLINPAY="ALLINPAY_ORDER";
	private SharedPreferences sp;
	/**
	 * One Editor made in the constructor and reused by all setters and by clearData.
	 */
	private SharedPreferences.Editor editor;

	public OrderSharedPrefereces(Context context){
		sp = context.getSharedPreferences(ALLINPAY, Context.MODE_PRIVATE);
		editor = sp.edit();
	}
	/**
	 * 姓名
	 * @param custom_name
	 */
	public void setCustom_name(String custom_name) {
		editor.putString("custom_name", custom_name);
		editor.commit();
	}
	public String getCustom_name(){
		return sp.getString("custom_name", "");
	}
	/**
	 * 医院名称
	 * @param hospital_name
	 */
	public void setHospital_name(String hospital_name) {
		editor.putString("hospital_name", hospital_name);
		editor.commit();
	}
	public String getHospital_name(){
		return sp.getString("hospital_name", "");
	}
	/**
	 * 样本简码
	 * @param sample_codes
	 */
	public void setSample_codes(String sample_codes) {
		editor.putString("sample_codes", sample_codes);
		editor.commit();
	}
	public String getSample_codes(){
		return sp.getString("sample_codes", "");
	}
	/**
	 * 发票号
	 * @param invoice_et
	 */
	public void setInvoiceNum(String invoice_et) {
		// Stored under invoiceNum, the key getinvoiceNum reads; the two strings must match.
		editor.putString("invoiceNum", invoice_et);
		editor.commit();
	}
	public String getinvoiceNum(){
		return sp.getString("invoiceNum", "");
	}
	/**
	 * 业务员
	 * @param sales_man_name
	 */
	public void setSales_man_name(String sales_man_name) {
		editor.putString("sales_man_name", sales_man_name);
		editor.commit();
	}
	public String getSales_man_name(){
		return sp.getString("sales_man_name", "");
	}
	/**
	 * Removes every key in this preferences file, not only those this class sets, and commits at
	 * once.
	 */
	public void clearData(){
		editor.clear().commit();
	}
}
