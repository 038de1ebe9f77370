/*
 * Holds one dated entry with a record time, a nullable daily id, a flag for whether it falls in
 * the current month, and a flag that blocks choosing it.
 */
package com.evrivo.project.entity;

public class CalDailyEntity {

    private long recordTime;
    /**
     * Boxed, so null means no daily id was set.
     */
    private Long marketDailyId;
    private boolean isThisMonth;
    /**
     * Starts as true, so an entry cannot be chosen until setDisallowChoose(false) is called.
     */
    private boolean disallowChoose = true;

    public boolean isThisMonth() {
        return isThisMonth;
    }

    public void setThisMonth(boolean thisMonth) {
        isThisMonth = thisMonth;
    }

    public boolean isDisallowChoose() {
        return disallowChoose;
    }

    public void setDisallowChoose(boolean disallowChoose) {
        this.disallowChoose = disallowChoose;
    }

    public Long getMarketDailyId() {
        return marketDailyId;
    }

    public void setMarketDailyId(Long marketDailyId) {
        this.marketDailyId = marketDailyId;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }
}
