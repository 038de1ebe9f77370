/*
 * Extends OrderBase with a purchase-order list row: receipt and confirmation status codes,
 * customer and developer receivable and receipt amounts, customer, agent and branch details,
 * building location parts, and grading flags. Besides plain accessors, getBuildingStr joins the
 * location parts into one display string. It asks isNuberOrLeter whether each part is purely
 * letters and digits to decide whether a unit suffix follows. It reads the location fields on
 * every call and caches nothing.
 */
package com.quavanor.nh.ddxf.option.output.order;

import android.text.TextUtils;

import com.quavanor.nh.ddxf.pojo.order.OrderBase;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PurchaseOrderOutput extends OrderBase implements Serializable {

	private static final long serialVersionUID = -5292417900967979559L;
	// 原始数据库字段
	private int receiptStatus; // 认购收款状态 ( 0: 未收齐NH的收款, 1: 已收齐NH的收款)
	private int contribConfirmStatus; // 佣金确认状态(0: 未确认, 1: 已确认)
	private int receivableConfirmStatus; // 应收确认状态(0: 未确认, 1: 已确认)
	/**
	 * Amount fields are primitive longs, so an unset amount reads as 0; the receivable ones are
	 * commented as cents, and nothing here formats them.
	 */
	private long receivableCustAmount; // 应收确认客户白条本金金额 单位(分)
	private long receiptCustAmount; // 实收客户白条本金
	private long receivableDevelAmount; // 应收确认开发商金额 单位(分)
	private long receiptDevelAmount; // 实收开发商白条金额
	// 客户姓名
	private String customerName; // 客户姓名
	private String contributorAgentName; // 贡献agent姓名
	// 客户手机号码
	private String customerMobile; // 客户手机号码
	private String contributorAgentMobile; // 贡献agent手机号码
	// 门店信息
	private Long branchId; // 门店id
	private String branchName; // 门店名称
	// 楼栋信息
	private String buildingNo; // 楼号
	private String unitNo; // 单元号
	private String householdNo; // 户号
	private String floorNo; // 房源所在层数

	/**
	 * purchaseDate and crossed are primitives; crossed reads 0 when unset.
	 */
	private long purchaseDate; // 认购日期
	private int crossed; // 是否跨站

	/**
	 * storeGrade and companyOptimizationGrade are nullable Bytes, so null stays distinct from a 0
	 * grade.
	 */
	private Byte storeGrade; // 门店级别：1,A;2,B;3,C
	private Byte companyOptimizationGrade; // 公司优化等级：0,0;1,1;2.2;3.3

	private Byte zsBankOpenAccountFlag; // 门店银行开户标记，开户状态：1开，0关
	/**
	 * contributorAgentId and contributorType are nullable wrappers, unlike the status ints above,
	 * which read 0 when unset.
	 */
	private Long contributorAgentId; // 贡献agentId
	private Integer contributorType; // 贡献者类型


	public int getReceiptStatus() {
		return receiptStatus;
	}

	public void setReceiptStatus(int receiptStatus) {
		this.receiptStatus = receiptStatus;
	}

	public int getContribConfirmStatus() {
		return contribConfirmStatus;
	}

	public void setContribConfirmStatus(int contribConfirmStatus) {
		this.contribConfirmStatus = contribConfirmStatus;
	}

	public int getReceivableConfirmStatus() {
		return receivableConfirmStatus;
	}

	public void setReceivableConfirmStatus(int receivableConfirmStatus) {
		this.receivableConfirmStatus = receivableConfirmStatus;
	}

	public long getReceivableCustAmount() {
		return receivableCustAmount;
	}

	public void setReceivableCustAmount(long receivableCustAmount) {
		this.receivableCustAmount = receivableCustAmount;
	}

	public long getReceiptCustAmount() {
		return receiptCustAmount;
	}

	public void setReceiptCustAmount(long receiptCustAmount) {
		this.receiptCustAmount = receiptCustAmount;
	}

	public long getReceivableDevelAmount() {
		return receivableDevelAmount;
	}

	public void setReceivableDevelAmount(long receivableDevelAmount) {
		this.receivableDevelAmount = receivableDevelAmount;
	}

	public long getReceiptDevelAmount() {
		return receiptDevelAmount;
	}

	public void setReceiptDevelAmount(long receiptDevelAmount) {
		this.receiptDevelAmount = receiptDevelAmount;
	}

	public long getPurchaseDate() {
		return purchaseDate;
	}

	public void setPurchaseDate(long purchaseDate) {
		this.purchaseDate = purchaseDate;
	}

	public int getCrossed() {
		return crossed;
	}

	public void setCrossed(int crossed) {
		this.crossed = crossed;
	}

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

	public Byte getStoreGrade() {
		return storeGrade;
	}

	public void setStoreGrade(Byte storeGrade) {
		this.storeGrade = storeGrade;
	}

	public Byte getCompanyOptimizationGrade() {
		return companyOptimizationGrade;
	}

	public void setCompanyOptimizationGrade(Byte companyOptimizationGrade) {
		this.companyOptimizationGrade = companyOptimizationGrade;
	}

	public Byte getZsBankOpenAccountFlag() {
		return zsBankOpenAccountFlag;
	}

	public void setZsBankOpenAccountFlag(Byte zsBankOpenAccountFlag) {
		this.zsBankOpenAccountFlag = zsBankOpenAccountFlag;
	}

	public Long getContributorAgentId() {
		return contributorAgentId;
	}

	public void setContributorAgentId(Long contributorAgentId) {
		this.contributorAgentId = contributorAgentId;
	}

	public Integer getContributorType() {
		return contributorType;
	}

	public void setContributorType(Integer contributorType) {
		this.contributorType = contributorType;
	}

	public String getContributorAgentName() {
		return contributorAgentName;
	}

	public void setContributorAgentName(String contributorAgentName) {
		this.contributorAgentName = contributorAgentName;
	}

	public String getContributorAgentMobile() {
		return contributorAgentMobile;
	}

	public void setContributorAgentMobile(String contributorAgentMobile) {
		this.contributorAgentMobile = contributorAgentMobile;
	}

	public Long getBranchId() {
		return branchId;
	}

	public void setBranchId(Long branchId) {
		this.branchId = branchId;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getBuildingNo() {
		return buildingNo;
	}

	public void setBuildingNo(String buildingNo) {
		this.buildingNo = buildingNo;
	}

	public String getUnitNo() {
		return unitNo;
	}

	public void setUnitNo(String unitNo) {
		this.unitNo = unitNo;
	}

	public String getHouseholdNo() {
		return householdNo;
	}

	public void setHouseholdNo(String householdNo) {
		this.householdNo = householdNo;
	}

	public String getFloorNo() {
		return floorNo;
	}

	public void setFloorNo(String floorNo) {
		this.floorNo = floorNo;
	}

	/**
	 * 获取房源 座落信息
	 */
	public String getBuildingStr() {
		// A part is appended only when it is non-empty and not the literal "0", so "0" acts as an
		// absent part; parts are joined with no separator.
		StringBuilder sb = new StringBuilder();
		if (!TextUtils.isEmpty(buildingNo) && !buildingNo.equals("0")) {
			sb.append(buildingNo);
			// A purely alphanumeric building number such as "12" gets the building suffix; a value
			// such as "B-3" fails the pattern and is appended as is, with no suffix.
			if (isNuberOrLeter(buildingNo))
				sb.append("栋");
		}
		// Same rule for the unit: "2" becomes 2 plus the unit suffix, while empty, null or "0"
		// adds nothing, since TextUtils.isEmpty is true for both null and zero length.
		if (!TextUtils.isEmpty(unitNo) && !unitNo.equals("0")) {
			sb.append(unitNo);
			if (isNuberOrLeter(unitNo))
				sb.append("单元");
		}
		// Worked example: buildingNo "12", unitNo "0" and householdNo "801" give "12栋801号"; if all
		// three are null or "0" the result is an empty string, never null.
		if (!TextUtils.isEmpty(householdNo) && !householdNo.equals("0")) {
			sb.append(householdNo);
			if (isNuberOrLeter(householdNo))
				sb.append("号");
		}
		return sb.toString();
	}

	private boolean isNuberOrLeter(String str) {
		// Matches only when the whole string is one or more ASCII letters or digits. The empty
		// string never matches and a null argument would throw, but every caller excludes both
		// first through TextUtils.isEmpty.
		Pattern pattern = Pattern.compile("^[a-z0-9A-Z]+$");
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}
}
