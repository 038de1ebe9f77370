/*
 * Every field is public and boxed and has no accessor, so any field the form leaves unset is null
 * rather than 0. Money fields are Long, headcounts and project counts are Integer, and averages
 * and percentages are BigDecimal.
 */
package com.evrivo.project.entity.input;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Body of the request that adds or updates a city business plan: the form's counts, ratios and
 * amounts (amounts in fen), with status 1 for a saved step and 2 for a submitted plan.
 */
public class CityOperationPlanInput implements Serializable {
    /**
     * Amounts are whole fen, so 1,250.00 yuan is sent as 125000.
     */
    public Long agentBonus;
    public Long agentNoTaxAmount;
    public Long agentServiceDailyCost;
    public Long agentServiceReward;
    /**
     * Branch ids are strings here, unlike the numeric ids elsewhere in the body.
     */
    public List<String> branchIds;
    public Integer cityAgentOperationEmployeeNum;
    public Integer cityAgentServiceEmployeeNum;
    public Integer cityGeneralEmployeeNum;
    public Integer cityManagerNum;
    public Integer cityOffStaffNum;
    public Long cityOperatePlanId;
    public Integer cityProjectBdEmployeeNum;
    public Integer cityRegionEmployeeNum;
    public Long costAgentOperationsDeptEmploy;
    public Long costAgentServiceDeptEmploy;
    public Long costBonus;
    public Long costCapital;
    public Long costCityManagerEmploy;
    public Long costDaily;
    public Long costGeneralManagementDeptEmploy;
    public Long costOffStaffDeptEmploy;
    public Long costOtherFixed;
    public Long costProjectExtensionDeptemploy;
    public Long costRegionEmploy;
    public Long costTac;
    public Long costValueAddedTax;
    public Integer customerClosedLoop;
    public Integer customerClosedLoopAgent;
    /**
     * BigDecimal keeps these values exact; 0.1 stays 0.1 instead of becoming the nearest binary
     * double.
     */
    public BigDecimal customerGuideAvg;
    public BigDecimal customerGuidePurchasePct;
    public BigDecimal customerReferralAgentAvg;
    public BigDecimal customerReferralGuideAgentPct;
    public Integer dealMarketNum;
    public Integer dealOpenProjectChannelNum;
    public Integer dealOpenProjectNum;
    public Integer fddActiveProjectNum;
    public Integer fddProjectNum;
    public Integer fddTotalPurchaseNum;
    public Long grossProfitAmount;
    public Long incomeAmount;
    public Long increasedUnrecieve;
    public Integer marketProjectNum;
    public Long nonoperatingNotPay;
    public Long nonoperatingNotRestitution;
    public Integer openProjectNum;
    /**
     * A Long rather than a date object; the class does not define its format.
     */
    public Long planMonth;
    public Long provisionIncreasedBadDebt;
    public Long provisionRestitutionBadDebt;
    public Long receiptDeveloperAmount;
    public Long receiptMemberAmount;
    public Long regionBonus;
    public Long regionDailyCost;
    public String remark;
    /**
     * Boxed, so an unset status is null. The class accepts any integer, not just 1 or 2.
     */
    public Integer status;
    public Integer totalDeveloperPurchaseChannelNum;
    public Integer totalDeveloperPurchaseNum;
    public Long underwriterDeposit;
    public Long underwriterIncome;
}
