/*
 * Describes one project as a listing entry, adding type codes, sale state, address, area and
 * layout text, price, commission, labels, advantage and recommendation fields to the ID, name and
 * manager from Project. Flags and codes are Byte or Integer wrappers, so each one can also be
 * null. Lists are held by reference.
 */
package com.quavanor.nh.ddxf.option.myminiprogram;

import com.quavanor.nh.ddxf.pojo.Label;

import java.util.List;

public class ProjectBriefDetailResp extends Project {

    /**
     * Codes in projectType and in the other Byte flags here are not defined in this class; null
     * means never set, which differs from every code.
     */
    private Byte projectType;

    //进销存
    private List<Byte> instockTypes;

    //是否独家
    private Byte isExclusive;

    /**
     * Like instockTypes, this list holds several Byte codes at once, so a project can have more
     * than one mode; duplicates are not prevented.
     */
    private List<Byte> marketingModes;

    //是否支持保理
    private Byte isSupportFactoring;

    //在售状态
    private Integer onlineStatus;

    //在售户型数
    private Integer onSaleHouseholdNum;

    //地址
    private String address;

    //运营类型
    private Byte operationType;

    //面积描述
    private String areaDescription;

    //户型描述
    private String bedroomsDescription;

    //价格
    private Long price;

    //佣金
    private String commission;

    //楼盘标签
    private List<Label> labels;

    //项目优势
    private String advantage;

    //是否本月推荐
    private Byte isRecommended;

    //推荐理由
    private String recommendReason;

    public Byte getProjectType() {
        return projectType;
    }

    public void setProjectType(Byte projectType) {
        this.projectType = projectType;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<Byte> getInstockTypes() {
        return instockTypes;
    }

    public void setInstockTypes(List<Byte> instockTypes) {
        this.instockTypes = instockTypes;
    }

    public Byte getIsExclusive() {
        return isExclusive;
    }

    public void setIsExclusive(Byte isExclusive) {
        this.isExclusive = isExclusive;
    }

    public List<Byte> getMarketingModes() {
        return marketingModes;
    }

    public void setMarketingModes(List<Byte> marketingModes) {
        this.marketingModes = marketingModes;
    }

    public Byte getIsSupportFactoring() {
        return isSupportFactoring;
    }

    public void setIsSupportFactoring(Byte isSupportFactoring) {
        this.isSupportFactoring = isSupportFactoring;
    }

    public Integer getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(Integer onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    /**
     * Integer wrapper, so a count that was never set is null, not 0.
     */
    public Integer getOnSaleHouseholdNum() {
        return onSaleHouseholdNum;
    }

    public void setOnSaleHouseholdNum(Integer onSaleHouseholdNum) {
        this.onSaleHouseholdNum = onSaleHouseholdNum;
    }

    public String getAreaDescription() {
        return areaDescription;
    }

    public void setAreaDescription(String areaDescription) {
        this.areaDescription = areaDescription;
    }

    public String getBedroomsDescription() {
        return bedroomsDescription;
    }

    public void setBedroomsDescription(String bedroomsDescription) {
        this.bedroomsDescription = bedroomsDescription;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * price is a Long with no unit recorded here. commission is a String, so it can hold text that
     * is not a number.
     */
    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    /**
     * Labels for this single project, separate from any labels held at share level.
     */
    public List<Label> getLabels() {
        return labels;
    }

    public void setLabels(List<Label> labels) {
        this.labels = labels;
    }

    public String getAdvantage() {
        return advantage;
    }

    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    /**
     * isRecommended and recommendReason are set independently, so a reason can be present while
     * the flag is null or any other code.
     */
    public Byte getIsRecommended() {
        return isRecommended;
    }

    public void setIsRecommended(Byte isRecommended) {
        this.isRecommended = isRecommended;
    }

    public Byte getOperationType() {
        return operationType;
    }

    public void setOperationType(Byte operationType) {
        this.operationType = operationType;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }
}
