/*
 * Serializable result row for one recommended project, carrying project, linked-project,
 * linked-estate, city, carrier and branch ids with distance, status values, priority and
 * project-manager details. It holds no logic: callers fill it through setters and read it through
 * getters. No serialVersionUID is declared, so the JVM derives one from the class shape, and
 * adding, removing or renaming fields changes it and breaks reading of bytes serialized before.
 */
package com.quavanor.nh.ddxf.option.output.house;

import com.quavanor.nh.ddxf.pojo.house.ProjectManagerDto;

import java.io.Serializable;

/**
 * @描述 搜索推荐项目
 */
public class RecommendHouseOutput implements Serializable {

    /**
     * 项目ID
     */
    private long projectId;

    /**
     * 关联项目ID
     */
    private long linkProjectId;

    /**
     * Primitive long, so an unset linked estate id reads as 0 rather than null.
     */
    private long linkEstateId;

    private String linkEstateName;
    /**
     * 城市id
     */
    private long cityId;

    /**
     * 经纪人所在门店到项目的距离
     * null或者空串，表示无坐标
     */
    private String distance;

    /**
     * 合作商ID
     */
    private long carrierId;

    /**
     * 分行ID
     */
    private long branchId;

    /**
     * Boxed Byte, so this status and newOnlineStatus can be null to mean unset, unlike the
     * primitive linkStatus, which defaults to 0.
     */
    private Byte businessStatus;

    private Byte newOnlineStatus;
    /**
     * 项目经理信息
     */
    private ProjectManagerDto projectManager;
    /**
     * 置业顾问优先级
     */
    private  Integer priority;

    /**
     * 关联状态
     */
    private byte linkStatus;

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public long getLinkProjectId() {
        return linkProjectId;
    }

    public void setLinkProjectId(long linkProjectId) {
        this.linkProjectId = linkProjectId;
    }

    public long getLinkEstateId() {
        return linkEstateId;
    }

    public void setLinkEstateId(long linkEstateId) {
        this.linkEstateId = linkEstateId;
    }

    public String getLinkEstateName() {
        return linkEstateName;
    }

    public void setLinkEstateName(String linkEstateName) {
        this.linkEstateName = linkEstateName;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    /**
     * Callers must treat both null and the empty string as no coordinates before parsing this
     * value as a number.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public long getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(long carrierId) {
        this.carrierId = carrierId;
    }

    public long getBranchId() {
        return branchId;
    }

    public void setBranchId(long branchId) {
        this.branchId = branchId;
    }

    public Byte getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(Byte businessStatus) {
        this.businessStatus = businessStatus;
    }

    public Byte getNewOnlineStatus() {
        return newOnlineStatus;
    }

    public void setNewOnlineStatus(Byte newOnlineStatus) {
        this.newOnlineStatus = newOnlineStatus;
    }

    /**
     * Holds the given ProjectManagerDto reference as is; null when no manager was set.
     */
    public ProjectManagerDto getProjectManager() {
        return projectManager;
    }

    public void setProjectManager(ProjectManagerDto projectManager) {
        this.projectManager = projectManager;
    }

    /**
     * Boxed Integer that may be null; unboxing it into an int throws NullPointerException.
     */
    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public byte getLinkStatus() {
        return linkStatus;
    }

    public void setLinkStatus(byte linkStatus) {
        this.linkStatus = linkStatus;
    }
}
