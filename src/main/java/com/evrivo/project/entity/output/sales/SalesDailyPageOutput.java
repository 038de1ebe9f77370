/*
 * Represents one row in a paged daily sales list. It inherits the id and record time from
 * SalesDailyOutput and adds nullable Integer counts for quavanor, other and non-channel trades,
 * the remaining volumes and a total trade volume. All six setters declared here return this as
 * SalesDailyPageOutput, so they chain with one another.
 */
package com.evrivo.project.entity.output.sales;

import java.io.Serializable;

/**
 * 
 * @Description:
 *    日销讯数据
 */
public class SalesDailyPageOutput extends SalesDailyOutput implements Serializable {
	
	private static final long serialVersionUID = -2710686592876229447L;
	
	private Integer quavanorTradeVolume;
	
	private Integer quavanorRemainingVolume;
	
	/**
	 * These fields are named otherTradeVolume and nonTradeVolume, while SalesDailyDetailOutput
	 * uses otherChannelTradeVolume and nonChannelTradeVolume, so code that copies between the two
	 * must map each name by hand.
	 */
	private Integer otherTradeVolume;
	
	private Integer nonTradeVolume;
	
	private Integer totalRemainingVolume;
	
	/**
	 * A total that is stored and not computed; nothing here checks it against the quavanor, other
	 * and non-channel counts.
	 */
	private Integer totalTradeVolume;

	public Integer getQuavanorTradeVolume() {
		return quavanorTradeVolume;
	}

	/**
	 * Call these chained setters before the inherited setMarketDailyId or setRecordTime, because
	 * those return SalesDailyOutput and hide the methods here unless the result is cast.
	 */
	public SalesDailyPageOutput setQuavanorTradeVolume(Integer quavanorTradeVolume) {
		this.quavanorTradeVolume = quavanorTradeVolume;
		return this;
	}

	public Integer getQuavanorRemainingVolume() {
		return quavanorRemainingVolume;
	}

	public SalesDailyPageOutput setQuavanorRemainingVolume(Integer quavanorRemainingVolume) {
		this.quavanorRemainingVolume = quavanorRemainingVolume;
		return this;
	}

	public Integer getOtherTradeVolume() {
		return otherTradeVolume;
	}

	public SalesDailyPageOutput setOtherTradeVolume(Integer otherTradeVolume) {
		this.otherTradeVolume = otherTradeVolume;
		return this;
	}

	public Integer getNonTradeVolume() {
		return nonTradeVolume;
	}

	public SalesDailyPageOutput setNonTradeVolume(Integer nonTradeVolume) {
		this.nonTradeVolume = nonTradeVolume;
		return this;
	}

	public Integer getTotalRemainingVolume() {
		return totalRemainingVolume;
	}

	public SalesDailyPageOutput setTotalRemainingVolume(Integer totalRemainingVolume) {
		this.totalRemainingVolume = totalRemainingVolume;
		return this;
	}

	/**
	 * Returns null when never set, even if the quavanor, other and non-channel counts are all
	 * filled.
	 */
	public Integer getTotalTradeVolume() {
		return totalTradeVolume;
	}

	public SalesDailyPageOutput setTotalTradeVolume(Integer totalTradeVolume) {
		this.totalTradeVolume = totalTradeVolume;
		return this;
	}
	
}
