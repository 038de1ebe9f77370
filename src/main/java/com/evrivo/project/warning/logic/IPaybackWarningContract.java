package com.evrivo.project.warning.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.output.alert.ProjectReceiptAlertResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IPaybackWarningContract {
    interface View extends BaseView {
        /**
         * isNew true gives the first page, which replaces the list; false a next page, appended.
         */
        void showReceiptAlertProjects(List<ProjectReceiptAlertResp> projects, boolean isNew);
        void finishLoading();
    }

    interface Model extends BaseModel {
        /**
         * A null factoringFlag means the filter is not sent at all.
         */
        Flowable<CommonResponse<PageResultOutput<ProjectReceiptAlertResp>>> getProjectReceiptAlerts(Integer factoringFlag, int pageNo, int pageSize);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * isNew true loads the first page again; false moves on to the next page.
         */
        public abstract void getProjectReceiptAlerts(Integer factoringFlag, boolean isNew);
    }
}
