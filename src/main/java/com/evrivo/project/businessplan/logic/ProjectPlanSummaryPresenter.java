/*
 * Implements the project plan summary presenter. It takes a parameter map, asks the model for the
 * summary, and sends the base class's addNewFlowable the resulting Flowable with a callback. The
 * callback shows the result, reports failure or signals completion on the view.
 */
package com.evrivo.project.businessplan.logic;

import com.evrivo.project.entity.output.ProjectOperationPlanSummaryOutput;
import com.quavanor.mobile.iface.IRequestResult;

import java.util.Map;

/**
 * 项目运营计划汇总Presenter
 */
public class ProjectPlanSummaryPresenter extends IProjectPlanSummaryContract.Presenter {


    @Override
    public void getProjectPlanSummaryInfo(Map<String, Object> paramMap) {
        // Success forwards the summary unchanged, and failure passes the error code and message to
        // the view's onFail. Every callback path uses mView, so the view must be attached before
        // this is called.
        addNewFlowable(mModel.getProjectPlanSummaryInfo(paramMap),
                new IRequestResult<ProjectOperationPlanSummaryOutput>() {
                    @Override
                    public void onSuccess(ProjectOperationPlanSummaryOutput summaryOutput) {
                        mView.showSummaryInfo(summaryOutput);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        mView.onFail(errCode, errMsg);
                    }

                    @Override
                    public void onComplete() {
                        mView.onComplete();
                    }
                });
    }
}
