/*
 * Summarizes receivable alerts across levels: the overall receipt ratio, the total unreceived
 * receivable, and for each of three alert levels an unreceived amount with its share held both as
 * a Double and as a String. Every accessor copies a single field, so sums and ratios come from the
 * caller that fills the object and are not checked here.
 */
package com.quavanor.nh.ddxf.option.output.alert;

import java.io.Serializable;

/**
 * @Description：应收账预警汇总信息
 */

public class ReceiptAlertSummaryResp implements Serializable {

    /** 回款比率（百分比形式） */
    private Double                develReceiptPercent;

    /**
     * String companion of develReceiptPercent, set separately; updating one leaves the other as it
     * was.
     */
    private String                develReceiptPercentStr;

    /**未回款应收总金额(项目式+年合结算)*/
    private Long                  develUnReceiptAmount;

    /**一级预警未回款应收总金额*/
    private Long                  levelOneAlertUnReceiptAmount;

    /** 占未回款应收金额百分比（百分比形式）*/
    private Double                levelOneAlertUnReceiptPercent;

    /**
     * By the field comments the level shares are percent values of develUnReceiptAmount, so a
     * level-one amount of 100 against 400 would be 25.0, but the class computes nothing and
     * nothing stops the three shares from totalling more than 100.
     */
    private String                levelOneAlertUnReceiptPercentStr;

    /**二级预警未回款应收账金额*/
    private Long                 levelTwoAlertUnReceiptAmount;

    /** 占未回款应收金额百分比（百分比形式）*/
    private Double               levelTwoAlertUnReceiptAmountPercent;

    /**
     * Levels two and three name their share fields with AmountPercent while level one uses
     * UnReceiptPercent, so code that handles the levels by name must use each accessor's exact
     * name.
     */
    private String               levelTwoAlertUnReceiptAmountPercentStr;

    /**三级预警未回款应收账金额*/
    private Long                 levelThreeAlertUnReceiptAmount;

    /** 占未回款应收金额百分比（百分比形式）*/
    private Double               levelThreeAlertUnReceiptAmountPercent;

    private String                 levelThreeAlertUnReceiptAmountPercentStr;




    public Double getDevelReceiptPercent() {
        return develReceiptPercent;
    }

    public void setDevelReceiptPercent(Double develReceiptPercent) {
        this.develReceiptPercent = develReceiptPercent;
    }

    public String getDevelReceiptPercentStr() {
        return develReceiptPercentStr;
    }

    public void setDevelReceiptPercentStr(String develReceiptPercentStr) {
        this.develReceiptPercentStr = develReceiptPercentStr;
    }


    public Long getDevelUnReceiptAmount() {
        return develUnReceiptAmount;
    }

    public void setDevelUnReceiptAmount(Long develUnReceiptAmount) {
        this.develUnReceiptAmount = develUnReceiptAmount;
    }

    /**
     * No check makes the three level amounts add up to develUnReceiptAmount or stay below it; 300
     * spread across the levels against a total of 200 is accepted.
     */
    public Long getLevelOneAlertUnReceiptAmount() {
        return levelOneAlertUnReceiptAmount;
    }

    public void setLevelOneAlertUnReceiptAmount(Long levelOneAlertUnReceiptAmount) {
        this.levelOneAlertUnReceiptAmount = levelOneAlertUnReceiptAmount;
    }

    public Double getLevelOneAlertUnReceiptPercent() {
        return levelOneAlertUnReceiptPercent;
    }

    public void setLevelOneAlertUnReceiptPercent(Double levelOneAlertUnReceiptPercent) {
        this.levelOneAlertUnReceiptPercent = levelOneAlertUnReceiptPercent;
    }

    public String getLevelOneAlertUnReceiptPercentStr() {
        return levelOneAlertUnReceiptPercentStr;
    }

    public void setLevelOneAlertUnReceiptPercentStr(String levelOneAlertUnReceiptPercentStr) {
        this.levelOneAlertUnReceiptPercentStr = levelOneAlertUnReceiptPercentStr;
    }

    public Long getLevelTwoAlertUnReceiptAmount() {
        return levelTwoAlertUnReceiptAmount;
    }

    public void setLevelTwoAlertUnReceiptAmount(Long levelTwoAlertUnReceiptAmount) {
        this.levelTwoAlertUnReceiptAmount = levelTwoAlertUnReceiptAmount;
    }

    public Double getLevelTwoAlertUnReceiptAmountPercent() {
        return levelTwoAlertUnReceiptAmountPercent;
    }

    public void setLevelTwoAlertUnReceiptAmountPercent(Double levelTwoAlertUnReceiptAmountPercent) {
        this.levelTwoAlertUnReceiptAmountPercent = levelTwoAlertUnReceiptAmountPercent;
    }

    public String getLevelTwoAlertUnReceiptAmountPercentStr() {
        return levelTwoAlertUnReceiptAmountPercentStr;
    }

    public void setLevelTwoAlertUnReceiptAmountPercentStr(String levelTwoAlertUnReceiptAmountPercentStr) {
        this.levelTwoAlertUnReceiptAmountPercentStr = levelTwoAlertUnReceiptAmountPercentStr;
    }

    public Long getLevelThreeAlertUnReceiptAmount() {
        return levelThreeAlertUnReceiptAmount;
    }

    public void setLevelThreeAlertUnReceiptAmount(Long levelThreeAlertUnReceiptAmount) {
        this.levelThreeAlertUnReceiptAmount = levelThreeAlertUnReceiptAmount;
    }

    public Double getLevelThreeAlertUnReceiptAmountPercent() {
        return levelThreeAlertUnReceiptAmountPercent;
    }

    public void setLevelThreeAlertUnReceiptAmountPercent(Double levelThreeAlertUnReceiptAmountPercent) {
        this.levelThreeAlertUnReceiptAmountPercent = levelThreeAlertUnReceiptAmountPercent;
    }

    public String getLevelThreeAlertUnReceiptAmountPercentStr() {
        return levelThreeAlertUnReceiptAmountPercentStr;
    }

    /**
     * Like every other setter it stores the argument as given, so passing null clears the
     * level-three share String.
     */
    public void setLevelThreeAlertUnReceiptAmountPercentStr(
                                                            String levelThreeAlertUnReceiptAmountPercentStr) {
        this.levelThreeAlertUnReceiptAmountPercentStr = levelThreeAlertUnReceiptAmountPercentStr;
    }
}
