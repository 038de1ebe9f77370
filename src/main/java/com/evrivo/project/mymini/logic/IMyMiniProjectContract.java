/*
 * Declares the model, view and presenter for fetching project options and submitting an
 * AddProjectReq. The options query keeps the same Map<String, String> type on the presenter and
 * the Model.
 */
package com.evrivo.project.mymini.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.myminiprogram.AddProjectReq;
import com.quavanor.nh.ddxf.option.myminiprogram.ProjectOptionResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 上传项目
 */
public interface IMyMiniProjectContract {
    interface Model extends BaseModel {
        Flowable<CommonResponse<List<ProjectOptionResp>>> getProjectOptions(Map<String, String> params);
        Flowable<CommonResponse<Boolean>> addProject(AddProjectReq request);
    }

    interface View extends BaseView {
        void getProjectOptionsSuccess(List<ProjectOptionResp> projectOptionRespList);
        /**
         * Receives no data, so the Boolean from Model.addProject does not reach the view through
         * this callback.
         */
        void addProjectSuccess();
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getProjectOptions(Map<String, String> params);
        public abstract void addProject(AddProjectReq request);
    }
}
