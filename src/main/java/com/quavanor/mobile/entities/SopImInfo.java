/*
 * IM SOP figures: window and replied-window counts, a reply rate and a reply time each paired with
 * its required value, and per-task scores.
 */
package com.quavanor.mobile.entities;

import java.util.List;

public class SopImInfo {
	public int imWindowNum;
	public int imReplyWindowNum;
	public Float imReplyRate;
	public Float requiredImReplyRate;
	public Double imReplyTime;
	public Double requiredImReplyTime;
	public List<ProjectSopScoreInfo> projectSingleTaskSopScoreList;
}
