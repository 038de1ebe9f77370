/*
 * Declares the roles for a project overview: the model fetches a project summary from a report
 * input, and the view shows it, shows an empty view, or finishes loading.
 */
package com.evrivo.main.logic.home;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.input.report.ReportCommonInput;
import com.quavanor.nh.ddxf.option.output.report.ProjectSummaryOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IHouseOverviewContract {


    public abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * firstLoad comes back in showProjectData, so a presenter can return it with the result;
         * this method is package-private.
         */
        abstract void getProjectData(ReportCommonInput input, boolean firstLoad);
    }

    public interface View extends BaseView {

        void showProjectData(ProjectSummaryOutput data, boolean firstLoad);

        void showEmptyView();

        void finishLoading();
    }

    public interface Model extends BaseModel {

        Flowable<CommonResponse<ProjectSummaryOutput>> getProjectData(ReportCommonInput input);
    }

}
