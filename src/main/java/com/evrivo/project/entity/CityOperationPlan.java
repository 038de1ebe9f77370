/*
 * Carries one city operation plan as a plain mutable bean. It holds an id, workflow state (status
 * codes, permission flags, submitter and times), branch and event lists, and many planned counts,
 * amounts, ratios and profit figures. Each method reads or writes exactly one field, and none
 * derives, checks or cross-validates a value, so totals, ratios and flags stay consistent only if
 * callers set them together. Setters that return CityOperationPlan can be chained, but a chain
 * stops at the first setter returning void. The class is Serializable, so every field, including
 * list elements and the progress object, takes part in default Java serialization.
 */
package com.evrivo.project.entity;

import com.evrivo.project.entity.output.CityOperatePlanBranchResp;
import com.quavanor.nh.ddxf.option.output.project.OperationPlanProcessEventResp;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves every wrapper and reference
 * field null and every int and long field at 0 until a setter runs. A primitive field therefore
 * cannot show "not filled": an unset status, canSubmit, submitTime or planMonth reads exactly like
 * an explicit 0.
 */
public class CityOperationPlan implements Serializable{
    /**
     * Fixed version id for Java serialization. A stream written by this class is read back only
     * while this value matches, and a mismatch raises InvalidClassException. With the value kept,
     * adding a field lets older streams load with the new field at its default, and fields missing
     * from the class are skipped on read.
     */
    private static final long serialVersionUID = 2579475423745016244L;
    /**
     * 主键
     */
    private Long cityOperatePlanId;

    /**
     * 城市经营计划状态
     */
    private int cityOperationPlanStatus;


    /**
     * 提交人名称
     */
    private String submitter;

    /**
     * 提交时间
     */
    private long submitTime;

    /**
     * 最后更新时间
     */
    private long lastTime;

    /**
     * 填报状态 0未上报 1已上报 2已驳回 3审核通过
     */
    private int status;

    /**
     * 填报状态文案
     */
    private String statusDesc;

    /**
     * 可提交状态 0:不可提交 1:可提交
     */
    private int canSubmit;

    /**
     * 可审核状态 0:不可审核 1:可审核
     */
    private int canAudit;

    /**
     * 可删除状态 0:不可删除 1:可删除
     */
    private int canDelete;

    /**
     * 区域id
     */
    private List<Long> branchIds;

    /**
     * 区域
     */
    private List<CityOperatePlanBranchResp> branchList;

    /**
     * 事件列表
     */
    private List<OperationPlanProcessEventResp> cityOperatePlanEventList;

    /**
     * 1.战略规划
     */
    /**
     * 主营城市数量
     */
    private Integer dealCitysNum;

    /**
     * 总市场体量（套数）
     */
    private Integer marketHouseholdNum;

    /**
     * 城市市场体量（项目数）
     */
    private Integer marketProjectNum;

    /**
     * 开盘项目数（项目数）
     */
    private Integer openProjectNum;

    /**
     * 地产狗项目数（项目数）
     */
    private Integer fddProjectNum;

    /**
     * 地产狗有效项目数（项目数）
     */
    private Integer fddActiveProjectNum;

    /**
     * 总成交量（套数）
     */
    private Integer dealMarketNum;

    /**
     * 开盘成交量（套数）
     */
    private Integer dealOpenProjectNum;

    /**
     * 开盘成交量开拓渠道（套数）
     */
    private Integer dealOpenProjectChannelNum;


    /**
     * 经纪人数
     */
    private Integer marketAgentNum;

    /**
     * 经纪人成交量（套数）
     */
    private Integer dealAgentNum;

    /**
     *客户市场体量（个数）
     */
    private Integer platformHouseholdNum;

    /**
     * 成交客户数--地产狗
     */
    private Integer fddTotalPurchaseNum;

    /**
     * 成交客户数--开发商
     */
    private Integer totalDeveloperPurchaseNum;


    /**
     * 成交客户数--渠道
     */
    private Integer totalDeveloperPurchaseChannelNum;

    /**
     * 城市推荐经纪人数
     */
    private Integer referralAgentNum;

    /**
     * 城市导购经纪人数
     */
    private Integer guideAgentNum;

    /**
     * 推荐认购客户
     */
    private Integer customerReferralStoreNum;

    /**
     * 推荐认购-经纪人
     */
    private Integer customerReferralAgentNum;

    /**
     * 导购-经纪人
     */
    private Integer customerGuideAgentNum;

    /**
     * 导购-智销团队
     */
    private Integer customerGuideGroupNum;

    /**
     * 经纪人平均开拓通道--推荐
     */
    private BigDecimal customerReferralAgentAvg;


    /**
     * 导购平均开拓通道
     */
    private BigDecimal customerGuideAvg;

    /**
     * 导购转化认购
     */
    private BigDecimal customerGuidePurchasePct;

    /**
     * 经纪人导购占比
     */
    private BigDecimal customerReferralGuideAgentPct;


    /**
     * 经纪人推荐到访数
     */
    private Integer agentReferralNum;


    /**
     * 经纪人导购到访数
     */
    private Integer agentGuideNum;

    /**
     * 经纪人推荐成交数
     */
    private Integer agentPurchaseNum;


    /**
     * 数据闭环
     */
    private Integer customerClosedLoop;


    /**
     * 经纪人闭环
     */
    private Integer customerClosedLoopAgent;


    /**
     * 2.城市权益卡设计
     */
    /**
     * 地产狗推荐成交数
     */
    private Integer fddReferralNum;

    /**
     * 地产狗导购成交数
     */
    private Integer fddGuideNum;

    /**
     * 地产狗收入增值税
     */
    private Long costValueAddedTax;

    /**
     * 地产狗占地产狗公司市场体量增长数
     */
    private String fddTotalPurchasePct;

    /**
     * 地产狗市场占有率
     */
    private String totalMarketSharePct;

    /**
     * 地产拓销客覆盖数
     */
    private String fddActiveProjectCoveragePct;

    /**
     * 地产狗占当前体量比例
     */
    private String fddActiveProjectPct;

    /**
     * 平台客户占城市开盘数比例==/ 平台成交客占项目成交比例
     */
    private String platformHouseholdPct;

    /**
     * 地产狗占项目成交比例
     */
    private String fddDealProjectPct;

    /**
     * 渠道占比
     */
    private String totalDeveloperPurchaseChannelPct;

    /**
     * 开发商占地产拓销成交单
     */
    private String totalDeveloperPurchasePct;

    /**
     * 每周平均签约单（含东东到店签约单）
     */
    private String activeAgentPct;

    /**
     * 经纪人导购认购转化率
     */
    private String agentGuideConversionRatePct;

