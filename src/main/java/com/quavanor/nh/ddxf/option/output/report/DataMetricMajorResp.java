/*
 * Packages a top metric card and a list of major card blocks under a time dimension value, so each
 * block carries its own title, organisation and ranked metrics.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;
import java.util.List;

public class DataMetricMajorResp implements Serializable {

    private Long timeDimension;
    
    /**
     * These two fields have no access modifier, so code in the same package can set them without
     * the setters.
     */
    DataMetrticCardOutput topMetricCard;

    List<DataMetricMajorCardBlock> dataMetricMajorCardBlocks;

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

    public List<DataMetricMajorCardBlock> getDataMetricMajorCardBlocks() {
        return dataMetricMajorCardBlocks;
    }

    public void setDataMetricMajorCardBlocks(List<DataMetricMajorCardBlock> dataMetricMajorCardBlocks) {
        this.dataMetricMajorCardBlocks = dataMetricMajorCardBlocks;
    }
}
