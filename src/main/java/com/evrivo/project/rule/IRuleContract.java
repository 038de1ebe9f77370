/*
 * Contract for the rule screens: one model serves both a presenter that loads a ProjectConfig for
 * a GetView and a presenter that saves one for a View.
 */
package com.evrivo.project.rule;

import com.evrivo.project.entity.ProjectConfig;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IRuleContract {

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * The abstract methods are package-private, so only classes in this package can implement
         * or call them.
         */
        abstract void updateRule(ProjectConfig config);
    }


    abstract class LoadPresenter extends BasePresenter<Model, GetView> {
        abstract void getRule(int projectId);
    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<ProjectConfig>> getProjectRule(int projectId);

        Flowable<CommonResponse<Boolean>> saveProjectRule(ProjectConfig config);
    }

    interface GetView extends BaseView {
        void onLoadSuccess(ProjectConfig projectConfig);
    }

    interface View extends BaseView {
        void onSuccess();
    }


}
