/*
 * Base daily sales entry holding a record id and a record time, both primitive long and protected
 * so that SalesDailyPageOutput can reach them directly.
 */
package com.evrivo.project.entity.output.sales;

import java.io.Serializable;

/**
 * 
 * @Description:
 *    日销讯月列表
 */
public class SalesDailyOutput implements Serializable {

	private static final long serialVersionUID = -8397313519949050046L;
	
	protected long marketDailyId;
	
	/**
	 * Because it is a primitive, an unset value reads 0 rather than null, whereas
	 * SalesDailyDetailOutput keeps its record time as a Long.
	 */
	protected long recordTime;

	public long getMarketDailyId() {
		return marketDailyId;
	}

	public SalesDailyOutput setMarketDailyId(long marketDailyId) {
		this.marketDailyId = marketDailyId;
		return this;
	}

	public long getRecordTime() {
		return recordTime;
	}

	public SalesDailyOutput setRecordTime(long recordTime) {
		this.recordTime = recordTime;
		return this;
	}

}
