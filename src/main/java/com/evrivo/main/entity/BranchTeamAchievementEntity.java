/*
 * Serializable per-branch figures: each metric is an increment, several paired with an objective
 * counterpart. They are boxed Integers, so any may be null and readers must check before unboxing.
 */
package com.evrivo.main.entity;

import java.io.Serializable;

public class BranchTeamAchievementEntity implements Serializable {

    public String branchName;

    public int branchId;

    public Integer followingEstateIncrement;

    public Integer businessNegotiationIncrement;

    public Integer estateSignedIncrement;

    public Integer exclusiveHouseIncrement;

    public Integer estateSignedIncrementObjective;

    public Integer exclusiveHouseIncrementObjective;

    public Integer houseIncrement;

    public Integer houseIncrementObjective;

    public Integer anticipatedRevenueIncrement;

    public Integer anticipatedRevenueIncrementObjective;

}
