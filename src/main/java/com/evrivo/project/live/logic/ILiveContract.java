/*
 * Defines the broadest live-room role set: IM signatures, starting and closing a stream, room
 * detail and status, the room list, and share info. Unlike the other contracts, the view has no
 * method per result. Instead, three generic callbacks carry an int type so one view can tell the
 * requests apart. The model collects the union of these requests, and several of its signatures
 * match those in the narrower contracts, so LiveModel implements each of them only once.
 */
package com.evrivo.project.live.logic;

import com.evrivo.project.entity.input.CloseLiveRequest;
import com.evrivo.project.entity.input.DeleteLiveRequest;
import com.evrivo.project.entity.input.QueryLiveRoomRequest;
import com.evrivo.project.entity.input.StartLiveRequest;
import com.evrivo.project.entity.output.CloseLiveResponse;
import com.evrivo.project.entity.output.QueryLiveRoomDetailResponse;
import com.evrivo.project.entity.output.QueryLiveRoomResponse;
import com.evrivo.project.entity.output.StartLiveResponse;
import com.evrivo.project.im.FsSignature;
import com.quavanor.mobile.entities.LiveShareInfo;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Body;

/**
 * 直播业务模型
 */

public interface ILiveContract {

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * 获取直播签名
         */
        public abstract void getImSignature();

        /**
         * The model counterpart takes a Map<String, Object>, so an implementation must pack
         * imGroupId and roomId into that map.
         */
        public abstract void getImSignJoin(String imGroupId, long roomId);

        public abstract void closeLiveRoom(long roomId);

        public abstract void startLiveRoom(long roomId);

        /**
         * 根据直播间id获取直播间详情
         *
         * @param roomId 直播间id
         */
        public abstract void getRoomInfo(long roomId);

        /**
         * 查询直播间状态
         */
        public abstract void getRoomStatus(long roomId);

        /**
         * 获取直播间列表
         */
        public abstract void queryLiveList(QueryLiveRoomRequest request);

        /**
         * 获取直播间分享信息
         *
         * @param roomId    直播间id
         * @param projectId 项目id
         */
        public abstract void getLiveShareInfo(long roomId, long projectId);

    }

    interface View extends BaseView {

        /**
         * The data argument is an untyped Object that the view must cast according to type. For
         * example, LiveListPresenter sends type 1 with the page data list and type 0 with null.
         */
        void onSuccess(int type, String message, Object data);

        void onComplete(int type);

        /**
         * LiveListPresenter passes its current page number as type, so a first-page failure
         * arrives as type 1.
         */
        void onFail(int type, int errCode, String errMessage);
    }

    interface Model extends BaseModel {

        Flowable<CommonResponse<FsSignature>> getImSignature();

        /**
         * LiveListPresenter fills this map with "projectId", "estateId", "pageNo" and "pageSize",
         * all as decimal strings.
         */
        Flowable<CommonResponse<PageResultOutput<QueryLiveRoomResponse>>> queryLiveList(Map<String, String> params);

        /**
         * 开始直播
         */
        public Flowable<CommonResponse<StartLiveResponse>> startLiveRoom(@Body StartLiveRequest startLiveRequest);

        /**
         * 关闭直播
         */
        public Flowable<CommonResponse<CloseLiveResponse>> closeLiveRoom(@Body CloseLiveRequest closeLiveRequest);

        /**
         * im群签名（业务定义）
         */
        public Flowable<CommonResponse<FsSignature>> getImSignJoin(Map<String, Object> param);


        /**
         * Same signature as in IChangeLiveContract.Model, so LiveModel's single method satisfies
         * both.
         */
        Flowable<CommonResponse<Integer>> deleteLiveRoom(@Body DeleteLiveRequest request);

        Flowable<CommonResponse<QueryLiveRoomDetailResponse>> getLiveRoomDetail(long roomId);

        /**
         * 获取直播间分享信息
         */
        Flowable<CommonResponse<LiveShareInfo>> getLiveShareInfo(Map<String, String> params);


    }

}
