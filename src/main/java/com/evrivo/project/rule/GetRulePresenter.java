/*
 * Loads a project's rule config: getRule subscribes to the model's request and hands the result to
 * the GetView, reporting failures both through onFail and as a toast.
 */
package com.evrivo.project.rule;

import com.evrivo.project.entity.ProjectConfig;
import com.quavanor.mobile.iface.IRequestResult;

public class GetRulePresenter extends IRuleContract.LoadPresenter {

    @Override
    public void getRule(int projectId) {
        addNewFlowable(mModel.getProjectRule(projectId), new IRequestResult<ProjectConfig>() {

            @Override
            public void onSuccess(ProjectConfig data) {
                mView.onLoadSuccess(data);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                mView.onFail(errorCode, msg);
                mView.showToast(msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
