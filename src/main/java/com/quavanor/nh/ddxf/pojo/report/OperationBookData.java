/*
 * Holds one dated snapshot of booking figures: the total, the newly added and cancelled counts,
 * and a split into local-city, cross-city and other bookings, each with a ratio stored as text.
 * The ratios are set by the caller and never computed from the counts, and nothing checks that the
 * three parts add up to bookNum. isCurrent starts at 0, and date is a raw long that this class
 * gives no unit or format.
 */
package com.quavanor.nh.ddxf.pojo.report;

import java.io.Serializable;

public class OperationBookData implements Serializable{

    /**
     * A fixed value keeps stored or transmitted snapshots deserializable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -5255178397105678768L;

    private long bookNum;

    private long incrementBookNum;

    private long cancelBookNum;

    private long localCityBookNum;

    /**
     * A preformatted string. Changing localCityBookNum leaves it as it was, so both need updating
     * together.
     */
    private String localCityBookRatio;

    private long crossCityBookNum;

    private String crossCityBookRatio;

    private long otherBookNum;

    private String otherBookRatio;

    private long date;

    /**
     * Boxed but given an initial value of 0, so it reads 0 rather than null on a new object. It
     * can still become null through setIsCurrent.
     */
    private Integer isCurrent = 0;


    public long getBookNum() {
        return bookNum;
    }

    public void setBookNum(long bookNum) {
        this.bookNum = bookNum;
    }

    public long getIncrementBookNum() {
        return incrementBookNum;
    }

    public void setIncrementBookNum(long incrementBookNum) {
        this.incrementBookNum = incrementBookNum;
    }

    public long getCancelBookNum() {
        return cancelBookNum;
    }

    public void setCancelBookNum(long cancelBookNum) {
        this.cancelBookNum = cancelBookNum;
    }

    public long getLocalCityBookNum() {
        return localCityBookNum;
    }

    public void setLocalCityBookNum(long localCityBookNum) {
        this.localCityBookNum = localCityBookNum;
    }

    public String getLocalCityBookRatio() {
        return localCityBookRatio;
    }

    public void setLocalCityBookRatio(String localCityBookRatio) {
        this.localCityBookRatio = localCityBookRatio;
    }

    public long getCrossCityBookNum() {
        return crossCityBookNum;
    }

    public void setCrossCityBookNum(long crossCityBookNum) {
        this.crossCityBookNum = crossCityBookNum;
    }

    public String getCrossCityBookRatio() {
        return crossCityBookRatio;
    }

    public void setCrossCityBookRatio(String crossCityBookRatio) {
        this.crossCityBookRatio = crossCityBookRatio;
    }

    public long getOtherBookNum() {
        return otherBookNum;
    }

    public void setOtherBookNum(long otherBookNum) {
        this.otherBookNum = otherBookNum;
    }

    public String getOtherBookRatio() {
        return otherBookRatio;
    }

    public void setOtherBookRatio(String otherBookRatio) {
        this.otherBookRatio = otherBookRatio;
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
     * Accepts null, and getIsCurrent will then return null, so callers that unbox the result must
     * guard against it.
     */
    public void setIsCurrent(Integer isCurrent) {
        this.isCurrent = isCurrent;
    }
}
