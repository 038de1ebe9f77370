/*
 * Aggregates six independent metric card objects plus a time value into one response. Each card is
 * assigned separately, so a caller can fill only some and leave the rest null. Nothing links the
 * cards to each other or to the time here, so keeping them consistent rests on whoever builds the
 * object.
 */
package com.quavanor.nh.data.resp;

import java.io.Serializable;

/**
 * 指标数据实体类
 */
public class MetricDetailResp implements Serializable {
    /**
     * Boxed Long with no unit fixed by this class; null means no time was set.
     */
    private Long time;
    /**
     * Serializing this object with Java serialization throws NotSerializableException if any
     * non-null card below is not itself serializable.
     */
    private MarketDevelopMetricCardResp marketDevelopMetricCard;
    private OperateMetricCardResp operateMetricCard;
    private MerchantsMetricCardResp merchantsMetricCard;
    private FundMetricCardResp fundMetricCard;
    private ManageTargetMetricCardResp manageTargetMetricCard;
    /**
     * Same card types that TopMetricDetailResp carries, which holds only this card and the
     * management target card besides the time.
     */
    private TrendMetricCardResp trendMetricCard;

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public MarketDevelopMetricCardResp getMarketDevelopMetricCard() {
        return marketDevelopMetricCard;
    }

    public void setMarketDevelopMetricCard(MarketDevelopMetricCardResp marketDevelopMetricCard) {
        this.marketDevelopMetricCard = marketDevelopMetricCard;
    }

    public OperateMetricCardResp getOperateMetricCard() {
        return operateMetricCard;
    }

    public void setOperateMetricCard(OperateMetricCardResp operateMetricCard) {
        this.operateMetricCard = operateMetricCard;
    }

    public MerchantsMetricCardResp getMerchantsMetricCard() {
        return merchantsMetricCard;
    }

    public void setMerchantsMetricCard(MerchantsMetricCardResp merchantsMetricCard) {
        this.merchantsMetricCard = merchantsMetricCard;
    }

    public FundMetricCardResp getFundMetricCard() {
        return fundMetricCard;
    }

    public void setFundMetricCard(FundMetricCardResp fundMetricCard) {
        this.fundMetricCard = fundMetricCard;
    }

    public ManageTargetMetricCardResp getManageTargetMetricCard() {
        return manageTargetMetricCard;
    }

    public void setManageTargetMetricCard(ManageTargetMetricCardResp manageTargetMetricCard) {
        this.manageTargetMetricCard = manageTargetMetricCard;
    }

    public TrendMetricCardResp getTrendMetricCard() {
        return trendMetricCard;
    }

    public void setTrendMetricCard(TrendMetricCardResp trendMetricCard) {
        this.trendMetricCard = trendMetricCard;
    }
}
