/*
 * Holds the full detail of one customer refund appeal for output. It carries the ticket and order
 * ids, the workflow node code, name and end flag, customer and estate names, three cent amounts
 * each paired with a formatted string, the refund reason and way, detail and attachment lists,
 * appeal events and approval nodes. All members are plain accessors with no computation. Each
 * amount and its formatted text are set independently, so nothing keeps them in step. Primitive
 * fields read 0 until set and object fields read null; canAudit uses 1 for yes and 0 for no.
 */
package com.quavanor.nh.ddxf.option.order;

import com.quavanor.nh.ddxf.option.output.neworder.AppealEventOutput;
import com.quavanor.nh.ddxf.pojo.packages.ApproveNode;

import java.io.Serializable;
import java.util.List;

public class OrderCustomerRefundDetailOutput implements Serializable {
    /**
     * Fixed serialization version id. Changing it stops this class from reading instances that
     * were serialized before the change.
     */
    private static final long serialVersionUID = 2496736727582420661L;

    /**
     * 申诉id
     */
    private long ticketId;

    /**
     * 部门id，用来搜索该部门用户能看到的
     */
    private long orgId;

    /**
     * 楼盘id
     */
    private long estateId;

    /**
     * 项目id
     */
    private long projectId;

    /**
     * 订单类型
     */
    private byte orderType;

    /**
     * 订单id
     */
    private long orderId;

    /**
     * 是否审批结单0:未结单1:已结单
     */
    private byte wfIsEnd;

    /**
     * 提交时间
     */
    private long submitTime;

    /**
     * 项目节点名称
     */
    private String wfNodeName;

    /**
     * 客户姓名
     */
    private String customerName;

    /**
     * 客户手机号
     */
    private String customerMobile;

    /**
     * 楼盘名称
     */
    private String estateName;

    /**
     * 应收客户款项，精确到分
     */
    private long receivableCustAmount;
    /**
     * Display text for receivableCustAmount, with its own setter. Updating only one of the pair
     * leaves the text and the cent value disagreeing.
     */
    private String receivableCustAmountFormat;

    /**
     * 实收金额，精确到分
     */
    private long receiptAmount;
    /**
     * Display text for receiptAmount, set on its own. Nothing here formats the cents into this
     * string.
     */
    private String receiptAmountFormat;

    /**
     * 退款金额，精确到分
     */
    private long refundAmount;
    /**
     * Display text for refundAmount, likewise filled by the caller rather than computed from the
     * cent field.
     */
    private String refundAmountFormat;

    /**
     * 退款原因
     */
    private String refundReason;

    /**
     * 退款方式
     */
    private byte refundWay;

    /**
     *  退户详情表
     */
    private List<RefundCustomerTicketDetailResponse> refundCustomerTicketDetailList;


    /**
     *  退户附件表
     */
    private List<RefundCustomerTicketAttachResponse> refundCustomerTicketAttachList;

    /**
     * 申诉事件
     */
    private List<AppealEventOutput> appealEvents;

    /**
     * [1:是,0:否] 是否可审核
     */
    private int canAudit;

    /**
     * 审批流程
     */
    private List<ApproveNode> approveNodes;

    /**
     * 审批流程节点编码
     */
    private String wfNodeCode;

    public long getTicketId() {
        return ticketId;
    }

    public void setTicketId(long ticketId) {
        this.ticketId = ticketId;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public long getEstateId() {
        return estateId;
    }

    public void setEstateId(long estateId) {
        this.estateId = estateId;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public byte getOrderType() {
        return orderType;
    }

    public void setOrderType(byte orderType) {
        this.orderType = orderType;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    /**
     * wfIsEnd is a primitive byte here, not a Byte as in the list-entry output, so an unset value
     * reads 0 (not closed) rather than null.
     */
    public byte getWfIsEnd() {
        return wfIsEnd;
    }

    public void setWfIsEnd(byte wfIsEnd) {
        this.wfIsEnd = wfIsEnd;
    }

    public long getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }

    public String getWfNodeName() {
        return wfNodeName;
    }

    public void setWfNodeName(String wfNodeName) {
        this.wfNodeName = wfNodeName;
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

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    /**
     * Amounts are whole cents held in a long. For example, 12345 stands for 123.45 in the main
     * currency unit. Keeping arithmetic in cents avoids the rounding that fractional types bring.
     */
    public long getReceivableCustAmount() {
        return receivableCustAmount;
    }

    public void setReceivableCustAmount(long receivableCustAmount) {
        this.receivableCustAmount = receivableCustAmount;
    }

    public long getReceiptAmount() {
        return receiptAmount;
    }

    public void setReceiptAmount(long receiptAmount) {
        this.receiptAmount = receiptAmount;
    }

    /**
     * The setter stores any long as given, with no range or sign check against
     * receivableCustAmount or receiptAmount.
     */
    public long getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(long refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    /**
     * refundWay is a primitive byte code, so it reads 0 until set, the same as a real code of 0.
     */
    public byte getRefundWay() {
        return refundWay;
    }

    public void setRefundWay(byte refundWay) {
        this.refundWay = refundWay;
    }

    /**
     * Stores and returns the list reference itself; null is accepted. The same holds for the
     * attachment, event and approval-node lists below.
     */
    public List<RefundCustomerTicketDetailResponse> getRefundCustomerTicketDetailList() {
        return refundCustomerTicketDetailList;
    }

    public void setRefundCustomerTicketDetailList(List<RefundCustomerTicketDetailResponse> refundCustomerTicketDetailList) {
        this.refundCustomerTicketDetailList = refundCustomerTicketDetailList;
    }

    public List<RefundCustomerTicketAttachResponse> getRefundCustomerTicketAttachList() {
        return refundCustomerTicketAttachList;
    }

    public void setRefundCustomerTicketAttachList(List<RefundCustomerTicketAttachResponse> refundCustomerTicketAttachList) {
        this.refundCustomerTicketAttachList = refundCustomerTicketAttachList;
    }

    public List<AppealEventOutput> getAppealEvents() {
        return appealEvents;
    }

    public void setAppealEvents(List<AppealEventOutput> appealEvents) {
        this.appealEvents = appealEvents;
    }

    public String getReceivableCustAmountFormat() {
        return receivableCustAmountFormat;
    }

    public void setReceivableCustAmountFormat(String receivableCustAmountFormat) {
        this.receivableCustAmountFormat = receivableCustAmountFormat;
    }

    public String getReceiptAmountFormat() {
        return receiptAmountFormat;
    }

    public void setReceiptAmountFormat(String receiptAmountFormat) {
        this.receiptAmountFormat = receiptAmountFormat;
    }

    public String getRefundAmountFormat() {
        return refundAmountFormat;
    }

    public void setRefundAmountFormat(String refundAmountFormat) {
        this.refundAmountFormat = refundAmountFormat;
    }

    /**
     * canAudit is an int with 1 for yes and 0 for no. The default of 0 means an unset instance
     * reads as not auditable.
     */
    public int getCanAudit() {
        return canAudit;
    }

    public void setCanAudit(int canAudit) {
        this.canAudit = canAudit;
    }

    public List<ApproveNode> getApproveNodes() {
        return approveNodes;
    }

    public void setApproveNodes(List<ApproveNode> approveNodes) {
        this.approveNodes = approveNodes;
    }

    /**
     * wfNodeCode and wfNodeName are separate fields with separate setters; neither is looked up
     * from the other.
     */
    public String getWfNodeCode() {
        return wfNodeCode;
    }

    public void setWfNodeCode(String wfNodeCode) {
        this.wfNodeCode = wfNodeCode;
    }
}
