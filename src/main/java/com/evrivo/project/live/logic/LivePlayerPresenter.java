/*
 * Presenter for a live player screen: initParam stores the room id, getRoomInfo later uses it to
 * ask the model for room detail and hands a successful result to the view, and getLiveStatus makes
 * no request but tells the view directly that the video completed.
 */
package com.evrivo.project.live.logic;

import com.evrivo.project.entity.output.QueryLiveRoomDetailResponse;
import com.quavanor.mobile.iface.IRequestResult;

public class LivePlayerPresenter extends ILivePlayerContract.Presenter {
    private long mRoomId;

    @Override
    public void initParam(long roomId) {
        mRoomId = roomId;
    }

    @Override
    public void getRoomInfo() {
        // initParam has to run first, otherwise mRoomId still holds the default 0 when the request
        // is built.
        addNewFlowable(mModel.getLiveRoomDetail(mRoomId), new IRequestResult<QueryLiveRoomDetailResponse>() {
            @Override
            public void onSuccess(QueryLiveRoomDetailResponse result) {
                mView.showRoomInfo(result);
            }

            @Override
            public void onFail(int rspCode, String rspMsg) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getLiveStatus() {
        mView.onVideoComplete();
    }
}
