/*
 * Project-information SOP figures: a finish count against its required count, per-task scores, and
 * six primitive counts that default to zero, while the Integer counts can be null.
 */
package com.quavanor.mobile.entities;

import java.util.List;

public class ProjectSopInfo {
	public Integer projectInfoFinishNum;
	public Integer requiredProjectInfoFinishNum;
	public List<ProjectSopScoreInfo> projectSingleTaskSopScoreList;
	public int projectMaterialNum;
	public int projectVideoNum;
	public int projectSellingPointNum;
	public int guideCouponNum;
	public int visitGiftNum;
	public int shareCouponNum;
}
