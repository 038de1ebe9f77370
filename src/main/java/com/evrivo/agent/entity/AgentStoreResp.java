/*
 * Serializable record of one agent store: identity, address, level, tags, agent counts, monthly
 * activity counts, a target-project figure and two status flags. It extends BaseMapMarkerEntity,
 * so each store also carries a location and a selection flag and yields marker coordinates through
 * getMapLatLng. It holds no logic beyond plain getters and setters.
 */
package com.evrivo.agent.entity;

import java.io.Serializable;
import java.util.List;

public class AgentStoreResp extends BaseMapMarkerEntity implements Serializable {

    /**
     * Boxed Long, so an unset id reads null rather than 0.
     */
    private Long agentStoreId;
    private String agentStoreName;
    private String agentStoreAddress;
    /**
     * 门店等级
     */
    private String agentStoreLevel;

    /**
     * 门店标签
     */
    private List<String> tags;
    /**
     * 总经纪人数
     */
    private Integer agentNum;
    /**
     * 激活经纪人数
     */
    private Integer activeAgentNum;

    /**
     * 门店负责人
     */
    private String agentStoreResponsible;
    /**
     * 门店最后活跃时间
     */
    private Long lastActiveTime;

    //本月报备数
    private Integer reportCount;
    //本月带看数
    private Integer guideCount;
    //本月成交量
    private Integer dealCount;
    /**
     * 目标楼盘成交量
     */
    private Integer targetProjectDealCount;
    /**
     * 目标楼盘距离
     */
    private String targetProjectDistance;
    /**
     * 活跃合作门店
     */
    private boolean activeAgentStoreStatus;
    /**
     * 真实成交门店
     */
    private boolean dealAgentStoreStatus;

    public Long getAgentStoreId() {
        return agentStoreId;
    }

    public void setAgentStoreId(Long agentStoreId) {
        this.agentStoreId = agentStoreId;
    }

    public String getAgentStoreName() {
        return agentStoreName;
    }

    public void setAgentStoreName(String agentStoreName) {
        this.agentStoreName = agentStoreName;
    }

    public String getAgentStoreLevel() {
        return agentStoreLevel;
    }

    public void setAgentStoreLevel(String agentStoreLevel) {
        this.agentStoreLevel = agentStoreLevel;
    }

    /**
     * Returns the stored list itself, or null when tags were never set.
     */
    public List<String> getTags() {
        return tags;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show here too.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * This and every other Integer count here is boxed and reads null when unset, so unboxing it
     * into an int without a null check throws.
     */
    public Integer getAgentNum() {
        return agentNum;
    }

    public void setAgentNum(Integer agentNum) {
        this.agentNum = agentNum;
    }

    public Integer getActiveAgentNum() {
        return activeAgentNum;
    }

    public void setActiveAgentNum(Integer activeAgentNum) {
        this.activeAgentNum = activeAgentNum;
    }

    public String getAgentStoreResponsible() {
        return agentStoreResponsible;
    }

    public void setAgentStoreResponsible(String agentStoreResponsible) {
        this.agentStoreResponsible = agentStoreResponsible;
    }

    /**
     * Returned exactly as set, with no unit conversion applied here; null when unset.
     */
    public Long getLastActiveTime() {
        return lastActiveTime;
    }

    public void setLastActiveTime(Long lastActiveTime) {
        this.lastActiveTime = lastActiveTime;
    }

    public Integer getReportCount() {
        return reportCount;
    }

    public void setReportCount(Integer reportCount) {
        this.reportCount = reportCount;
    }

    public Integer getGuideCount() {
        return guideCount;
    }

    public void setGuideCount(Integer guideCount) {
        this.guideCount = guideCount;
    }

    public Integer getDealCount() {
        return dealCount;
    }

    public void setDealCount(Integer dealCount) {
        this.dealCount = dealCount;
    }

    public Integer getTargetProjectDealCount() {
        return targetProjectDealCount;
    }

    public void setTargetProjectDealCount(Integer targetProjectDealCount) {
        this.targetProjectDealCount = targetProjectDealCount;
    }

    /**
     * Kept as a String, so no numeric parsing or unit handling happens in this class.
     */
    public String getTargetProjectDistance() {
        return targetProjectDistance;
    }

    public void setTargetProjectDistance(String targetProjectDistance) {
        this.targetProjectDistance = targetProjectDistance;
    }

    public String getAgentStoreAddress() {
        return agentStoreAddress;
    }

    public void setAgentStoreAddress(String agentStoreAddress) {
        this.agentStoreAddress = agentStoreAddress;
    }

    /**
     * Primitive flag, as is dealAgentStoreStatus, so both read false when never set, unlike the
     * boxed counts.
     */
    public boolean isActiveAgentStoreStatus() {
        return activeAgentStoreStatus;
    }

    public void setActiveAgentStoreStatus(boolean activeAgentStoreStatus) {
        this.activeAgentStoreStatus = activeAgentStoreStatus;
    }

    public boolean isDealAgentStoreStatus() {
        return dealAgentStoreStatus;
    }

    public void setDealAgentStoreStatus(boolean dealAgentStoreStatus) {
        this.dealAgentStoreStatus = dealAgentStoreStatus;
    }
}
