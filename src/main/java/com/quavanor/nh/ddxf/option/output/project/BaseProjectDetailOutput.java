/*
 * Holds a project's details for output: its ids, online status, estate basics and image, marketing
 * and stock options, branch, manager, online and offline times, pending counts, display flags,
 * rebate policy and an important-project mark. Every accessor only reads or assigns its field, so
 * the object can be filled by setters in any order and carries no derived values. Boxed fields may
 * be null, while primitive fields default to 0 or false.
 */
package com.quavanor.nh.ddxf.option.output.project;

import com.quavanor.nh.ddxf.pojo.house.HouseEstateBasic;
import com.quavanor.nh.ddxf.pojo.house.HouseEstateImg;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so the HouseEstateBasic, HouseEstateImg and ProjectRebatePolicy values
 * stored here must also be serializable when Java serialization is used.
 */
public class BaseProjectDetailOutput implements Serializable{

	/**
	 * Fixed version id; changing it breaks the reading of instances serialized under the old id.
	 */
	private static final long serialVersionUID = 6513198794562644311L;

	/**
	 * Boxed Long, unlike the primitive branchId, so the project id can be null while branchId
	 * always holds a number.
	 */
	private Long projectId;
	
	/** @see:OnlineStatusEnum 项目状态 1-在线 2-待下线 3-已下线 4-待审批 5-审核未通过 */
	private Integer onlineStatus;

	/** 楼盘基本信息  */
	private HouseEstateBasic houseEstateBasic;

	/** @see:ProjectInstockTypeEnum 是否现房 */
	private Byte instockType;

	/** 是否独家 */
	private Byte isExclusive;

	/** @see:ProjectMarketingModeEnum 投放模式 */
	private Byte marketingMode;

	/** 投放开始时间 */
	private Long validBeginTime;

	/** 投放结束时间*/
	private Long validEndTime;
	
	/** 楼盘图片信息 */
	private HouseEstateImg img;

	/** 是否支持线上渠道报备 */
	private Byte isSupportFactoring;

	/** 投放模式列表 */
	private List<Byte> marketingModes;

	/** 现房/期房类型列表 */
	private List<Byte> instockTypes;

	/** 项目所在门店ID  */
	private long branchId;

	/** @see ProjectTypeEnum 项目类型(0 普通,1 区域专享) */
	private Byte projectType;

	/** 所在门店名称 */
	private String branchName;

	/** 项目经理 */
	private String  projectManager;

	/** 项目上线时间 */
	private long onlineTime;

	/** 项目下线时间 */
	private long offlineTime;
	
	/** 是否入住易佣 */
	private Byte isSojourn;

	/** 待处理报备数量 */
	private Integer toBeHandleReferralNum;

	/** 待处理导购员报备数量 */
	private Integer toBeHandleGuideNum;

	/** 是否置顶 */
	private int isTop;

	/** 是否显示移交按钮 */
	private boolean showHandoverButton;
	
	/** 是否在加息红包白名单 */
	private boolean supportCouponConfig;
	
	/** 支持营销云访问 标识 */
	private boolean supportOnlineOffice;
	
	/** 称为易客的操作类型 0-不显示，1-邀约，2-接待，分销新策略上线后没有该按钮 */
	private Byte operationType;

	/** 应收金额确认被驳回的次数 */
	private Integer receivableConfirmRejectNum;

	/** 项目分佣策略 */
	private ProjectRebatePolicy projectRebatePolicy;
	
	/** 重点项目 */
	private boolean importantProject;

	public Long getProjectId() {
		return projectId;
	}

	public void setProjectId(Long projectId) {
		this.projectId = projectId;
	}

	/**
	 * Status is an Integer code; the field comment lists values 1 to 5, but the setter stores any
	 * value, including null.
	 */
	public Integer getOnlineStatus() {
		return onlineStatus;
	}

	public void setOnlineStatus(Integer onlineStatus) {
		this.onlineStatus = onlineStatus;
	}

	public HouseEstateBasic getHouseEstateBasic() {
		return houseEstateBasic;
	}

	public void setHouseEstateBasic(HouseEstateBasic houseEstateBasic) {
		this.houseEstateBasic = houseEstateBasic;
	}

	public Byte getInstockType() {
		return instockType;
	}

	public void setInstockType(Byte instockType) {
		this.instockType = instockType;
	}

	public Byte getIsExclusive() {
		return isExclusive;
	}

	public void setIsExclusive(Byte isExclusive) {
		this.isExclusive = isExclusive;
	}

	/**
	 * marketingMode holds a single mode while marketingModes holds a list; the two are set
	 * separately and this class keeps no link between them.
	 */
	public Byte getMarketingMode() {
		return marketingMode;
	}

	public void setMarketingMode(Byte marketingMode) {
		this.marketingMode = marketingMode;
	}

