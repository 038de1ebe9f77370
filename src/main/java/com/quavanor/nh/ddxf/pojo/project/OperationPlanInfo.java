/*
 * Holds one month's operating plan for a project as a bag of counts, kept as Integer, and money
 * amounts, kept as Long in fen. The developer and operator fields sit side by side, and no method
 * derives one field from another, so any totals, averages or consistency between fields are up to
 * the caller. Most setters return this so that values can be chained onto one object. The setters
 * for developerHousingResources, developerFddHousehold, carrierClosedLoopAgent and remark return
 * void and must be called as separate statements. Every boxed field starts as null, so code that
 * sums or compares them must handle null before unboxing.
 */
package com.quavanor.nh.ddxf.pojo.project;

import java.io.Serializable;

public class OperationPlanInfo implements Serializable {

    private static final Long serialVersionUID = 823811261755257510L;

    /**
     * Null until an id is assigned. The setter stores whatever it is given, including null.
     */
    private Long   projectOperatePlanId;//  主键ID
    /**
     * The only primitive among the plan values, so it reads 0 when unset. Its getter and setter
     * box and unbox it as Long.
     */
    private long   planMonth;         //    规划待售的月份。
    /**开发商集客量**/
    private Integer   developerHousehold;            //开发商集客量
    /**
     * Boxed counts like this one stay null rather than 0 when never set. Adding one of them to an
     * int unboxes it and throws NullPointerException if it is null.
     */
    private Integer   developerHousingResources;            //开发商房源佣金资源
    private Integer   developerFddHousehold;            //开发商自拓集客量
    private Integer   developerPurchase;             //已购卡数
    private Integer   developerPurchaseChannel;     //购卡渠道
    /**运营商集客量**/
    private Integer   carrierAgentReferral;  //直接中介推客
    private Integer   carrierReferralAgent; //运营商自拓集客量
    private Integer   carrierClosedLoopAgent; //闭环网络平台集客量(公园里渠道)
    private Integer   carrierGuideAgent;    //置业顾问指客量
    private Integer   carrierAgentGuide;    //中介导购
    //购卡渠道
    private Integer   carrierAgentPurchase; //中介同行业购卡渠道
    private Integer   carrierOnsitePurchase; //置业顾问邀请像例购卡渠道
    /**
     * Set directly by callers. This class never computes it from the income or household fields,
     * so it can disagree with them.
     */
    private Long   carrierIncomeHouseholdAmountAvg; //平均收入/集客量(单位：分)
    /**成本-直接投资成本**/
    private Long   carrierCostInvestAgentAmount; //投资成本-中介费金额(单位：分)
    /**
     * The three investment cost parts and the three rebate parts below are stored separately. No
     * total is kept, so a caller that wants one must add them and skip any nulls itself.
     */
    private Long   carrierCostInvestFundAmount;//投资成本-基金投资金额(单位：分)
    private Long   carrierCostInvestOtherAmount;//投资成本-其他费用金额(单位：分)
    /**成本-预留返佣**/
    private Long   carrierCostRebateAgentAmount;//预留返佣成本-中介费金额(单位：分)
    private Long   carrierCostRebateFundAmount;//预留返佣成本-基金返佣金额(单位：分)
    private Long   carrierCostRebateOtherAmount;//预留返佣成本-其他费用金额(单位：分)

    /**
     * The member and developer receivable amounts are independent fields. Nothing here checks them
     * against the cost fields or the household counts.
     */
    private Long carrierReceiptMemberAmount; //待收款金额 - 会员(单位：分)
    private Long carrierReceiptDeveloperAmount; //待收款金额 - 开发商(单位：分)

    private String remark; //备注

    public Long getProjectOperatePlanId() {
        return projectOperatePlanId;
    }

    /**
     * Returns this, so a plan can be built in one expression, for example new
     * OperationPlanInfo().setProjectOperatePlanId(1L).setPlanMonth(0L).setDeveloperHousehold(10).
     */
    public OperationPlanInfo setProjectOperatePlanId(Long projectOperatePlanId) {
        this.projectOperatePlanId = projectOperatePlanId;
        return this;
    }

    public Integer getDeveloperHousehold() {
        return developerHousehold;
    }

    public OperationPlanInfo setDeveloperHousehold(Integer developerHousehold) {
        this.developerHousehold = developerHousehold;
        return this;
    }

    public Integer getDeveloperPurchase() {
        return developerPurchase;
    }

    public OperationPlanInfo setDeveloperPurchase(Integer developerPurchase) {
        this.developerPurchase = developerPurchase;
        return this;
    }

    public Integer getDeveloperPurchaseChannel() {
        return developerPurchaseChannel;
    }

    public OperationPlanInfo setDeveloperPurchaseChannel(Integer developerPurchaseChannel) {
        this.developerPurchaseChannel = developerPurchaseChannel;
        return this;
    }

    public Integer getCarrierAgentReferral() {
        return carrierAgentReferral;
    }

    public OperationPlanInfo setCarrierAgentReferral(Integer carrierAgentReferral) {
        this.carrierAgentReferral = carrierAgentReferral;
        return this;
    }

    public Integer getCarrierAgentGuide() {
        return carrierAgentGuide;
    }

    public OperationPlanInfo setCarrierAgentGuide(Integer carrierAgentGuide) {
        this.carrierAgentGuide = carrierAgentGuide;
        return this;
    }

    public Integer getCarrierReferralAgent() {
        return carrierReferralAgent;
    }

