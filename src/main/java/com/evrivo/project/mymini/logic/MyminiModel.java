/*
 * Implements the store page Model by forwarding each of its ten calls unchanged to the matching
 * getCommonNewApi() method and returning that Flowable. It keeps no state and adds no operators,
 * so CommonResponse unwrapping, threading and error handling are not done here. The detail, share
 * and statistics requests take no parameters at all.
 */
package com.evrivo.project.mymini.logic;

import com.evrivo.project.entity.StoreDataInfo;
import com.evrivo.project.entity.input.ProjectAdvantageEditReq;
import com.evrivo.project.entity.input.ProjectRecommendationEditReq;
import com.evrivo.project.entity.projo.SortProjectReq;
import com.evrivo.project.net.ProjectRequestModel;
import com.quavanor.mobile.entities.SharePreView;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.myminiprogram.PersonalStoreShareResp;
import com.quavanor.nh.ddxf.option.myminiprogram.ProjectBriefDetailResp;
import com.quavanor.nh.ddxf.option.myminiprogram.SetContactIsPublicRequest;
import com.quavanor.nh.ddxf.option.myminiprogram.StoreDetailResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.Map;

public class MyminiModel extends ProjectRequestModel implements IMyMiniContract.Model {

    @Override
    public Flowable<CommonResponse<StoreDetailResp>> getMyStoreDetail() {
        return getCommonNewApi().getMyStoreDetail();
    }

    /**
     * The pageInfo map reaches the API as is, so its paging keys and values are whatever the
     * caller put in it.
     */
    @Override
    public Flowable<CommonResponse<PageResultOutput<ProjectBriefDetailResp>>> getMyStoreProjects(Map<String, Object> pageInfo) {
        return getCommonNewApi().getMyStoreProjects(pageInfo);
    }

    /**
     * Only the project id is sent, and nothing here checks it, so a null id is passed through as
     * well.
     */
    @Override
    public Flowable<CommonResponse<Boolean>> removeProject4Store(Long id) {
        return getCommonNewApi().removeProject4Store(id);
    }

    @Override
    public Flowable<CommonResponse<PersonalStoreShareResp>> share() {
        return getCommonNewApi().share();
    }

    @Override
    public Flowable<CommonResponse<Boolean>> setContactWayIsPublic(SetContactIsPublicRequest request) {
        return getCommonNewApi().setContactWayIsPublic(request);
    }

    /**
     * type and params go to the API as two separate arguments, and only string values fit this
     * map.
     */
    @Override
    public Flowable<CommonResponse<SharePreView>> queryShareInfo(int type, Map<String, String> params) {
        return getCommonNewApi().queryShareInfo(type, params);
    }

    @Override
    public Flowable<CommonResponse<Boolean>> sortProject4Store(SortProjectReq request) {
        return getCommonNewApi().sortProject4Store(request);
    }

    /**
     * The caller builds the request object, and this method neither reads nor validates it.
     */
    @Override
    public Flowable<CommonResponse<Boolean>> editProjectRecommendation(ProjectRecommendationEditReq request) {
        return getCommonNewApi().editProjectRecommendation(request);
    }

    @Override
    public Flowable<CommonResponse<Boolean>> editProjectAdvantage(ProjectAdvantageEditReq request) {
        return getCommonNewApi().editProjectAdvantage(request);
    }

    @Override
    public Flowable<CommonResponse<StoreDataInfo>> getStoreDataStatistics() {
        return getCommonNewApi().getStoreDataStatistics();
    }


}
