/*
 * Holds one complaint raised against an order as a plain serializable record: the order, house and
 * package ids, the witness and customer phone numbers, status and type codes with their display
 * texts, and two timestamps. Each field is private and reached only through a matching getter and
 * setter. These store or return the value unchanged, with no check or conversion, so any value,
 * including zero or null, is accepted. There is no shared state and no required call order; a new
 * instance has its numeric fields at zero and its text fields null until they are set.
 */
package com.quavanor.nh.ddxf.pojo.flow;

import java.io.Serializable;

/**
 * The class implements Serializable with no custom readObject or writeObject, so default
 * serialization writes and reads every non-static field below, including the strings.
 */
public class Complaint implements Serializable {

    /**
     * If this constant is left unchanged, streams written by an older shape of the class can still
     * be read, and any field missing from such a stream keeps its default; changing it makes those
     * streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1258696773801048247L;


    /**
     * 订单id
     */
    private long orderId;

    /**
     * No setter limits this to the listed codes, and a new instance holds 0, which is neither
     * code, until setComplaintType is called.
     */
    private int complaintType;//投诉类型 1：换房、2：退款

    /**
     * Only the code is stored; complaintTypeDesc is a separate field that this method does not
     * touch, so when the type changes a caller must set both.
     */
    public void setComplaintType(int complaintType) {
        this.complaintType = complaintType;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns 0 when no order id has been set, because the field is a primitive long.
     */
    public long getOrderId() {

        return orderId;
    }

    public int getComplaintType() {
        return complaintType;
    }

    /**
     * 投诉id
     */
    private long complaintId;

    /**
     * 订单状态描述
     */

    private String orderStatusDesc;

    /**
     * 房源id
     */
    private long houseId;

    /**
     * 投诉关系
     */

    private String complaintsRelation;
    /***
     * 旧的特惠套餐id
     */

    private long oldPackageId;

    /**
     * 新的特惠套餐id
     */
    private long newPackageId;

    /**
     * 修改类型:0分销商、1渠道
     */
    private int modifyType;

    /**
     * 见证人posId
     */
    private int posId;

    public long getComplaintId() {
        return complaintId;
    }

    public void setComplaintId(long complaintId) {
        this.complaintId = complaintId;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public long getHouseId() {
        return houseId;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public String getComplaintsRelation() {
        return complaintsRelation;
    }

    public void setComplaintsRelation(String complaintsRelation) {
        this.complaintsRelation = complaintsRelation;
    }

    public long getOldPackageId() {
        return oldPackageId;
    }

    public void setOldPackageId(long oldPackageId) {
        this.oldPackageId = oldPackageId;
    }

    public long getNewPackageId() {
        return newPackageId;
    }

    public void setNewPackageId(long newPackageId) {
        this.newPackageId = newPackageId;
    }

    public int getModifyType() {
        return modifyType;
    }

    public void setModifyType(int modifyType) {
        this.modifyType = modifyType;
    }

    public int getPosId() {
        return posId;
    }

    public void setPosId(int posId) {
        this.posId = posId;
    }

    /**
     * Returns 0 when unset, so a caller cannot tell an unset id from a real id of 0; nothing here
     * links this value to orderId.
     */
    public long getNewOrderId() {
        return newOrderId;
    }

    public void setNewOrderId(long newOrderId) {
        this.newOrderId = newOrderId;
    }

    /**
     * The guide id is an int, while the order ids are long.
     */
    public int getGuideId() {
        return guideId;
    }

    public void setGuideId(int guideId) {
        this.guideId = guideId;
    }

    /**
     * Phone numbers are stored as plain strings with no format check, and they read null until
     * set.
     */
    public String getCustomerGuideMobile() {
        return customerGuideMobile;
    }

    public void setCustomerGuideMobile(String customerGuideMobile) {
        this.customerGuideMobile = customerGuideMobile;
    }

    public String getCustomerOldMobile() {
        return customerOldMobile;
    }

    public void setCustomerOldMobile(String customerOldMobile) {
        this.customerOldMobile = customerOldMobile;
    }

    public String getCustomerRightMobile() {
        return customerRightMobile;
    }

    public void setCustomerRightMobile(String customerRightMobile) {
        this.customerRightMobile = customerRightMobile;
    }

    /**
     * 改换后订单id
     */
    private long newOrderId;

    /*
     *改房后指定见证人id
    */

    private int guideId;

    /*
     * 改房后指定见证人手机号
     */
    private String customerGuideMobile;
    /**
     * 原客户手机号
     */
    private String customerOldMobile;

    /**
     * 新客户手机号
     */
    private String customerRightMobile;
    /**
     * 房源标题
     */
    private String houseName;
    /**
     * 经纪人姓名
     */
    private String agentName;
    /**
     * 经纪人手机号
     */
    private String agentMobile;
    /**
     * 购房客户手机号
     */
    private String custMobile;
    /**
     * 投诉提交时间
     */
    private long complaintSubmitedTime;
    /**
     * 投诉类型描述
     */
    private String complaintTypeDesc;

    /**
     * 投诉状态:1:待审核，2通过，3不通过,4已取消
     */
    private int complaintStatus;

    /**
     * 投诉状态描述
     */
    private String complaintStatusDesc;
    /**
     * 见证人id
     */
    private int agentId;
    /**
     * 指定见证时间
     */
    private long guideTime;

    /**
     * The field is typed int and the class gives its values no meaning; it reads 0 until set.
     */
    private int isAuditPass;

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentMobile() {
        return agentMobile;
    }

    public void setAgentMobile(String agentMobile) {
        this.agentMobile = agentMobile;
    }

    public String getCustMobile() {
        return custMobile;
    }

    public void setCustMobile(String custMobile) {
        this.custMobile = custMobile;
    }

    /**
     * The value comes back exactly as stored; the class does no unit or time-zone conversion.
     */
    public long getComplaintSubmitedTime() {
        return complaintSubmitedTime;
    }

    public void setComplaintSubmitedTime(long complaintSubmitedTime) {
        this.complaintSubmitedTime = complaintSubmitedTime;
    }

    public String getComplaintTypeDesc() {
        return complaintTypeDesc;
    }

    public void setComplaintTypeDesc(String complaintTypeDesc) {
        this.complaintTypeDesc = complaintTypeDesc;
    }

    /**
     * The status code and complaintStatusDesc are separate fields, so a change made through one
     * setter leaves the other as it was.
     */
    public int getComplaintStatus() {
        return complaintStatus;
    }

    public void setComplaintStatus(int complaintStatus) {
        this.complaintStatus = complaintStatus;
    }

    public String getComplaintStatusDesc() {
        return complaintStatusDesc;
    }

    public void setComplaintStatusDesc(String complaintStatusDesc) {
        this.complaintStatusDesc = complaintStatusDesc;
    }

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public long getGuideTime() {
        return guideTime;
    }

    public void setGuideTime(long guideTime) {
        this.guideTime = guideTime;
    }

    public int getIsAuditPass() {
        return isAuditPass;
    }

    public void setIsAuditPass(int isAuditPass) {
        this.isAuditPass = isAuditPass;
    }
}
