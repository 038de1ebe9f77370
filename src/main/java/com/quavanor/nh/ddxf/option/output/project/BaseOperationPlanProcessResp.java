/*
 * Holds one progress record of a monthly operation plan for a broker, branch, project and estate.
 * It carries identifiers, counts and amounts, a cost breakdown, commission-increase and deal-award
 * settings, a status, creator and time fields, a competitor list and a statistics window. Each
 * field is private and exposed by a getter and a setter that only read or assign it. Nothing is
 * computed, checked or kept consistent here, so any rule between fields, such as cost totals or
 * time ranges, lies with whoever fills the object.
 */
package com.quavanor.nh.ddxf.option.output.project;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so every value stored in its fields, including the elements of the
 * competitor list, must also be serializable for the object to be written with Java serialization.
 */
public class BaseOperationPlanProcessResp implements Serializable{

	/**
	 * Fixed version id; changing it makes instances serialized under the old id fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -7543651613430314561L;
	
	/** 活动月运营计划进度ID */
    private Long processId;
    
    /** 经纪人ID */
    private Long carrierId;
    
    /** 门店ID */
    private Long branchId;
    
    /** 项目ID */
    private Long projectId;
    
    /** 小区ID */
    private Long estateId;
    
    /** 活动月（时间戳），即该进度记录的月份。 */
    private long processMonth;
    
    /** 0：上半月，1：下半月 */
    private int processPeriod;
    
    /** 关联项目月运营计划ID */
    private Long projectOperatePlanId;
    
    /** app推广经纪人数 */
    private Integer agentGuideNum;
    
    /** 已报备进雷单数量（该月1号至1号+15天的进雷单数量）（可查看期间的进雷单，不包括该报备阶段的进雷单） */
    private Integer enterPurchaseNum;
    
    /** 已报备进雷金额（该月1号至1号+15天的进雷总金额，该总金额包含在进雷金额内） */
    private Long enterPurchaseAmount;
    
    /** 未进雷单数量（该月1号至1号+15天的未进雷单数量，包含本月及往期未连云打印的单量）（最大可查看进雷单列表中的第二个，更改过未进雷原因的就不显示在这里了，已经算在对应的顶部大框内） */
    private Integer unEnterPurchaseNum;
    
    /** 未进雷金额 */
    private Long unEnterPurchaseAmount;
    
    /** （该月1号至当月底的落位已成功连云打印单数量） */
    private Integer monthPurchaseNum;
    
    /** （该月1号至当月底的落位已成功的合计业绩，暂时等于实收金额，后续单独提需求对该字段进行细化） */
    private Long monthPurchaseAmount;
    
    /** 预计落位成功单数 */
    private Integer monthExpectPurchaseNum;
    
    /** 预计落位成功业绩 */
    private Long monthExpectPurchaseAmount;
    
    /** 未达到原因（暂时为 无实勘 无从卖点带看 其他） */
    private String unExpectReason;
    
    /** 经纪人分销让利成本 */
    private Long costAgentCommissionAmount;

    /** 劵报备让利成本 */
    private Long costGuideCouponAmount;

    /** 固定奖励成本 */
    private Long costProjectDealAwardAmount;

    /** 项目运营费用 */
    private Long costProjectOperationAmount;
    
    /** 本月毛利额 */
    private Long monthGrossProfit;
    
    /** 渠道合作单数（公司投放渠道落位成功连云打印的单量，数据获取同落位成功） */
    private Integer channelPurchaseNum;
    
    /** 该月1号至1号+15天的成交业绩+渠道合作单数，10天后总金额 */
    private Integer totalPurchaseNum;
    
    /** 该月1号至1号+15天的成交佣金，10天后总金额   现在是 经纪人的成交佣金合计 */
    private Integer carrierPurchaseNum;
    
    /** 现场竞品数 */
    private Integer onsiteCompetitorNum;
    
    /** 经纪人排名 */
    private Integer carrierRanking;
    
    /** 佣金加码状态 0-未达成，1-已达成 */
    private Integer commissionIncreamentStatus;
    
    /** 达成佣金加码需要的落位数 */
    private Integer commissionIncreamentPurchaseNum;
    
    /** 达成佣金加码后的落位单数 */  
    private Integer commissionIncreamentExceedPurchaseNum;
    
    /** 验收日期 */  
    private Long commissionIncreamentCheckDate;
    
