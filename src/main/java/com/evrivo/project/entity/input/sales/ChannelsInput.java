/*
 * Names a project and a list of channel ids for the channel query; both setters return this so
 * they can be chained.
 */
package com.evrivo.project.entity.input.sales;

import java.io.Serializable;
import java.util.List;

/**
 * 查询某个楼盘已添加的渠道列表
 */
public class ChannelsInput implements Serializable{
    private static final long serialVersionUID = -8481355169515243253L;

    private Long projectId;

    /**
     * The list field has package-private access, so classes in this package can reach it without
     * going through the accessors.
     */
    List<Long> channelIdList;

    public Long getProjectId() {
        return projectId;
    }

    public ChannelsInput setProjectId(Long projectId) {
        this.projectId = projectId;
        return this;
    }

    public List<Long> getChannelIdList() {
        return channelIdList;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through here.
     */
    public ChannelsInput setChannelIdList(List<Long> channelIdList) {
        this.channelIdList = channelIdList;
        return this;
    }
}
