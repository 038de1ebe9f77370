/*
 * Splits an amount into buckets by when it is expected: the present month, one month after, two
 * months after, three to six months, seven to twelve months and beyond one year. Two further
 * buckets hold unexpected and already-passed amounts. There is no total field; a caller needing
 * the whole amount adds the eight buckets itself. Every field is a primitive long.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;

public class ReceiptExpectOutput implements Serializable {

    private static final long serialVersionUID = -6036113510564061124L;

    /**
     * An unset bucket reads as 0, so a bucket with nothing in it and one never filled cannot be
     * told apart.
     */
    private long presentMonthExpectedIncrementAmount;

    private long oneMonthAfterIncrementAmount;

    private long twoMonthAfterIncrementAmount;

    /**
     * The month ranges are given only by the field names. Which amounts fall into each bucket, and
     * where the boundaries lie, is decided by the code that fills the object.
     */
    private long threeToSixMonthAfterIncrementAmount;

    private long sevenToTwelveMonthAfterIncrementAmount;

    private long oneYearAfterIncrementAmount;

    /**
     * The unexpected and passed buckets sit alongside the time buckets. Nothing here prevents the
     * same amount from being counted in more than one bucket.
     */
    private long unExpectedIncrementAmount;

    private long passExpectedIncrementAmount;

    public long getPresentMonthExpectedIncrementAmount() {
        return presentMonthExpectedIncrementAmount;
    }

    public void setPresentMonthExpectedIncrementAmount(long presentMonthExpectedIncrementAmount) {
        this.presentMonthExpectedIncrementAmount = presentMonthExpectedIncrementAmount;
    }

    public long getOneMonthAfterIncrementAmount() {
        return oneMonthAfterIncrementAmount;
    }

    public void setOneMonthAfterIncrementAmount(long oneMonthAfterIncrementAmount) {
        this.oneMonthAfterIncrementAmount = oneMonthAfterIncrementAmount;
    }

    public long getTwoMonthAfterIncrementAmount() {
        return twoMonthAfterIncrementAmount;
    }

    public void setTwoMonthAfterIncrementAmount(long twoMonthAfterIncrementAmount) {
        this.twoMonthAfterIncrementAmount = twoMonthAfterIncrementAmount;
    }

    public long getThreeToSixMonthAfterIncrementAmount() {
        return threeToSixMonthAfterIncrementAmount;
    }

    public void setThreeToSixMonthAfterIncrementAmount(long threeToSixMonthAfterIncrementAmount) {
        this.threeToSixMonthAfterIncrementAmount = threeToSixMonthAfterIncrementAmount;
    }

    public long getSevenToTwelveMonthAfterIncrementAmount() {
        return sevenToTwelveMonthAfterIncrementAmount;
    }

    public void setSevenToTwelveMonthAfterIncrementAmount(long sevenToTwelveMonthAfterIncrementAmount) {
        this.sevenToTwelveMonthAfterIncrementAmount = sevenToTwelveMonthAfterIncrementAmount;
    }

    public long getOneYearAfterIncrementAmount() {
        return oneYearAfterIncrementAmount;
    }

    public void setOneYearAfterIncrementAmount(long oneYearAfterIncrementAmount) {
        this.oneYearAfterIncrementAmount = oneYearAfterIncrementAmount;
    }

    public long getUnExpectedIncrementAmount() {
        return unExpectedIncrementAmount;
    }

    public void setUnExpectedIncrementAmount(long unExpectedIncrementAmount) {
        this.unExpectedIncrementAmount = unExpectedIncrementAmount;
    }

    public long getPassExpectedIncrementAmount() {
        return passExpectedIncrementAmount;
    }

    public void setPassExpectedIncrementAmount(long passExpectedIncrementAmount) {
        this.passExpectedIncrementAmount = passExpectedIncrementAmount;
    }
}
