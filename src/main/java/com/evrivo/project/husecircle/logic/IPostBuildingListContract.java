/*
 * Defines the view, presenter and model for the house-circle feed. It covers paging, deleting
 * posts, likes, comments and replies, comment deletion, user lookup, post detail, themes and share
 * info. The model returns each request as a CommonResponse flowable. Most view callbacks carry the
 * list position of the affected item.
 */
package com.evrivo.project.husecircle.logic;

import com.evrivo.project.entity.input.FabulousReq;
import com.quavanor.mobile.entities.HouseCircleShareInfo;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.input.circle.CommentInput;
import com.quavanor.nh.ddxf.option.output.circle.CommentOutput;
import com.quavanor.nh.ddxf.option.output.circle.HouseCircleListOutOption;
import com.quavanor.nh.ddxf.option.output.circle.HouseCircleOutput;
import com.quavanor.nh.ddxf.pojo.circle.HouseCircleThemeVo;
import com.quavanor.nh.ddxf.pojo.user.User;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface IPostBuildingListContract {

    interface View extends BaseView {

        void getHouseCircleTheme(List<HouseCircleThemeVo> list);

        void showDynamicList(List<HouseCircleOutput> dynamicList, boolean isRefresh);

        void finishLoading();

        void showEmpty();

        /**
         * Like the other success callbacks below, this carries the position given to the matching
         * presenter call, so the view can act on that row without searching for it.
         */
        void delDynamicSuccess(int position);

        void thumbUpSuccess(int status, int position);

        void commentOrReplySuccess(int position, CommentOutput commentOutput);

        void failShow(int errCode, String errMsg);

        void showUserInfo(User user);

        void delCommentSuccess(int position, String dynamicId);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void refresh(int page, long pageNo, int pageSize, int type);
        public abstract void getDynamicList();

        public abstract void delHouseCircle(int position, String dynamicId);

        public abstract void praiseHouseCircle(int position, String dynamicId, int status);

        /**
         * The model's commentHouseCircle takes the CommentInput alone, so memo and replyUserId
         * stay with the presenter.
         */
        public abstract void commentHouseCircle(int position, CommentInput commentInput, String memo, long replyUserId);

        public abstract void deleteHouseCircleComment(int position, String commentId);

        public abstract void getUserInfo(long userId);

        public abstract void getHouseCircleDetail(String houseCircleId);

        public abstract void getHouseCircleTheme();
    }

    interface Model extends BaseModel{

        Flowable<CommonResponse<HouseCircleListOutOption>> getHouseCircleList(Map<String, Object> params);

        Flowable<CommonResponse<HouseCircleOutput>> getHouseCircle(String id);

        Flowable<CommonResponse<Integer>> deleteHouseCircle(String id);

        /**
         * The model takes a FabulousReq, while the presenter's praiseHouseCircle takes a post id
         * and a status. The presenter therefore has to build the request from those values.
         */
        Flowable<CommonResponse<Boolean>> praiseHouseCircle(FabulousReq fabulousReq);

        Flowable<CommonResponse<String>> commentHouseCircle(CommentInput commentInput);

        Flowable<CommonResponse<Boolean>> deleteHouseCircleComment(String id);

        Flowable<CommonResponse<User>> getUserInfo(long userId);

        Flowable<CommonResponse<List<HouseCircleThemeVo>>> getHouseCircleTheme();

        Flowable<CommonResponse<HouseCircleShareInfo>> queryProjectDynamicShare(String houseCircleId);

    }
}
