/*
 * Gathers the data for one commission factoring application: who applied and when, its audit
 * state, the estate, project, branch, order, customer and store it concerns, a set of amounts and
 * rates, key dates, and several groups of attachments and approval records. It is a plain bean
 * with no behaviour. Every field is a reference type that reads as null until its setter runs, and
 * each getter hands back exactly the object that was stored. The lists and the single
 * FactoringOrderAttachment are kept by reference, so anything that edits them after setting also
 * changes what this object returns.
 */
package com.quavanor.nh.ddxf.option.output.process;

import com.quavanor.nh.ddxf.pojo.CommonAttach;
import com.quavanor.nh.ddxf.pojo.flow.ApproveRecordModel;
import com.quavanor.nh.ddxf.pojo.flow.ProjectAttachmentAndContractDto;
import com.quavanor.nh.ddxf.pojo.order.FactoringOrderAttachment;
import java.io.Serializable;
import java.util.List;

public class FactoringCommissionOutput implements Serializable {
    /**
     * commissionFactoringId identifies the application itself, while applyId and applyPersonId are
     * two further Long ids set independently; nothing here checks that they agree with applyName.
     */
    private Long commissionFactoringId;
    private Long applyId;
    private String applyName;
    private Long applyPersonId;
    private Long applyTime;
    /**
     * auditStatus is a Byte code, and auditFlag and cancelFlag are Integers; all three can be
     * null, so unboxing them without a null check throws NullPointerException.
     */
    private Byte auditStatus;
    /**
     * currentNodeName is separate text and is not derived from auditStatus, so whoever fills this
     * object must keep the two in step.
     */
    private String currentNodeName;
    private Integer auditFlag;
    private Integer cancelFlag;
    /**
     * The location fields pair the estateId and projectId ids with name strings; cityName and
     * branchName have no matching id here.
     */
    private Long estateId;
    private String estateName;
    private String cityName;
    private Long projectId;
    private String branchName;
    /**
     * The order, customer and store fields describe the order the application is tied to; storeId
     * and storeName are set separately and are not cross-checked.
     */
    private Long orderId;
    private String customerName;
    private String customerMobile;
    private Long storeId;
    private String storeName;
    /**
     * All money values ending in Str, plus discountPercent and orderProfitRate, are held as
     * Strings, so they cannot be added or compared without parsing, and this class performs no
     * such conversion.
     */
    private String orderCommissionSumAmountStr;
    private String commissionAmountStr;
    private String discountPercent;
    private String discountAmountStr;
    /**
     * purchaseDate, orderPaybackDate and recvPaymentPredictTime are Long values whose unit this
     * class does not fix; they pass through unchanged, and no ordering between them is enforced.
     */
    private Long purchaseDate;
    private Long orderPaybackDate;
    private Long recvPaymentPredictTime;
    private String expectDeveloperRepayAmountStr;
    private String orderProfitRate;
    /**
     * isAuto is a Byte flag, not a boolean, so it may be null or any byte value.
     */
    private Byte isAuto;
    private String note;
    /**
     * orderAttachment is a single FactoringOrderAttachment, while the project and commission
     * attachments are lists of other types, so each group is filled and read through its own
     * accessor.
     */
    private FactoringOrderAttachment orderAttachment;
    private List<ProjectAttachmentAndContractDto> projectAttachments;
    private List<CommonAttach> commissionFactoringAttaches;
    /**
     * approveRecords holds the ApproveRecordModel history; Java serialization of the whole object
     * succeeds only if this and every other nested type is serializable.
     */
    private List<ApproveRecordModel> approveRecords;

    public Long getCommissionFactoringId() {
        return commissionFactoringId;
    }

    public void setCommissionFactoringId(Long commissionFactoringId) {
        this.commissionFactoringId = commissionFactoringId;
    }

    public Long getApplyId() {
        return applyId;
    }

