/*
 * Describes one dictionary channel by id and name, with a selected flag and an Integer that marks
 * whether the current project has enabled it; ProjectChannelOutput and SalesDailyChannelOutput
 * extend it.
 */
package com.evrivo.project.entity.output.sales;

import java.io.Serializable;

/**
 * 
 * @Description:
 *    数据字典--渠道信息
 */
public class DictChannelOutput implements Serializable {

	private static final long serialVersionUID = -8097780423615453461L;
	
	private Long channelId ;
	
	private String channelName;
	
	/**
	 * Because it is a primitive boolean, it defaults to false, and its accessor is isSelected
	 * rather than a get method.
	 */
	private boolean isSelected;
	/**
	 * 判断当前项目是否启用了该渠道
	 * 0：没有启用 1：启用了
	 */
	private Integer isProjectChannel;

	public Long getChannelId() {
		return channelId;
	}

	/**
	 * The id and name setters return this for chaining, but setSelected and setIsProjectChannel
	 * return void, so any chain must end before them.
	 */
	public DictChannelOutput setChannelId(Long channelId) {
		this.channelId = channelId;
		return this;
	}

	public String getChannelName() {
		return channelName;
	}

	public DictChannelOutput setChannelName(String channelName) {
		this.channelName = channelName;
		return this;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * This value is null when unset, which differs from both the 0 and 1 states.
	 */
	public Integer getIsProjectChannel() {
		return isProjectChannel;
	}

	public void setIsProjectChannel(Integer isProjectChannel) {
		this.isProjectChannel = isProjectChannel;
	}

	
}
