/*
 * Carries one daily sales record in detail: its id, record time, project and estate, trade volumes
 * and percentage strings for the quavanor channel, other channels and non-channel sales, remaining
 * and total volumes, and a per-channel SalesDailyChannelOutput list. Every value is set from
 * outside, and the class computes no totals or percentages, so whoever fills it must keep them
 * consistent. Eleven setters return this for chaining, while the estateId, projectId, estateName
 * and nonChannelTradeVolumePercent setters return void.
 */
package com.evrivo.project.entity.output.sales;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @Description:
 *    日销讯数据
 */
public class SalesDailyDetailOutput  implements Serializable{

	private static final long serialVersionUID = 104684800030513605L;
	
	private Long marketDailyId ;
	
	/**
	 * Each count is an Integer wrapper, so it may be null when the producer does not fill it, and
	 * unboxing it then throws NullPointerException.
	 */
	private Integer quavanorTradeVolume;
	
	/**
	 * Percentages are held as Strings, so their format is whatever the producer wrote, and nothing
	 * here parses them or checks them against the counts.
	 */
	private String quavanorPercent;
	
	private Integer quavanorRemainingVolume;
	
	private Integer otherChannelTradeVolume;
	
	private String otherChannelPercent;

	/**
	 * 非分渠道成交占比
	 */
	private String nonChannelTradeVolumePercent;
	
	private Integer nonChannelTradeVolume;
	
	/**
	 * Holds the per-channel breakdown next to otherChannelTradeVolume. For example, entries of 2
	 * and 3 do not make that total 5; the two are set separately, and nothing compares them.
	 */
	private List<SalesDailyChannelOutput> otherChannelDataList;
	/**
	 * 记录时间
	 */
	private Long recordTime;
	
	/**
	 * 总推售
	 */
	private Integer totalVolume;
	/**
	 * 总剩余量
	 */
	private Integer totalRemainingVolume;
	
	/**
	 * 楼盘id
	 */
	private Long estateId;

	/**
	 * projectId, estateName and estateId can only be set through void setters, so they cannot go
	 * inside a chain.
	 */
	private Long projectId;
	private String estateName;

	public Long getMarketDailyId() {
		return marketDailyId;
	}

	public SalesDailyDetailOutput setMarketDailyId(Long marketDailyId) {
		this.marketDailyId = marketDailyId;
		return this;
	}

	public Integer getQuavanorTradeVolume() {
		return quavanorTradeVolume;
	}

	public SalesDailyDetailOutput setQuavanorTradeVolume(Integer quavanorTradeVolume) {
		this.quavanorTradeVolume = quavanorTradeVolume;
		return this;
	}

	public String getQuavanorPercent() {
		return quavanorPercent;
	}

	public SalesDailyDetailOutput setQuavanorPercent(String quavanorPercent) {
		this.quavanorPercent = quavanorPercent;
		return this;
	}

	public Integer getQuavanorRemainingVolume() {
		return quavanorRemainingVolume;
	}

	public SalesDailyDetailOutput setQuavanorRemainingVolume(Integer quavanorRemainingVolume) {
		this.quavanorRemainingVolume = quavanorRemainingVolume;
		return this;
	}

	public Integer getOtherChannelTradeVolume() {
		return otherChannelTradeVolume;
	}

	public SalesDailyDetailOutput setOtherChannelTradeVolume(Integer otherChannelTradeVolume) {
		this.otherChannelTradeVolume = otherChannelTradeVolume;
		return this;
	}

	public String getOtherChannelPercent() {
		return otherChannelPercent;
	}

	public SalesDailyDetailOutput setOtherChannelPercent(String otherChannelPercent) {
		this.otherChannelPercent = otherChannelPercent;
		return this;
	}

	public Integer getNonChannelTradeVolume() {
		return nonChannelTradeVolume;
	}

	public SalesDailyDetailOutput setNonChannelTradeVolume(Integer nonChannelTradeVolume) {
		this.nonChannelTradeVolume = nonChannelTradeVolume;
		return this;
	}

	public Long getRecordTime() {
		return recordTime;
	}

	/**
	 * The record time is a nullable Long with no unit fixed here, unlike the primitive long in
	 * SalesDailyOutput.
	 */
	public SalesDailyDetailOutput setRecordTime(Long recordTime) {
		this.recordTime = recordTime;
		return this;
	}

	public Integer getTotalRemainingVolume() {
		return totalRemainingVolume;
	}

	public SalesDailyDetailOutput setTotalRemainingVolume(Integer totalRemainingVolume) {
		this.totalRemainingVolume = totalRemainingVolume;
		return this;
	}

	/**
	 * totalVolume and totalRemainingVolume are stored separately, and no remaining figure is
	 * derived from the total minus the traded counts.
	 */
	public Integer getTotalVolume() {
		return totalVolume;
	}

	public SalesDailyDetailOutput setTotalVolume(Integer totalVolume) {
		this.totalVolume = totalVolume;
		return this;
	}

	public List<SalesDailyChannelOutput> getOtherChannelDataList() {
		return otherChannelDataList;
	}

	/**
	 * Stores the caller's list reference as given, so later changes to that list show in this
	 * object.
	 */
	public SalesDailyDetailOutput setOtherChannelDataList(List<SalesDailyChannelOutput> otherChannelDataList) {
		this.otherChannelDataList = otherChannelDataList;
		return this;
	}

	public Long getEstateId() {
		return estateId;
	}

	/**
	 * This setter returns void, unlike the chained setters above, so it has to be a separate
	 * statement.
	 */
	public void setEstateId(Long estateId) {
		this.estateId = estateId;
	}

	public Long getProjectId() {
		return projectId;
	}

	public void setProjectId(Long projectId) {
		this.projectId = projectId;
	}

	public String getEstateName() {
		return estateName;
	}

	public void setEstateName(String estateName) {
		this.estateName = estateName;
	}

	public String getNonChannelTradeVolumePercent() {
		return nonChannelTradeVolumePercent;
	}

	public void setNonChannelTradeVolumePercent(String nonChannelTradeVolumePercent) {
		this.nonChannelTradeVolumePercent = nonChannelTradeVolumePercent;
	}
	
	
	
}
