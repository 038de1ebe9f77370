/*
 * Contract for loading configuration. The model exposes one request for a single ProjectConfigVo
 * and one for a list of AppConfigVo, and the view has a callback for each result.
 */
package com.quavanor.mobile.config;

import com.quavanor.mobile.entities.AppConfigVo;
import com.quavanor.mobile.entities.ProjectConfigVo;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IProjectConfigContact {

    interface Model extends BaseModel {
        Flowable<CommonResponse<ProjectConfigVo>> getProjectConfig();

        Flowable<CommonResponse<List<AppConfigVo>>> getDdxfAppConfig();
    }

    interface View extends BaseView {
        void getProjectConfig(ProjectConfigVo projectConfigVo);

        void getDdxfAppConfig(List<AppConfigVo> appConfigVo);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * Only the single-config request is declared here, with package-private access. The list
         * request is declared directly on the concrete presenter.
         */
        abstract void getProjectConfig();
    }
}
