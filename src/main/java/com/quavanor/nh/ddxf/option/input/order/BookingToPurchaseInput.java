/*
 * Captures the data used to move a booking to a purchase. It holds the order and estate ids,
 * optional flat and house resource ids, the signing date, contract and sales amounts, building,
 * unit and house numbers, customer id card and mobile, contract area, receivable-confirmation
 * codes, agent visibility and attachments. orderId, estateId and packageId are primitives and so
 * always hold a number, while the other fields are wrappers or references that stay null when
 * omitted. Accessors copy nothing and validate nothing, so rules such as which location fields are
 * required must be applied by whoever reads the object.
 */
package com.quavanor.nh.ddxf.option.input.order;

import com.quavanor.nh.ddxf.pojo.order.AttachInfo;

import java.io.Serializable;
import java.util.List;

public class BookingToPurchaseInput implements Serializable {

    private static final long serialVersionUID = 6292528160723166804L;

    /**
     * Primitive, so a missing order id reads as 0 rather than null, and a reader cannot tell the
     * two apart.
     */
    private long orderId;//订单ID

    /**
     * Nullable, unlike orderId and estateId.
     */
    private Long flatId;//新房id

    /**
     * Primitive long, so it defaults to 0 when unset.
     */
    private long estateId;//楼盘ID

    private Long purchaseDate;// 签约时间

    /**
     * contractAmount and salesAmount are separate nullable Longs; the class does not relate them
     * or fix their unit.
     */
    private Long contractAmount;//合同金额

    private Long salesAmount;//成交金额

    /**
     * buildingNo, unitNo and houseNo are independent strings; nothing here enforces the
     * room-selection rule stated beside them.
     */
    private String buildingNo;//楼栋号-商量确定 字段 1、选房必填 2、非选房可以不填

    private String unitNo;//单元号-商量确定 字段 1、选房必填 2、非选房可以不填

    private String houseNo;//房号-商量确定 字段 1、选房必填 2、非选房可以不填

    /**
     * Primitive int, so an unset package id reads as 0.
     */
    private int packageId;

    private String customerIdCard;//买家身份证

    private String customerMobile;//买家手机号-非选房时创建客户使用

    /**
     * Kept as a String, so any numeric parsing, and any failure of it, happens outside this class.
     */
    private String contractArea;//成交面积-非选房类型必填

    /**
     * Integer wrapper that is null when no resource id is given; it is read and written by the
     * getter and setter placed apart below.
     */
    private Integer houseResourceId;//房源ID 传了此字段不用解析楼栋单元层号

    /**
     * receivableConfirmStandard and receivableConfirmType are Byte wrappers, so each code fits in
     * -128 to 127 and null means not supplied.
     */
    private Byte receivableConfirmStandard;//创建订单认定规则

    private Byte receivableConfirmType;//可收款确认策略

    /**
     * Byte wrapper; the class does not restrict it to the two values named beside it.
     */
    private Byte agentShowStatus;//经济人是否展示（1展示0不展示）

    /**
     * A single attachment object kept alongside orderAttaches; both can be set at once, and
     * nothing here reconciles them.
     */
    private OrderAttachmentInput orderAttachmentInput; //订单附件实体

    private String orderNote; //说明

    /**
     * The list reference is shared with the caller, as with the other list fields.
     */
    private List<AttachInfo> orderAttaches; // 支持多张附件格式

    public Integer getHouseResourceId() {
        return houseResourceId;
    }

    public String getContractArea() {
        return contractArea;
    }

    public void setContractArea(String contractArea) {
        this.contractArea = contractArea;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public Long getFlatId() {
        return flatId;
    }

    public void setFlatId(Long flatId) {
        this.flatId = flatId;
    }

    public Long getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(Long purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public Long getContractAmount() {
        return contractAmount;
    }

    public void setContractAmount(Long contractAmount) {
        this.contractAmount = contractAmount;
    }

    public Long getSalesAmount() {
        return salesAmount;
    }

    public void setSalesAmount(Long salesAmount) {
        this.salesAmount = salesAmount;
    }

    public void setHouseResourceId(Integer houseResourceId) {
        this.houseResourceId = houseResourceId;
    }

    public Byte getReceivableConfirmType() {
        return receivableConfirmType;
    }

    public void setReceivableConfirmType(Byte receivableConfirmType) {
        this.receivableConfirmType = receivableConfirmType;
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

    public String getCustomerIdCard() {
        return customerIdCard;
    }

    public void setCustomerIdCard(String customerIdCard) {
        this.customerIdCard = customerIdCard;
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

    public long getEstateId() {
        return estateId;
    }

    public void setEstateId(long estateId) {
        this.estateId = estateId;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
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

    public List<AttachInfo> getOrderAttaches() {
        return orderAttaches;
    }

    public void setOrderAttaches(List<AttachInfo> orderAttaches) {
        this.orderAttaches = orderAttaches;
    }
}
