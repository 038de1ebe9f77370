/*
 * Implements the project-adding Model by passing the options query map and the AddProjectReq
 * straight to the same-named getCommonNewApi() calls. Their Flowables are returned unchanged, and
 * nothing here validates input or handles errors.
 */
package com.evrivo.project.mymini.logic;

import com.evrivo.project.net.ProjectRequestModel;
import com.quavanor.nh.ddxf.option.myminiprogram.AddProjectReq;
import com.quavanor.nh.ddxf.option.myminiprogram.ProjectOptionResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class MyminiProjectModel extends ProjectRequestModel implements IMyMiniProjectContract.Model {
    @Override
    public Flowable<CommonResponse<List<ProjectOptionResp>>> getProjectOptions(Map<String, String> params) {
        return getCommonNewApi().getProjectOptions(params);
    }

    @Override
    public Flowable<CommonResponse<Boolean>> addProject(AddProjectReq request) {
        return getCommonNewApi().addProject(request);
    }
}
