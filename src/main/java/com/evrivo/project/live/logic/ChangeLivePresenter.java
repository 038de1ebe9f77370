/*
 * Runs three requests on an existing live room: delete it, load its detail, and fetch its share
 * info. Each method follows the same steps: show a progress message, send the model's Flowable
 * through addNewFlowable, pass the result to a dedicated view method, show a toast for errors, and
 * close the progress message in onComplete.
 */
package com.evrivo.project.live.logic;

import com.evrivo.project.entity.input.DeleteLiveRequest;
import com.evrivo.project.entity.output.QueryLiveRoomDetailResponse;
import com.quavanor.mobile.entities.LiveShareInfo;
import com.quavanor.mobile.iface.IRequestResult;

import java.util.HashMap;
import java.util.Map;

public class ChangeLivePresenter extends IChangeLiveContract.Presenter {

    @Override
    public void deleteLiveRoom(long roomId) {
        mView.showProgressMsg("删除直播间...");
        addNewFlowable(mModel.deleteLiveRoom(new DeleteLiveRequest(roomId)), new IRequestResult<Integer>() {

            @Override
            public void onSuccess(Integer data) {
                // Only a result of exactly 1 means the room was deleted. Any other value, such as
                // 0, goes to onFail with code -1 and a generic apology toast.
                if (data == 1) {
                    mView.deleteLiveSuccess();
                } else {
                    onFail(-1, "抱歉，系统开小差啦～");
                }
            }

            @Override
            public void onFail(int code, String errorMessage) {
                mView.showToast(errorMessage);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }

    @Override
    public void getRoomDetail(long roomId) {
        mView.showProgressMsg("获取直播详情...");
        addNewFlowable(mModel.getLiveRoomDetail(roomId), new IRequestResult<QueryLiveRoomDetailResponse>() {

            @Override
            public void onSuccess(QueryLiveRoomDetailResponse data) {
                // The detail is passed to the view as it arrives, with no null or content check.
                mView.showLiveDetail(data);
            }

            @Override
            public void onFail(int code, String errorMessage) {
                mView.showToast(errorMessage);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }

    @Override
    public void getLiveShareInfo(long roomId, long projectId) {
        mView.showProgressMsg("正在获取分享信息...");
        // The model expects string values, so roomId 42 and projectId 7 become {"roomId"="42",
        // "projectId"="7"}.
        Map<String, String> params = new HashMap<>();
        params.put("roomId", String.valueOf(roomId));
        params.put("projectId", String.valueOf(projectId));
        addNewFlowable(mModel.getLiveShareInfo(params), new IRequestResult<LiveShareInfo>() {
            @Override
            public void onSuccess(LiveShareInfo data) {
                mView.getLiveShareInfo(data);
            }

            @Override
            public void onFail(int code, String errorMessage) {
                mView.showToast(errorMessage);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }
}
