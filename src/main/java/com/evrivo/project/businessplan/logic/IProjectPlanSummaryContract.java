/*
 * Defines the model, presenter and view roles for a project operating plan summary. The roles pass
 * a map of query parameters to the model and hand the returned summary to showSummaryInfo.
 * ProjectPlanSummaryPresenter supplies the presenter implementation.
 */
package com.evrivo.project.businessplan.logic;

import com.evrivo.project.entity.output.ProjectOperationPlanSummaryOutput;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * 项目运营计划汇总Contract
 */
public interface IProjectPlanSummaryContract {

    interface Model extends BaseModel {

        Flowable<CommonResponse<ProjectOperationPlanSummaryOutput>> getProjectPlanSummaryInfo(Map<String, Object> paramMap);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getProjectPlanSummaryInfo(Map<String, Object> paramMap);
    }


    interface View extends BaseView {

        void showSummaryInfo(ProjectOperationPlanSummaryOutput summaryOutput);

    }

}
