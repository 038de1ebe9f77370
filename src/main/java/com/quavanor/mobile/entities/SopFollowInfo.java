/*
 * Agent follow-up SOP figures: follow and active agent counts, an actual and a required follow
 * rate, and per-task scores.
 */
package com.quavanor.mobile.entities;

import java.util.List;

public class SopFollowInfo {
	public int followAgentNum;
	public int activeAgentNum;
	public Float followAgentRate;
	public Float requiredFollowAgentRate;
	public List<ProjectSopScoreInfo> projectSingleTaskSopScoreList;
}
