/*
 * Carries a set of referral counts for a report row: a total, its split into local-city,
 * cross-city and other referrals, and a display string for each part's share, tagged with a date
 * and a current flag. The class only stores values. It never computes the ratio strings from the
 * counts, and it never checks that the three parts add up to the total, so whoever fills it must
 * keep them consistent.
 */
package com.quavanor.nh.ddxf.pojo.report;

import java.io.Serializable;

public class OperationReferralData implements Serializable {

    /**
     * Fixed serial version. Changing it makes instances serialized with the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -8297768318277424728L;

    // 推荐量
    private long referralNum;
    // 本地城市推荐量
    private long localCityReferralNum;
    // 跨城市推荐量
    private long crossCityReferralNum;
    // 其它推荐量
    private long otherReferralNum;
    // 数据日期
    private long date;

    /**
     * Starts at 0 rather than null, so an object whose setIsCurrent was never called reports 0.
     * setIsCurrent(null) still stores null, and unboxing that into an int then throws
     * NullPointerException.
     */
    private Integer isCurrent = 0;

    // 本地城市推荐量占比
    private String localCityReferralRatio;
    // 跨城市推荐量占比
    private String crossCityReferralRatio;
    // 其它推荐量占比
    private String otherReferralRatio;

    public String getOtherReferralRatio() {
        return otherReferralRatio;
    }

    public void setOtherReferralRatio(String otherReferralRatio) {
        this.otherReferralRatio = otherReferralRatio;
    }

    public String getLocalCityReferralRatio() {
        return localCityReferralRatio;
    }

    public void setLocalCityReferralRatio(String localCityReferralRatio) {
        this.localCityReferralRatio = localCityReferralRatio;
    }

    public String getCrossCityReferralRatio() {
        return crossCityReferralRatio;
    }

    public void setCrossCityReferralRatio(String crossCityReferralRatio) {
        this.crossCityReferralRatio = crossCityReferralRatio;
    }

    public long getReferralNum() {
        return referralNum;
    }

    public void setReferralNum(long referralNum) {
        this.referralNum = referralNum;
    }

    public long getLocalCityReferralNum() {
        return localCityReferralNum;
    }

    public void setLocalCityReferralNum(long localCityReferralNum) {
        this.localCityReferralNum = localCityReferralNum;
    }

    public long getCrossCityReferralNum() {
        return crossCityReferralNum;
    }

    public void setCrossCityReferralNum(long crossCityReferralNum) {
        this.crossCityReferralNum = crossCityReferralNum;
    }

    public long getOtherReferralNum() {
        return otherReferralNum;
    }

    public void setOtherReferralNum(long otherReferralNum) {
        this.otherReferralNum = otherReferralNum;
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

    public void setIsCurrent(Integer isCurrent) {
        this.isCurrent = isCurrent;
    }
}
