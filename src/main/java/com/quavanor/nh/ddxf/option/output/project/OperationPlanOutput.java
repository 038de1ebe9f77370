/*
 * Extends the inherited operation plan record with project and estate labels, carrier percentages
 * and amounts, approval state and progress data, as a serializable output object that callers fill
 * through setters and read through getters. The setters declared above the submitter field return
 * this with static type OperationPlanInfo so calls can be chained, but a chain that continues
 * after one of them only sees methods visible on OperationPlanInfo. The later setters, including
 * setFactoring, return void. No method here computes or validates a value, and getOperationPlanId
 * exposes the inherited plan id under a second name.
 */
package com.quavanor.nh.ddxf.option.output.project;

import com.quavanor.nh.ddxf.pojo.packages.ApproveNode;
import com.quavanor.nh.ddxf.pojo.project.OperationPlanInfo;

import java.io.Serializable;
import java.util.List;

public class OperationPlanOutput extends OperationPlanInfo implements Serializable {

    /**
     * Fixed stream version for Java serialization; keeping it unchanged lets instances serialized
     * earlier still be read after compatible edits, while changing it makes them fail to
     * deserialize.
     */
    private static final long serialVersionUID = -7543651313430315261L;
    /**
     * Project and estate identity fields are plain values copied in by callers; the Long ids stay
     * null until set.
     */
    private Long projectId;

    private String projectName;

    private Long estateId;

    private String estateName;

    private String cityName;

    private String branchName;

    private String marketingMode;

    /**
     * isExclusive and isPaymentChannel are Integer flags whose values this class never interprets;
     * null means the flag was never set.
     */
    private Integer isExclusive;

    private Integer isPaymentChannel;

    /**
     * Percentages are held as String, so no numeric range or format is enforced here; callers must
     * parse them, and the same holds for the three carrier Pct fields below.
     */
    private String developerPurchaseChannelPct;

    /**
     * Held as Integer, so unboxing it into an int without a null check throws NullPointerException
     * when it was never set.
     */
    private Integer carrierTotalPurchase;

    private String carrierAgentPct;

    private String carrierDeveloperPurchasePct;

    private String carrierSellPct;

    /**
     * 项目角色状态
     */
    private String businessStatus;

    /**
     * 项目议价策略
     */
    private String instockType;

    /**
     * 项目合作账期
     */
    private Integer paymentCollectionDays;

    /**
     * carrierIncomeAmount 合作主体营业总收入 （含税）
     */
    private Long carrierIncomeAmount;

    /**
     * carrierIncomeNoTaxAmount 合作主体营业总收入（不含税）
     */
    private Long carrierIncomeNoTaxAmount;

    /**
     * carrierIncomeAgentNoTaxAmount 主体代理费营收（不含税）
     */
    private Long carrierIncomeAgentNoTaxAmount;

    /**
     * carrierIncomeOnsiteNoTaxAmount 主体采购费营收（不含税）
     */
    private Long carrierIncomeOnsiteNoTaxAmount;

    /**
     * carrierCostInvestTotalAmount 合作主体投资成本 含税
     */
    private Long carrierCostInvestTotalAmount;

    /**
     * carrierCostRebateTotalAmount 合作主体返点总成本 含税
     */
    private Long carrierCostRebateTotalAmount;

    /**
     * carrierGrossProfitAmount 合作主体毛利 含代理费（不含税）
     */
    private Long carrierGrossProfitAmount;

    /**
     * carrierGrossProfitNoAgentAmount 合作主体毛利（不含代理费）
     */
    private Long carrierGrossProfitNoAgentAmount;

    /**
     * carrierReceiptAmount 收车款总金额
     */
    private Long carrierReceiptAmount;

    /**
     * 审核节点
     */
    private List<ApproveNode> approveNodes;

    /**
     * 是否跟保理公司对接
     */
    private String factoring;

    public Long getProjectId() {
        return projectId;
    }

    /**
     * Returns this so that calls can chain, but the returned static type is OperationPlanInfo. A
     * chained call therefore compiles only if that method is visible on OperationPlanInfo;
     * otherwise keep the OperationPlanOutput reference or cast back to it.
     */
    public OperationPlanInfo setProjectId(Long projectId) {
        this.projectId = projectId;
        return this;
    }

    public String getProjectName() {
        return projectName;
    }

    public OperationPlanInfo setProjectName(String projectName) {
        this.projectName = projectName;
        return this;
    }

    public Long getEstateId() {
        return estateId;
    }

    public OperationPlanInfo setEstateId(Long estateId) {
        this.estateId = estateId;
        return this;
    }

    public String getEstateName() {
        return estateName;
    }

    public OperationPlanInfo setEstateName(String estateName) {
        this.estateName = estateName;
        return this;
    }

    public String getCityName() {
        return cityName;
    }

    public OperationPlanInfo setCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public String getBranchName() {
        return branchName;
    }

