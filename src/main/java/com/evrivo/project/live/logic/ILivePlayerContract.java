/*
 * Defines the roles for watching a room's recorded replay: the presenter loads the room and its
 * status, and the view shows the detail and learns when playback ends. getLiveStatus and
 * getRoomInfo take no room id; initParam is the only presenter member here that receives one.
 */
package com.evrivo.project.live.logic;

import com.evrivo.project.entity.output.QueryLiveRoomDetailResponse;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface ILivePlayerContract {

    // 1.创建、启动直播功能 》com.evrivo.project.live.logic.ILiveContract.Presenter
    // 2.查看回放功能 》com.evrivo.project.live.logic.ILivePlayerContract.Presenter
    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * 初始化参数
         *
         * @param roomId 直播间id
         */
        abstract void initParam(long roomId);

        /**
         * 获取直播间状态
         */
        abstract void getLiveStatus();

        /**
         * 请求直播数据
         */
        abstract void getRoomInfo();

    }

    interface View extends BaseView {

        /**
         * Receives the same detail type that ILiveContract and IChangeLiveContract return for a
         * room.
         */
        void showRoomInfo(QueryLiveRoomDetailResponse data);

        /**
         * 视频播放完成
         */
        void onVideoComplete();

    }

    interface Model extends BaseModel {

        /**
         * Matches getLiveRoomDetail in ILiveContract.Model and IChangeLiveContract.Model, so
         * LiveModel implements all three with one method.
         */
        Flowable<CommonResponse<QueryLiveRoomDetailResponse>> getLiveRoomDetail(long roomId);

    }

}
