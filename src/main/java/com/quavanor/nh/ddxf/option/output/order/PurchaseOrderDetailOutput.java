/*
 * Extends OrderDetailBase with the fields a purchase-order detail needs: package, city and branch
 * names, house resource, several timestamps, status codes, customer and developer receivable and
 * receipt amounts, and a list of OrderReceivableSummary rows. Nearly every member is a plain
 * accessor. Two overrides change base behaviour: getOrderType fills in a default type of 2 on read
 * when the base holds 0, and isOriginRefundWay reports originRefundWayFlag. Raw amounts and their
 * format strings are set independently here, so callers fill both.
 */
package com.quavanor.nh.ddxf.option.output.order;

import com.quavanor.nh.ddxf.option.order.PackageSummary;
import com.quavanor.nh.ddxf.pojo.house.HouseResource;
import com.quavanor.nh.ddxf.pojo.order.OrderDetailBase;

import java.util.List;

public class PurchaseOrderDetailOutput extends OrderDetailBase {
	private static final long serialVersionUID = -8615446076128190841L;

	/**
	 * Held as a single PackageSummary; packageId and packageName sit in their own fields and are
	 * not read from it.
	 */
	private PackageSummary packageSummary; // 套餐概要列表
	private long packageId; // 套餐ID
	private String packageName; // 套餐名称
	private String cityName;// order城市
	private String branchName;// 门店名称
	/**
	 * Nullable Integer, so an absent period count stays null instead of 0.
	 */
	private Integer predictPeriods;	//预测期数
	/**
	 * Primitive booleans, false until set; originRefundWayFlag also backs the inherited
	 * isOriginRefundWay.
	 */
	private boolean originRefundWayFlag; //是否原路退款标识
	private boolean allianceBusinessFlag;	//是否联盟商业务标识
	private HouseResource houseResource;	//楼盘属性
	/**
	 * Dates are primitive longs, so an unset date reads as 0.
	 */
	private long bookingDate; 				// 到访日期
	private long purchaseDate; 				// 认购日期
	private long contractDate; 				// 签约日期
	private long createDate;
	/**
	 * contractStatus and confirmStatus are primitive ints with no codes defined in this class; an
	 * unset value reads as 0.
	 */
	private int contractStatus; 			// 签约状态
	private int confirmStatus; 				// 认购确认状态
	private long bookingOrderId; 			// 对应的预约订单ID
	/**
	 * These four principal amounts are primitive longs, so an unset value reads as 0; nothing in
	 * this class combines them into receivableTotal or unReceiptAmountTotal.
	 */
	private long receivableCustAmount;		//应收客户本金
	private long receivableDevAmount;		//应收开发商本金
	private long receiptCustAmount;			//已确认收款客户本金
	private long receiptDevAmount;			//已确认收款开发商本金

	/**
	 * Integer flags documented as 0 or 1; null is also possible when the value was never set.
	 */
	private Integer canReceiveCustAmount; 	// 可确认收款客户金额 : 0否, 1是
	private Integer canReceiveDevAmount; 	// 可确认收款开发商工单 : 0否, 1是
	
	private int chosenPaidHouseAmountPercentage;// 需要看房的购房数量百分比
	private String paidHouseAmountPercentageDescription;// 需要看房的购房数量百分比描述，如21~40%
	private Long guidePayableAmount;        //应付导购基本佣金金额
	private String guidePayableAmountFormat;        //应付导购基本佣金金额格式化
	
	/**
	 * Totals and their formatted strings are independent fields. Unlike OrderReceivableSummary,
	 * nothing here derives a format string from its Long, so the caller must set both.
	 */
	private Long	receivableTotal;				//应收合计
	private String receivableTotalFormat;  	//应收合计
	private Long unReceiptAmountTotal; 		//总待收
	private String unReceiptAmountTotalFormat; 	//总待收格式化
	/**
	 * One entry per receivable line; each entry derives its own formatted amounts and outstanding
	 * balance.
	 */
	private List<OrderReceivableSummary> orderReceivableSummary;

	private long confirmDate;                   // 处理确认时间
	/**
	 * Nullable Byte, so an absent status is null rather than 0.
	 */
	private Byte agentShowStatus;               // 合同签约，佣金审核，，，状态, 用于和agent展示
	/**
	 * Primitive int, so an unset value reads as 0, the not-crossed code.
	 */
	private int crossed;						// 房源是否跨驿站 0：未跨，1：已跨

