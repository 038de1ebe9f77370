/*
 * Serializable record of one estate and project's daily sales figures for a record time:
 * other-channel deal volume, non-deal volume and total remaining volume. Ids and all three
 * timestamps are primitive long, so an unset one reads as 0 rather than null. The volumes,
 * deletion flag and operator ids are boxed and read as null when unset. Setters assign and return
 * this so a row can be built by chaining.
 */
package com.evrivo.project.entity.projo;

import java.io.Serializable;

/**
 * 每日销售情况表
 */
public class SalesDaily implements Serializable {

    /**
     * Fixed serialization version; changing it stops earlier serialized instances from
     * deserializing.
     */
    private static final long serialVersionUID = 904229326286642448L;
    /**
     * Primitive long, so a new instance has id 0 until setId is called.
     */
    private long id;
    /**
     * 楼盘id
     */
    private long estateId;
    /**
     * 项目id
     */
    private long projectId;
    /**
     * 其他渠道成交上报量
     */
    private Integer otherTradeVolume;
    /**
     * 非交易上报量
     */
    private Integer nonTradeVolume;
    /**
     * 库内总剩余量
     */
    private Integer totalRemainingVolume;
    /**
     * 记录日期
     */
    private long recordTime;
    /**
     * 是否删除,0否,1是
     */
    private Integer isDelete;
    /**
     * 操作人id
     */
    private Long createBy;
    /**
     * 添加时间
     */
    private long createTime;
    /**
     * 修改人id
     */
    private Long updateBy;
    /**
     * 修改时间
     */
    private long updateTime;

    /**
     * Never null; 0 means the id was never set or was set to 0.
     */
    public long getId() {
        return id;
    }

    public SalesDaily setId(long id) {
        this.id = id;
        return this;
    }

    public long getEstateId() {
        return estateId;
    }

    public SalesDaily setEstateId(long estateId) {
        this.estateId = estateId;
        return this;
    }

    public long getProjectId() {
        return projectId;
    }

    public SalesDaily setProjectId(long projectId) {
        this.projectId = projectId;
        return this;
    }

    public Integer getOtherTradeVolume() {
        return otherTradeVolume;
    }

    /**
     * Null is stored as is; no default volume is filled in.
     */
    public SalesDaily setOtherTradeVolume(Integer otherTradeVolume) {
        this.otherTradeVolume = otherTradeVolume;
        return this;
    }

    public Integer getNonTradeVolume() {
        return nonTradeVolume;
    }

    public SalesDaily setNonTradeVolume(Integer nonTradeVolume) {
        this.nonTradeVolume = nonTradeVolume;
        return this;
    }

    public Integer getTotalRemainingVolume() {
        return totalRemainingVolume;
    }

    public SalesDaily setTotalRemainingVolume(Integer totalRemainingVolume) {
        this.totalRemainingVolume = totalRemainingVolume;
        return this;
    }

    public long getRecordTime() {
        return recordTime;
    }

    /**
     * Takes a long, unlike ChannelSales, which keeps its record time as a Date, so moving values
     * between the two needs a conversion.
     */
    public SalesDaily setRecordTime(long recordTime) {
        this.recordTime = recordTime;
        return this;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public SalesDaily setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
        return this;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public SalesDaily setCreateBy(Long createBy) {
        this.createBy = createBy;
        return this;
    }

    /**
     * Returns 0 when no creation time was set, since the field is primitive.
     */
    public long getCreateTime() {
        return createTime;
    }

    public SalesDaily setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    public Long getUpdateBy() {
        return updateBy;
    }

    public SalesDaily setUpdateBy(Long updateBy) {
        this.updateBy = updateBy;
        return this;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Chaining works here too, e.g. row.setUpdateBy(5L).setUpdateTime(t) sets both fields on the
     * same object.
     */
    public SalesDaily setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
        return this;
    }
}
