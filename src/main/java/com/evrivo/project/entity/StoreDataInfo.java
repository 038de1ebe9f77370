/*
 * Carries one store's statistics snapshot for an owner on a stat date: visitor, recommendation and
 * view counts, a ranking with its percentage, and two URLs. It is a mutable serializable bean with
 * no logic, so every value comes from whatever filled it.
 */
package com.evrivo.project.entity;

import java.io.Serializable;

public class StoreDataInfo implements Serializable {
    private long storeId;
    private long ownerId;
    /**
     * statDate is kept as text, so no date format is checked or parsed here.
     */
    private String statDate;
    /**
     * Count fields are int and default to 0, so a count that was never set cannot be told apart
     * from a real zero.
     */
    private int visitorCount;
    private int commendCount;
    private int newsPv;
    private int miniReferralCount;
    /**
     * range is an int while percent is a String, so the percentage keeps whatever text the source
     * sent and is null when unset.
     */
    private int range;
    private String percent;
    private String rangeListUrl;
    /**
     * showFlag is an int code with no meaning defined here; any value is accepted.
     */
    private int showFlag;
    private int pv;
    private String visitorRecordUrl;

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public String getStatDate() {
        return statDate;
    }

    public void setStatDate(String statDate) {
        this.statDate = statDate;
    }

    public int getVisitorCount() {
        return visitorCount;
    }

    public void setVisitorCount(int visitorCount) {
        this.visitorCount = visitorCount;
    }

    public int getCommendCount() {
        return commendCount;
    }

    public void setCommendCount(int commendCount) {
        this.commendCount = commendCount;
    }

    public int getNewsPv() {
        return newsPv;
    }

    public void setNewsPv(int newsPv) {
        this.newsPv = newsPv;
    }

    public int getMiniReferralCount() {
        return miniReferralCount;
    }

    public void setMiniReferralCount(int miniReferralCount) {
        this.miniReferralCount = miniReferralCount;
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent= percent;
    }

    public String getRangeListUrl() {
        return rangeListUrl;
    }

    public void setRangeListUrl(String rangeListUrl) {
        this.rangeListUrl = rangeListUrl;
    }

    public int getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(int showFlag) {
        this.showFlag = showFlag;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public String getVisitorRecordUrl() {
        return visitorRecordUrl;
    }

    public void setVisitorRecordUrl(String visitorRecordUrl) {
        this.visitorRecordUrl = visitorRecordUrl;
    }
}
