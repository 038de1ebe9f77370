/*
 * Serializable holder for one estate's profile and one week's activity figures: identity, address,
 * price, developer, location names, tags, two cooperation flags and a detail link. All weekly
 * counters and the coupon and agent counts start at -1 instead of 0, so code reading them must
 * handle -1 as well as real counts. It holds no logic beyond plain getters and setters.
 */
package com.evrivo.agent.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 楼盘数据
 */
public class MapEstateData implements Serializable {

    //楼盘id
    private Long estateId;
    //楼盘名称
    private String estateName;
    //楼盘地址
    private String estateAddress;
    //楼盘均价
    private int estatePrice;
    //开发商
    private String developerInfo;
    //所在地区
    private String districtName;
    //城市
    private String cityName;
    //近一周点击楼盘人数
    private int estateLookPeopleNum = -1;
    //近一周咨询楼盘人数
    private int estateConsultPeopleNum = -1;
    //近一周带看客户数
    private int guideCustomerNum = -1;
    //近一周成交客户数
    private int dealCustomerNum = -1;
    //近一周报备客户数
    private int recordCustomerNum = -1;
    //近一周分享次数
    private int shareTimes = -1;
    //领取带看券数量
    private int gotGuideCouponNum = -1;
    //触达经纪人数量
    private int touchUpAgentNum = -1;
    //楼盘标签
    private List<String> tags;
    //是否是合作楼盘
    private boolean cooperating;
    //是否是升级为商务经纪人
    private boolean businessUpgraded;
    //楼盘详情url
    private String estateDetailUrl;
    /**
     * Boxed Long, so an unset id reads null.
     */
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

    public String getEstateAddress() {
        return estateAddress;
    }

    public void setEstateAddress(String estateAddress) {
        this.estateAddress = estateAddress;
    }

    /**
     * Primitive int, so an unset price reads 0; no currency or unit is applied here.
     */
    public int getEstatePrice() {
        return estatePrice;
    }

    public void setEstatePrice(int estatePrice) {
        this.estatePrice = estatePrice;
    }

    public String getDeveloperInfo() {
        return developerInfo;
    }

    public void setDeveloperInfo(String developerInfo) {
        this.developerInfo = developerInfo;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Returns -1 until set; the same default applies to every counter getter from here through
     * getTouchUpAgentNum.
     */
    public int getEstateLookPeopleNum() {
        return estateLookPeopleNum;
    }

    /**
     * Any int is stored as given, including -1 or other negative values; nothing is checked.
     */
    public void setEstateLookPeopleNum(int estateLookPeopleNum) {
        this.estateLookPeopleNum = estateLookPeopleNum;
    }

    public int getEstateConsultPeopleNum() {
        return estateConsultPeopleNum;
    }

    public void setEstateConsultPeopleNum(int estateConsultPeopleNum) {
        this.estateConsultPeopleNum = estateConsultPeopleNum;
    }

    public int getGuideCustomerNum() {
        return guideCustomerNum;
    }

    public void setGuideCustomerNum(int guideCustomerNum) {
        this.guideCustomerNum = guideCustomerNum;
    }

    public int getDealCustomerNum() {
        return dealCustomerNum;
    }

    public void setDealCustomerNum(int dealCustomerNum) {
        this.dealCustomerNum = dealCustomerNum;
    }

    public int getRecordCustomerNum() {
        return recordCustomerNum;
    }

    public void setRecordCustomerNum(int recordCustomerNum) {
        this.recordCustomerNum = recordCustomerNum;
    }

    public int getShareTimes() {
        return shareTimes;
    }

    public void setShareTimes(int shareTimes) {
        this.shareTimes = shareTimes;
    }

    public int getGotGuideCouponNum() {
        return gotGuideCouponNum;
    }

    public void setGotGuideCouponNum(int gotGuideCouponNum) {
        this.gotGuideCouponNum = gotGuideCouponNum;
    }

    public int getTouchUpAgentNum() {
        return touchUpAgentNum;
    }

    public void setTouchUpAgentNum(int touchUpAgentNum) {
        this.touchUpAgentNum = touchUpAgentNum;
    }

    /**
     * Returns the stored list itself, or null when no tags were set.
     */
    public List<String> getTags() {
        return tags;
    }

    /**
     * Keeps the caller's list by reference.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Primitive flags, so this and isBusinessUpgraded read false until set.
     */
    public boolean isCooperating() {
        return cooperating;
    }

    public void setCooperating(boolean cooperating) {
        this.cooperating = cooperating;
    }

    public boolean isBusinessUpgraded() {
        return businessUpgraded;
    }

    public void setBusinessUpgraded(boolean businessUpgraded) {
        this.businessUpgraded = businessUpgraded;
    }

    /**
     * Stored as given; it is neither checked nor parsed as a URL here.
     */
    public String getEstateDetailUrl() {
        return estateDetailUrl;
    }

    public void setEstateDetailUrl(String estateDetailUrl) {
        this.estateDetailUrl = estateDetailUrl;
    }
}
