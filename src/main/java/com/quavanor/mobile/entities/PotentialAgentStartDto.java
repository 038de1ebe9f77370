/*
 * Carries a potential-to-active agent count, its required target and per-task scores.
 */
package com.quavanor.mobile.entities;

import java.util.List;

public class PotentialAgentStartDto {
	public Integer potentialToActiveNum;
	public Integer requiredPotentialToActiveNum;
	public List<ProjectSopScoreInfo> projectSingleTaskSopScoreList;
}
