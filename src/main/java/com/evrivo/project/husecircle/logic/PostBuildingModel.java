/*
 * Implements the house-circle feed model by forwarding each argument unchanged to a single API
 * call and returning that call's flowable. Post list, detail, deletion, themes and share info go
 * through getCommonNewApi. Likes, comments, comment deletion and user info go through
 * getCommonApi. Both clients are inherited from ProjectRequestModel.
 */
package com.evrivo.project.husecircle.logic;

import com.evrivo.project.entity.input.FabulousReq;
import com.evrivo.project.net.ProjectRequestModel;
import com.quavanor.mobile.entities.HouseCircleShareInfo;
import com.quavanor.nh.ddxf.option.input.circle.CommentInput;
import com.quavanor.nh.ddxf.option.output.circle.HouseCircleListOutOption;
import com.quavanor.nh.ddxf.option.output.circle.HouseCircleOutput;
import com.quavanor.nh.ddxf.pojo.circle.HouseCircleThemeVo;
import com.quavanor.nh.ddxf.pojo.user.User;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class PostBuildingModel extends ProjectRequestModel implements IPostBuildingListContract.Model {

    @Override
    public Flowable<CommonResponse<Integer>> deleteHouseCircle(String id) {
        return getCommonNewApi().deleteNewHouseCircle(id);
    }

    @Override
    public Flowable<CommonResponse<HouseCircleListOutOption>> getHouseCircleList(Map<String, Object> params) {
        return getCommonNewApi().getNewHouseCircleList(params);
    }

    @Override
    public Flowable<CommonResponse<Boolean>> praiseHouseCircle(FabulousReq fabulousReq) {
        // This call uses getCommonApi, unlike the post requests around it. A change to the
        // getCommonNewApi client therefore does not reach likes, comments or user info.
        return getCommonApi().praiseHouseCircle(fabulousReq);
    }

    @Override
    public Flowable<CommonResponse<String>> commentHouseCircle(CommentInput commentInput) {
        return getCommonApi().commentHouseCircle(commentInput);
    }

    @Override
    public Flowable<CommonResponse<Boolean>> deleteHouseCircleComment(String id) {
        return getCommonApi().deleteHouseCircleComment(id);
    }

    @Override
    public Flowable<CommonResponse<HouseCircleOutput>> getHouseCircle(String id) {
        return getCommonNewApi().getNewHouseCircle(id);
    }

    @Override
    public Flowable<CommonResponse<User>> getUserInfo(long userId) {
        return getCommonApi().getUserInfo(userId);
    }

    @Override
    public Flowable<CommonResponse<List<HouseCircleThemeVo>>> getHouseCircleTheme() {
        // The theme and share requests repeat those in AddPostBuildingModel, so a change to either
        // endpoint has to be made in both models.
        return getCommonNewApi().getHouseCircleThemeList();
    }

    @Override
    public Flowable<CommonResponse<HouseCircleShareInfo>> queryProjectDynamicShare(String id) {
        return getCommonNewApi().queryProjectDynamicShare(id);
    }


}
