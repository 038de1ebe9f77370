/*
 * Dynamic-publishing SOP figures: published and required counts, as nullable Integers, plus
 * per-task scores.
 */
package com.quavanor.mobile.entities;

import java.util.List;

public class SopDynamicInfo {
	public Integer dynamicPublishNum;
	public Integer requiredDynamicPublishNum;
	public List<ProjectSopScoreInfo> projectSingleTaskSopScoreList;
}
