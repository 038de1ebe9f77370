/*
 * Defines the model, view and presenter roles of the project setting screen, where a project's
 * tags are added or removed. The presenter's methods take a project id and a tag id, while the
 * model's take a ProjectTagRequest and return a Flowable of an untyped CommonResponse.
 */
package com.evrivo.project.main.logic;

import com.evrivo.project.entity.input.ProjectTagRequest;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

/**
 * Contract of the project setting screen: marking a project important through its tags.
 */
public interface IProjectSettingContract {

    interface Model extends BaseModel {
        Flowable<CommonResponse<Object>> addProjectTag(ProjectTagRequest request);

        Flowable<CommonResponse<Object>> deleteProjectTag(ProjectTagRequest request);
    }

    interface View extends BaseView {
        /**
         * type is the request type of ProjectSettingPresenter (REQUEST_ADD_PROJECT_TAG ...).
         */
        void onSuccess(int type, String msg, Object data);

        void onFail(int type, int code, String msg);

        /**
         * Every view callback carries the request type, so a single view can tell apart the
         * outcome of an add from that of a delete.
         */
        void onComplete(int type);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void addProjectTag(long projectId, int tagId);

        public abstract void deleteProjectTag(long projectId, int tagId);
    }
}
