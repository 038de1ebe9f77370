/*
 * Collects one day's sales figures for a project and a building. These are a per-channel trade
 * volume in channelTradeList, a non-channel trade volume, two remaining volumes and a record time,
 * along with marketDailyId for the daily record. Each ChannelSalesInput item carries its own
 * channel id and volume, so any number of channels can be reported without fixed fields.
 */
package com.evrivo.project.entity.input.sales;

import java.io.Serializable;
import java.util.List;

/**
 * The setters for nonChannelTradeVolume, quavanorRemainingVolume and marketDailyId return void, so a
 * chain breaks at those calls.
 */
public class SalesDailyInput implements Serializable {
    /**
     * Fixed serialization id; changing it stops instances written with the old value from being
     * deserialized.
     */
    private static final long serialVersionUID = 904229326286642448L;

    /**
     * 楼栋ID
     */
    private Long estateId;

    /**
     * 楼盘ID(项目ID)
     */
    private Long projectId;

    /**
     * 营销每日数据表id
     */
    private Long marketDailyId;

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


    public Long getEstateId() {
        return estateId;
    }

    public SalesDailyInput setEstateId(Long estateId) {
        this.estateId = estateId;
        return this;
    }

    public Long getProjectId() {
        return projectId;
    }

    public SalesDailyInput setProjectId(Long projectId) {
        this.projectId = projectId;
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
     * No check relates totalRemainingVolume to quavanorRemainingVolume or to the trade volumes;
     * null or negative values are stored as given.
     */
    public SalesDailyInput setTotalRemainingVolume(Integer totalRemainingVolume) {
        this.totalRemainingVolume = totalRemainingVolume;
        return this;
    }

    public Long getRecordTime() {
        return recordTime;
    }

    /**
     * recordTime is a Long with no unit fixed by this class; it is stored exactly as passed.
     */
    public SalesDailyInput setRecordTime(Long recordTime) {
        this.recordTime = recordTime;
        return this;
    }

    public List<ChannelSalesInput> getChannelTradeList() {
        return channelTradeList;
    }

    /**
     * Keeps the caller's list reference, not a copy, so edits made to that list afterwards are
     * visible here; a null list is stored as null.
     */
    public SalesDailyInput setChannelTradeList(List<ChannelSalesInput> channelTradeList) {
        this.channelTradeList = channelTradeList;
        return this;
    }

    public Integer getQuavanorRemainingVolume() {
        return quavanorRemainingVolume;
    }

    public void setQuavanorRemainingVolume(Integer quavanorRemainingVolume) {
        this.quavanorRemainingVolume = quavanorRemainingVolume;
    }

    public Long getMarketDailyId() {
        return marketDailyId;
    }

    public void setMarketDailyId(Long marketDailyId) {
        this.marketDailyId = marketDailyId;
    }
}
