/*
 * Gathers the base record of a budget for a response: project and estate identifiers, carrier and
 * branch, cooperation terms written as free text, approval workflow state, applicant, timestamps,
 * business period, and the linked project business and contract attachments. It holds no logic,
 * and every accessor reads or writes one field directly. Several values come in code-and-label
 * pairs, such as cooperationMode with cooperationModeDesc and approveStatus with
 * approveStatusDesc. The class never derives one from the other, so the code that fills it must
 * set both.
 */
package com.quavanor.nh.ddxf.pojo.trade;

import com.quavanor.nh.ddxf.option.output.project.ProjectBusinessOutput;
import com.quavanor.nh.ddxf.pojo.CommonAttach;

import java.util.List;

/**
 * Has only the default constructor, so instances start empty and are filled through the setters.
 * Every field is a boxed or reference type and stays null until set.
 */
public class BudgetBaseResp {
    /**
     * 主键
     */
    private Long budgetId;

    /**
     * 报单项目ID
     */
    private Long projectId;

    /**
     * 地产项目ID
     */
    private Long projectBusinessId;

    /**
     * A name stored beside the numeric identifiers. There is no manager id field here, so this
     * text is the only manager value the response carries.
     */
    private String projectManagerName;

    /**
     * 承载城市
     */
    private Long carrierId;

    /**
     * Label for carrierId. The two are independent fields, and setCarrierId leaves this unchanged.
     */
    private String carrierName;

    /**
     * 联盟区域
     */
    private Long branchId;

    /**
     * 合作方式
     */
    private Integer cooperationMode;

    /**
     * 渠道拓客标准
     */
    private String channelStandard;

    /**
     * 佣金拆分标准
     */
    private String commissionStandard;

    /**
     * 贡献度确认条件
     */
    private String contribConfirm;

    /**
     * 考察报备规定
     */
    private String examinationRegulation;

    /**
     * 其他规定
     */
    private String otherRegulation;

    /**
     * Free text like the regulation fields above, with no length or format check in this class.
     */
    private String oralAgreement;
    /**
     * 审批节点
     */
    private String wfNodeCode;

    /**
     * 审批状态
     */
    private Integer approveStatus;

    /**
     * 申请人
     */
    private Long applyUserId;

    /**
     * Label kept beside applyUserId. Changing the id does not refresh this name.
     */
    private String applyUserName;
    /**
     * 申请备注
     */
    private String applyRemark;

    /**
     * An Integer rather than a boolean, so it can be null as well as any number. The class gives
     * no meaning to its values.
     */
    private Integer isDeleted;

    /**
     * 创建时间
     */
    private Long createTime;

    /**
     * 修改时间
     */
    private Long updateTime;

    /**
     * 开发商名称
     */
    private String developerName;

    private String estateName;

    private String cooperationModeDesc;

    /**
     * The begin and end of the business period are separate nullable Longs. This class does not
     * check that either is set or that begin comes before end.
     */
    private Long businessBeginDate;

    private Long businessEndDate;

    /**
     * A Boolean, not a boolean, so it has three states. A test such as if
     * (getFactoringValidFlag()) throws NullPointerException while it is still null, so use
     * Boolean.TRUE.equals(...) when null is possible.
     */
    private Boolean factoringValidFlag;

    /**
     * Holds a reference to a ProjectBusinessOutput. getProjectBusiness returns that same object,
     * so changes made through it show up in this response.
     */
    private ProjectBusinessOutput projectBusiness;

    /**
     * A single contract name and URL are kept beside the projectContracts list. Setting one does
     * not update the other, so they can disagree.
     */
    private String projectContractName;

    private String projectContractUrl;

    private List<CommonAttach> projectContracts;

    /**
     * Byte limits values to -128 through 127. Passing a larger int needs an explicit cast, which
     * wraps: (byte) 200 gives -56.
     */
    private Byte budgetType;

    private String approveStatusDesc;

    public Long getBudgetId() {
        return budgetId;
    }

