/*
 * Wraps a list of SalesDailyOutput entries, each a record id with a record time, for a month's
 * daily sales list.
 */
package com.evrivo.project.entity.output.sales;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @Description:
 *    日销讯-月列表
 */
public class SalesDailyMonthlyOutput implements Serializable {

	private static final long serialVersionUID = 423537299275803313L;
	
	/**
	 * This field is package-private and null until set, and it keeps the caller's list reference
	 * unchanged.
	 */
	List<SalesDailyOutput> marketDailyList;

	public List<SalesDailyOutput> getMarketDailyList() {
		return marketDailyList;
	}

	public SalesDailyMonthlyOutput setMarketDailyList(List<SalesDailyOutput> marketDailyList) {
		this.marketDailyList = marketDailyList;
		return this;
	}

}
