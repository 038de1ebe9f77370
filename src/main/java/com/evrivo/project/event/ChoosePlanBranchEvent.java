/*
 * Carries a list of OrgModel branches, set in the constructor and replaceable through the setter;
 * the list reference is stored as given.
 */
package com.evrivo.project.event;

import com.quavanor.nh.ddxf.option.output.user.OrgModel;

import java.util.List;

public class ChoosePlanBranchEvent {
	private List<OrgModel> branchList;

	public ChoosePlanBranchEvent(List<OrgModel> branchList) {
		this.branchList = branchList;
	}

	public List<OrgModel> getBranchList() {
		return branchList;
	}

	public void setBranchList(List<OrgModel> branchList) {
		this.branchList = branchList;
	}
}
