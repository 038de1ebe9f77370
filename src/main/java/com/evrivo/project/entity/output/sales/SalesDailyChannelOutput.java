/*
 * Adds a per-channel trade volume to the inherited dictionary channel fields for a daily sales
 * report.
 */
package com.evrivo.project.entity.output.sales;

import java.io.Serializable;

/**
 * 
 * @Description:
 *    每日销讯-渠道信息
 */
public class SalesDailyChannelOutput extends DictChannelOutput implements Serializable {

	private static final long serialVersionUID = 5959306989881225190L;
	
	//成交量
	private Integer tradeVolume ;

	public Integer getTradeVolume() {
		return tradeVolume;
	}

	/**
	 * Call this before any inherited chained setter, since those return DictChannelOutput and hide
	 * this method.
	 */
	public SalesDailyChannelOutput setTradeVolume(Integer tradeVolume) {
		this.tradeVolume = tradeVolume;
		return this;
	}
	
}
