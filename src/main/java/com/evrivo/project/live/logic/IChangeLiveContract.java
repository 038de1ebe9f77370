/*
 * Defines the roles for deleting an existing live room, loading its detail and sharing it. Each
 * view method matches one presenter request. ChangeLivePresenter implements the presenter, and
 * LiveModel implements the model with methods whose signatures also satisfy ILiveContract.Model.
 */
package com.evrivo.project.live.logic;

import com.evrivo.project.entity.input.DeleteLiveRequest;
import com.evrivo.project.entity.output.QueryLiveRoomDetailResponse;
import com.quavanor.mobile.entities.LiveShareInfo;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Body;

public interface IChangeLiveContract {

    public interface View extends BaseView {

        /**
         * Called only when the delete request returns exactly 1.
         */
        void deleteLiveSuccess();

        void showLiveDetail(QueryLiveRoomDetailResponse response);

        /**
         * 获取分享Info
         */
        void getLiveShareInfo(LiveShareInfo liveShareInfo);
    }

    /**
     * deleteLiveRoom and getRoomDetail are package-private, while getLiveShareInfo is public and
     * can be called from outside this package.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * 删除直播间
         *
         * @param roomId 直播间ID
         */
        abstract void deleteLiveRoom(long roomId);

        abstract void getRoomDetail(long roomId);

        /**
         * 获取直播间分享信息
         *
         * @param roomId    直播间id
         * @param projectId 项目id
         */
        public abstract void getLiveShareInfo(long roomId, long projectId);

    }

    /**
     * The deleteLiveRoom result is an Integer code, which ChangeLivePresenter checks against 1.
     * The getLiveShareInfo map carries the "roomId" and "projectId" string entries that
     * ChangeLivePresenter builds.
     */
    public interface Model extends BaseModel {

        Flowable<CommonResponse<Integer>> deleteLiveRoom(@Body DeleteLiveRequest request);

        Flowable<CommonResponse<QueryLiveRoomDetailResponse>> getLiveRoomDetail(long roomId);

        /**
         * 获取直播间分享信息
         */
        Flowable<CommonResponse<LiveShareInfo>> getLiveShareInfo(Map<String, String> params);

    }


}
