/*
 * One user's monthly score with the current week's SopWeekInfo and a list of per-week entries; not
 * Serializable.
 */
package com.evrivo.main.entity;

import com.quavanor.mobile.entities.SopWeekInfo;

import java.util.List;

public class UserSopMonthInfo {

    public long statMonth;
    public long userId;
    public String userName;
    public int userMonthSopScore;
    public SopWeekInfo currentUserWeekSopScore;
    public List<SopWeekInfo> userWeekSopScoreList;

}
