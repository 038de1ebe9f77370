/*
 * Builds the commission statistics request for one project by handing the project id to the shared
 * common API inherited from ProjectRequestModel, and returns the resulting Flowable without
 * subscribing to it.
 */
package com.evrivo.project.commission.logic;

import com.evrivo.project.net.ProjectRequestModel;
import com.quavanor.nh.ddxf.pojo.commission.CommissionStatisticsResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class CommissionModel extends ProjectRequestModel implements ICommissionContract.Model {

    @Override
    public Flowable<CommonResponse<CommissionStatisticsResp>> getCommissionData(long projectId) {
        return getCommonApi().getCommissionStatistics(projectId);
    }
}
