/*
 * Extends the dictionary channel entry with an Integer deletable marker and a primitive long id
 * for the project's channel record.
 */
package com.evrivo.project.entity.output.sales;

import java.io.Serializable;

/**
 * 
 * @Description:
 *    项目渠道信息
 */
public class ProjectChannelOutput extends DictChannelOutput implements Serializable {
	
	private static final long serialVersionUID = 3112471672387324122L;
	
	//0 是，1 否
	private Integer isCanBeDeleted;
	
	/**
	 * Because it is a primitive long, it reads 0 rather than null until set, unlike the Long
	 * channelId it inherits.
	 */
	private long projectMarketChennelId;

	public Integer getIsCanBeDeleted() {
		return isCanBeDeleted;
	}

	/**
	 * This setter returns ProjectChannelOutput, but the inherited setChannelId and setChannelName
	 * return DictChannelOutput, so call this one first in a chain or the chain needs a cast.
	 */
	public ProjectChannelOutput setIsCanBeDeleted(Integer isCanBeDeleted) {
		this.isCanBeDeleted = isCanBeDeleted;
		return this;
	}

	public long getProjectMarketChennelId() {
		return projectMarketChennelId;
	}

	public void setProjectMarketChennelId(long projectMarketChennelId) {
		this.projectMarketChennelId = projectMarketChennelId;
	}
	
}
