/*
 * Holds the editable details of an existing order: amounts, a list of customer inputs, house and
 * flat, order type, building, unit and room numbers, package and layout ids, area, three dates,
 * remarks, and the joint purchaser's name and mobile. It only stores values set through its
 * setters and read through its getters, with no checks or derived values. Every numeric field
 * except orderType is a primitive and reads 0 when unset. orderType, the strings and the list read
 * null.
 */
package com.quavanor.nh.ddxf.option.input.order;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 订单详情入参.
 */
public class OrderDetailInput implements Serializable {

    /**
     * A fixed serialVersionUID, so Java serialization of this class does not rest on a computed
     * value that shifts when members are added.
     */
    private static final long serialVersionUID = 6130254716288771357L;

    private long orderId;
    //订单总金额
    private long contractAmount;
    //订金
    private long salesAmount;
    //客户信息
    private List<CustomerInput> customerInputs;

    private int houseId;
    /**
     * Primitive int here, while the create-order inputs keep flatId as a boxed Integer. Passing a
     * null Integer to setFlatId throws NullPointerException on unboxing.
     */
    private int flatId;

    /**
     * Boxed, so the order type can be null, unlike every other numeric field of this class.
     */
    private Integer orderType;
    //楼栋号
    private String buildingNo;
    //单元号
    private String unitNo;
    //区号
    private String houseNo;
    //套系id
    private int packageId;
    //面积
    private String contractArea;
    //来谈日期
    private long bookTime;
    //认购日期
    private long subscribeTime;
    // 签约日期
    private long signTime;
    //备注
    private String remark;
    //客户自己备注
    private String customerReq;

    public String getCustomerReq() {
        return customerReq;
    }

    public void setCustomerReq(String customerReq) {
        this.customerReq = customerReq;
    }

    //户型id
    private int houseResourceId;

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns the held list itself, so changes made through the returned reference show in this
     * object.
     */
    public List<CustomerInput> getCustomerInputs() {
        return customerInputs;
    }

    public void setCustomerInputs(List<CustomerInput> customerInputs) {
        this.customerInputs = customerInputs;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public int getFlatId() {
        return flatId;
    }

    public void setFlatId(int flatId) {
        this.flatId = flatId;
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

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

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

    /**
     * The three dates are primitive longs, so an unset date reads 0, not null.
     */
    public long getBookTime() {
        return bookTime;
    }

    public void setBookTime(long bookTime) {
        this.bookTime = bookTime;
    }

    public long getSubscribeTime() {
        return subscribeTime;
    }

    public void setSubscribeTime(long subscribeTime) {
        this.subscribeTime = subscribeTime;
    }

    public long getSignTime() {
        return signTime;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getHouseResourceId() {
        return houseResourceId;
    }

    /**
     * Reads a field declared just below the accessors. Both joint purchaser strings stay null
     * until set.
     */
    public String getJointPurchaser() {
        return jointPurchaser;
    }

    public void setJointPurchaser(String jointPurchaser) {
        this.jointPurchaser = jointPurchaser;
    }

    public String getJointPurchaserMobile() {
        return jointPurchaserMobile;
    }

    public void setJointPurchaserMobile(String jointPurchaserMobile) {
        this.jointPurchaserMobile = jointPurchaserMobile;
    }

    //联购人
    private String jointPurchaser;
    //联购人电话
    private String jointPurchaserMobile;

    public long getContractAmount() {
        return contractAmount;
    }

    public void setContractAmount(long contractAmount) {
        this.contractAmount = contractAmount;
    }

    /**
     * Setter for houseResourceId, placed apart from its getter; together they form the
     * houseResourceId bean property.
     */
    public void setHouseResourceId(int houseResourceId) {
        this.houseResourceId = houseResourceId;
    }
}