	/**
	 * receivableConfirmStandard and receivableConfirmType default to 0 when unset, which is not
	 * among the codes 1 and 2 listed for them.
	 */
	private byte receivableConfirmStandard;		// 应收确认标准 1，客户回款 2，确认签约
	private byte receivableConfirmType;		    // 应收分类 1、普通应收 2、代办代收应收
	private byte receivableConfirmStatus;		// 应收确认状态

	public long getConfirmDate() {
		return confirmDate;
	}

	public void setConfirmDate(long confirmDate) {
		this.confirmDate = confirmDate;
	}

	public Long getReceivableTotal() {
		return receivableTotal;
	}

	public void setReceivableTotal(Long receivableTotal) {
		this.receivableTotal = receivableTotal;
	}

	/**
	 * Returns the stored string as is; it is not recomputed from receivableTotal.
	 */
	public String getReceivableTotalFormat() {
		return receivableTotalFormat;
	}


	public void setReceivableTotalFormat(String receivableTotalFormat) {
		this.receivableTotalFormat = receivableTotalFormat;
	}


	public Long getUnReceiptAmountTotal() {
		return unReceiptAmountTotal;
	}
	
	public void setUnReceiptAmountTotal(Long unReceiptAmountTotal) {
		this.unReceiptAmountTotal = unReceiptAmountTotal;
	}
	
	public String getUnReceiptAmountTotalFormat() {
		return unReceiptAmountTotalFormat;
	}
	
	public void setUnReceiptAmountTotalFormat(String unReceiptAmountTotalFormat) {
		this.unReceiptAmountTotalFormat = unReceiptAmountTotalFormat;
	}
	
	public long getBookingDate() {
		return bookingDate;
	}

	public void setBookingDate(long bookingDate) {
		this.bookingDate = bookingDate;
	}

	public void setGuidePayableAmountFormat(String guidePayableAmountFormat) {
		this.guidePayableAmountFormat = guidePayableAmountFormat;
	}

	public int getChosenPaidHouseAmountPercentage() {
		return chosenPaidHouseAmountPercentage;
	}

	public void setChosenPaidHouseAmountPercentage(
			int chosenPaidHouseAmountPercentage) {
		this.chosenPaidHouseAmountPercentage = chosenPaidHouseAmountPercentage;
	}

	public String getPaidHouseAmountPercentageDescription() {
		return paidHouseAmountPercentageDescription;
	}

	public void setPaidHouseAmountPercentageDescription(
			String paidHouseAmountPercentageDescription) {
		this.paidHouseAmountPercentageDescription = paidHouseAmountPercentageDescription;
	}

	public Integer getCanReceiveCustAmount() {
		return canReceiveCustAmount;
	}

	public void setCanReceiveCustAmount(Integer canReceiveCustAmount) {
		this.canReceiveCustAmount = canReceiveCustAmount;
	}

	public Integer getCanReceiveDevAmount() {
		return canReceiveDevAmount;
	}

	public void setCanReceiveDevAmount(Integer canReceiveDevAmount) {
		this.canReceiveDevAmount = canReceiveDevAmount;
	}

	public long getPackageId() {
		return packageId;
	}

	public void setPackageId(long packageId) {
		this.packageId = packageId;
	}

	public long getContractDate() {
		return contractDate;
	}

	public void setContractDate(long contractDate) {
		this.contractDate = contractDate;
	}

	public HouseResource getHouseResource() {
		return houseResource;
	}

	public void setHouseResource(HouseResource houseResource) {
		this.houseResource = houseResource;
	}

	public long getPurchaseDate() {
		return purchaseDate;
	}

	public void setPurchaseDate(long purchaseDate) {
		this.purchaseDate = purchaseDate;
	}

	public int getContractStatus() {
		return contractStatus;
	}

	public void setContractStatus(int contractStatus) {
		this.contractStatus = contractStatus;
	}

	public int getConfirmStatus() {
		return confirmStatus;
	}

	public void setConfirmStatus(int confirmStatus) {
		this.confirmStatus = confirmStatus;
	}

	public long getBookingOrderId() {
		return bookingOrderId;
	}

