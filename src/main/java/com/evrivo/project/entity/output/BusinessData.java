/*
 * Holds seven activity counters (browses, referrals, guided visits, bookings, signings, project
 * follows and calls) as a serializable bean with plain getters and setters. The counters are
 * Integer rather than int, so a count that was never filled stays null and is distinct from a real
 * zero, and code that adds or compares them must handle null first.
 */
package com.evrivo.project.entity.output;

import java.io.Serializable;

public class BusinessData implements Serializable {

    /**
     * Each counter is set on its own, and nothing here keeps a later stage such as signings no
     * larger than an earlier one such as referrals.
     */
    private Integer browseCount;

    private Integer referralCount;

    private Integer guideCount;

    private Integer bookingCount;

    private Integer signCount;

    private Integer projectFollowCount;

    private Integer calledCount;

    public Integer getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(Integer browseCount) {
        this.browseCount = browseCount;
    }

    public Integer getReferralCount() {
        return referralCount;
    }

    public void setReferralCount(Integer referralCount) {
        this.referralCount = referralCount;
    }

    public Integer getGuideCount() {
        return guideCount;
    }

    public void setGuideCount(Integer guideCount) {
        this.guideCount = guideCount;
    }

    public Integer getBookingCount() {
        return bookingCount;
    }

    public void setBookingCount(Integer bookingCount) {
        this.bookingCount = bookingCount;
    }

    public Integer getSignCount() {
        return signCount;
    }

    public void setSignCount(Integer signCount) {
        this.signCount = signCount;
    }

    public Integer getProjectFollowCount() {
        return projectFollowCount;
    }

    public void setProjectFollowCount(Integer projectFollowCount) {
        this.projectFollowCount = projectFollowCount;
    }

    public Integer getCalledCount() {
        return calledCount;
    }

    public void setCalledCount(Integer calledCount) {
        this.calledCount = calledCount;
    }
}
