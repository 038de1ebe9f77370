/*
 * Declares the model, view and presenter for a store's own page. It covers loading the store
 * detail and a paged project list, removing, sorting and editing projects, sharing, toggling
 * contact visibility and fetching statistics. BasePresenter types the presenter on both Model and
 * View, so calls start on the presenter and results return through View callbacks. Several
 * callbacks carry a list position, but no Model request includes one, so it has to travel through
 * the presenter.
 */
package com.evrivo.project.mymini.logic;

import com.evrivo.project.entity.StoreDataInfo;
import com.evrivo.project.entity.input.ProjectAdvantageEditReq;
import com.evrivo.project.entity.input.ProjectRecommendationEditReq;
import com.evrivo.project.entity.projo.SortProjectReq;
import com.quavanor.mobile.entities.SharePreView;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.myminiprogram.PersonalStoreShareResp;
import com.quavanor.nh.ddxf.option.myminiprogram.ProjectBriefDetailResp;
import com.quavanor.nh.ddxf.option.myminiprogram.SetContactIsPublicRequest;
import com.quavanor.nh.ddxf.option.myminiprogram.StoreDetailResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface IMyMiniContract {

    interface Model extends BaseModel {

        Flowable<CommonResponse<StoreDetailResp>> getMyStoreDetail();

        /**
         * Returns one page wrapped in PageResultOutput. The view's getMyStoreProjectsSuccess takes
         * a plain list, so the page must be unwrapped before the callback.
         */
        Flowable<CommonResponse<PageResultOutput<ProjectBriefDetailResp>>> getMyStoreProjects(Map<String, Object> params);

        Flowable<CommonResponse<Boolean>> removeProject4Store(Long id);

        Flowable<CommonResponse<PersonalStoreShareResp>> share();

        Flowable<CommonResponse<Boolean>> setContactWayIsPublic(SetContactIsPublicRequest request);

        /**
         * params are strings here, but Presenter.queryShareInfo accepts Map<String, Object>, so
         * values must be converted before this call.
         */
        Flowable<CommonResponse<SharePreView>> queryShareInfo(int type, Map<String, String> params);

        Flowable<CommonResponse<Boolean>> sortProject4Store(SortProjectReq request);

        Flowable<CommonResponse<Boolean>> editProjectRecommendation(ProjectRecommendationEditReq request);

        Flowable<CommonResponse<Boolean>> editProjectAdvantage(ProjectAdvantageEditReq request);

        Flowable<CommonResponse<StoreDataInfo>> getStoreDataStatistics();
    }

    interface View extends BaseView {
        void getMyStoreDetailSuccess(StoreDetailResp storeDetailResp);
        /**
         * Among the View methods here, only the store detail request has a dedicated failure
         * callback.
         */
        void getMyStoreDetailFail();
        void getMyStoreProjectsSuccess(List<ProjectBriefDetailResp> projectBriefDetailResps);
        /**
         * position is the index passed to Presenter.removeProject4Store, since the delete request
         * itself sends only the id.
         */
        void removeProject4StoreSuccess(int position);
        void shareSuccess(PersonalStoreShareResp storeDetailResp);
        void setContactWayIsPublicSuccess(Boolean result, int position);
        void queryShareInfoSuccess(SharePreView sharePreView);
        void sortProject4StoreSuccess(Boolean success);
        /**
         * The edit returns only a Boolean, so status and position here echo values the presenter
         * was given.
         */
        void reditProjectRecommendationSuccess(int status, int position);
        void editProjectAdvantageSuccess(String advantage, int position);
        void getStoreDataStatisticsSuc(StoreDataInfo storeDataInfo);
    }


    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getMyStoreDetail();
        public abstract void getMyStoreProjects(Map<String, Object> pageInfo);
        public abstract void removeProject4Store(Long id, int position);
        public abstract void share();
        public abstract void setContactWayIsPublic(SetContactIsPublicRequest request);
        public abstract void queryShareInfo(int type, Map<String, Object> params);
        public abstract void sortProject4Store(SortProjectReq request);
        /**
         * The Model needs a ProjectRecommendationEditReq, so an implementation builds one.
         * position has no part in that request and only matters for
         * reditProjectRecommendationSuccess.
         */
        public abstract void editProjectRecommendation(long id, long projectId, int status, int position);
        public abstract void editProjectAdvantage(long id, long projectId, String advantage, int position);
    }
}
