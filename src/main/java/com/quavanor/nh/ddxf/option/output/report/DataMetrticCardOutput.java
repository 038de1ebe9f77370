/*
 * Describes a card as a type code with a type name, a card name, a tip, a prompt and a time
 * dimension, and holds an ordered list of DataMetricBlock entries that each group Metric values.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;
import java.util.List;

public class DataMetrticCardOutput implements Serializable {
    /**
     * A boxed Integer, null until set, and cardTypeName is stored separately rather than looked up
     * from it.
     */
    private Integer cardType;
    private String cardTypeName;
    private String cardName;
    private String tip;
    private String prompt;
    /**
     * Kept as a Long, and this class does not interpret it.
     */
    private Long timeDimension;
    private List<DataMetricBlock> dataMetricBlocks;

    public Integer getCardType() {
        return cardType;
    }

    public void setCardType(Integer cardType) {
        this.cardType = cardType;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public Long getTimeDimension() {
        return timeDimension;
    }

    public void setTimeDimension(Long timeDimension) {
        this.timeDimension = timeDimension;
    }

    public List<DataMetricBlock> getDataMetricBlocks() {
        return dataMetricBlocks;
    }

    /**
     * Stores the given list itself rather than a copy, so a null list stays null and
     * getDataMetricBlocks then returns null.
     */
    public void setDataMetricBlocks(List<DataMetricBlock> dataMetricBlocks) {
        this.dataMetricBlocks = dataMetricBlocks;
    }
}