    public OperationPlanInfo setBranchName(String branchName) {
        this.branchName = branchName;
        return this;
    }

    public String getBusinessStatus() {
        return businessStatus;
    }

    public OperationPlanInfo setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
        return this;
    }

    public String getMarketingMode() {
        return marketingMode;
    }

    public OperationPlanInfo setMarketingMode(String marketingMode) {
        this.marketingMode = marketingMode;
        return this;
    }

    public Integer getIsExclusive() {
        return isExclusive;
    }

    public OperationPlanInfo setIsExclusive(Integer isExclusive) {
        this.isExclusive = isExclusive;
        return this;
    }

    public Integer getIsPaymentChannel() {
        return isPaymentChannel;
    }

    public OperationPlanInfo setIsPaymentChannel(Integer isPaymentChannel) {
        this.isPaymentChannel = isPaymentChannel;
        return this;
    }

    public String getInstockType() {
        return instockType;
    }

    public OperationPlanInfo setInstockType(String instockType) {
        this.instockType = instockType;
        return this;
    }

    public Integer getPaymentCollectionDays() {
        return paymentCollectionDays;
    }

    public OperationPlanInfo setPaymentCollectionDays(Integer paymentCollectionDays) {
        this.paymentCollectionDays = paymentCollectionDays;
        return this;
    }

    /**
     * The matching setFactoring is declared further down and returns void, unlike the chainable
     * setters around this getter.
     */
    public String getFactoring() {
        return factoring;
    }

    public String getDeveloperPurchaseChannelPct() {
        return developerPurchaseChannelPct;
    }

    public OperationPlanInfo setDeveloperPurchaseChannelPct(String developerPurchaseChannelPct) {
        this.developerPurchaseChannelPct = developerPurchaseChannelPct;
        return this;
    }

    public Integer getCarrierTotalPurchase() {
        return carrierTotalPurchase;
    }

    public OperationPlanInfo setCarrierTotalPurchase(Integer carrierTotalPurchase) {
        this.carrierTotalPurchase = carrierTotalPurchase;
        return this;
    }

    public String getCarrierAgentPct() {
        return carrierAgentPct;
    }

    public OperationPlanInfo setCarrierAgentPct(String carrierAgentPct) {
        this.carrierAgentPct = carrierAgentPct;
        return this;
    }

    public String getCarrierDeveloperPurchasePct() {
        return carrierDeveloperPurchasePct;
    }

    public OperationPlanInfo setCarrierDeveloperPurchasePct(String carrierDeveloperPurchasePct) {
        this.carrierDeveloperPurchasePct = carrierDeveloperPurchasePct;
        return this;
    }

    public String getCarrierSellPct() {
        return carrierSellPct;
    }

    public OperationPlanInfo setCarrierSellPct(String carrierSellPct) {
        this.carrierSellPct = carrierSellPct;
        return this;
    }

    public Long getCarrierIncomeAmount() {
        return carrierIncomeAmount;
    }

    public OperationPlanInfo setCarrierIncomeAmount(Long carrierIncomeAmount) {
        this.carrierIncomeAmount = carrierIncomeAmount;
        return this;
    }

    public Long getCarrierIncomeNoTaxAmount() {
        return carrierIncomeNoTaxAmount;
    }

    public OperationPlanInfo setCarrierIncomeNoTaxAmount(Long carrierIncomeNoTaxAmount) {
        this.carrierIncomeNoTaxAmount = carrierIncomeNoTaxAmount;
        return this;
    }

    public Long getCarrierIncomeAgentNoTaxAmount() {
        return carrierIncomeAgentNoTaxAmount;
    }

    public OperationPlanInfo setCarrierIncomeAgentNoTaxAmount(Long carrierIncomeAgentNoTaxAmount) {
        this.carrierIncomeAgentNoTaxAmount = carrierIncomeAgentNoTaxAmount;
        return this;
    }

    public Long getCarrierIncomeOnsiteNoTaxAmount() {
        return carrierIncomeOnsiteNoTaxAmount;
    }

    public OperationPlanInfo setCarrierIncomeOnsiteNoTaxAmount(Long carrierIncomeOnsiteNoTaxAmount) {
        this.carrierIncomeOnsiteNoTaxAmount = carrierIncomeOnsiteNoTaxAmount;
        return this;
    }

    public Long getCarrierCostInvestTotalAmount() {
        return carrierCostInvestTotalAmount;
    }

    public OperationPlanInfo setCarrierCostInvestTotalAmount(Long carrierCostInvestTotalAmount) {
        this.carrierCostInvestTotalAmount = carrierCostInvestTotalAmount;
        return this;
    }

    public Long getCarrierCostRebateTotalAmount() {
        return carrierCostRebateTotalAmount;
    }

    public OperationPlanInfo setCarrierCostRebateTotalAmount(Long carrierCostRebateTotalAmount) {
        this.carrierCostRebateTotalAmount = carrierCostRebateTotalAmount;
        return this;
    }

    public Long getCarrierGrossProfitAmount() {
        return carrierGrossProfitAmount;
    }

    public OperationPlanInfo setCarrierGrossProfitAmount(Long carrierGrossProfitAmount) {
        this.carrierGrossProfitAmount = carrierGrossProfitAmount;
        return this;
    }

    public Long getCarrierGrossProfitNoAgentAmount() {
        return carrierGrossProfitNoAgentAmount;
    }

    public OperationPlanInfo setCarrierGrossProfitNoAgentAmount(Long carrierGrossProfitNoAgentAmount) {
        this.carrierGrossProfitNoAgentAmount = carrierGrossProfitNoAgentAmount;
        return this;
    }

    public Long getCarrierReceiptAmount() {
        return carrierReceiptAmount;
    }

    public OperationPlanInfo setCarrierReceiptAmount(Long carrierReceiptAmount) {
        this.carrierReceiptAmount = carrierReceiptAmount;
        return this;
    }

    /**
     * 提交人
     */
    private String submitter;

    /**
     * 提交时间
     */
    private long submitTime;

    /**
     * 最新更新时间
     */
    private long lastTime;

    /**
     * 商务跟进中的三个状态  -1 默认标识   0 待审核   1 审核通过    2 审核不通过
     */
    private int status = -1;

    /**
     * 是否上架 0-下架;1-上架; 字段关联项目 estate_order estate_plate
     */
    private Integer projectOnlineStatus;

    public String getSubmitter() {
        return submitter;
    }

    public void setSubmitter(String submitter) {
        this.submitter = submitter;
    }

    /**
     * submitTime and lastTime are primitive long, so an unset value reads as 0 rather than null.
     */
    public long getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }

    /**
     * Reports -1 until setStatus is called, because the field is initialised to that default
     * marker, which callers can tell apart from the pending state 0.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Accepts any int; nothing here limits it to -1 through 2 or keeps statusDesc in step with it,
     * so a caller that sets one should also set the other.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public List<ApproveNode> getApproveNodes() {
        return approveNodes;
    }

    public void setApproveNodes(List<ApproveNode> approveNodes) {
        this.approveNodes = approveNodes;
    }

    /**
     * 审核状态的描述
     */
    private String statusDesc;

    /**
     * 可否操作审核
     */
    private Integer canAudit;
    /**
     * Like canAudit, an Integer permission flag that this class never interprets; it is null when
     * unset.
     */
    private Integer canDelete;

    public Integer getCanAudit() {
        return canAudit;
    }

    public void setCanAudit(Integer canAudit) {
        this.canAudit = canAudit;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setFactoring(String factoring) {
        this.factoring = factoring;
    }

    /**
     * The event list and the progress detail are stored as given. Their getters return the same
     * references, so changes made through them alter this object.
     */
    private List<OperationPlanProcessEventResp> projectOperatePlanEventList;

    private ProjectOperatePlanDetailResp projectOperationPlanProgress;

    public List<OperationPlanProcessEventResp> getProjectOperatePlanEventList() {
        return projectOperatePlanEventList;
    }

    public void setProjectOperatePlanEventList(List<OperationPlanProcessEventResp> projectOperatePlanEventList) {
        this.projectOperatePlanEventList = projectOperatePlanEventList;
    }

    /**
     * These accessors appear before the field they use, which Java allows; the name is null until
     * set.
     */
    public String getProjectManagerName() {
        return projectManagerName;
    }

    public void setProjectManagerName(String projectManagerName) {
        this.projectManagerName = projectManagerName;
    }

    private String projectManagerName;

    public Integer getCanDelete() {
        return canDelete;
    }

    public void setCanDelete(Integer canDelete) {
        this.canDelete = canDelete;
    }

    /**
     * Returns 0 until setLastTime is called; that setter is void and cannot be chained.
     */
    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * An Integer, so it is null when unset and stays distinct from the 0 and 1 values described on
     * the field.
     */
    public Integer getProjectOnlineStatus() {
        return projectOnlineStatus;
    }

    public void setProjectOnlineStatus(Integer projectOnlineStatus) {
        this.projectOnlineStatus = projectOnlineStatus;
    }

    public ProjectOperatePlanDetailResp getProjectOperationPlanProgress() {
        return projectOperationPlanProgress;
    }

    public void setProjectOperationPlanProgress(ProjectOperatePlanDetailResp projectOperationPlanProgress) {
        this.projectOperationPlanProgress = projectOperationPlanProgress;
    }

    /**
     * Returns the inherited getProjectOperatePlanId result unchanged. There is no matching setter
     * here, so this value follows whatever sets that inherited id.
     */
    public Long getOperationPlanId() {
        return getProjectOperatePlanId();
    }
}
