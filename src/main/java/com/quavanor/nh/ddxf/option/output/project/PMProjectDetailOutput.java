/*
 * Extends ProjectDetailOutput with a rule list of ProjectPackageInfoWithSummary entries, stored
 * and returned by reference without copying.
 */
package com.quavanor.nh.ddxf.option.output.project;

import java.util.List;

public class PMProjectDetailOutput extends ProjectDetailOutput {

	private List<ProjectPackageInfoWithSummary> rule;

	public List<ProjectPackageInfoWithSummary> getRule() {
		return rule;
	}

	public void setRule(List<ProjectPackageInfoWithSummary> rule) {
		this.rule = rule;
	}
}
