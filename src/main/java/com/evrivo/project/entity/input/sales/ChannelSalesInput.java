/*
 * Holds one channel's trade volume inside a daily sales record and is used as an item of
 * channelTradeList in SalesDailyInput and UpdateSalesDailyInput. Both setters return this, so an
 * item can be built in one chained expression.
 */
package com.evrivo.project.entity.input.sales;

import java.io.Serializable;

public class ChannelSalesInput implements Serializable{
    private static final long serialVersionUID = 4002976832589941377L;

    /**
     * 渠道id
     */
    private Long channelId;

    /**
     * 成交量
     */
    private Integer tradeVolume;

    public Long getChannelId() {
        return channelId;
    }

    public ChannelSalesInput setChannelId(Long channelId) {
        this.channelId = channelId;
        return this;
    }

    public Integer getTradeVolume() {
        return tradeVolume;
    }

    public ChannelSalesInput setTradeVolume(Integer tradeVolume) {
        this.tradeVolume = tradeVolume;
        return this;
    }
}