    /** 项目成交固定奖励发放状态 0-未发放，1-已发放 */  
    private Integer projectDealAwardStatus;
    
    /** 项目成交固定奖励额度 */  
    private Long projectDealAwardAmount;
    
    /** 项目成交固定奖励发放条件 1-已连云打印，2-已认筹金或贷款，3-已签约 */  
    private Integer projectDealAwardGrantCondition;
    
    /** 项目成交固定奖励发放对象 1-经纪人，2-推广商，3-渠道，4-mg */  
    private Integer projectDealAwardGrantTarget;
    
    /** 项目成交固定奖励成本归属 */  
    private Long projectDealAwardCostAttributionId;
    
    /** 备注 */
    private String remark;
    
    /** 运营策略 */
    private String operationStrategy;
    
    /** 0-未提交，1-已提交 */
    private Integer processStatus;

    /** 创建人ID */
    private Long creatorId;

    /** 创建人名称 */
    private String creatorName;

    /** 创建时间 */
    private Long createTime;

    /** 最近操作时间 */
    private Long updateTime;
    
    /** 竞品项目信息 */
    private List<ProjectOperatePlanProcessCompetitorResp> projectOperatePlanProcessCompetitorReqs;
    
    /** 数据统计开始时间 */
    private Long dataStartTime;
    
    /** 数据统计结束时间 */
    private Long dataEndTime;

	/**
	 * Boxed Long, so null stands for an id that was never set; a caller that unboxes it into a
	 * long gets a NullPointerException when it is null.
	 */
	public Long getProcessId() {
		return processId;
	}

