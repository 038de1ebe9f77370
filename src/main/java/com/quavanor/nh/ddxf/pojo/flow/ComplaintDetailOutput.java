/*
 * Carries the full detail of one complaint. It has the same order, house, package, witness,
 * customer and status fields as the flow's Complaint record, plus a customer name, the new package
 * name, a rejection reason, attachment URLs, and the audit records and audit nodes. Every field is
 * read and written only through a plain getter and setter that neither copy nor check, so each
 * list field hands out the very list that was set. Here houseId and newPackageId are int rather
 * than long. Numbers start at zero, and strings and lists start null, until they are set.
 */
package com.quavanor.nh.ddxf.pojo.flow;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also writes the two audit lists and the URL list. Their list
 * implementations and the AuditRecord and AuditNode element types must therefore be serializable,
 * or writeObject throws NotSerializableException.
 */
public class ComplaintDetailOutput implements Serializable {

    /**
     * This holds the same value as in the Complaint class; the two are still told apart during
     * deserialization, because the stream records the class name as well.
     */
    private static final long serialVersionUID = 1258696773801048247L;


    /**
     * 订单id
     */
    private long orderId;

    /**
     * A new instance reads 0 here, which matches neither listed code, until the setter is called.
     */
    private int complaintType;//投诉类型 1：换房、2：退款

    public void setComplaintType(int complaintType) {
        this.complaintType = complaintType;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns 0 when no order id has been set, since the field is a primitive long.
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
    private int houseId;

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
    private int newPackageId;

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

    /**
     * The house id is an int here, so a long id from elsewhere must be cast to fit; for example
     * 2147483648L cast to int becomes -2147483648.
     */
    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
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

    /**
     * Unlike oldPackageId, which is long, this id is an int, so a long value needs a narrowing
     * cast and anything above Integer.MAX_VALUE wraps to a negative number.
     */
    public int getNewPackageId() {
        return newPackageId;
    }

    public void setNewPackageId(int newPackageId) {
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

    public long getNewOrderId() {
        return newOrderId;
    }

    public void setNewOrderId(long newOrderId) {
        this.newOrderId = newOrderId;
    }

    public int getGuideId() {
        return guideId;
    }

    public void setGuideId(int guideId) {
        this.guideId = guideId;
    }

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
     * The class gives this int no meaning of its own; it reads 0 until set.
     */
    private int isAuditPass;

    /**
     * This is kept apart from custMobile and the other customer fields, and nothing here keeps
     * them consistent with one another.
     */
    private String customerName;

    /**
     * 审核记录
     */
    private List<AuditRecord> auditRecordList;

    /**
     * 审核节点
     */
    private List<AuditNode> auditNodeList;

    /**
     * Stays null unless set, and nothing ties it to complaintStatus, so it can hold text whatever
     * the status is.
     */
    private String reason; //不通过理由


    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * The new package name and newPackageId are set separately, and no check keeps them
     * consistent.
     */
    public String getNewPackageName() {
        return newPackageName;
    }

    public void setNewPackageName(String newPackageName) {
        this.newPackageName = newPackageName;
    }

    private String newPackageName;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes to it shows up in
     * this object; it returns null if the list was never set.
     */
    public List<String> getFileUrl() {
        return fileUrl;
    }

    /**
     * Keeps the caller's list reference as given, so later changes the caller makes to that list
     * are seen here too.
     */
    public void setFileUrl(List<String> fileUrl) {
        this.fileUrl = fileUrl;
    }

    private List<String> fileUrl; //附件url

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

    public String getComplaintStatusDesc() {
        return complaintStatusDesc;
    }

    public void setComplaintStatusDesc(String complaintStatusDesc) {
        this.complaintStatusDesc = complaintStatusDesc;
    }

    /**
     * Returns the same list object that was set, or null if none was set, so a caller must tell
     * null apart from an empty list.
     */
    public List<AuditRecord> getAuditRecordList() {
        return auditRecordList;
    }

    public void setAuditRecordList(List<AuditRecord> auditRecordList) {
        this.auditRecordList = auditRecordList;
    }

    /**
     * Like the audit records, this returns the stored reference directly, with null meaning the
     * list was never set.
     */
    public List<AuditNode> getAuditNodeList() {
        return auditNodeList;
    }

    public void setAuditNodeList(List<AuditNode> auditNodeList) {
        this.auditNodeList = auditNodeList;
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

    /**
     * Returns 0 when unset, which is none of the status codes listed on the field.
     */
    public int getComplaintStatus() {
        return complaintStatus;
    }

    public void setComplaintStatus(int complaintStatus) {
        this.complaintStatus = complaintStatus;
    }
}
