/*
 * Turns each live-room action into a request code plus a model call, and routes every call through
 * pubRequest. pubRequest can show a progress message, subscribes the model's Flowable through
 * addNewFlowable, and relays success, failure and completion to the view tagged with that request
 * code. This lets one set of view callbacks tell the responses apart. Request bodies are built
 * here: typed request objects for start, close and delete, and maps for joining the chat group and
 * fetching share info.
 */
package com.evrivo.project.live.logic;

import com.evrivo.project.entity.input.CloseLiveRequest;
import com.evrivo.project.entity.input.DeleteLiveRequest;
import com.evrivo.project.entity.input.QueryLiveRoomRequest;
import com.evrivo.project.entity.input.StartLiveRequest;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.StringUtils;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class LivePresenter extends ILiveContract.Presenter {

    /**
     * Request codes echoed back in every view callback; each public request method uses its own
     * code.
     */
    public static final int REQUEST_IM_SIGNATURE = 1000;//IM聊天签名校验
    public static final int REQUEST_START_LIVE = 1001;//直播间开始直播
    public static final int REQUEST_CLOSE_LIVE = 1002;//直播间结束直播
    public static final int REQUEST_IM_SIGN_JOIN = 1003;//用户加入聊天群
    public static final int REQUEST_LIVE_ROOM_DETAIL = 1004;//获取直播间详情
    public static final int REQUEST_LIVE_ROOM_STATUS = 1005;
    public static final int REQUEST_LIVE_ROOM_DELETE = 1006;
    public static final int REQUEST_LIVE_SHARE = 1007;//直播分享


    public HashMap<String, String> imMap;

    public LivePresenter() {
        imMap = new HashMap<>();
    }

    @Override
    public void getImSignature() {
        if(mModel != null){
            pubRequest(REQUEST_IM_SIGNATURE,mModel.getImSignature(),"");
        }

    }



    @Override
    public void startLiveRoom(long roomId) {
        pubRequest(REQUEST_START_LIVE,mModel.startLiveRoom(new StartLiveRequest(roomId)),"");
    }

    @Override
    public void closeLiveRoom(long roomId) {
        pubRequest(REQUEST_CLOSE_LIVE,mModel.closeLiveRoom(new CloseLiveRequest(roomId)),"正在关闭直播...");
    }

    @Override
    public void getImSignJoin(String imConcersationId, long roomId) {
        // With no model attached the call is skipped silently, and no callback reaches the view.
        if(mModel == null) return;
        HashMap<String,Object> map = new HashMap<>();
        map.put("imConversationId",imConcersationId);
        map.put("roomId",roomId);
        pubRequest(REQUEST_IM_SIGN_JOIN, mModel.getImSignJoin(map),"");
    }

    @Override
    public void getRoomInfo(long roomId) {
        if(mModel == null) return;
        pubRequest(REQUEST_LIVE_ROOM_DETAIL,mModel.getLiveRoomDetail(roomId),"");
    }

    @Override
    public void getRoomStatus(long roomId) {
        // Calls the same model method as getRoomInfo; only the request code differs, which lets
        // the view treat the result as a status check rather than a detail load.
        pubRequest(REQUEST_LIVE_ROOM_STATUS,mModel.getLiveRoomDetail(roomId),"");
    }

    @Override
    public void getLiveShareInfo(long roomId,long projectId) {
        Map<String,String> map = new HashMap<>();
        // Both ids are sent as strings, unlike getImSignJoin, whose map keeps roomId as a long.
        map.put("roomId", String.valueOf(roomId));
        map.put("projectId", String.valueOf(projectId));
        pubRequest(REQUEST_LIVE_SHARE,mModel.getLiveShareInfo(map),"正在获取分享信息...");
    }

    @Override
    public void queryLiveList(QueryLiveRoomRequest request) {

    }

    /**
     * isShowValue doubles as the switch for the progress message: the dialog is shown here and
     * closed in onComplete under the same StringUtils.isNull test, so the two stay paired.
     */
    public  <T> void pubRequest(final int requestCode, Flowable<CommonResponse<T>> tFlowable, String isShowValue) {
        if (!StringUtils.isNull(isShowValue) && mView != null)
            mView.showProgressMsg(isShowValue);
        addNewFlowable(tFlowable, new IRequestResult<T>() {
            @Override
            public void onSuccess(T data) {
                // Each callback checks mView again when the result is delivered, not only when the
                // request starts; success always carries an empty message.
                if (mView != null)
                    mView.onSuccess(requestCode, "", data);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (mView != null)
                    mView.onFail(requestCode, errorCode, msg);
            }

            @Override
            public void onComplete() {
                if (mView != null) {
                    mView.onComplete(requestCode);
                    if (!StringUtils.isNull(isShowValue))
                        mView.closeProgressMsg();
                }
            }
        });
    }




    public void deleteLiveRoom(long id) {
        mView.showProgressMsg("删除直播间...");
        pubRequest(REQUEST_LIVE_ROOM_DELETE,mModel.deleteLiveRoom(new DeleteLiveRequest(id)),"删除直播间...");
    }

}
