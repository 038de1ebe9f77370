/*
 * Carries an update to a daily sales record, identified by marketDailyId. It has the same
 * building, project, volume, record time and channel list fields as SalesDailyInput, plus
 * otherTradeVolume. otherTradeVolume and nonChannelTradeVolume are separate fields with separate
 * accessors, so a value set on one is never seen through the other. Seven of the nine setters
 * return this for chaining, while setNonChannelTradeVolume and setQuavanorRemainingVolume return
 * void and need their own statements.
 */
package com.evrivo.project.entity.input.sales;

import java.io.Serializable;
import java.util.List;

public class UpdateSalesDailyInput implements Serializable {
    /**
     * Fixed serialization id; changing it stops instances written with the old value from being
     * deserialized.
     */
    private static final long serialVersionUID = 904229396286642448L;

    /**
     * 营销每日数据表id
     */
    private Long marketDailyId;

    /**
     * 楼栋ID
     */
    private Long estateId;

    /**
     * 楼盘ID(项目ID)
     */
    private Long projectId;

    /**
     * 其他渠道成交量
     */
    private Integer otherTradeVolume;

    /**
     * 其他渠道成交量
     */
    private Integer nonChannelTradeVolume;

    /**
     * fangdd总剩余量
     */
    private Integer totalRemainingVolume;

    /**
     * fangdd剩余量
     */
    private Integer quavanorRemainingVolume;

    /**
     * 记录时间
     */
    private Long recordTime;

    /**
     * 渠道成交数据列表
     */
    private List<ChannelSalesInput> channelTradeList;

    public Long getMarketDailyId() {
        return marketDailyId;
    }

    /**
     * The id naming the daily record to update; it is null if never set, since the field is boxed.
     */
    public UpdateSalesDailyInput setMarketDailyId(Long marketDailyId) {
        this.marketDailyId = marketDailyId;
        return this;
    }

    public Long getEstateId() {
        return estateId;
    }

    public UpdateSalesDailyInput setEstateId(Long estateId) {
        this.estateId = estateId;
        return this;
    }

    public Long getProjectId() {
        return projectId;
    }

    public UpdateSalesDailyInput setProjectId(Long projectId) {
        this.projectId = projectId;
        return this;
    }

    public Integer getOtherTradeVolume() {
        return otherTradeVolume;
    }

    public UpdateSalesDailyInput setOtherTradeVolume(Integer otherTradeVolume) {
        this.otherTradeVolume = otherTradeVolume;
        return this;
    }

    public Integer getNonChannelTradeVolume() {
        return nonChannelTradeVolume;
    }

    public void setNonChannelTradeVolume(Integer nonChannelTradeVolume) {
        this.nonChannelTradeVolume = nonChannelTradeVolume;
    }

    public Integer getTotalRemainingVolume() {
        return totalRemainingVolume;
    }

    /**
     * Stored as given; no check relates it to quavanorRemainingVolume or to any trade volume.
     */
    public UpdateSalesDailyInput setTotalRemainingVolume(Integer totalRemainingVolume) {
        this.totalRemainingVolume = totalRemainingVolume;
        return this;
    }

    public Long getRecordTime() {
        return recordTime;
    }

    public UpdateSalesDailyInput setRecordTime(Long recordTime) {
        this.recordTime = recordTime;
        return this;
    }

    public List<ChannelSalesInput> getChannelTradeList() {
        return channelTradeList;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show here.
     */
    public UpdateSalesDailyInput setChannelTradeList(List<ChannelSalesInput> channelTradeList) {
        this.channelTradeList = channelTradeList;
        return this;
    }

    public Integer getQuavanorRemainingVolume() {
        return quavanorRemainingVolume;
    }

    public void setQuavanorRemainingVolume(Integer quavanorRemainingVolume) {
        this.quavanorRemainingVolume = quavanorRemainingVolume;
    }
}
