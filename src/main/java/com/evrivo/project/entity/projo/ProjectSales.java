/*
 * Serializable row linking a channel to a project and estate, with a rank for ordering, a deletion
 * flag, and creator and updater audit fields. Each setter assigns its field and returns this for
 * chaining, with no validation.
 */
package com.evrivo.project.entity.projo;

import java.io.Serializable;
import java.util.Date;

public class ProjectSales implements Serializable {
    /**
     * Fixed serialization version; changing it breaks deserialization of instances written with
     * the old value.
     */
    private static final long serialVersionUID = 8316424446799009190L;
    private Long id;
    /**
     * 渠道id
     */
    private Long channelId;
    /**
     * 项目id
     */
    private Long projectId;
    /**
     * 楼盘id
     */
    private Long estateId;
    /**
     * 排序
     */
    private Integer rank;

    /**
     * 是否删除（0.否,1.是）
     */
    private Integer isDelete;
    /**
     * 创建人
     */
    private Long createBy;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 修改人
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
     * Returns this so a row can be built in one chain, e.g. new
     * ProjectSales().setChannelId(3L).setRank(1).
     */
    public ProjectSales setId(Long id) {
        this.id = id;
        return this;
    }

    public Long getChannelId() {
        return channelId;
    }

    public ProjectSales setChannelId(Long channelId) {
        this.channelId = channelId;
        return this;
    }

    public Long getProjectId() {
        return projectId;
    }

    public ProjectSales setProjectId(Long projectId) {
        this.projectId = projectId;
        return this;
    }

    public Long getEstateId() {
        return estateId;
    }

    public ProjectSales setEstateId(Long estateId) {
        this.estateId = estateId;
        return this;
    }

    public Integer getRank() {
        return rank;
    }

    /**
     * Stores the rank as given; nothing here keeps ranks unique or gapless across rows, so callers
     * that reorder rows must maintain that themselves.
     */
    public ProjectSales setRank(Integer rank) {
        this.rank = rank;
        return this;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    /**
     * Accepts any Integer; the documented 0 or 1 is not enforced here.
     */
    public ProjectSales setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
        return this;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public ProjectSales setCreateBy(Long createBy) {
        this.createBy = createBy;
        return this;
    }

    public Date getCreateTime() {
        return createTime;
    }

    /**
     * Keeps the caller's Date reference, so later changes to that Date show through getCreateTime.
     */
    public ProjectSales setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public Long getUpdateBy() {
        return updateBy;
    }

    public ProjectSales setUpdateBy(Long updateBy) {
        this.updateBy = updateBy;
        return this;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Null is stored as given; no current time is substituted.
     */
    public ProjectSales setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
        return this;
    }
}
