/*
 * Carries one customer refund appeal as a list entry for output. It holds the ticket,
 * organisation, estate, project and order ids, the order type, the workflow end flag, the submit
 * time and a status description. The constructor presets the appeal type label to the fixed text
 * for an order refund request. Every other field uses a wrapper type and stays null until its
 * setter runs.
 */
package com.quavanor.nh.ddxf.option.order;

import java.io.Serializable;

public class OrderCustomerRefundChangeOutput implements Serializable {
    /**
     * Fixed serialization version id. Changing it stops this class from reading instances that
     * were serialized before the change.
     */
    private static final long serialVersionUID = -939913652967544667L;


    /**
     * 额外申诉附加字段，填写变更类型描述，如：订单变更、套餐变更、客户变更、房间变更、日期变更等
     */
    private String appealTypeDesc;

    /**
     * 申诉id
     */
    private Long ticketId;

    /**
     * 部门id，用来搜索该部门用户能看到的
     */
    private Long orgId;

    /**
     * 楼盘id
     */
    private Long estateId;

    /**
     * 项目id
     */
    private Long projectId;

    /**
     * 订单类型
     */
    private Byte orderType;

    /**
     * 订单id
     */
    private Long orderId;

    /**
     * 是否审批结单0:未结单1:已结单
     */
    private Byte wfIsEnd;

    /**
     * 提交时间
     */
    private Long submitTime;

    /**
     * 附加字段：申诉状态描述
     */
    private String appealStatusDesc;

    /**
     * Presets appealTypeDesc so that each new instance already carries its type label.
     * setAppealTypeDesc can still replace the label, including with null.
     */
    public OrderCustomerRefundChangeOutput() {
        this.appealTypeDesc = "订单申请退款";
    }

    public Long getTicketId() {
        return ticketId;
    }

    public void setTicketId(Long ticketId) {
        this.ticketId = ticketId;
    }

    /**
     * orgId is a boxed Long, so it is null until set, and unboxing it before that throws a
     * NullPointerException.
     */
    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getEstateId() {
        return estateId;
    }

    public void setEstateId(Long estateId) {
        this.estateId = estateId;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Byte getOrderType() {
        return orderType;
    }

    public void setOrderType(Byte orderType) {
        this.orderType = orderType;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    /**
     * wfIsEnd is a boxed Byte, which gives three readings: null when never set, 0 when not closed
     * and 1 when closed.
     */
    public Byte getWfIsEnd() {
        return wfIsEnd;
    }

    public void setWfIsEnd(Byte wfIsEnd) {
        this.wfIsEnd = wfIsEnd;
    }

    /**
     * submitTime is a boxed Long and is returned exactly as stored; it is null until set.
     */
    public Long getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(Long submitTime) {
        this.submitTime = submitTime;
    }

    /**
     * appealStatusDesc is not derived from wfIsEnd. Callers set the two separately, and no method
     * here keeps them in step.
     */
    public String getAppealStatusDesc() {
        return appealStatusDesc;
    }

    public void setAppealStatusDesc(String appealStatusDesc) {
        this.appealStatusDesc = appealStatusDesc;
    }

    public String getAppealTypeDesc() {
        return appealTypeDesc;
    }

    public void setAppealTypeDesc(String appealTypeDesc) {
        this.appealTypeDesc = appealTypeDesc;
    }
}
