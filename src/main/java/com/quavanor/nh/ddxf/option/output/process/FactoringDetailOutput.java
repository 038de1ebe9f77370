/*
 * Carries a factoring project application's detail view: project and estate identity, applicant,
 * expected and average amounts as text, confirmation choices, attachments, audit outcome and
 * approval history. Callers fill it through setters and read it through getters, with no logic in
 * between. Primitive long and int fields default to 0 when unset, while boxed fields default to
 * null. Two fields, applyPersonId and auditStatus, are public, so they can also be read and
 * written directly without the accessors.
 */
package com.quavanor.nh.ddxf.option.output.process;

import com.quavanor.nh.ddxf.pojo.ProcessAttach;
import com.quavanor.nh.ddxf.pojo.flow.ApproveRecordModel;

import java.io.Serializable;
import java.util.List;

public class FactoringDetailOutput implements Serializable{

    /**
     * Fixed ID so serialized detail objects stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 660417951172992506L;

    /**
     * 仅保理项目填写的基本信息
     */
    private long projectId;
    /**
     * Primitive long, so an unset id reads as 0, which a caller cannot tell from a real 0.
     */
    private long commissionFactoringProjectApplyId;
    private String projectName;
    private String applyName;
    private long applyTime;
    /**
     * Amounts are held as preformatted strings; nothing here parses them.
     */
    private String projectExpectFactoringAmount;
    private String contractAverageAmount;

    /**
     * 申请人Id
     */
    public Long applyPersonId;

    /**
     * Byte flag, 0 or 1 per its comment, but null when never set.
     */
    private Byte confirm; //是否已选中 0 否 1 是
    /**
     * 确认类型 0 金额调整, 1 关键信息修改, 2 结佣调整,3 渠道不合作
     */
    private List<Integer> confirmType;

    /**
     * Remark type code whose values are not listed here; confirmAdditionalRemark holds the free
     * text.
     */
    private Byte confirmRemarkType; // 确认备注类型

    private String confirmAdditionalRemark; //确认备注

    /**
     * Attachment list stored as given and returned by reference.
     */
    private List<ProcessAttach> projectAttachmentList; //附件列表（详情返回）

    private String remark; //结论备注

    /**
     * Primitive int, so an instance that never had this set reports 0, the value its comment maps
     * to withdrawal.
     */
    private int auditFlag; // 1取消 2拒绝 0撤回

    //审批状态
    private String currentFlowNode;// 当前审批节点名称(特殊处理，不是审批人角色名称)
    /**
     * Public as well as accessor-backed, so a direct write bypasses setAuditStatus; both routes
     * reach the same field.
     */
    public Byte auditStatus;

    /**
     * Also a primitive long, reading 0 when unset.
     */
    private long estateId;                            //楼盘ID

    /**
     * Display names kept as text, set independently of estateId.
     */
    private String cityName;                                    //城市

    private String branchName;                              //所属系统

    private String estateName;                            //报备楼盘

    /**
     * 审批流程记录
     */
    private List<ApproveRecordModel> approveRecords;

    /**
     * Returns the raw long, 0 if never set.
     */
    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public long getCommissionFactoringProjectApplyId() {
        return commissionFactoringProjectApplyId;
    }

    public void setCommissionFactoringProjectApplyId(long commissionFactoringProjectApplyId) {
        this.commissionFactoringProjectApplyId = commissionFactoringProjectApplyId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getApplyName() {
        return applyName;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public String getProjectExpectFactoringAmount() {
        return projectExpectFactoringAmount;
    }

    public void setProjectExpectFactoringAmount(String projectExpectFactoringAmount) {
        this.projectExpectFactoringAmount = projectExpectFactoringAmount;
    }

    public String getContractAverageAmount() {
        return contractAverageAmount;
    }

    public void setContractAverageAmount(String contractAverageAmount) {
        this.contractAverageAmount = contractAverageAmount;
    }

    public Byte getConfirm() {
        return confirm;
    }

    public void setConfirm(Byte confirm) {
        this.confirm = confirm;
    }

    public Byte getConfirmRemarkType() {
        return confirmRemarkType;
    }

    public void setConfirmRemarkType(Byte confirmRemarkType) {
        this.confirmRemarkType = confirmRemarkType;
    }

    public String getConfirmAdditionalRemark() {
        return confirmAdditionalRemark;
    }

    public void setConfirmAdditionalRemark(String confirmAdditionalRemark) {
        this.confirmAdditionalRemark = confirmAdditionalRemark;
    }

    /**
     * Returns the list of confirmation type codes as stored; its comment gives codes 0 to 3, but
     * any Integer, or null, is accepted.
     */
    public List<Integer> getConfirmType() {
        return confirmType;
    }

    public void setConfirmType(List<Integer> confirmType) {
        this.confirmType = confirmType;
    }

    public List<ProcessAttach> getProjectAttachmentList() {
        return projectAttachmentList;
    }

    public void setProjectAttachmentList(List<ProcessAttach> projectAttachmentList) {
        this.projectAttachmentList = projectAttachmentList;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getAuditFlag() {
        return auditFlag;
    }

    public void setAuditFlag(int auditFlag) {
        this.auditFlag = auditFlag;
    }

    public String getCurrentFlowNode() {
        return currentFlowNode;
    }

    public void setCurrentFlowNode(String currentFlowNode) {
        this.currentFlowNode = currentFlowNode;
    }

    public Byte getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Byte auditStatus) {
        this.auditStatus = auditStatus;
    }

    public long getEstateId() {
        return estateId;
    }

    public void setEstateId(long estateId) {
        this.estateId = estateId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public List<ApproveRecordModel> getApproveRecords() {
        return approveRecords;
    }

    public void setApproveRecords(List<ApproveRecordModel> approveRecords) {
        this.approveRecords = approveRecords;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    /**
     * Returns the public applyPersonId field, which may be null.
     */
    public Long getApplyPersonId() {
        return applyPersonId;
    }

    public void setApplyPersonId(Long applyPersonId) {
        this.applyPersonId = applyPersonId;
    }
}