	public void setProcessId(Long processId) {
		this.processId = processId;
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
	 * Primitive long, unlike the other ids and times, so it never returns null and reads 0 until
	 * setProcessMonth is called.
	 */
	public long getProcessMonth() {
		return processMonth;
	}

	/**
	 * Stores the timestamp exactly as passed; there is no rounding to the start of a month here.
	 */
	public void setProcessMonth(long processMonth) {
		this.processMonth = processMonth;
	}

	/**
	 * Primitive int that defaults to 0; the field comment gives 0 and 1 as the two halves, and the
	 * setter stores any int without checking the range.
	 */
	public int getProcessPeriod() {
		return processPeriod;
	}

	public void setProcessPeriod(int processPeriod) {
		this.processPeriod = processPeriod;
	}

	public Long getProjectOperatePlanId() {
		return projectOperatePlanId;
	}

	public void setProjectOperatePlanId(Long projectOperatePlanId) {
		this.projectOperatePlanId = projectOperatePlanId;
	}

	public Integer getAgentGuideNum() {
		return agentGuideNum;
	}

	public void setAgentGuideNum(Integer agentGuideNum) {
		this.agentGuideNum = agentGuideNum;
	}

	/**
	 * Integer counts like this one may be null, which is distinct from a recorded count of 0; code
	 * that adds them up must handle null before unboxing.
	 */
	public Integer getEnterPurchaseNum() {
		return enterPurchaseNum;
	}

	public void setEnterPurchaseNum(Integer enterPurchaseNum) {
		this.enterPurchaseNum = enterPurchaseNum;
	}

	/**
	 * Amounts are Long, so sums across records run in long arithmetic; a null amount still has to
	 * be handled before unboxing.
	 */
	public Long getEnterPurchaseAmount() {
		return enterPurchaseAmount;
	}

	public void setEnterPurchaseAmount(Long enterPurchaseAmount) {
		this.enterPurchaseAmount = enterPurchaseAmount;
	}

	public Integer getUnEnterPurchaseNum() {
		return unEnterPurchaseNum;
	}

	public void setUnEnterPurchaseNum(Integer unEnterPurchaseNum) {
		this.unEnterPurchaseNum = unEnterPurchaseNum;
	}

	public Long getUnEnterPurchaseAmount() {
		return unEnterPurchaseAmount;
	}

	public void setUnEnterPurchaseAmount(Long unEnterPurchaseAmount) {
		this.unEnterPurchaseAmount = unEnterPurchaseAmount;
	}

	public Integer getMonthPurchaseNum() {
		return monthPurchaseNum;
	}

	public void setMonthPurchaseNum(Integer monthPurchaseNum) {
		this.monthPurchaseNum = monthPurchaseNum;
	}

	public Long getMonthPurchaseAmount() {
		return monthPurchaseAmount;
	}

	public void setMonthPurchaseAmount(Long monthPurchaseAmount) {
		this.monthPurchaseAmount = monthPurchaseAmount;
	}

	/**
	 * The four cost getters (agent commission, guide coupon, deal award, project operation) return
	 * independent stored values; nothing in this class derives monthGrossProfit from them, so
	 * changing one leaves the profit as it was.
	 */
	public Long getCostAgentCommissionAmount() {
		return costAgentCommissionAmount;
	}

	public void setCostAgentCommissionAmount(Long costAgentCommissionAmount) {
		this.costAgentCommissionAmount = costAgentCommissionAmount;
	}

	public Long getCostGuideCouponAmount() {
		return costGuideCouponAmount;
	}

	public void setCostGuideCouponAmount(Long costGuideCouponAmount) {
		this.costGuideCouponAmount = costGuideCouponAmount;
	}

	public Long getCostProjectDealAwardAmount() {
		return costProjectDealAwardAmount;
	}

	public void setCostProjectDealAwardAmount(Long costProjectDealAwardAmount) {
		this.costProjectDealAwardAmount = costProjectDealAwardAmount;
	}

	public Long getCostProjectOperationAmount() {
		return costProjectOperationAmount;
	}

	public void setCostProjectOperationAmount(Long costProjectOperationAmount) {
		this.costProjectOperationAmount = costProjectOperationAmount;
	}

	/**
	 * Returned as stored; it is not computed from the purchase amounts or the cost fields of this
	 * class.
	 */
	public Long getMonthGrossProfit() {
		return monthGrossProfit;
	}

	public void setMonthGrossProfit(Long monthGrossProfit) {
		this.monthGrossProfit = monthGrossProfit;
	}

	public Integer getChannelPurchaseNum() {
		return channelPurchaseNum;
	}

	public void setChannelPurchaseNum(Integer channelPurchaseNum) {
		this.channelPurchaseNum = channelPurchaseNum;
	}

	/**
	 * Returned as stored; this class does not add channelPurchaseNum or any other count into it.
	 */
	public Integer getTotalPurchaseNum() {
		return totalPurchaseNum;
	}

	public void setTotalPurchaseNum(Integer totalPurchaseNum) {
		this.totalPurchaseNum = totalPurchaseNum;
	}

	public Integer getCarrierPurchaseNum() {
		return carrierPurchaseNum;
	}

	public void setCarrierPurchaseNum(Integer carrierPurchaseNum) {
		this.carrierPurchaseNum = carrierPurchaseNum;
	}

	public Integer getOnsiteCompetitorNum() {
		return onsiteCompetitorNum;
	}

	public void setOnsiteCompetitorNum(Integer onsiteCompetitorNum) {
		this.onsiteCompetitorNum = onsiteCompetitorNum;
	}

	public Integer getCarrierRanking() {
		return carrierRanking;
	}

	public void setCarrierRanking(Integer carrierRanking) {
		this.carrierRanking = carrierRanking;
	}

	/**
	 * Holds the status as an Integer; the setter takes any value, including null, without mapping
	 * it to the 0/1 meaning given in the field comment.
	 */
	public Integer getCommissionIncreamentStatus() {
		return commissionIncreamentStatus;
	}

	public void setCommissionIncreamentStatus(Integer commissionIncreamentStatus) {
		this.commissionIncreamentStatus = commissionIncreamentStatus;
	}

	public Integer getCommissionIncreamentPurchaseNum() {
		return commissionIncreamentPurchaseNum;
	}

	public void setCommissionIncreamentPurchaseNum(Integer commissionIncreamentPurchaseNum) {
		this.commissionIncreamentPurchaseNum = commissionIncreamentPurchaseNum;
	}

	public Integer getCommissionIncreamentExceedPurchaseNum() {
		return commissionIncreamentExceedPurchaseNum;
	}

	public void setCommissionIncreamentExceedPurchaseNum(Integer commissionIncreamentExceedPurchaseNum) {
		this.commissionIncreamentExceedPurchaseNum = commissionIncreamentExceedPurchaseNum;
	}

	/**
	 * Returned as a boxed Long; null means no check date was set.
	 */
	public Long getCommissionIncreamentCheckDate() {
		return commissionIncreamentCheckDate;
	}

	public void setCommissionIncreamentCheckDate(Long commissionIncreamentCheckDate) {
		this.commissionIncreamentCheckDate = commissionIncreamentCheckDate;
	}

	public Integer getProjectDealAwardStatus() {
		return projectDealAwardStatus;
	}

	public void setProjectDealAwardStatus(Integer projectDealAwardStatus) {
		this.projectDealAwardStatus = projectDealAwardStatus;
	}

	public Long getProjectDealAwardAmount() {
		return projectDealAwardAmount;
	}

	public void setProjectDealAwardAmount(Long projectDealAwardAmount) {
		this.projectDealAwardAmount = projectDealAwardAmount;
	}

	/**
	 * The grant condition and grant target are plain Integer codes with meanings from their field
	 * comments; nothing here rejects a code outside those listed.
	 */
	public Integer getProjectDealAwardGrantCondition() {
		return projectDealAwardGrantCondition;
	}

	public void setProjectDealAwardGrantCondition(Integer projectDealAwardGrantCondition) {
		this.projectDealAwardGrantCondition = projectDealAwardGrantCondition;
	}

	public Integer getProjectDealAwardGrantTarget() {
		return projectDealAwardGrantTarget;
	}

	public void setProjectDealAwardGrantTarget(Integer projectDealAwardGrantTarget) {
		this.projectDealAwardGrantTarget = projectDealAwardGrantTarget;
	}

	public Long getProjectDealAwardCostAttributionId() {
		return projectDealAwardCostAttributionId;
	}

	public void setProjectDealAwardCostAttributionId(Long projectDealAwardCostAttributionId) {
		this.projectDealAwardCostAttributionId = projectDealAwardCostAttributionId;
	}

	/**
	 * The expected count and amount sit next to the actual monthPurchaseNum and
	 * monthPurchaseAmount; this class does not compare them or fill unExpectReason from the
	 * result.
	 */
	public Integer getMonthExpectPurchaseNum() {
		return monthExpectPurchaseNum;
	}

	public void setMonthExpectPurchaseNum(Integer monthExpectPurchaseNum) {
		this.monthExpectPurchaseNum = monthExpectPurchaseNum;
	}

	public Long getMonthExpectPurchaseAmount() {
		return monthExpectPurchaseAmount;
	}

	public void setMonthExpectPurchaseAmount(Long monthExpectPurchaseAmount) {
		this.monthExpectPurchaseAmount = monthExpectPurchaseAmount;
	}

	public String getUnExpectReason() {
		return unExpectReason;
	}

	public void setUnExpectReason(String unExpectReason) {
		this.unExpectReason = unExpectReason;
	}

	public String getOperationStrategy() {
		return operationStrategy;
	}

	public void setOperationStrategy(String operationStrategy) {
		this.operationStrategy = operationStrategy;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Submission flag as an Integer; null is possible and distinct from 0.
	 */
	public Integer getProcessStatus() {
		return processStatus;
	}

	public void setProcessStatus(Integer processStatus) {
		this.processStatus = processStatus;
	}

	public Long getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(Long creatorId) {
		this.creatorId = creatorId;
	}

	public String getCreatorName() {
		return creatorName;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	/**
	 * createTime and updateTime are independent Longs; nothing here keeps updateTime at or after
	 * createTime.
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

	/**
	 * Returns the same list reference that was set, not a copy, so changes made through either
	 * side are seen by the other; it is null until set.
	 */
	public List<ProjectOperatePlanProcessCompetitorResp> getProjectOperatePlanProcessCompetitorReqs() {
		return projectOperatePlanProcessCompetitorReqs;
	}

	/**
	 * Stores the caller's list by reference, so a later change to that list also changes what this
	 * object returns.
	 */
	public void setProjectOperatePlanProcessCompetitorReqs(
			List<ProjectOperatePlanProcessCompetitorResp> projectOperatePlanProcessCompetitorReqs) {
		this.projectOperatePlanProcessCompetitorReqs = projectOperatePlanProcessCompetitorReqs;
	}

	/**
	 * The start and end of the statistics window are separate Longs with no check that the start
	 * comes before the end; either may be null.
	 */
	public Long getDataStartTime() {
		return dataStartTime;
	}

	public void setDataStartTime(Long dataStartTime) {
		this.dataStartTime = dataStartTime;
	}

	public Long getDataEndTime() {
		return dataEndTime;
	}

	/**
	 * Like every other setter in the class it only assigns, so the order in which setters are
	 * called does not matter.
	 */
	public void setDataEndTime(Long dataEndTime) {
		this.dataEndTime = dataEndTime;
	}
    
}
