/*
 * Weekly SOP result for one project: its score and unfinished-task count, plus one nested section
 * each for project info, agent follow-up, guides, referrals, IM, potential agents and dynamics.
 */
package com.quavanor.mobile.entities;

public class ProjectSopWeekInfo {
	public long projectId;
	public int weekScore;
	public int taskUnFinishNum;
	public String projectName;
	public long statWeek;
	public ProjectSopInfo projectInfoSopDto;
	public SopFollowInfo agentFollowSopDto;
	public SopGuideInfo guideSopDto;
	public SopReferralInfo referralSopDto;
	public SopImInfo imSopDto;
	public PotentialAgentStartDto potentialAgentStartDto;
	public SopDynamicInfo dynamicSopDto;
}
