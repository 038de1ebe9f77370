/*
 * Guide SOP figures: guide and confirmed counts, a confirm rate and a confirm time each paired
 * with its required value, and per-task scores.
 */
package com.quavanor.mobile.entities;

import java.util.List;

public class SopGuideInfo {
	public int guideNum;
	public int guideConfirmNum;
	public Float guideConfirmRate;
	public Float requiredGuideConfirmRate;
	public Double guideConfirmTime;
	public Double requiredGuideConfirmTime;
	public List<ProjectSopScoreInfo> projectSingleTaskSopScoreList;
}
