/*
 * Holds one dated snapshot of visit figures: the guided count, the confirmed-visit count with its
 * ratio, and a split of confirmed visits into local-city, cross-city and other, each paired with a
 * ratio string. The counts and ratio strings are separate setters, and nothing recomputes a ratio
 * when a count changes. Nothing checks that the three parts sum to guideConfirmNum, or that
 * guideConfirmNum stays within guideNum. isCurrent starts at 0, and date is a raw long with no
 * unit given here.
 */
package com.quavanor.nh.ddxf.pojo.report;

import java.io.Serializable;

public class OperationGuideData implements Serializable {


    /**
     * Kept fixed so that serialized snapshots remain readable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1768660514878700568L;

    private long guideNum;

    /**
     * 到访数
     */
    private long guideConfirmNum;

    /**
     * Text supplied by the caller. No division of guideConfirmNum by guideNum happens here, so the
     * string can drift from the counts.
     */
    private String guideConfirmRatio;

    /**
     * 本地到访数
     */
    private long localCityGuideConfirmNum;

    /**
     * The local, cross-city and other ratios follow the same rule: each must be updated alongside
     * its count, because no setter touches more than one field.
     */
    private String localCityGuideConfirmRatio;

    /**
     * 全国到访数
     */
    private long crossCityGuideConfirmNum;

    private String crossCityGuideConfirmRatio;

    /**
     * 其他到访数
     */
    private long otherGuideConfirmNum;

    private String otherGuideConfirmRatio;

    private long date;

    /**
     * Starts at 0 rather than null, but it is a boxed Integer, so a later setIsCurrent(null) makes
     * the getter return null.
     */
    private Integer isCurrent = 0;

    public long getGuideNum() {
        return guideNum;
    }

    public void setGuideNum(long guideNum) {
        this.guideNum = guideNum;
    }

    public long getGuideConfirmNum() {
        return guideConfirmNum;
    }

    public void setGuideConfirmNum(long guideConfirmNum) {
        this.guideConfirmNum = guideConfirmNum;
    }

    public String getGuideConfirmRatio() {
        return guideConfirmRatio;
    }

    public void setGuideConfirmRatio(String guideConfirmRatio) {
        this.guideConfirmRatio = guideConfirmRatio;
    }

    public long getLocalCityGuideConfirmNum() {
        return localCityGuideConfirmNum;
    }

    public void setLocalCityGuideConfirmNum(long localCityGuideConfirmNum) {
        this.localCityGuideConfirmNum = localCityGuideConfirmNum;
    }

    public String getLocalCityGuideConfirmRatio() {
        return localCityGuideConfirmRatio;
    }

    public void setLocalCityGuideConfirmRatio(String localCityGuideConfirmRatio) {
        this.localCityGuideConfirmRatio = localCityGuideConfirmRatio;
    }

    public long getCrossCityGuideConfirmNum() {
        return crossCityGuideConfirmNum;
    }

    public void setCrossCityGuideConfirmNum(long crossCityGuideConfirmNum) {
        this.crossCityGuideConfirmNum = crossCityGuideConfirmNum;
    }

    public String getCrossCityGuideConfirmRatio() {
        return crossCityGuideConfirmRatio;
    }

    public void setCrossCityGuideConfirmRatio(String crossCityGuideConfirmRatio) {
        this.crossCityGuideConfirmRatio = crossCityGuideConfirmRatio;
    }

    public long getOtherGuideConfirmNum() {
        return otherGuideConfirmNum;
    }

    public void setOtherGuideConfirmNum(long otherGuideConfirmNum) {
        this.otherGuideConfirmNum = otherGuideConfirmNum;
    }

    public String getOtherGuideConfirmRatio() {
        return otherGuideConfirmRatio;
    }

    public void setOtherGuideConfirmRatio(String otherGuideConfirmRatio) {
        this.otherGuideConfirmRatio = otherGuideConfirmRatio;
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
     * Stores any Integer, including null. No range of values is enforced.
     */
    public void setIsCurrent(Integer isCurrent) {
        this.isCurrent = isCurrent;
    }
}
