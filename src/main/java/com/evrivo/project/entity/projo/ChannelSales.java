/*
 * Serializable record of one channel's deal report volume and remaining follow-up volume for an
 * estate and project on a record date, holding the id of a daily sales record in tradeDataId. Each
 * setter assigns its field and returns this, so a row can be built in one chained expression. No
 * setter checks or defaults its input.
 */
package com.evrivo.project.entity.projo;

import java.io.Serializable;
import java.util.Date;

public class ChannelSales implements Serializable {

    /**
     * Fixed serialization version, so serialized instances stay readable after compatible class
     * changes; changing it makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = -1819520612427364355L;
    /**
     * Row identifier, null until assigned; every field here is boxed, so each unset value reads as
     * null, never 0.
     */
    private Long id;
    /**
     * 每日销售情况表id
     */
    private Long tradeDataId;
    /**
     * 渠道id
     */
    private Long channelId;
    /**
     * 楼盘id
     */
    private Long estateId;
    /**
     * 项目id
     */
    private Long projectId;
    /**
     * 成交上报量
     */

    private Integer tradeVolume;
    /**
     * 剩余跟进量
     */
    private Integer remainingVolume;
    /**
     * 记录日期
     */
    private Date recordTime;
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
    private Date createTime;
    /**
     * 修改人id
     */
    private Long updateBy;
    /**
     * 修改时间
     */
    private Date updateTime;

    public Long getId() {
        return id;
    }

    /**
     * Returns this rather than void so calls chain, e.g. new
     * ChannelSales().setId(1L).setChannelId(2L) yields one object with both ids set.
     */
    public ChannelSales setId(Long id) {
        this.id = id;
        return this;
    }

    public Long getTradeDataId() {
        return tradeDataId;
    }

    public ChannelSales setTradeDataId(Long tradeDataId) {
        this.tradeDataId = tradeDataId;
        return this;
    }

    public Long getChannelId() {
        return channelId;
    }

    public ChannelSales setChannelId(Long channelId) {
        this.channelId = channelId;
        return this;
    }

    public Long getEstateId() {
        return estateId;
    }

    public ChannelSales setEstateId(Long estateId) {
        this.estateId = estateId;
        return this;
    }

    public Long getProjectId() {
        return projectId;
    }

    public ChannelSales setProjectId(Long projectId) {
        this.projectId = projectId;
        return this;
    }

    public Integer getTradeVolume() {
        return tradeVolume;
    }

    public ChannelSales setTradeVolume(Integer tradeVolume) {
        this.tradeVolume = tradeVolume;
        return this;
    }

    public Integer getRemainingVolume() {
        return remainingVolume;
    }

    public ChannelSales setRemainingVolume(Integer remainingVolume) {
        this.remainingVolume = remainingVolume;
        return this;
    }

    public Date getRecordTime() {
        return recordTime;
    }

    /**
     * Keeps the caller's Date reference itself, so mutating that Date afterwards also changes this
     * record's recordTime.
     */
    public ChannelSales setRecordTime(Date recordTime) {
        this.recordTime = recordTime;
        return this;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    /**
     * Any Integer is accepted; nothing here limits it to the documented 0 or 1.
     */
    public ChannelSales setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
        return this;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public ChannelSales setCreateBy(Long createBy) {
        this.createBy = createBy;
        return this;
    }

    public Date getCreateTime() {
        return createTime;
    }

    /**
     * Stores the given Date reference as is, like the other Date setters in this class.
     */
    public ChannelSales setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public Long getUpdateBy() {
        return updateBy;
    }

    public ChannelSales setUpdateBy(Long updateBy) {
        this.updateBy = updateBy;
        return this;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Passing null clears the update time; no current time is filled in here.
     */
    public ChannelSales setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
        return this;
    }
}
