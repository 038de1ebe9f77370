/*
 * Describes a whole advance-receipt ticket in a request: carrier, branch, project and estate ids,
 * a total in fen, apportioning settings, a note, attachment strings, its detail lines as
 * AdvanceReceiptTicketDetailReq objects, and the approval status with approval nodes. It only
 * holds values. No method here checks that the total matches the detail amounts or that the
 * apportion count matches the detail list.
 */
package com.quavanor.nh.trade.api.req;

import com.quavanor.nh.ddxf.pojo.packages.ApproveNode;

import java.io.Serializable;
import java.util.List;

public class AdvanceReceiptTicketReq implements Serializable {
    private static final long serialVersionUID = -7195445250193498358L;
    /**
     * 收款单Id。跟新时必传项
     */
    private Long ticketId;

    /**
     * Nullable, like every field here, because all of them use wrapper or reference types; a
     * missing value arrives as null rather than 0.
     */
    private Long carrierId;

    /**
     * 销售部门Id
     */
    private Long branchId;

    /**
     * 项目Id
     */
    private Long projectId;

    /**
     * 楼盘id
     */
    private Long estateId;

    /**
     * 预收款总金额（单位：分）
     */
    private Long advanceReceiptAmount;

    /**
     * 是否需要分摊 0：否 1：是
     */
    private Byte apportionFlag;

    /**
     * 需分摊订单个数
     */
    private Integer apportionOrderNum;

    /**
     * 收款单备注
     */
    private String ticketNote;

    /**
     * 收款单明细列表
     */
    private List<AdvanceReceiptTicketDetailReq> advanceReceiptTicketDetails;

    /**
     * 附件列表
     */
    private List<String> attaches;

    /**
     * Byte code kept exactly as given; no values for it are defined in this class.
     */
    private Byte receiptType;

    /**
     * 审批状态
     */
    private Byte approveStatus;

    /**
     * 审批流程节点数据
     */
    private List<ApproveNode> approveNodes;

    public Long getTicketId() {
        return ticketId;
    }

    public void setTicketId(Long ticketId) {
        this.ticketId = ticketId;
    }

    public Long getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(Long carrierId) {
        this.carrierId = carrierId;
    }

    public Long getBranchId() {
        return branchId;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Long getEstateId() {
        return estateId;
    }

    public void setEstateId(Long estateId) {
        this.estateId = estateId;
    }

    /**
     * The amount is in whole fen, so 12345 stands for 123.45 yuan, and a Long holds it with no
     * rounding.
     */
    public Long getAdvanceReceiptAmount() {
        return advanceReceiptAmount;
    }

    public void setAdvanceReceiptAmount(Long advanceReceiptAmount) {
        this.advanceReceiptAmount = advanceReceiptAmount;
    }

    /**
     * Returns the raw Byte, so null, 0, 1 or any other byte can come back; nothing here limits it
     * to the documented 0 or 1.
     */
    public Byte getApportionFlag() {
        return apportionFlag;
    }

    public void setApportionFlag(Byte apportionFlag) {
        this.apportionFlag = apportionFlag;
    }

    public Integer getApportionOrderNum() {
        return apportionOrderNum;
    }

    public void setApportionOrderNum(Integer apportionOrderNum) {
        this.apportionOrderNum = apportionOrderNum;
    }

    public String getTicketNote() {
        return ticketNote;
    }

    public void setTicketNote(String ticketNote) {
        this.ticketNote = ticketNote;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this request;
     * it is null if never set.
     */
    public List<AdvanceReceiptTicketDetailReq> getAdvanceReceiptTicketDetails() {
        return advanceReceiptTicketDetails;
    }

    /**
     * Keeps the caller's list reference as it is, so later edits to that list show up here.
     */
    public void setAdvanceReceiptTicketDetails(List<AdvanceReceiptTicketDetailReq> advanceReceiptTicketDetails) {
        this.advanceReceiptTicketDetails = advanceReceiptTicketDetails;
    }

    public List<String> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<String> attaches) {
        this.attaches = attaches;
    }

    public Byte getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(Byte receiptType) {
        this.receiptType = receiptType;
    }

    public Byte getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(Byte approveStatus) {
        this.approveStatus = approveStatus;
    }

    /**
     * Same reference behaviour as the detail list: the stored list is returned directly.
     */
    public List<ApproveNode> getApproveNodes() {
        return approveNodes;
    }

    public void setApproveNodes(List<ApproveNode> approveNodes) {
        this.approveNodes = approveNodes;
    }
}
