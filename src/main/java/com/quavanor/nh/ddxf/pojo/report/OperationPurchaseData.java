/*
 * Holds one dated snapshot of purchase figures: the total, the newly added, booking-converted and
 * cancelled purchases, and a split into local-city, cross-city and other purchases with a ratio
 * string for each. Each field is read and written on its own. No figure is derived from another,
 * and nothing checks that the three parts sum to purchaseNum or that bookToPurchaseNum stays
 * within the total. isCurrent starts at 0, and date is a raw long with no unit attached by this
 * class.
 */
package com.quavanor.nh.ddxf.pojo.report;

import java.io.Serializable;

public class OperationPurchaseData implements Serializable{

    /**
     * Fixed so that serialized purchase snapshots keep deserializing while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 932367081788310128L;

    private long purchaseNum;

    private long incrementPurchaseNum;

    /**
     * Stored independently of OperationBookData. This class does no cross-check against the
     * booking counts.
     */
    private long bookToPurchaseNum;

    private long cancelPurchaseNum;

    private long localCityPurchaseNum;

    /**
     * A preformatted string set by the caller. It does not follow changes to localCityPurchaseNum,
     * so the two must be updated together.
     */
    private String localCityPurchaseRatio;

    private long crossCityPurchaseNum;

    private String crossCityPurchaseRatio;

    private long otherPurchaseNum;

    private String otherPurchaseRatio;

    private long date;

    /**
     * Initialised to 0, so a fresh object never returns null here unless null is later passed to
     * setIsCurrent.
     */
    private Integer isCurrent = 0;

    public long getPurchaseNum() {
        return purchaseNum;
    }

    public void setPurchaseNum(long purchaseNum) {
        this.purchaseNum = purchaseNum;
    }

    public long getIncrementPurchaseNum() {
        return incrementPurchaseNum;
    }

    public void setIncrementPurchaseNum(long incrementPurchaseNum) {
        this.incrementPurchaseNum = incrementPurchaseNum;
    }

    public long getBookToPurchaseNum() {
        return bookToPurchaseNum;
    }

    public void setBookToPurchaseNum(long bookToPurchaseNum) {
        this.bookToPurchaseNum = bookToPurchaseNum;
    }

    public long getCancelPurchaseNum() {
        return cancelPurchaseNum;
    }

    public void setCancelPurchaseNum(long cancelPurchaseNum) {
        this.cancelPurchaseNum = cancelPurchaseNum;
    }

    public long getLocalCityPurchaseNum() {
        return localCityPurchaseNum;
    }

    public void setLocalCityPurchaseNum(long localCityPurchaseNum) {
        this.localCityPurchaseNum = localCityPurchaseNum;
    }

    public String getLocalCityPurchaseRatio() {
        return localCityPurchaseRatio;
    }

    public void setLocalCityPurchaseRatio(String localCityPurchaseRatio) {
        this.localCityPurchaseRatio = localCityPurchaseRatio;
    }

    public long getCrossCityPurchaseNum() {
        return crossCityPurchaseNum;
    }

    public void setCrossCityPurchaseNum(long crossCityPurchaseNum) {
        this.crossCityPurchaseNum = crossCityPurchaseNum;
    }

    public String getCrossCityPurchaseRatio() {
        return crossCityPurchaseRatio;
    }

    public void setCrossCityPurchaseRatio(String crossCityPurchaseRatio) {
        this.crossCityPurchaseRatio = crossCityPurchaseRatio;
    }

    public long getOtherPurchaseNum() {
        return otherPurchaseNum;
    }

    public void setOtherPurchaseNum(long otherPurchaseNum) {
        this.otherPurchaseNum = otherPurchaseNum;
    }

    public String getOtherPurchaseRatio() {
        return otherPurchaseRatio;
    }

    public void setOtherPurchaseRatio(String otherPurchaseRatio) {
        this.otherPurchaseRatio = otherPurchaseRatio;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public Integer getIsCurrent() {
        return isCurrent;
    }

    /**
     * Accepts null, after which getIsCurrent returns null and any unboxing of it throws
     * NullPointerException.
     */
    public void setIsCurrent(Integer isCurrent) {
        this.isCurrent = isCurrent;
    }
}