    /**
     * 经纪人推荐认购转化率
     */
    private String agentPurchaseConversionRatePct;

    /**
     * 经纪人推荐货架占比
     */
    private String agentPurchasePct;

    /**
     * 智销团队导购转化率
     */
    private String cityGuidePurchasePct;

    /**
     * 代理公司收入合计
     */
    private Long agentServiceReward;

    /**
     * 认筹收入
     */
    private Long underwriterIncome;

    /**
     * 认筹押金
     */
    private Long underwriterDeposit;


    /**
     * 决策跟进中大客增长率
     */
    private Long increasedUnrecieve;

    /**
     * 城市公司员工数
     */
    private Integer cityOffStaffNum;

    /**
     * 后勤占比
     */
    private String frontBackEmployeePct;

    /**
     * 员工总成本
     */
    private Long cityTotalemployCost;

    /**
     * 平均人力成本
     */
    private Long employCostAvg;

    /**
     * 权益卡公司卡数
     */
    private Integer privilegeCompanyCardNum;

    /**
     * 权益卡公司收入合计
     */
    private Long privilegeCompanyCardIncome;

    /**
     * 权益卡会员卡数
     */
    private Integer privilegePersonalCardNum;

    /**
     * 权益卡会员收入合计
     */
    private Long privilegePersonalCardIncome;

    /**
     * 月份
     */
    private long planMonth;

    /**
     * 城市总经理数量
     */
    private Integer cityManagerNum;

    /**
     * 东东区域经理数量
     */
    private Integer cityRegionEmployeeNum;

    /**
     * 权益卡员工
     */
    private Integer cityPrivilegeCompanyEmployeeNum;

    /**
     * 权益卡员工成本
     */
    private Long cityPrivilegeCompanyCost;

    /**
     * 后勤部门员工
     */
    private Long costOffStaffDeptEmploy;

    /**
     * 项目市场部助理人数
     */
    private Integer cityProjectBdEmployeeNum;

    /**
     * 代理公司服务中心员工
     */
    private Integer cityAgentServiceEmployeeNum;

    /**
     * 综合管理部门员工
     */
    private Integer cityGeneralEmployeeNum;

    /**
     * 代理公司市场拓展部
     */
    private Integer cityAgentBdEmployeeNum;

    /**
     * 代理公司运营中心员工数量
     */
    private Integer cityAgentOperationEmployeeNum;
    /*
     * ---------------------支出参数 开始------------------------
     */

    /**
     * 区域负责人薪资
     */
    private Long costRegionEmploy;

    /**
     * 项目事业部员工薪资
     */
    private Long costProjectExtensionDeptemploy;

    /**
     * 代理公司服务中心员工薪资
     */
    private Long costAgentServiceDeptEmploy;

    /**
     * 综合管理部门薪资员工薪资
     */
    private Long costGeneralManagementDeptEmploy;

    /**
     * 代理公司拓展部门员工成本（调整）
     */
    private Long costAgentExtensionDeptEmploy;

    /**
     * 代理公司运营部门薪资员工薪资
     */
    private Long costAgentOperationsDeptEmploy;

    /**
     * 城市总经理薪资
     */
    private Long costCityManagerEmploy;

    /**
     * 月度效益奖
     */
    private Long costBonus;

    /**
     * 房租、电、网和其他固定开销
     */
    private Long costOtherFixed;

    /**
     * 日常办公费（月度）
     */
    private Long costDaily;

    /**
     * 个税成本
     */
    private Long costTac;

    /**
     * 资金成本
     */
    private Long costCapital;

    /*
     ---------------------支出参数 结束------------------------
    */

    /**
     * 增加历史呆账
     */
    private Long provisionIncreasedBadDebt;

    /**
     * 补提历史呆账
     */
    private Long provisionRestitutionBadDebt;


    /**
     * 本月应补提非经营
     */
    private Long nonoperatingNotRestitution;

    /**
     * 本月应支付非经营
     */
    private Long nonoperatingNotPay;

    /**
     * 区域效益奖
     */
    private Long regionBonus;

    /**
     * 日常办公费（月度）
     */
    private Long regionDailyCost;

    /**
     * 代理公司权益收益
     */
    private Long agentServiceDailyCost;

    /**
     * 历史遗留未回款
     */
    private Long retainedIncreasedUncollected;

    /**
     * 城市公司合计
     */
    private Long incomeAmount;


    /**
     * 城市公司合计毛利润
     */
    private  Long grossProfitAmount;

    /**
     * 城市公司合计不含税收入
     */
    private Long incomeNoTaxAmount;

    /**
     * 毛毛狗权益不含税收入
     */
    private Long receiptMemberAmount;

    /**
     * 其他合作方不含税收入
     */
    private Long receiptDeveloperAmount;

    /**
     * 城市经纪人平均收入
     */
    private Long agentNoTaxAmount;

    /**
     * 城市经纪人平均效益奖
     */
    private Long agentBonus;

    /**
     * 毛毛狗产品收入
     */
    private Long receiptAmount;

    /**
     * 城市公司合计毛利率
     */
    private String grossProfitPct;

    /**
     * 城市总营业利润
     */
    private Long operationalProfit;

    /**
     * 营业利润占城市公司合计比%
     */
    private String operationalProfitPct;

    /**
     * 营业外收入
     */
    private Long nonoperatingProfit;

    /**
     * 城市留存净利润
     */
    private Long retainedProfits;

    /**
     * 留存净利润率
     */
    private String retainedProfitsPct;

    /**
     * 缺口ROI
     */
    private String cityROI;

    /**
     * 区域权益收入合计
     */
    private Long regionNoTaxAmount;

    /**
     * 区域权益收入合计毛利润
     */
    private Long regionGrossProfit;

    /**
     * 区域权益推广工资支出
     */
    private Long regionSpreadCost;

    /**
     * 区域员工薪资和服务费
     */
    private Long regionEmployCostAvg;

    /**
     * 区域权益财务合计利润
     */
    private Long regionProfit;

    /**
     * 区域利润率
     */
    private String regionProfitPct;

    /**
     * 区域ROI
     */
    private String regionROI;



    /**
     * 员员工平均成本
     */
    private Long agentEmployCostAvg;

    /**
     * 经纪人合计利润
     */
    private Long agentProfit;

    /**
     * 经纪人利润率
     */
    private String agentProfitPct;

    /**
     * 经纪人ROI
     */
    private String agentROI;
    /**
     * Returns null on a new instance, so unboxing it, for example into a long local, throws
     * NullPointerException. Compare ids with equals rather than ==, because == compares Long
     * references and is only guaranteed to match for boxed values from -128 to 127.
     */
    public Long getCityOperatePlanId() {
        return cityOperatePlanId;
    }

