/*
 * Packages one top metric card and a list of further cards under a time dimension value.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;
import java.util.List;

public class DataMetricDetailResp implements Serializable {

    /**
     * Boxed Long, so it reads as null until set; unboxing the getter's result into a long then
     * throws NullPointerException.
     */
    private Long timeDimension;

    /**
     * No access modifier, so classes in this package can read and write it directly, bypassing the
     * accessors.
     */
    DataMetrticCardOutput topMetricCard;

    List<DataMetrticCardOutput> dataMetricCards;

    public Long getTimeDimension() {
        return timeDimension;
    }

    public void setTimeDimension(Long timeDimension) {
        this.timeDimension = timeDimension;
    }

    public DataMetrticCardOutput getTopMetricCard() {
        return topMetricCard;
    }

    public void setTopMetricCard(DataMetrticCardOutput topMetricCard) {
        this.topMetricCard = topMetricCard;
    }

    public List<DataMetrticCardOutput> getDataMetricCards() {
        return dataMetricCards;
    }

    public void setDataMetricCards(List<DataMetrticCardOutput> dataMetricCards) {
        this.dataMetricCards = dataMetricCards;
    }
}
