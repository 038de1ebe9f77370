/*
 * Implements the project setting model by passing each ProjectTagRequest unchanged to the matching
 * add or delete call of getCommonNewApi. It returns that Flowable for the caller to subscribe to.
 */
package com.evrivo.project.main.logic;

import com.evrivo.project.entity.input.ProjectTagRequest;
import com.evrivo.project.net.ProjectRequestModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

/**
 * Sends the project tag requests of the project setting screen.
 */
public class ProjectSettingModel extends ProjectRequestModel implements IProjectSettingContract.Model {

    @Override
    public Flowable<CommonResponse<Object>> addProjectTag(ProjectTagRequest request) {
        return getCommonNewApi().addProjectTag(request);
    }

    @Override
    public Flowable<CommonResponse<Object>> deleteProjectTag(ProjectTagRequest request) {
        return getCommonNewApi().deleteProjectTag(request);
    }
}
