/*
 * A user's weekly SOP score, the unfinished-task count and the stat week as a long.
 */
package com.quavanor.mobile.entities;

public class SopWeekInfo {
	public int userWeekSopScore;
	public int taskUnFinishNum;
	public long statWeek;
}