	public void setBookingOrderId(long bookingOrderId) {
		this.bookingOrderId = bookingOrderId;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public Integer getPredictPeriods() {
		return predictPeriods;
	}

	public void setPredictPeriods(Integer predictPeriods) {
		this.predictPeriods = predictPeriods;
	}

	public long getReceivableCustAmount() {
		return receivableCustAmount;
	}

	public void setReceivableCustAmount(long receivableCustAmount) {
		this.receivableCustAmount = receivableCustAmount;
	}

	public long getReceivableDevAmount() {
		return receivableDevAmount;
	}

	public void setReceivableDevAmount(long receivableDevAmount) {
		this.receivableDevAmount = receivableDevAmount;
	}

	public PackageSummary getPackageSummary() {
		return packageSummary;
	}


	public void setPackageSummary(PackageSummary packageSummary) {
		this.packageSummary = packageSummary;
	}


	public int getCrossed() {
		return crossed;
	}


	public void setCrossed(int crossed) {
		this.crossed = crossed;
	}
	
	/**
	 * Returns the list reference held by this object, so changes made through it show in this
	 * output.
	 */
	public List<OrderReceivableSummary> getOrderReceivableSummary() {
		return orderReceivableSummary;
	}

	public void setOrderReceivableSummary(
			List<OrderReceivableSummary> orderReceivableSummary) {
		this.orderReceivableSummary = orderReceivableSummary;
	}

	/**
	 * guidePayableAmount is nullable, and its format string, set through
	 * setGuidePayableAmountFormat above, is independent of it.
	 */
	public Long getGuidePayableAmount() {
		return guidePayableAmount;
	}


	public void setGuidePayableAmount(Long guidePayableAmount) {
		this.guidePayableAmount = guidePayableAmount;
	}


	public long getReceiptCustAmount() {
		return receiptCustAmount;
	}


	public void setReceiptCustAmount(long receiptCustAmount) {
		this.receiptCustAmount = receiptCustAmount;
	}


	public long getReceiptDevAmount() {
		return receiptDevAmount;
	}


	public void setReceiptDevAmount(long receiptDevAmount) {
		this.receiptDevAmount = receiptDevAmount;
	}


	public String getGuidePayableAmountFormat() {
		return guidePayableAmountFormat;
	}


	public long getCreateDate() {
		return createDate;
	}


	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getBranchName() {
		return branchName;
	}


	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getConfirmAmountFormat() {
		return confirmAmountFormat;
	}

	public void setConfirmAmountFormat(String confirmAmountFormat) {
		this.confirmAmountFormat = confirmAmountFormat;
	}

	/**
	 * Raw confirmed amount and its display string, declared here beside their accessors; as with
	 * the other pairs, setting one does not update the other.
	 */
	private Long confirmAmount;         // 确认收款金额
	private String confirmAmountFormat;

	public Long getConfirmAmount() {
		return confirmAmount;
	}

	public byte getReceivableConfirmStandard() {
		return receivableConfirmStandard;
	}

	public void setReceivableConfirmStandard(byte receivableConfirmStandard) {
		this.receivableConfirmStandard = receivableConfirmStandard;
	}

	public void setConfirmAmount(Long confirmAmount) {
		this.confirmAmount = confirmAmount;
	}

	public Byte getAgentShowStatus() {
		return agentShowStatus;
	}

	public void setAgentShowStatus(Byte agentShowStatus) {
		this.agentShowStatus = agentShowStatus;
	}

	public byte getReceivableConfirmType() {
		return receivableConfirmType;
	}

	public void setReceivableConfirmType(byte receivableConfirmType) {
		this.receivableConfirmType = receivableConfirmType;
	}

	public byte getReceivableConfirmStatus() {
		return receivableConfirmStatus;
	}

	public void setReceivableConfirmStatus(byte receivableConfirmStatus) {
		this.receivableConfirmStatus = receivableConfirmStatus;
	}
	
	// 未指定订单类型时按 2 处理并回写
	@Override
	public int getOrderType() {
	    // Any other value, including a negative one, passes through unchanged. An explicitly set 0
	    // cannot be told apart from an unset one, and until this getter runs the base still holds
	    // 0; after the first call the base also returns 2.
	    if (super.getOrderType() == 0){
	        setOrderType(2);
	        return 2;
        }
        return super.getOrderType();
    }

	public boolean isOriginRefundWayFlag() {
		return originRefundWayFlag;
	}

	public void setOriginRefundWayFlag(boolean originRefundWayFlag) {
		this.originRefundWayFlag = originRefundWayFlag;
	}

	public boolean isAllianceBusinessFlag() {
		return allianceBusinessFlag;
	}

	public void setAllianceBusinessFlag(boolean allianceBusinessFlag) {
		this.allianceBusinessFlag = allianceBusinessFlag;
	}

	/**
	 * The base's isOriginRefundWay now reads originRefundWayFlag, so setOriginRefundWayFlag
	 * controls its answer, and isOriginRefundWayFlag returns the same value.
	 */
	@Override
	public boolean isOriginRefundWay() {
		return originRefundWayFlag;
	}
}
