/*
 * Describes a change to an existing order deal. It holds the order id, an action type and event
 * time, new amounts and area, houseId and flatId, building, unit and house numbers, package, order
 * type, customer id number and mobile, receivable-confirmation codes, agent visibility and
 * attachments. Unlike BookingToPurchaseInput, most numeric fields here are primitives, so absent
 * values read as 0 and cannot be null. Only receivableConfirmStandard and agentShowStatus are Byte
 * wrappers. Data flows in through setters and out through getters, with no copying and no checks.
 */
package com.quavanor.nh.ddxf.option.input.order;

import com.quavanor.nh.ddxf.pojo.order.AttachInfo;

import java.io.Serializable;
import java.util.List;

public class ChangeOrderDealInput implements Serializable {

    private static final long serialVersionUID = 6292528160723166804L;

    private long orderId;//订单ID

    /**
     * int code with no allowed values listed in code; it is 0 when unset.
     */
    private int actionType;//事件类型

    /**
     * Primitive long, so an absent time is 0, not null.
     */
    private long eventTime;// 事件时间

    /**
     * Primitive longs, so a zero amount and an omitted amount look the same to readers.
     */
    private long contractAmount;//合同金额

    private long salesAmount;//成交金额

    /**
     * String, so any parsing of the area is done outside this class.
     */
    private String contractArea;//成交面积

    /**
     * int, so the id must fit in 32 bits, whereas flatId below is a long.
     */
    private int houseId;//楼盘ID

    private long flatId;//新房id

    private String buildingNo;//楼栋号-商量确定 字段 1、选房必填 2、非选房可以不填

    private String unitNo;//单元号-商量确定 字段 1、选房必填 2、非选房可以不填

    private String houseNo;//房号-商量确定 字段 1、选房必填 2、非选房可以不填

    /**
     * Primitive int, so an unset package id reads as 0.
     */
    private int packageId;

    private int orderType; //订单类型

    /**
     * custIdNo and custMobile are plain strings with no format check here.
     */
    private String custIdNo;//买家身份证

    /**
     * Primitive int here, while BookingToPurchaseInput uses a nullable Integer for the same name;
     * an unset value reads as 0.
     */
    private int houseResourceId;//新房Id
    private String custMobile;//买家电话号

    /**
     * Standard is a nullable Byte but type is a primitive byte, so getReceivableConfirmType
     * returns 0 when unset while getReceivableConfirmStandard returns null.
     */
    private Byte receivableConfirmStandard;//创建订单认定规则;

    private byte receivableConfirmType;//可收款确认策略;

    private Byte agentShowStatus;//经济人是否展示（1展示0不展示）

    /**
     * Both attachment forms, this object and orderAttaches, may be present together; nothing here
     * chooses between them.
     */
    private OrderAttachmentInput orderAttachmentInput; //订单附件实体

    private String orderNote; //说明

    /**
     * The list reference is stored as given, so the caller's later edits show through the getter.
     */
    private List<AttachInfo> orderAttaches; // 支持多张附件格式

    public int getHouseResourceId() {
        return houseResourceId;
    }

    public void setHouseResourceId(int houseResourceId) {
        this.houseResourceId = houseResourceId;
    }

    public long getContractAmount() {
        return contractAmount;
    }

    public void setContractAmount(long contractAmount) {
        this.contractAmount = contractAmount;
    }

    public long getSalesAmount() {
        return salesAmount;
    }

    public void setSalesAmount(long salesAmount) {
        this.salesAmount = salesAmount;
    }

    public String getContractArea() {
        return contractArea;
    }

    public void setContractArea(String contractArea) {
        this.contractArea = contractArea;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public long getFlatId() {
        return flatId;
    }

    public void setFlatId(long flatId) {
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

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getCustIdNo() {
        return custIdNo;
    }

    public void setCustIdNo(String custIdNo) {
        this.custIdNo = custIdNo;
    }

    public OrderAttachmentInput getOrderAttachmentInput() {
        return orderAttachmentInput;
    }

    public void setOrderAttachmentInput(OrderAttachmentInput orderAttachmentInput) {
        this.orderAttachmentInput = orderAttachmentInput;
    }

    public String getOrderNote() {
        return orderNote;
    }

    public void setOrderNote(String orderNote) {
        this.orderNote = orderNote;
    }

    public String getCustMobile() {
        return custMobile;
    }

    public void setCustMobile(String custMobile) {
        this.custMobile = custMobile;
    }

    public Byte getReceivableConfirmStandard() {
        return receivableConfirmStandard;
    }

    public void setReceivableConfirmStandard(Byte receivableConfirmStandard) {
        this.receivableConfirmStandard = receivableConfirmStandard;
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

    public List<AttachInfo> getOrderAttaches() {
        return orderAttaches;
    }

    public void setOrderAttaches(List<AttachInfo> orderAttaches) {
        this.orderAttaches = orderAttaches;
    }
}