    public void setBudgetId(Long budgetId) {
        this.budgetId = budgetId;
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

    public Long getProjectBusinessId() {
        return projectBusinessId;
    }

    public void setProjectBusinessId(Long projectBusinessId) {
        this.projectBusinessId = projectBusinessId;
    }

    public String getProjectManagerName() {
        return projectManagerName;
    }

    public void setProjectManagerName(String projectManagerName) {
        this.projectManagerName = projectManagerName;
    }

    public String getChannelStandard() {
        return channelStandard;
    }

    public void setChannelStandard(String channelStandard) {
        this.channelStandard = channelStandard;
    }

    public String getCommissionStandard() {
        return commissionStandard;
    }

    public void setCommissionStandard(String commissionStandard) {
        this.commissionStandard = commissionStandard;
    }

    public String getContribConfirm() {
        return contribConfirm;
    }

    public void setContribConfirm(String contribConfirm) {
        this.contribConfirm = contribConfirm;
    }

    public String getExaminationRegulation() {
        return examinationRegulation;
    }

    public void setExaminationRegulation(String examinationRegulation) {
        this.examinationRegulation = examinationRegulation;
    }

    public String getOtherRegulation() {
        return otherRegulation;
    }

    public void setOtherRegulation(String otherRegulation) {
        this.otherRegulation = otherRegulation;
    }

    public String getOralAgreement() {
        return oralAgreement;
    }

    public void setOralAgreement(String oralAgreement) {
        this.oralAgreement = oralAgreement;
    }

    public String getWfNodeCode() {
        return wfNodeCode;
    }

    public void setWfNodeCode(String wfNodeCode) {
        this.wfNodeCode = wfNodeCode;
    }

    public Integer getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(Integer approveStatus) {
        this.approveStatus = approveStatus;
    }

    public Long getApplyUserId() {
        return applyUserId;
    }

    public void setApplyUserId(Long applyUserId) {
        this.applyUserId = applyUserId;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * Timestamps are raw Longs. This class neither sets them nor fixes their unit.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public void setDeveloperName(String developerName) {
        this.developerName = developerName;
    }

    public Integer getCooperationMode() {
        return cooperationMode;
    }

    public void setCooperationMode(Integer cooperationMode) {
        this.cooperationMode = cooperationMode;
    }

    public String getCooperationModeDesc() {
        return cooperationModeDesc;
    }

    public void setCooperationModeDesc(String cooperationModeDesc) {
        this.cooperationModeDesc = cooperationModeDesc;
    }

    public Long getBusinessBeginDate() {
        return businessBeginDate;
    }

    public void setBusinessBeginDate(Long businessBeginDate) {
        this.businessBeginDate = businessBeginDate;
    }

    public Long getBusinessEndDate() {
        return businessEndDate;
    }

    public void setBusinessEndDate(Long businessEndDate) {
        this.businessEndDate = businessEndDate;
    }

    public Boolean getFactoringValidFlag() {
        return factoringValidFlag;
    }

    public void setFactoringValidFlag(Boolean factoringValidFlag) {
        this.factoringValidFlag = factoringValidFlag;
    }

    public ProjectBusinessOutput getProjectBusiness() {
        return projectBusiness;
    }

    public void setProjectBusiness(ProjectBusinessOutput projectBusiness) {
        this.projectBusiness = projectBusiness;
    }

    public String getProjectContractName() {
        return projectContractName;
    }

    public void setProjectContractName(String projectContractName) {
        this.projectContractName = projectContractName;
    }

    public String getProjectContractUrl() {
        return projectContractUrl;
    }

    public void setProjectContractUrl(String projectContractUrl) {
        this.projectContractUrl = projectContractUrl;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public Byte getBudgetType() {
        return budgetType;
    }

    public void setBudgetType(Byte budgetType) {
        this.budgetType = budgetType;
    }

    public String getApproveStatusDesc() {
        return approveStatusDesc;
    }

    public void setApproveStatusDesc(String approveStatusDesc) {
        this.approveStatusDesc = approveStatusDesc;
    }

    public List<CommonAttach> getProjectContracts() {
        return projectContracts;
    }

    /**
     * Stores the caller's list itself rather than a copy. Later changes to that list, or to the
     * one returned by getProjectContracts, therefore alter this object's contents.
     */
    public void setProjectContracts(List<CommonAttach> projectContracts) {
        this.projectContracts = projectContracts;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }
}
