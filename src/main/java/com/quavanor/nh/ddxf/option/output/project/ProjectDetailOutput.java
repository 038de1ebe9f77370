/*
 * Carries the project detail view as a plain data holder, extending BaseProjectDetailOutput with
 * report blocks: team summary, operational data, project counts, listing counts, referral, guide
 * and purchase trend lists, and monthly targets. Code outside this class fills every field through
 * its setter, and the getter returns it unchanged; no method computes, validates or copies
 * anything. Object and list fields stay null until set, so readers must handle null for any block
 * that was not filled.
 */
package com.quavanor.nh.ddxf.option.output.project;

import com.quavanor.nh.ddxf.option.output.report.GuideNumTrend;
import com.quavanor.nh.ddxf.option.output.report.OperationalDataOutput;
import com.quavanor.nh.ddxf.option.output.report.PurchaseNumTrend;
import com.quavanor.nh.ddxf.option.output.report.ReferralNumTrend;
import com.quavanor.nh.ddxf.option.output.report.SummaryDataOutput;
import com.quavanor.nh.ddxf.option.output.report.TargetMonthlyOutput;

import java.util.List;

/**
 * Description: 项目信息Dto
 */
public class ProjectDetailOutput extends BaseProjectDetailOutput {

    /**
     * Fixed serialization version number; changing it makes streams written with the old value
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 6513198794592644311L;

    //团队总览数据 ===================== 0 ==========
    private SummaryDataOutput summaryDataOutput;

    //运营数据报表 ===================== 0 ==========
    private OperationalDataOutput operationalDataOutput;

    //项目数量统计 ===================== 0 ==========
    private ProjectCountOutput projectCountOutput;

    //楼盘数量 ===================== 0 ==========
    private Integer houseResourceCount;
    //在售房源数量 ===================== 0 ==========
    private Integer mySallingHouseResourceCount;

    //报备数量 ===================== 0 ==========
    private List<ReferralNumTrend> referralNumTrends;
    //带看数量 ===================== 0 ==========
    private List<GuideNumTrend> guideNumTrends;
    //成交数量 ===================== 0 ==========
    private List<PurchaseNumTrend> purchaseNumTrends;
    //目标管理 ===================== 0 ==========
    private TargetMonthlyOutput targetMonthlyOutput;

    public SummaryDataOutput getSummaryDataOutput() {
        return summaryDataOutput;
    }

    public void setSummaryDataOutput(SummaryDataOutput summaryDataOutput) {
        this.summaryDataOutput = summaryDataOutput;
    }

    public OperationalDataOutput getOperationalDataOutput() {
        return operationalDataOutput;
    }

    public void setOperationalDataOutput(OperationalDataOutput operationalDataOutput) {
        this.operationalDataOutput = operationalDataOutput;
    }


    public ProjectCountOutput getProjectCountOutput() {
        return projectCountOutput;
    }

    public void setProjectCountOutput(ProjectCountOutput projectCountOutput) {
        this.projectCountOutput = projectCountOutput;
    }

    /**
     * Returns an Integer wrapper, so it is null until set; assigning it to an int unboxes it and
     * throws NullPointerException in that case.
     */
    public Integer getHouseResourceCount() {
        return houseResourceCount;
    }

    public void setHouseResourceCount(Integer houseResourceCount) {
        this.houseResourceCount = houseResourceCount;
    }

    /**
     * Same null rule as getHouseResourceCount: the value is null until
     * setMySallingHouseResourceCount is called.
     */
    public Integer getMySallingHouseResourceCount() {
        return mySallingHouseResourceCount;
    }

    public void setMySallingHouseResourceCount(Integer mySallingHouseResourceCount) {
        this.mySallingHouseResourceCount = mySallingHouseResourceCount;
    }

    /**
     * Returns the stored list object itself, not a copy, so a caller that adds or removes trend
     * entries changes this object's data.
     */
    public List<ReferralNumTrend> getReferralNumTrends() {
        return referralNumTrends;
    }

    /**
     * Keeps the caller's list reference and accepts null; later changes the caller makes to that
     * list show through getReferralNumTrends.
     */
    public void setReferralNumTrends(List<ReferralNumTrend> referralNumTrends) {
        this.referralNumTrends = referralNumTrends;
    }

    public List<GuideNumTrend> getGuideNumTrends() {
        return guideNumTrends;
    }

    public void setGuideNumTrends(List<GuideNumTrend> guideNumTrends) {
        this.guideNumTrends = guideNumTrends;
    }

    public List<PurchaseNumTrend> getPurchaseNumTrends() {
        return purchaseNumTrends;
    }

    public void setPurchaseNumTrends(List<PurchaseNumTrend> purchaseNumTrends) {
        this.purchaseNumTrends = purchaseNumTrends;
    }

    public TargetMonthlyOutput getTargetMonthlyOutput() {
        return targetMonthlyOutput;
    }

    public void setTargetMonthlyOutput(TargetMonthlyOutput targetMonthlyOutput) {
        this.targetMonthlyOutput = targetMonthlyOutput;
    }
}
