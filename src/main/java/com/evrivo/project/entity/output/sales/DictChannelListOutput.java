/*
 * Wraps a list of DictChannelOutput entries for a data-dictionary channel list, and its setter
 * returns this so that construction can be chained.
 */
package com.evrivo.project.entity.output.sales;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @Description:
 *    数据字典-渠道列表
 */
public class DictChannelListOutput implements Serializable {

	private static final long serialVersionUID = 3301262001859954656L;

	/**
	 * This field is package-private and null until set, and it holds the caller's list reference,
	 * so later edits to that list show through here.
	 */
	List<DictChannelOutput> channelList;

	public List<DictChannelOutput> getChannelList() {
		return channelList;
	}

	public DictChannelListOutput setChannelList(List<DictChannelOutput> channelList) {
		this.channelList = channelList;
		return this;
	}


}
