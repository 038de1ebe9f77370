/*
 * Serves every live-room request for five model contracts by forwarding each call to an API object
 * from ProjectRequestModel. It adds no logic of its own: each method returns the Flowable from the
 * API unchanged, leaving error handling to the presenters that subscribe. Where contracts declare
 * the same signature, such as getLiveRoomDetail, deleteLiveRoom, getLiveShareInfo and
 * queryLiveList, one method here covers all of them. Because it implements them all, any presenter
 * in this package can use an instance of it, or of LiveListModel.
 */
package com.evrivo.project.live.logic;

import com.evrivo.project.entity.input.CloseLiveRequest;
import com.evrivo.project.entity.input.CreateLiveRoomRequest;
import com.evrivo.project.entity.input.DeleteLiveRequest;
import com.evrivo.project.entity.input.StartLiveRequest;
import com.evrivo.project.entity.input.UpdateLiveRoomRequest;
import com.evrivo.project.entity.output.CloseLiveResponse;
import com.evrivo.project.entity.output.CreateLiveRoomResponse;
import com.evrivo.project.entity.output.QueryLiveRoomDetailResponse;
import com.evrivo.project.entity.output.QueryLiveRoomResponse;
import com.evrivo.project.entity.output.StartLiveResponse;
import com.evrivo.project.entity.output.UpdateLiveRoomResponse;
import com.evrivo.project.im.FsSignature;
import com.evrivo.project.net.ProjectRequestModel;
import com.quavanor.mobile.entities.LiveShareInfo;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * 业务模型 直播
 */

public class LiveModel extends ProjectRequestModel implements ILiveContract.Model, ILivePlayerContract.Model,
        IAddLiveContract.Model, IChangeLiveContract.Model, ILiveListContract.Model {


    /**
     * Only this request uses getCommonApi; every other method here goes through getCommonNewApi.
     */
    @Override
    public Flowable<CommonResponse<FsSignature>> getImSignature() {
        return getCommonApi().getImSignature();
    }

    @Override
    public Flowable<CommonResponse<StartLiveResponse>> startLiveRoom(StartLiveRequest startLiveRequest) {
        return getCommonNewApi().startLiveRoom(startLiveRequest);
    }

    @Override
    public Flowable<CommonResponse<CloseLiveResponse>> closeLiveRoom(CloseLiveRequest closeLiveRequest) {
        return getCommonNewApi().closeLiveRoom(closeLiveRequest);
    }

    /**
     * The map is passed through as built by the caller. This model adds no keys of its own.
     */
    @Override
    public Flowable<CommonResponse<FsSignature>> getImSignJoin(Map<String, Object> map) {
        return getCommonNewApi().getImSignJoin(map);
    }

    @Override
    public Flowable<CommonResponse<CreateLiveRoomResponse>> createLiveRoom(CreateLiveRoomRequest request) {
        return getCommonNewApi().createLiveRoom(request);
    }

    @Override
    public Flowable<CommonResponse<UpdateLiveRoomResponse>> updateLiveRoom(UpdateLiveRoomRequest request) {
        return getCommonNewApi().updateLiveRoom(request);
    }

    @Override
    public Flowable<CommonResponse<Integer>> deleteLiveRoom(DeleteLiveRequest request) {
        return getCommonNewApi().deleteLiveRoom(request);
    }

    @Override
    public Flowable<CommonResponse<LiveShareInfo>> getLiveShareInfo(Map<String, String> params) {
        return getCommonNewApi().getLiveShareInfo(params);
    }

    /**
     * One implementation serves ILiveContract, ILivePlayerContract and IChangeLiveContract.
     */
    @Override
    public Flowable<CommonResponse<QueryLiveRoomDetailResponse>> getLiveRoomDetail(long roomId) {
        return getCommonNewApi().getLiveRoomDetail(roomId);
    }

    /**
     * Covers both ILiveContract.Model and ILiveListContract.Model, which declare this identical
     * signature.
     */
    @Override
    public Flowable<CommonResponse<PageResultOutput<QueryLiveRoomResponse>>> queryLiveList(Map<String, String> params) {
        return getCommonNewApi().queryLiveList(params);
    }
}
