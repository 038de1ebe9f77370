/*
 * Callback that receives an OrgModel and a long start time.
 */
package com.evrivo.project.event;

import com.quavanor.nh.ddxf.option.output.user.OrgModel;

public interface IBusinessPlanRefreshCallback {

	public void updateParam(OrgModel orgModel, long startTime);

}