	public Long getValidBeginTime() {
		return validBeginTime;
	}

	public void setValidBeginTime(Long validBeginTime) {
		this.validBeginTime = validBeginTime;
	}

	public Long getValidEndTime() {
		return validEndTime;
	}

	public void setValidEndTime(Long validEndTime) {
		this.validEndTime = validEndTime;
	}

	public HouseEstateImg getImg() {
		return img;
	}

	public void setImg(HouseEstateImg img) {
		this.img = img;
	}

	public Byte getIsSupportFactoring() {
		return isSupportFactoring;
	}

	public void setIsSupportFactoring(Byte isSupportFactoring) {
		this.isSupportFactoring = isSupportFactoring;
	}

	/**
	 * Returns the stored list itself, not a copy; it is null until set.
	 */
	public List<Byte> getMarketingModes() {
		return marketingModes;
	}

	public void setMarketingModes(List<Byte> marketingModes) {
		this.marketingModes = marketingModes;
	}

	public List<Byte> getInstockTypes() {
		return instockTypes;
	}

	public void setInstockTypes(List<Byte> instockTypes) {
		this.instockTypes = instockTypes;
	}

	/**
	 * Primitive long, so it reads 0 when never set rather than null.
	 */
	public long getBranchId() {
		return branchId;
	}

	public void setBranchId(long branchId) {
		this.branchId = branchId;
	}

	public Byte getProjectType() {
		return projectType;
	}

	public void setProjectType(Byte projectType) {
		this.projectType = projectType;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getProjectManager() {
		return projectManager;
	}

	public void setProjectManager(String projectManager) {
		this.projectManager = projectManager;
	}

	/**
	 * onlineTime and offlineTime are primitive longs that default to 0; nothing checks that the
	 * offline time comes after the online time.
	 */
	public long getOnlineTime() {
		return onlineTime;
	}

	public void setOnlineTime(long onlineTime) {
		this.onlineTime = onlineTime;
	}

	public long getOfflineTime() {
		return offlineTime;
	}

	public void setOfflineTime(long offlineTime) {
		this.offlineTime = offlineTime;
	}
	
	public Byte getIsSojourn() {
		return isSojourn;
	}

	public void setIsSojourn(Byte isSojourn) {
		this.isSojourn = isSojourn;
	}

	public Integer getToBeHandleReferralNum() {
		return toBeHandleReferralNum;
	}

	public void setToBeHandleReferralNum(Integer toBeHandleReferralNum) {
		this.toBeHandleReferralNum = toBeHandleReferralNum;
	}

	public Integer getToBeHandleGuideNum() {
		return toBeHandleGuideNum;
	}

	public void setToBeHandleGuideNum(Integer toBeHandleGuideNum) {
		this.toBeHandleGuideNum = toBeHandleGuideNum;
	}

	/**
	 * isTop is an int rather than a boolean, so any integer can be stored.
	 */
	public int getIsTop() {
		return isTop;
	}

	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}

	/**
	 * The three display flags (handover button, coupon config, online office) use is-prefixed
	 * boolean getters and stay false until a setter turns them on.
	 */
	public boolean isShowHandoverButton() {
		return showHandoverButton;
	}

	public void setShowHandoverButton(boolean showHandoverButton) {
		this.showHandoverButton = showHandoverButton;
	}

	public boolean isSupportCouponConfig() {
		return supportCouponConfig;
	}

	public void setSupportCouponConfig(boolean supportCouponConfig) {
		this.supportCouponConfig = supportCouponConfig;
	}

	public boolean isSupportOnlineOffice() {
		return supportOnlineOffice;
	}

	public void setSupportOnlineOffice(boolean supportOnlineOffice) {
		this.supportOnlineOffice = supportOnlineOffice;
	}

	/**
	 * Byte code; the field comment lists 0, 1 and 2, but any Byte or null is accepted.
	 */
	public Byte getOperationType() {
		return operationType;
	}

	public void setOperationType(Byte operationType) {
		this.operationType = operationType;
	}

	public Integer getReceivableConfirmRejectNum() {
		return receivableConfirmRejectNum;
	}

	public void setReceivableConfirmRejectNum(Integer receivableConfirmRejectNum) {
		this.receivableConfirmRejectNum = receivableConfirmRejectNum;
	}

	/**
	 * Returns the stored policy object itself, so changes made through the returned reference show
	 * up in this output.
	 */
	public ProjectRebatePolicy getProjectRebatePolicy() {
		return projectRebatePolicy;
	}

	public void setProjectRebatePolicy(ProjectRebatePolicy projectRebatePolicy) {
		this.projectRebatePolicy = projectRebatePolicy;
	}

	/**
	 * Primitive boolean, false unless set.
	 */
	public boolean isImportantProject() {
		return importantProject;
	}

	public void setImportantProject(boolean importantProject) {
		this.importantProject = importantProject;
	}

}