    /**
     * Returning this lets the call start a chain such as new
     * CityOperationPlan().setCityOperatePlanId(7L).setMarketProjectNum(3). Only setters declared
     * to return CityOperationPlan can appear mid-chain; a void one such as setBranchIds must be a
     * separate statement.
     */
    public CityOperationPlan setCityOperatePlanId(Long cityOperatePlanId) {
        this.cityOperatePlanId = cityOperatePlanId;
        return this;
    }

    /**
     * Hands back the stored list reference itself, so adding or removing ids through the result
     * changes this plan's branch ids directly. Returns null when setBranchIds was never called.
     */
    public List<Long> getBranchIds() {
        return branchIds;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show
     * through getBranchIds. Null is accepted and clears the field. Because it returns void, it
     * ends any setter chain.
     */
    public void setBranchIds(List<Long> branchIds) {
        this.branchIds = branchIds;
    }

    /**
     * Like the other Integer counters, this is null until set. Arithmetic such as
     * getMarketProjectNum() + getOpenProjectNum() auto-unboxes both operands and throws
     * NullPointerException if either is unset.
     */
    public Integer getMarketProjectNum() {
        return marketProjectNum;
    }

    /**
     * Stores the value as given. Nothing rejects negatives or compares it with any other count, so
     * any relation between project counts holds only if the caller enforces it.
     */
    public CityOperationPlan setMarketProjectNum(Integer marketProjectNum) {
        this.marketProjectNum = marketProjectNum;
        return this;
    }

    public Integer getOpenProjectNum() {
        return openProjectNum;
    }

    /**
     * Changes only this field; other project or deal counts are left as they were. Passing null
     * stores null, so later readers must null-check before unboxing.
     */
    public CityOperationPlan setOpenProjectNum(Integer openProjectNum) {
        this.openProjectNum = openProjectNum;
        return this;
    }

    public Integer getFddProjectNum() {
        return fddProjectNum;
    }

    /**
     * Chainable like the other CityOperationPlan-returning setters. The value is independent of
     * fddActiveProjectNum, and no method here compares the two.
     */
    public CityOperationPlan setFddProjectNum(Integer fddProjectNum) {
        this.fddProjectNum = fddProjectNum;
        return this;
    }

    public Integer getFddActiveProjectNum() {
        return fddActiveProjectNum;
    }

    /**
     * Updating this count leaves fddActiveProjectPct and fddActiveProjectCoveragePct untouched.
     * Those ratio strings are separate fields that never follow it, so a caller changing the count
     * must also set them again.
     */
    public CityOperationPlan setFddActiveProjectNum(Integer fddActiveProjectNum) {
        this.fddActiveProjectNum = fddActiveProjectNum;
        return this;
    }

    public Integer getMarketHouseholdNum() {
        return marketHouseholdNum;
    }

    /**
     * Integer counters cap at 2147483647, and int addition wraps silently: 2147483647 + 1 gives
     * -2147483648. A caller accumulating many figures into a value for this setter should sum in
     * long and check that the result fits.
     */
    public CityOperationPlan setMarketHouseholdNum(Integer marketHouseholdNum) {
        this.marketHouseholdNum = marketHouseholdNum;
        return this;
    }

    public Integer getDealMarketNum() {
        return dealMarketNum;
    }

    public CityOperationPlan setDealMarketNum(Integer dealMarketNum) {
        this.dealMarketNum = dealMarketNum;
        return this;
    }

    public Integer getDealOpenProjectNum() {
        return dealOpenProjectNum;
    }

    /**
     * Stored independently of dealMarketNum and dealOpenProjectChannelNum. No method here sums the
     * deal counts or keeps one within another.
     */
    public CityOperationPlan setDealOpenProjectNum(Integer dealOpenProjectNum) {
        this.dealOpenProjectNum = dealOpenProjectNum;
        return this;
    }

    public Integer getDealOpenProjectChannelNum() {
        return dealOpenProjectChannelNum;
    }

    /**
     * Nothing here compares the channel figure with dealOpenProjectNum. A value larger than it is
     * accepted unchanged.
     */
    public CityOperationPlan setDealOpenProjectChannelNum(Integer dealOpenProjectChannelNum) {
        this.dealOpenProjectChannelNum = dealOpenProjectChannelNum;
        return this;
    }

    public Integer getMarketAgentNum() {
        return marketAgentNum;
    }

    /**
     * Agent counts are plain Integers. Any per-agent average the caller computes from this value
     * must guard against null and zero before dividing.
     */
    public CityOperationPlan setMarketAgentNum(Integer marketAgentNum) {
        this.marketAgentNum = marketAgentNum;
        return this;
    }

    public Integer getDealAgentNum() {
        return dealAgentNum;
    }

    public CityOperationPlan setDealAgentNum(Integer dealAgentNum) {
        this.dealAgentNum = dealAgentNum;
        return this;
    }

    /**
     * Returns null rather than 0 when setDealCitysNum was never called. That lets a reader tell an
     * unfilled count from an explicit zero, unlike the primitive status fields.
     */
    public Integer getDealCitysNum() {
        return dealCitysNum;
    }

    public CityOperationPlan setDealCitysNum(Integer dealCitysNum) {
        this.dealCitysNum = dealCitysNum;
        return this;
    }

    public Integer getCityRegionEmployeeNum() {
        return cityRegionEmployeeNum;
    }

    /**
     * Chainable. The region head-count is only stored here and is not added into cityEmployeeNum
     * or any other total.
     */
    public CityOperationPlan setCityRegionEmployeeNum(Integer cityRegionEmployeeNum) {
        this.cityRegionEmployeeNum = cityRegionEmployeeNum;
        return this;
    }

    public Integer getCityProjectBdEmployeeNum() {
        return cityProjectBdEmployeeNum;
    }

    public CityOperationPlan setCityProjectBdEmployeeNum(Integer cityProjectBdEmployeeNum) {
        this.cityProjectBdEmployeeNum = cityProjectBdEmployeeNum;
        return this;
    }

    public Integer getCityAgentServiceEmployeeNum() {
        return cityAgentServiceEmployeeNum;
    }

    public CityOperationPlan setCityAgentServiceEmployeeNum(Integer cityAgentServiceEmployeeNum) {
        this.cityAgentServiceEmployeeNum = cityAgentServiceEmployeeNum;
        return this;
    }

    public Integer getCityGeneralEmployeeNum() {
        return cityGeneralEmployeeNum;
    }

    public CityOperationPlan setCityGeneralEmployeeNum(Integer cityGeneralEmployeeNum) {
        this.cityGeneralEmployeeNum = cityGeneralEmployeeNum;
        return this;
    }

    public Integer getCityAgentBdEmployeeNum() {
        return cityAgentBdEmployeeNum;
    }

    public CityOperationPlan setCityAgentBdEmployeeNum(Integer cityAgentBdEmployeeNum) {
        this.cityAgentBdEmployeeNum = cityAgentBdEmployeeNum;
        return this;
    }

    /**
     * Each department head-count is its own field. No method sums them into cityEmployeeNum or
     * cityOffStaffNum, so a total set by the caller drifts from its parts if only one part is
     * updated later.
     */
    public Integer getCityAgentOperationEmployeeNum() {
        return cityAgentOperationEmployeeNum;
    }

    public CityOperationPlan setCityAgentOperationEmployeeNum(Integer cityAgentOperationEmployeeNum) {
        this.cityAgentOperationEmployeeNum = cityAgentOperationEmployeeNum;
        return this;
    }

    public Integer getCityManagerNum() {
        return cityManagerNum;
    }

    /**
     * The manager count and costCityManagerEmploy are set separately. A per-head cost derived from
     * them must check the count first: costCityManagerEmploy / cityManagerNum with a count of 0
     * throws ArithmeticException in long arithmetic, and a null count throws NullPointerException
     * on unboxing.
     */
    public CityOperationPlan setCityManagerNum(Integer cityManagerNum) {
        this.cityManagerNum = cityManagerNum;
        return this;
    }

    /**
     * The cost fields from costRegionEmploy to costCapital are independent Longs, and this class
     * records no unit or sign for them. Summing them with long arithmetic unboxes each one, so a
     * single unset cost makes the whole sum throw NullPointerException.
     */
    public Long getCostRegionEmploy() {
        return costRegionEmploy;
    }

    /**
     * Chainable and unchecked. A negative amount is stored as given, and no total cost field is
     * recomputed when it changes.
     */
    public CityOperationPlan setCostRegionEmploy(Long costRegionEmploy) {
        this.costRegionEmploy = costRegionEmploy;
        return this;
    }

    public Long getCostProjectExtensionDeptemploy() {
        return costProjectExtensionDeptemploy;
    }

    public CityOperationPlan setCostProjectExtensionDeptemploy(Long costProjectExtensionDeptemploy) {
        this.costProjectExtensionDeptemploy = costProjectExtensionDeptemploy;
        return this;
    }

    public Long getCostAgentServiceDeptEmploy() {
        return costAgentServiceDeptEmploy;
    }

    public CityOperationPlan setCostAgentServiceDeptEmploy(Long costAgentServiceDeptEmploy) {
        this.costAgentServiceDeptEmploy = costAgentServiceDeptEmploy;
        return this;
    }

    public Long getCostGeneralManagementDeptEmploy() {
        return costGeneralManagementDeptEmploy;
    }

    public CityOperationPlan setCostGeneralManagementDeptEmploy(Long costGeneralManagementDeptEmploy) {
        this.costGeneralManagementDeptEmploy = costGeneralManagementDeptEmploy;
        return this;
    }

    public Long getCostAgentExtensionDeptEmploy() {
        return costAgentExtensionDeptEmploy;
    }

    public CityOperationPlan setCostAgentExtensionDeptEmploy(Long costAgentExtensionDeptEmploy) {
        this.costAgentExtensionDeptEmploy = costAgentExtensionDeptEmploy;
        return this;
    }

    public Long getCostAgentOperationsDeptEmploy() {
        return costAgentOperationsDeptEmploy;
    }

    public CityOperationPlan setCostAgentOperationsDeptEmploy(Long costAgentOperationsDeptEmploy) {
        this.costAgentOperationsDeptEmploy = costAgentOperationsDeptEmploy;
        return this;
    }

    public Long getCostCityManagerEmploy() {
        return costCityManagerEmploy;
    }

    public CityOperationPlan setCostCityManagerEmploy(Long costCityManagerEmploy) {
        this.costCityManagerEmploy = costCityManagerEmploy;
        return this;
    }

    public Long getCostBonus() {
        return costBonus;
    }

    public CityOperationPlan setCostBonus(Long costBonus) {
        this.costBonus = costBonus;
        return this;
    }

    public Long getCostOtherFixed() {
        return costOtherFixed;
    }

    /**
     * Stores the fixed-overhead figure as given. No operating-profit or retained-profit field is
     * recomputed from the cost group, so after changing costs the caller must set those profit
     * fields again.
     */
    public CityOperationPlan setCostOtherFixed(Long costOtherFixed) {
        this.costOtherFixed = costOtherFixed;
        return this;
    }

    public Long getCostDaily() {
        return costDaily;
    }

    public CityOperationPlan setCostDaily(Long costDaily) {
        this.costDaily = costDaily;
        return this;
    }

    public Long getCostTac() {
        return costTac;
    }

    public CityOperationPlan setCostTac(Long costTac) {
        this.costTac = costTac;
        return this;
    }

    public Long getProvisionIncreasedBadDebt() {
        return provisionIncreasedBadDebt;
    }

    /**
     * Bad-debt provisions sit outside the cost group and are stored on their own. Like the costs,
     * they feed no stored total automatically.
     */
    public CityOperationPlan setProvisionIncreasedBadDebt(Long provisionIncreasedBadDebt) {
        this.provisionIncreasedBadDebt = provisionIncreasedBadDebt;
        return this;
    }

    public Long getProvisionRestitutionBadDebt() {
        return provisionRestitutionBadDebt;
    }

    public CityOperationPlan setProvisionRestitutionBadDebt(Long provisionRestitutionBadDebt) {
        this.provisionRestitutionBadDebt = provisionRestitutionBadDebt;
        return this;
    }

    public Long getNonoperatingNotRestitution() {
        return nonoperatingNotRestitution;
    }

    /**
     * The two non-operating amounts are set independently, and neither updates nonoperatingProfit
     * or retainedProfits.
     */
    public CityOperationPlan setNonoperatingNotRestitution(Long nonoperatingNotRestitution) {
        this.nonoperatingNotRestitution = nonoperatingNotRestitution;
        return this;
    }

    public Long getNonoperatingNotPay() {
        return nonoperatingNotPay;
    }

    public CityOperationPlan setNonoperatingNotPay(Long nonoperatingNotPay) {
        this.nonoperatingNotPay = nonoperatingNotPay;
        return this;
    }

    public Long getRegionBonus() {
        return regionBonus;
    }

    public CityOperationPlan setRegionBonus(Long regionBonus) {
        this.regionBonus = regionBonus;
        return this;
    }

    public Long getRegionDailyCost() {
        return regionDailyCost;
    }

    public CityOperationPlan setRegionDailyCost(Long regionDailyCost) {
        this.regionDailyCost = regionDailyCost;
        return this;
    }

    public Long getAgentServiceReward() {
        return agentServiceReward;
    }

    /**
     * Chainable. The agent income total is kept apart from privilege card incomes and receipt
     * amounts, and no method adds them up.
     */
    public CityOperationPlan setAgentServiceReward(Long agentServiceReward) {
        this.agentServiceReward = agentServiceReward;
        return this;
    }

    public Long getAgentServiceDailyCost() {
        return agentServiceDailyCost;
    }

    public CityOperationPlan setAgentServiceDailyCost(Long agentServiceDailyCost) {
        this.agentServiceDailyCost = agentServiceDailyCost;
        return this;
    }

    public Long getUnderwriterIncome() {
        return underwriterIncome;
    }

    /**
     * Chainable. The matching deposit setter, setUnderwriterDeposit, returns void, so the two
     * cannot be set in one chain.
     */
    public CityOperationPlan setUnderwriterIncome(Long underwriterIncome) {
        this.underwriterIncome = underwriterIncome;
        return this;
    }

    public Long getIncreasedUnrecieve() {
        return increasedUnrecieve;
    }

    public CityOperationPlan setIncreasedUnrecieve(Long increasedUnrecieve) {
        this.increasedUnrecieve = increasedUnrecieve;
        return this;
    }

    /**
     * Card counts are Integer and their incomes Long. A per-card income must be divided in long
     * after checking the count: 0 cards throws ArithmeticException and an unset count throws
     * NullPointerException.
     */
    public Integer getPrivilegeCompanyCardNum() {
        return privilegeCompanyCardNum;
    }

    public CityOperationPlan setPrivilegeCompanyCardNum(Integer privilegeCompanyCardNum) {
        this.privilegeCompanyCardNum = privilegeCompanyCardNum;
        return this;
    }

    public Long getPrivilegeCompanyCardIncome() {
        return privilegeCompanyCardIncome;
    }

    public CityOperationPlan setPrivilegeCompanyCardIncome(Long privilegeCompanyCardIncome) {
        this.privilegeCompanyCardIncome = privilegeCompanyCardIncome;
        return this;
    }

    public Integer getPrivilegePersonalCardNum() {
        return privilegePersonalCardNum;
    }

    public CityOperationPlan setPrivilegePersonalCardNum(Integer privilegePersonalCardNum) {
        this.privilegePersonalCardNum = privilegePersonalCardNum;
        return this;
    }

    public Long getPrivilegePersonalCardIncome() {
        return privilegePersonalCardIncome;
    }

    public CityOperationPlan setPrivilegePersonalCardIncome(Long privilegePersonalCardIncome) {
        this.privilegePersonalCardIncome = privilegePersonalCardIncome;
        return this;
    }

    /**
     * Boxes the primitive planMonth, so this never returns null and yields 0L when the month was
     * never set. Each call may create a new Long: with planMonth 1000, getPlanMonth() ==
     * getPlanMonth() can be false while equals is true, so compare with equals or unbox first.
     */
    public Long getPlanMonth() {
        return planMonth;
    }

    public Long getUnderwriterDeposit() {
        return underwriterDeposit;
    }

    /**
     * Returns void, so it ends a setter chain. Null is stored as given.
     */
    public void setUnderwriterDeposit(Long underwriterDeposit) {
        this.underwriterDeposit = underwriterDeposit;
    }

    /**
     * Reads remark, which is declared further down next to cityEmployeeNum. Java field scope
     * covers the whole class body, and default serialization orders fields by type and name, so
     * that placement changes neither behavior nor the serialized form.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Takes a primitive long, so a caller passing a null Long gets a NullPointerException from
     * unboxing before this body runs. The stored month can never be null.
     */
    public void setPlanMonth(long planMonth) {
        this.planMonth = planMonth;
    }

    public Integer getReferralAgentNum() {
        return referralAgentNum;
    }

    /**
     * Void, unlike the earlier chainable counters. Referral and guide agent counts are separate
     * and are not checked against marketAgentNum.
     */
    public void setReferralAgentNum(Integer referralAgentNum) {
        this.referralAgentNum = referralAgentNum;
    }

    public Integer getGuideAgentNum() {
        return guideAgentNum;
    }

    public void setGuideAgentNum(Integer guideAgentNum) {
        this.guideAgentNum = guideAgentNum;
    }

    public Long getReceiptMemberAmount() {
        return receiptMemberAmount;
    }

    /**
     * Receipt amounts are stored apart from incomeNoTaxAmount. Setting one part leaves that total
     * unchanged.
     */
    public void setReceiptMemberAmount(Long receiptMemberAmount) {
        this.receiptMemberAmount = receiptMemberAmount;
    }

    public Long getReceiptDeveloperAmount() {
        return receiptDeveloperAmount;
    }

    public void setReceiptDeveloperAmount(Long receiptDeveloperAmount) {
        this.receiptDeveloperAmount = receiptDeveloperAmount;
    }

    public Integer getPlatformHouseholdNum() {
        return platformHouseholdNum;
    }

    /**
     * Stored independently of platformHouseholdPct. The ratio string is not recalculated when this
     * count changes.
     */
    public void setPlatformHouseholdNum(Integer platformHouseholdNum) {
        this.platformHouseholdNum = platformHouseholdNum;
    }

    public Integer getFddReferralNum() {
        return fddReferralNum;
    }

    public void setFddReferralNum(Integer fddReferralNum) {
        this.fddReferralNum = fddReferralNum;
    }

    public Integer getFddGuideNum() {
        return fddGuideNum;
    }

    public void setFddGuideNum(Integer fddGuideNum) {
        this.fddGuideNum = fddGuideNum;
    }

    public Integer getFddTotalPurchaseNum() {
        return fddTotalPurchaseNum;
    }

    /**
     * Developer, channel and this purchase count are three separate fields, and no method sums
     * them into a total or checks them against one another.
     */
    public void setFddTotalPurchaseNum(Integer fddTotalPurchaseNum) {
        this.fddTotalPurchaseNum = fddTotalPurchaseNum;
    }

    public Integer getTotalDeveloperPurchaseNum() {
        return totalDeveloperPurchaseNum;
    }

    public void setTotalDeveloperPurchaseNum(Integer totalDeveloperPurchaseNum) {
        this.totalDeveloperPurchaseNum = totalDeveloperPurchaseNum;
    }

    public Integer getTotalDeveloperPurchaseChannelNum() {
        return totalDeveloperPurchaseChannelNum;
    }

    public void setTotalDeveloperPurchaseChannelNum(Integer totalDeveloperPurchaseChannelNum) {
        this.totalDeveloperPurchaseChannelNum = totalDeveloperPurchaseChannelNum;
    }

    public Integer getAgentReferralNum() {
        return agentReferralNum;
    }

    public void setAgentReferralNum(Integer agentReferralNum) {
        this.agentReferralNum = agentReferralNum;
    }

    public Integer getAgentGuideNum() {
        return agentGuideNum;
    }

    public void setAgentGuideNum(Integer agentGuideNum) {
        this.agentGuideNum = agentGuideNum;
    }

    public Integer getAgentPurchaseNum() {
        return agentPurchaseNum;
    }

    public void setAgentPurchaseNum(Integer agentPurchaseNum) {
        this.agentPurchaseNum = agentPurchaseNum;
    }

    /**
     * A stored figure, not one computed from the income and cost fields. Returns null until
     * setIncomeAmount is called.
     */
    public Long getIncomeAmount() {
        return incomeAmount;
    }

    public void setIncomeAmount(Long incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public Long getGrossProfitAmount() {
        return grossProfitAmount;
    }

    /**
     * Changing gross profit leaves grossProfitPct, operationalProfit and operationalProfitPct as
     * they were. Callers must set the related figures together to keep them consistent.
     */
    public void setGrossProfitAmount(Long grossProfitAmount) {
        this.grossProfitAmount = grossProfitAmount;
    }

    public Long getAgentNoTaxAmount() {
        return agentNoTaxAmount;
    }

    public void setAgentNoTaxAmount(Long agentNoTaxAmount) {
        this.agentNoTaxAmount = agentNoTaxAmount;
    }

    public Long getAgentBonus() {
        return agentBonus;
    }

    public void setAgentBonus(Long agentBonus) {
        this.agentBonus = agentBonus;
    }

    /**
     * Averages here are BigDecimal, whose equals compares scale as well as value: 1.5 and 1.50 are
     * unequal by equals, but compareTo returns 0. Compare these fields with compareTo.
     */
    public BigDecimal getCustomerReferralAgentAvg() {
        return customerReferralAgentAvg;
    }

    public void setCustomerReferralAgentAvg(BigDecimal customerReferralAgentAvg) {
        this.customerReferralAgentAvg = customerReferralAgentAvg;
    }

    public BigDecimal getCustomerReferralGuideAgentPct() {
        return customerReferralGuideAgentPct;
    }

    /**
     * This ratio is a BigDecimal while most other ratio fields are Strings, so code that formats
     * or parses ratios must handle both. The scale passed in is kept as is.
     */
    public void setCustomerReferralGuideAgentPct(BigDecimal customerReferralGuideAgentPct) {
        this.customerReferralGuideAgentPct = customerReferralGuideAgentPct;
    }

    public BigDecimal getCustomerGuideAvg() {
        return customerGuideAvg;
    }

    public void setCustomerGuideAvg(BigDecimal customerGuideAvg) {
        this.customerGuideAvg = customerGuideAvg;
    }

    public BigDecimal getCustomerGuidePurchasePct() {
        return customerGuidePurchasePct;
    }

    public void setCustomerGuidePurchasePct(BigDecimal customerGuidePurchasePct) {
        this.customerGuidePurchasePct = customerGuidePurchasePct;
    }

    public Integer getCustomerClosedLoop() {
        return customerClosedLoop;
    }

    /**
     * Closed-loop values are Integer counts and are stored without being derived from referral or
     * guide counts.
     */
    public void setCustomerClosedLoop(Integer customerClosedLoop) {
        this.customerClosedLoop = customerClosedLoop;
    }

    public Integer getCustomerClosedLoopAgent() {
        return customerClosedLoopAgent;
    }

    public void setCustomerClosedLoopAgent(Integer customerClosedLoopAgent) {
        this.customerClosedLoopAgent = customerClosedLoopAgent;
    }

    public Long getCostValueAddedTax() {
        return costValueAddedTax;
    }

    /**
     * Void setter. The tax amount sits in the section after the strategic counts but is a plain
     * Long like the costs, with no effect on any profit field.
     */
    public void setCostValueAddedTax(Long costValueAddedTax) {
        this.costValueAddedTax = costValueAddedTax;
    }

    public Long getCostCapital() {
        return costCapital;
    }

    public void setCostCapital(Long costCapital) {
        this.costCapital = costCapital;
    }

    public Integer getCityPrivilegeCompanyEmployeeNum() {
        return cityPrivilegeCompanyEmployeeNum;
    }

    public void setCityPrivilegeCompanyEmployeeNum(Integer cityPrivilegeCompanyEmployeeNum) {
        this.cityPrivilegeCompanyEmployeeNum = cityPrivilegeCompanyEmployeeNum;
    }

    public Long getCityPrivilegeCompanyCost() {
        return cityPrivilegeCompanyCost;
    }

    public void setCityPrivilegeCompanyCost(Long cityPrivilegeCompanyCost) {
        this.cityPrivilegeCompanyCost = cityPrivilegeCompanyCost;
    }

    /**
     * Ratio fields held as String are free text: nothing here parses or validates them. "12.5%"
     * and "0.125" are both accepted, and the format is whatever the caller writes.
     */
    public String getActiveAgentPct() {
        return activeAgentPct;
    }

    public void setActiveAgentPct(String activeAgentPct) {
        this.activeAgentPct = activeAgentPct;
    }

    public String getAgentGuideConversionRatePct() {
        return agentGuideConversionRatePct;
    }

    public void setAgentGuideConversionRatePct(String agentGuideConversionRatePct) {
        this.agentGuideConversionRatePct = agentGuideConversionRatePct;
    }

    public String getAgentPurchaseConversionRatePct() {
        return agentPurchaseConversionRatePct;
    }

    public void setAgentPurchaseConversionRatePct(String agentPurchaseConversionRatePct) {
        this.agentPurchaseConversionRatePct = agentPurchaseConversionRatePct;
    }

    public String getAgentPurchasePct() {
        return agentPurchasePct;
    }

    public void setAgentPurchasePct(String agentPurchasePct) {
        this.agentPurchasePct = agentPurchasePct;
    }

    public String getCityGuidePurchasePct() {
        return cityGuidePurchasePct;
    }

    public void setCityGuidePurchasePct(String cityGuidePurchasePct) {
        this.cityGuidePurchasePct = cityGuidePurchasePct;
    }

    /**
     * Reads the Integer declared after most accessors. Null until set, and never filled from the
     * department head-counts.
     */
    public Integer getCityEmployeeNum() {
        return cityEmployeeNum;
    }

    public void setCityEmployeeNum(Integer cityEmployeeNum) {
        this.cityEmployeeNum = cityEmployeeNum;
    }

    public String getFrontBackEmployeePct() {
        return frontBackEmployeePct;
    }

    public void setFrontBackEmployeePct(String frontBackEmployeePct) {
        this.frontBackEmployeePct = frontBackEmployeePct;
    }

    public Long getCityTotalemployCost() {
        return cityTotalemployCost;
    }

    /**
     * The total employee cost is stored, not summed from the salary costs in the expense section.
     * Updating one salary does not change it.
     */
    public void setCityTotalemployCost(Long cityTotalemployCost) {
        this.cityTotalemployCost = cityTotalemployCost;
    }

    public Long getEmployCostAvg() {
        return employCostAvg;
    }

    /**
     * The average is stored rather than computed. If a caller derives it as cityTotalemployCost /
     * cityEmployeeNum, then 100000 / 4 gives 25000, and a count of 0 throws ArithmeticException.
     */
    public void setEmployCostAvg(Long employCostAvg) {
        this.employCostAvg = employCostAvg;
    }

    public Long getIncomeNoTaxAmount() {
        return incomeNoTaxAmount;
    }

    public void setIncomeNoTaxAmount(Long incomeNoTaxAmount) {
        this.incomeNoTaxAmount = incomeNoTaxAmount;
    }

    public String getGrossProfitPct() {
        return grossProfitPct;
    }

    public void setGrossProfitPct(String grossProfitPct) {
        this.grossProfitPct = grossProfitPct;
    }

    /**
     * Operating profit is a stored Long that can be negative. No method recomputes it from income
     * and costs.
     */
    public Long getOperationalProfit() {
        return operationalProfit;
    }

    public void setOperationalProfit(Long operationalProfit) {
        this.operationalProfit = operationalProfit;
    }

    public String getOperationalProfitPct() {
        return operationalProfitPct;
    }

    public void setOperationalProfitPct(String operationalProfitPct) {
        this.operationalProfitPct = operationalProfitPct;
    }

    public Long getNonoperatingProfit() {
        return nonoperatingProfit;
    }

    public void setNonoperatingProfit(Long nonoperatingProfit) {
        this.nonoperatingProfit = nonoperatingProfit;
    }

    public Long getRetainedProfits() {
        return retainedProfits;
    }

    public void setRetainedProfits(Long retainedProfits) {
        this.retainedProfits = retainedProfits;
    }

    public String getRetainedProfitsPct() {
        return retainedProfitsPct;
    }

    public void setRetainedProfitsPct(String retainedProfitsPct) {
        this.retainedProfitsPct = retainedProfitsPct;
    }

    /**
     * The return on investment is held as a String, so numeric comparison needs parsing by the
     * caller. Null when unset.
     */
    public String getCityROI() {
        return cityROI;
    }

    public void setCityROI(String cityROI) {
        this.cityROI = cityROI;
    }

    /**
     * Region figures form their own group, and setting them does not touch the city-level income
     * or profit fields.
     */
    public Long getRegionNoTaxAmount() {
        return regionNoTaxAmount;
    }

    public void setRegionNoTaxAmount(Long regionNoTaxAmount) {
        this.regionNoTaxAmount = regionNoTaxAmount;
    }

    public Long getRegionGrossProfit() {
        return regionGrossProfit;
    }

    public void setRegionGrossProfit(Long regionGrossProfit) {
        this.regionGrossProfit = regionGrossProfit;
    }

    public Long getRegionSpreadCost() {
        return regionSpreadCost;
    }

    public void setRegionSpreadCost(Long regionSpreadCost) {
        this.regionSpreadCost = regionSpreadCost;
    }

    public Long getRegionEmployCostAvg() {
        return regionEmployCostAvg;
    }

    public void setRegionEmployCostAvg(Long regionEmployCostAvg) {
        this.regionEmployCostAvg = regionEmployCostAvg;
    }

    public Long getRegionProfit() {
        return regionProfit;
    }

    /**
     * Stored as given, with regionProfitPct and regionROI left unchanged, so they must be set
     * again after the profit changes.
     */
    public void setRegionProfit(Long regionProfit) {
        this.regionProfit = regionProfit;
    }

    public String getRegionProfitPct() {
        return regionProfitPct;
    }

    public void setRegionProfitPct(String regionProfitPct) {
        this.regionProfitPct = regionProfitPct;
    }

    public String getRegionROI() {
        return regionROI;
    }

    public void setRegionROI(String regionROI) {
        this.regionROI = regionROI;
    }

    public Long getAgentEmployCostAvg() {
        return agentEmployCostAvg;
    }

    public void setAgentEmployCostAvg(Long agentEmployCostAvg) {
        this.agentEmployCostAvg = agentEmployCostAvg;
    }

    /**
     * Agent profit, agentProfitPct and agentROI are three independent fields, and none is derived
     * from the others here.
     */
    public Long getAgentProfit() {
        return agentProfit;
    }

    public void setAgentProfit(Long agentProfit) {
        this.agentProfit = agentProfit;
    }

    public String getAgentProfitPct() {
        return agentProfitPct;
    }

    public void setAgentProfitPct(String agentProfitPct) {
        this.agentProfitPct = agentProfitPct;
    }

    public String getAgentROI() {
        return agentROI;
    }

    public void setAgentROI(String agentROI) {
        this.agentROI = agentROI;
    }

    /**
     * Declared below the accessors that use it, which Java allows because field scope covers the
     * whole class. As an Integer it reads null until setCityEmployeeNum runs.
     */
    private Integer cityEmployeeNum;
    /**
     * 备注
     */
    private String remark;

    /**
     * Receipt amount is independent of receiptMemberAmount and receiptDeveloperAmount, and no
     * method adds them.
     */
    public Long getReceiptAmount() {
        return receiptAmount;
    }

    public void setReceiptAmount(Long receiptAmount) {
        this.receiptAmount = receiptAmount;
    }

    public Long getRetainedIncreasedUncollected() {
        return retainedIncreasedUncollected;
    }

    public void setRetainedIncreasedUncollected(Long retainedIncreasedUncollected) {
        this.retainedIncreasedUncollected = retainedIncreasedUncollected;
    }

    /**
     * A separate int from status, and no method links the two. Both start at 0 on a new instance,
     * which cannot be told apart from an explicit 0.
     */
    public int getCityOperationPlanStatus() {
        return cityOperationPlanStatus;
    }

    public void setCityOperationPlanStatus(int cityOperationPlanStatus) {
        this.cityOperationPlanStatus = cityOperationPlanStatus;
    }


    public String getSubmitter() {
        return submitter;
    }

    public void setSubmitter(String submitter) {
        this.submitter = submitter;
    }

    /**
     * A primitive long that reads 0 until set. This class fixes no time unit, so callers must
     * agree on one with lastTime.
     */
    public long getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }

    public long getLastTime() {
        return lastTime;
    }

    /**
     * Stored independently of submitTime. Nothing here checks that lastTime is not earlier than
     * submitTime.
     */
    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Accepts any int, though the field comment lists codes 0 to 3. statusDesc is not updated
     * here, so callers changing the code must set the matching text too. A new plan reads 0, the
     * first listed code.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    /**
     * canSubmit, canAudit and canDelete are plain ints stored apart from status. Changing status
     * through setStatus leaves all three as they were, so whoever updates the status must
     * recompute them.
     */
    public int getCanSubmit() {
        return canSubmit;
    }

    public void setCanSubmit(int canSubmit) {
        this.canSubmit = canSubmit;
    }

    public int getCanAudit() {
        return canAudit;
    }

    public void setCanAudit(int canAudit) {
        this.canAudit = canAudit;
    }

    public int getCanDelete() {
        return canDelete;
    }

    public void setCanDelete(int canDelete) {
        this.canDelete = canDelete;
    }

    /**
     * Returns the stored list reference, not a copy, or null if setBranchList was never called. It
     * is not kept in step with branchIds.
     */
    public List<CityOperatePlanBranchResp> getBranchList() {
        return branchList;
    }

    public void setBranchList(List<CityOperatePlanBranchResp> branchList) {
        this.branchList = branchList;
    }

    /**
     * Returns the live list or null. When the plan is serialized with elements present, each
     * element must itself be serializable or writing fails with NotSerializableException.
     */
    public List<OperationPlanProcessEventResp> getCityOperatePlanEventList() {
        return cityOperatePlanEventList;
    }

    public void setCityOperatePlanEventList(List<OperationPlanProcessEventResp> cityOperatePlanEventList) {
        this.cityOperatePlanEventList = cityOperatePlanEventList;
    }

    public String getTotalDeveloperPurchasePct() {
        return totalDeveloperPurchasePct;
    }

    /**
     * Free-text ratio stored as given. It does not follow totalDeveloperPurchaseNum when that
     * count changes.
     */
    public void setTotalDeveloperPurchasePct(String totalDeveloperPurchasePct) {
        this.totalDeveloperPurchasePct = totalDeveloperPurchasePct;
    }

    public String getTotalDeveloperPurchaseChannelPct() {
        return totalDeveloperPurchaseChannelPct;
    }

    public void setTotalDeveloperPurchaseChannelPct(String totalDeveloperPurchaseChannelPct) {
        this.totalDeveloperPurchaseChannelPct = totalDeveloperPurchaseChannelPct;
    }

    public Integer getCustomerReferralStoreNum() {
        return customerReferralStoreNum;
    }

    public void setCustomerReferralStoreNum(Integer customerReferralStoreNum) {
        this.customerReferralStoreNum = customerReferralStoreNum;
    }

    public Integer getCustomerReferralAgentNum() {
        return customerReferralAgentNum;
    }

    public void setCustomerReferralAgentNum(Integer customerReferralAgentNum) {
        this.customerReferralAgentNum = customerReferralAgentNum;
    }

    public Integer getCustomerGuideAgentNum() {
        return customerGuideAgentNum;
    }

    public void setCustomerGuideAgentNum(Integer customerGuideAgentNum) {
        this.customerGuideAgentNum = customerGuideAgentNum;
    }

    public Integer getCustomerGuideGroupNum() {
        return customerGuideGroupNum;
    }

    public void setCustomerGuideGroupNum(Integer customerGuideGroupNum) {
        this.customerGuideGroupNum = customerGuideGroupNum;
    }

    /**
     * Text ratio kept apart from fddTotalPurchaseNum. A caller updating the count must set this
     * string again to keep them matching.
     */
    public String getFddTotalPurchasePct() {
        return fddTotalPurchasePct;
    }

    public void setFddTotalPurchasePct(String fddTotalPurchasePct) {
        this.fddTotalPurchasePct = fddTotalPurchasePct;
    }

    public String getTotalMarketSharePct() {
        return totalMarketSharePct;
    }

    public void setTotalMarketSharePct(String totalMarketSharePct) {
        this.totalMarketSharePct = totalMarketSharePct;
    }

    public String getFddActiveProjectCoveragePct() {
        return fddActiveProjectCoveragePct;
    }

    public void setFddActiveProjectCoveragePct(String fddActiveProjectCoveragePct) {
        this.fddActiveProjectCoveragePct = fddActiveProjectCoveragePct;
    }

    public String getFddActiveProjectPct() {
        return fddActiveProjectPct;
    }

    public void setFddActiveProjectPct(String fddActiveProjectPct) {
        this.fddActiveProjectPct = fddActiveProjectPct;
    }

    /**
     * The ratio text is never recomputed from platformHouseholdNum. Null until set.
     */
    public String getPlatformHouseholdPct() {
        return platformHouseholdPct;
    }

    public void setPlatformHouseholdPct(String platformHouseholdPct) {
        this.platformHouseholdPct = platformHouseholdPct;
    }

    public String getFddDealProjectPct() {
        return fddDealProjectPct;
    }

    public void setFddDealProjectPct(String fddDealProjectPct) {
        this.fddDealProjectPct = fddDealProjectPct;
    }

    public Integer getCityOffStaffNum() {
        return cityOffStaffNum;
    }

    /**
     * Void setter storing the head-count as given. It is not added into cityEmployeeNum, and
     * costOffStaffDeptEmploy is a separate Long.
     */
    public void setCityOffStaffNum(Integer cityOffStaffNum) {
        this.cityOffStaffNum = cityOffStaffNum;
    }

    public Long getCostOffStaffDeptEmploy() {
        return costOffStaffDeptEmploy;
    }

    public void setCostOffStaffDeptEmploy(Long costOffStaffDeptEmploy) {
        this.costOffStaffDeptEmploy = costOffStaffDeptEmploy;
    }

    /**
     * 本月完成进度
     */
    private CityOperationPlanProgressResp cityOperationPlanProgress;

    /**
     * Returns the progress object by reference, or null. No method here fills it from this plan's
     * own fields.
     */
    public CityOperationPlanProgressResp getCityOperationPlanProgress() {
        return cityOperationPlanProgress;
    }

    /**
     * Stores the reference as given. If the plan is serialized while this is non-null, the
     * progress type must be serializable or the write fails with NotSerializableException.
     */
    public void setCityOperationPlanProgress(CityOperationPlanProgressResp cityOperationPlanProgress) {
        this.cityOperationPlanProgress = cityOperationPlanProgress;
    }
}
