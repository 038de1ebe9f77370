/*
 * Serializable per-user form of the branch figures, adding user name and id next to the branch.
 * Counts are nullable Integers, while the two revenue fields are nullable Floats, unlike the
 * Integer revenue fields of BranchTeamAchievementEntity.
 */
package com.evrivo.main.entity;

import java.io.Serializable;

public class ExpandEstateEntity implements Serializable {

    public String userName;
    public int userId;

    public int branchId;

    public String branchName;

    public Integer followingEstateIncrement;

    public Integer businessNegotiationIncrement;

    public Integer estateSignedIncrement;

    public Integer exclusiveHouseIncrement;

    public Integer estateSignedIncrementObjective;

    public Integer exclusiveHouseIncrementObjective;

    public Integer houseIncrement;

    public Integer houseIncrementObjective;

    public Float anticipatedRevenueIncrement;

    public Float anticipatedRevenueIncrementObjective;


}