    public OperationPlanInfo setCarrierReferralAgent(Integer carrierReferralAgent) {
        this.carrierReferralAgent = carrierReferralAgent;
        return this;
    }

    public Integer getCarrierGuideAgent() {
        return carrierGuideAgent;
    }

    public OperationPlanInfo setCarrierGuideAgent(Integer carrierGuideAgent) {
        this.carrierGuideAgent = carrierGuideAgent;
        return this;
    }

    public Integer getCarrierAgentPurchase() {
        return carrierAgentPurchase;
    }

    public OperationPlanInfo setCarrierAgentPurchase(Integer carrierAgentPurchase) {
        this.carrierAgentPurchase = carrierAgentPurchase;
        return this;
    }

    public Integer getCarrierOnsitePurchase() {
        return carrierOnsitePurchase;
    }

    public OperationPlanInfo setCarrierOnsitePurchase(Integer carrierOnsitePurchase) {
        this.carrierOnsitePurchase = carrierOnsitePurchase;
        return this;
    }

    public Long getCarrierIncomeHouseholdAmountAvg() {
        return carrierIncomeHouseholdAmountAvg;
    }

    /**
     * Overwrites the stored average. It does not recompute it.
     */
    public OperationPlanInfo setCarrierIncomeHouseholdAmountAvg(Long carrierIncomeHouseholdAmountAvg) {
        this.carrierIncomeHouseholdAmountAvg = carrierIncomeHouseholdAmountAvg;
        return this;
    }

    public Long getCarrierCostInvestAgentAmount() {
        return carrierCostInvestAgentAmount;
    }

    public OperationPlanInfo setCarrierCostInvestAgentAmount(Long carrierCostInvestAgentAmount) {
        this.carrierCostInvestAgentAmount = carrierCostInvestAgentAmount;
        return this;
    }

    public Long getCarrierCostInvestFundAmount() {
        return carrierCostInvestFundAmount;
    }

    public OperationPlanInfo setCarrierCostInvestFundAmount(Long carrierCostInvestFundAmount) {
        this.carrierCostInvestFundAmount = carrierCostInvestFundAmount;
        return this;
    }

    public Long getCarrierCostInvestOtherAmount() {
        return carrierCostInvestOtherAmount;
    }

    public OperationPlanInfo setCarrierCostInvestOtherAmount(Long carrierCostInvestOtherAmount) {
        this.carrierCostInvestOtherAmount = carrierCostInvestOtherAmount;
        return this;
    }

    public Long getCarrierCostRebateAgentAmount() {
        return carrierCostRebateAgentAmount;
    }

    public OperationPlanInfo setCarrierCostRebateAgentAmount(Long carrierCostRebateAgentAmount) {
        this.carrierCostRebateAgentAmount = carrierCostRebateAgentAmount;
        return this;
    }

    public Long getCarrierCostRebateFundAmount() {
        return carrierCostRebateFundAmount;
    }

    public OperationPlanInfo setCarrierCostRebateFundAmount(Long carrierCostRebateFundAmount) {
        this.carrierCostRebateFundAmount = carrierCostRebateFundAmount;
        return this;
    }

    public Long getCarrierCostRebateOtherAmount() {
        return carrierCostRebateOtherAmount;
    }

    public OperationPlanInfo setCarrierCostRebateOtherAmount(Long carrierCostRebateOtherAmount) {
        this.carrierCostRebateOtherAmount = carrierCostRebateOtherAmount;
        return this;
    }

    public Long getCarrierReceiptMemberAmount() {
        return carrierReceiptMemberAmount;
    }

    public OperationPlanInfo setCarrierReceiptMemberAmount(Long carrierReceiptMemberAmount) {
        this.carrierReceiptMemberAmount = carrierReceiptMemberAmount;
        return this;
    }

    public Long getCarrierReceiptDeveloperAmount() {
        return carrierReceiptDeveloperAmount;
    }

    public OperationPlanInfo setCarrierReceiptDeveloperAmount(Long carrierReceiptDeveloperAmount) {
        this.carrierReceiptDeveloperAmount = carrierReceiptDeveloperAmount;
        return this;
    }

    /**
     * Boxes the primitive field, so it never returns null and returns 0 when the month was never
     * set.
     */
    public Long getPlanMonth() {
        return planMonth;
    }

    /**
     * Unboxes its argument into the primitive field, so passing null throws NullPointerException
     * and the field keeps its previous value.
     */
    public OperationPlanInfo setPlanMonth(Long planMonth) {
        this.planMonth = planMonth;
        return this;
    }

    public Integer getDeveloperHousingResources() {
        return developerHousingResources;
    }

    /**
     * Returns void, unlike most setters here, so it cannot be part of a chain. Calling it inside
     * one will not compile.
     */
    public void setDeveloperHousingResources(Integer developerHousingResources) {
        this.developerHousingResources = developerHousingResources;
    }

    public Integer getDeveloperFddHousehold() {
        return developerFddHousehold;
    }

    /**
     * Returns void as well, so it must be called as a separate statement.
     */
    public void setDeveloperFddHousehold(Integer developerFddHousehold) {
        this.developerFddHousehold = developerFddHousehold;
    }

    public Integer getCarrierClosedLoopAgent() {
        return carrierClosedLoopAgent;
    }

    /**
     * Returns void, so it cannot follow another chained setter.
     */
    public void setCarrierClosedLoopAgent(Integer carrierClosedLoopAgent) {
        this.carrierClosedLoopAgent = carrierClosedLoopAgent;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Also returns void. A chain that needs the remark has to end before this call.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
