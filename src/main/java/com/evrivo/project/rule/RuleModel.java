/*
 * Forwards both rule requests to the shared API obtained from ProjectRequestModel.
 */
package com.evrivo.project.rule;

import com.evrivo.project.entity.ProjectConfig;
import com.evrivo.project.net.ProjectRequestModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class RuleModel extends ProjectRequestModel implements IRuleContract.Model{

    @Override
    public Flowable<CommonResponse<ProjectConfig>> getProjectRule(int projectId) {
        return getCommonApi().getProjectRule(projectId);
    }

    @Override
    public Flowable<CommonResponse<Boolean>> saveProjectRule(ProjectConfig config) {
        // The project id is read from config itself and sent alongside it, so config must not be
        // null.
        return getCommonApi().saveProjectRule(config.getProjectId(), config);
    }
}
