/*
 * Wraps the list of ProjectChannelOutput entries for a project's channels; setChannelList stores
 * the reference it is given and returns this for chaining.
 */
package com.evrivo.project.entity.output.sales;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @Description:
 *    项目渠道信息列表
 */
public class ProjectChannelListOutput implements Serializable {

	private static final long serialVersionUID = -1209566451846084562L;

	private List<ProjectChannelOutput> channelList;

	public List<ProjectChannelOutput> getChannelList() {
		return channelList;
	}

	public ProjectChannelListOutput setChannelList(List<ProjectChannelOutput> channelList) {
		this.channelList = channelList;
		return this;
	}

	

}
