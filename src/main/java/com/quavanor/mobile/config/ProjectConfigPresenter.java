/*
 * Starts the two config requests through addNewFlowable and forwards each successful result to the
 * view. The app-config list is also saved through UserSpManager. Failure and completion callbacks
 * are empty for both requests, so a failed request produces no view call at all.
 */
package com.quavanor.mobile.config;

import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.entities.AppConfigVo;
import com.quavanor.mobile.entities.ProjectConfigVo;
import com.quavanor.mobile.iface.IRequestResult;

import java.util.List;

public class ProjectConfigPresenter extends IProjectConfigContact.Presenter {

    @Override
    public void getProjectConfig() {
        addNewFlowable(mModel.getProjectConfig(), new IRequestResult<ProjectConfigVo>() {
            @Override
            public void onSuccess(ProjectConfigVo projectConfigVo) {
                mView.getProjectConfig(projectConfigVo);
            }

            @Override
            public void onFail(int code, String desc) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getDdxfAppConfig() {
        addNewFlowable(mModel.getDdxfAppConfig(), new IRequestResult<List<AppConfigVo>>() {
            @Override
            public void onSuccess(List<AppConfigVo> projectConfigVo) {
                // The list is saved and delivered only when both a view and its context exist.
                // Otherwise the result is dropped without being stored.
                if(mView != null&&mView.getMyContext()!=null){
                    // Storing happens before the view callback, so the saved config is already in
                    // place when the view receives the list.
                    UserSpManager.getInstance(mView.getMyContext()).setDdxfConfig(projectConfigVo);
                    mView.getDdxfAppConfig(projectConfigVo);
                }
            }

            @Override
            public void onFail(int code, String desc) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