    public void setApplyId(Long applyId) {
        this.applyId = applyId;
    }

    public String getApplyName() {
        return applyName;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public Long getApplyPersonId() {
        return applyPersonId;
    }

    public void setApplyPersonId(Long applyPersonId) {
        this.applyPersonId = applyPersonId;
    }

    public Long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(Long applyTime) {
        this.applyTime = applyTime;
    }

    public Byte getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Byte auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getCurrentNodeName() {
        return currentNodeName;
    }

    public void setCurrentNodeName(String currentNodeName) {
        this.currentNodeName = currentNodeName;
    }

    public Integer getAuditFlag() {
        return auditFlag;
    }

    public void setAuditFlag(Integer auditFlag) {
        this.auditFlag = auditFlag;
    }

    public Integer getCancelFlag() {
        return cancelFlag;
    }

    public void setCancelFlag(Integer cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    public Long getEstateId() {
        return estateId;
    }

    public void setEstateId(Long estateId) {
        this.estateId = estateId;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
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

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getOrderCommissionSumAmountStr() {
        return orderCommissionSumAmountStr;
    }

    public void setOrderCommissionSumAmountStr(String orderCommissionSumAmountStr) {
        this.orderCommissionSumAmountStr = orderCommissionSumAmountStr;
    }

    public String getCommissionAmountStr() {
        return commissionAmountStr;
    }

    public void setCommissionAmountStr(String commissionAmountStr) {
        this.commissionAmountStr = commissionAmountStr;
    }

    public String getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(String discountPercent) {
        this.discountPercent = discountPercent;
    }

    public String getDiscountAmountStr() {
        return discountAmountStr;
    }

    public void setDiscountAmountStr(String discountAmountStr) {
        this.discountAmountStr = discountAmountStr;
    }

    public Long getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(Long purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public Long getOrderPaybackDate() {
        return orderPaybackDate;
    }

    public void setOrderPaybackDate(Long orderPaybackDate) {
        this.orderPaybackDate = orderPaybackDate;
    }

    public Long getRecvPaymentPredictTime() {
        return recvPaymentPredictTime;
    }

    public void setRecvPaymentPredictTime(Long recvPaymentPredictTime) {
        this.recvPaymentPredictTime = recvPaymentPredictTime;
    }

    public String getExpectDeveloperRepayAmountStr() {
        return expectDeveloperRepayAmountStr;
    }

    public void setExpectDeveloperRepayAmountStr(String expectDeveloperRepayAmountStr) {
        this.expectDeveloperRepayAmountStr = expectDeveloperRepayAmountStr;
    }

    public String getOrderProfitRate() {
        return orderProfitRate;
    }

    public void setOrderProfitRate(String orderProfitRate) {
        this.orderProfitRate = orderProfitRate;
    }

    public Byte getIsAuto() {
        return isAuto;
    }

    public void setIsAuto(Byte isAuto) {
        this.isAuto = isAuto;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public FactoringOrderAttachment getOrderAttachment() {
        return orderAttachment;
    }

    public void setOrderAttachment(FactoringOrderAttachment orderAttachment) {
        this.orderAttachment = orderAttachment;
    }

    public List<ProjectAttachmentAndContractDto> getProjectAttachments() {
        return projectAttachments;
    }

    public void setProjectAttachments(List<ProjectAttachmentAndContractDto> projectAttachments) {
        this.projectAttachments = projectAttachments;
    }

    public List<CommonAttach> getCommissionFactoringAttaches() {
        return commissionFactoringAttaches;
    }

    public void setCommissionFactoringAttaches(List<CommonAttach> commissionFactoringAttaches) {
        this.commissionFactoringAttaches = commissionFactoringAttaches;
    }

    public List<ApproveRecordModel> getApproveRecords() {
        return approveRecords;
    }

    public void setApproveRecords(List<ApproveRecordModel> approveRecords) {
        this.approveRecords = approveRecords;
    }
}
