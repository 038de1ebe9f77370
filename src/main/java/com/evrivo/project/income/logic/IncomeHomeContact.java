/*
 * Contract for the project receipt statistics screen. The Model returns a Flowable of the wrapped
 * response for a project id. The Presenter starts that request, and the View receives the
 * unwrapped statistics through showDetail.
 */
package com.evrivo.project.income.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.trade.api.resp.ProjectReceiptStatisticsResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IncomeHomeContact {

    interface Model extends BaseModel {
        Flowable<CommonResponse<ProjectReceiptStatisticsResp>> getReceiptProjectStatstics(Long projectId);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getReceiptProjectStatstics(Long projectId);
    }

    interface View extends BaseView {
        void showDetail(ProjectReceiptStatisticsResp projectReceiptStatisticsResp);
    }

}
