/*
 * Carries the values submitted to create a purchase order signed on the spot: customer identity
 * and contact, contract and deposit amounts, building, unit and room numbers, flat, project,
 * estate, branch, package and layout ids, notes, status bytes, a purchase date and attachments. It
 * is a plain holder of fields paired with getters and setters, with no derived values or checks.
 * Most ids and amounts are boxed, so any of them may be null when the caller leaves it unset.
 * packageId is the only primitive and reads 0.
 */
package com.quavanor.nh.ddxf.option.input.order;

import com.quavanor.nh.ddxf.pojo.order.AttachInfo;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 创建现购现签订单，用于提交的创建现购现签订单时所需的信息.
 */
public class CreatePurchaseOrderInput implements Serializable {
    /**
     * Same literal as CreateOrderInput's serialVersionUID. Java compares this value only against
     * serialized forms of this same class, so the match has no effect across the two classes.
     */
    private static final long serialVersionUID = -6516342843534694624L;

    /**
     * 客户id
     */
    private Long customerId;
    /**
     * 订单总金额
     */
    private Long contractAmount;
    /**
     * 订金
     */
    private Long salesAmount;
    /**
     * 客户姓名
     */
    private String customerName;
    /**
     * 客户电话
     */
    private String customerMobile;
    /**
     * 楼栋号
     */
    private String buildingNo;

    /**
     * 单元号
     */
    private String unitNo;

    /**
     * 区号
     */
    private String houseNo;
    /**
     * 见房间序号
     */
    private Integer flatId;

    /**
     * 项目id
     */
    private Long projectId;

    /**
     * 楼盘id
     */
    private Integer estateId;

    /**
     * 分公司id
     */
    private Long branchId;


    /**
     * 套系id
     */
    private int packageId;
    /**
     * 户型id
     */
    private Integer houseResourceId;
    /**
     * 面积
     */
    private String contractArea;
    /**
     * 订单备注
     */
    private String orderNote;
    /**
     * 客户备注
     */
    private String customerNote;

    /**
     * 回款确认标准
     */
    private Byte receivableConfirmStandard;

    /**
     * 经纪人展示合同状态
     */
    private Byte agentShowStatus;

    /**
     * Boxed Byte here, whereas CreateOrderInput keeps the same value as a primitive byte. This one
     * can therefore be null, while that one defaults to 0.
     */
    private Byte receivableConfirmType;


    /**
     * Boxed Long, so it stays null until setPurchaseDate is called.
     */
    private Long purchaseDate;
    /**
     * 订单附件信息
     */
    private List<AttachInfo> orderAttaches;

    /**
     * Property names here are customerName, customerMobile, customerIdCard and customerNote, while
     * CreateOrderInput uses the cust prefix. Code copying between the two must map each field by
     * hand.
     */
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

    public String getCustomerIdCard() {
        return customerIdCard;
    }

    public void setCustomerIdCard(String customerIdCard) {
        this.customerIdCard = customerIdCard;
    }

    public String getCustomerNote() {
        return customerNote;
    }

    public void setCustomerNote(String customerNote) {
        this.customerNote = customerNote;
    }

    /**
     * 客户身份证
     */
    private String customerIdCard;

    /**
     * Long here, while CreateOrderInput holds projectId as an int. A value above Integer.MAX_VALUE
     * fits here but not there.
     */
    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Long getBranchId() {
        return branchId;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public Integer getEstateId() {
        return estateId;
    }

    public void setEstateId(Integer estateId) {
        this.estateId = estateId;
    }

    public Integer getFlatId() {
        return flatId;
    }

    public void setFlatId(Integer flatId) {
        this.flatId = flatId;
    }

    public Integer getHouseResourceId() {
        return houseResourceId;
    }

    public void setHouseResourceId(Integer houseResourceId) {
        this.houseResourceId = houseResourceId;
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

    /**
     * Primitive int, so an unset package reads 0 rather than null, unlike the boxed ids around it.
     */
    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public Long getSalesAmount() {
        return salesAmount;
    }

    public void setSalesAmount(Long salesAmount) {
        this.salesAmount = salesAmount;
    }

    public Long getContractAmount() {
        return contractAmount;
    }

    public void setContractAmount(Long contractAmount) {
        this.contractAmount = contractAmount;
    }

    public String getContractArea() {
        return contractArea;
    }

    public void setContractArea(String contractArea) {
        this.contractArea = contractArea;
    }

    public Long getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(Long purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    /**
     * Bean property orderAttaches is spelled differently from CreateOrderInput's orderAttachs, so
     * any name-based mapping treats them as different keys.
     */
    public List<AttachInfo> getOrderAttaches() {
        return orderAttaches;
    }

    public void setOrderAttaches(List<AttachInfo> orderAttaches) {
        this.orderAttaches = orderAttaches;
    }

    public String getOrderNote() {
        return orderNote;
    }

    public void setOrderNote(String orderNote) {
        this.orderNote = orderNote;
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

    public Byte getReceivableConfirmType() {
        return receivableConfirmType;
    }

    public void setReceivableConfirmType(Byte receivableConfirmType) {
        this.receivableConfirmType = receivableConfirmType;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }
}
