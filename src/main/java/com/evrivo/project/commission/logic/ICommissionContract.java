/*
 * Declares the model-view-presenter contract for commission statistics. The model returns a
 * Flowable of the wrapped response for a project id, the presenter's getCommissionData starts that
 * request, and the view receives the unwrapped statistics through showStatistics.
 */
package com.evrivo.project.commission.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.pojo.commission.CommissionStatisticsResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface ICommissionContract {
    interface View extends BaseView {
        void showStatistics(CommissionStatisticsResp data);

    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<CommissionStatisticsResp>> getCommissionData(long projectId);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getCommissionData(long projectId);
    }
}
