/*
 * Holds one special-offer record as a serializable bean: a partner id, a start and end time and
 * create and modify times kept as raw longs, and price values kept as strings. Only
 * getAmountByType does any work. It reads priceType to choose which of financePriceStr and
 * financePricePercentStr go into a display label, and it joins them as they are, without parsing
 * or checking them. diPrice, diPriceType and diPercent are stored and returned, but no method here
 * reads them.
 */
package com.quavanor.nh.ddxf.pojo.product;

import java.io.Serializable;

/**
 * 特殊优惠
 */

public class Finance implements Serializable{

    /**
     * A fixed value keeps instances serialized under one build readable by the next, as long as
     * the fields stay compatible. Changing it makes older serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = -7048149667695156386L;
    private int financeId;

    private int financeType;

    private long financeStartTime;

    private long financeEndTime;

    private int partnerId;

    /**
     * Only 1 to 4 mean anything to getAmountByType. An unset field is 0 and, like any other value,
     * gives "--".
     */
    private int priceType;

    /**
     * Appended as is by getAmountByType, so a null value shows up as the text "null", for example
     * "null元".
     */
    private String financePriceStr;

    private String financePricePercentStr;

    private String diPrice;

    private int diPriceType;

    private long createTime;

    private long modifyTime;

    private String diPercent;

    public int getFinanceId() {
        return financeId;
    }

    public void setFinanceId(int financeId) {
        this.financeId = financeId;
    }

    public int getFinanceType() {
        return financeType;
    }

    public void setFinanceType(int financeType) {
        this.financeType = financeType;
    }

    public long getFinanceStartTime() {
        return financeStartTime;
    }

    public void setFinanceStartTime(long financeStartTime) {
        this.financeStartTime = financeStartTime;
    }

    public long getFinanceEndTime() {
        return financeEndTime;
    }

    public void setFinanceEndTime(long financeEndTime) {
        this.financeEndTime = financeEndTime;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public String getFinancePriceStr() {
        return financePriceStr;
    }

    public void setFinancePriceStr(String financePriceStr) {
        this.financePriceStr = financePriceStr;
    }

    public String getFinancePricePercentStr() {
        return financePricePercentStr;
    }

    public void setFinancePricePercentStr(String financePricePercentStr) {
        this.financePricePercentStr = financePricePercentStr;
    }

    public String getDiPrice() {
        return diPrice;
    }

    public void setDiPrice(String diPrice) {
        this.diPrice = diPrice;
    }

    public int getDiPriceType() {
        return diPriceType;
    }

    public void setDiPriceType(int diPriceType) {
        this.diPriceType = diPriceType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getDiPercent() {
        return diPercent;
    }

    public void setDiPercent(String diPercent) {
        this.diPercent = diPercent;
    }

    /**
     * Builds the label from priceType alone. Type 1 is the amount in 元, type 2 is the percentage,
     * and types 3 and 4 put the percentage first, followed by the amount joined with " + " or " -
     * ". No arithmetic is done, so the sign is only text.
     */
    public String getAmountByType() {
        String amount;
        switch (priceType){
            case 1:
                amount = financePriceStr + "元";
                break;
            case 2:
                amount = financePricePercentStr + "%";
                break;
            case 3:
                // Example: percent "5" and price "200" give "5% + 200元".
                amount = financePricePercentStr + "% + " + financePriceStr + "元";
                break;
            case 4:
                amount = financePricePercentStr + "% - " + financePriceStr + "元";
                break;
            // Reached for 0, which is the value of a priceType that was never set, and for any
            // code outside 1 to 4.
            default:
                amount = "--";
                break;
        }
        return amount;
    }
}
