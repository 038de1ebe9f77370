/*
 * Declares the contract for the project manager home screen. The Model supplies index data in two
 * forms, notices, monthly targets and operational data per branch, paged online project lists,
 * unread counts, share previews, banners and a monthly SOP summary, each as a Flowable of
 * CommonResponse. The Presenter takes screen requests, mostly with fewer arguments than the Model
 * calls it pairs with. The View gets one callback per result, with separate fail, empty and
 * complete callbacks for some of the requests.
 */
package com.evrivo.main.logic.home;

import com.evrivo.main.entity.BannerReferralInfo;
import com.evrivo.main.entity.UserSopMonthInfo;
import com.quavanor.mobile.entities.BannerInfo;
import com.quavanor.mobile.entities.SharePreView;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.output.index.IndexOutput;
import com.quavanor.nh.ddxf.option.output.index.NewIndexOutput;
import com.quavanor.nh.ddxf.option.output.project.ProjectDetailOutput;
import com.quavanor.nh.ddxf.option.output.project.ProjectListEntity;
import com.quavanor.nh.ddxf.option.output.report.OperationalDataOutput;
import com.quavanor.nh.ddxf.option.output.report.TargetMonthlyOutput;
import com.quavanor.nh.ddxf.option.output.user.CommonMessageOutput;
import com.quavanor.nh.ddxf.pojo.msg.CommonMessage;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface IPMHomeContract {

    interface View extends BaseView {
        void getIndexDataSuccess(IndexOutput indexOutput);

        void getUnReadNum(long num);

        void getUserSopMonthInfo(UserSopMonthInfo output);

        void getNewIndexDataSuccess(NewIndexOutput indexOutput);

        /**
         * This failure callback carries the response code and message, whereas getMessageListFail
         * carries nothing.
         */
        void getNewIndexDataFailed(int code, String message );

        void getMessageList(List<CommonMessage> output);

        void getMessageListFail();

        void getUnReadWorkOrderNum(long num);

        /**
         * Target and operational callbacks pass back the branch id, so the View can match a
         * response to the branch it asked for.
         */
        void showTargetMonthlyData(long branchId, TargetMonthlyOutput targetMonthlyOutput);

        void showOperationalData(long branchId, OperationalDataOutput operationalDataOutput);

        /**
         * loadMore tells the View whether a result is a further page or a first page; the PM
         * variant below carries ProjectListEntity items in the same way.
         */
        void showOnlineProjectList(List<ProjectDetailOutput> projectDetailOutputList,  boolean loadMore);

        void showPMOnlineProjectList(List<ProjectListEntity> projectListEntities, boolean loadMore);

        void emptyOnlineProjectList();

        void showOnlineProjectListFail();

        void showOnlineProjectListComplete();

        void setTopProjectSuccess();

        void getReferralBannerInfo(List<BannerReferralInfo> bannerInfos);

        void getBannerInfo(List<BannerInfo> banners);
    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<IndexOutput>> getIndexData();

        Flowable<CommonResponse<CommonMessageOutput>> getNotice(HashMap<String, String> map);

        Flowable<CommonResponse<NewIndexOutput>> getNewIndexData();

        Flowable<CommonResponse<OperationalDataOutput>> getMonthOperationalData(long branchId, int timeNode);

        Flowable<CommonResponse<TargetMonthlyOutput>> getTargetMonthly(long branchId);

        /**
         * A paged request with page and size sent apart from the filter map;
         * getPMOnlineProjectList has the same shape but returns ProjectListEntity pages.
         */
        Flowable<CommonResponse<PageResultOutput<ProjectDetailOutput>>> getOnlineProjectList(Map<String, String> requestMap, int page, int size);

        Flowable<CommonResponse<PageResultOutput<ProjectListEntity>>> getPMOnlineProjectList(Map<String, String> requestMap, int page, int size);

        Flowable<CommonResponse<Long>> getUnReadNum();

        Flowable<CommonResponse<Long>> getUnReadWorkOrderNum();

        Flowable<CommonResponse<Integer>> setTopProject(long shopId, int isTop);

        Flowable<CommonResponse<SharePreView>> queryShareInfo(int tab, Map<String, Object> params);

        Flowable<CommonResponse<List<BannerReferralInfo>>> getReferralBannerInfo();

        /**
         * Banner parameters are a String-to-Integer map, while the Presenter's getBannerInfo takes
         * only an int type, so its implementation builds this map.
         */
        Flowable<CommonResponse<List<BannerInfo>>> getBannerByType(Map<String, Integer> params);

        Flowable<CommonResponse<UserSopMonthInfo>> getUserSopMonthInfo(Map<String, String> params);
    }

    abstract class Presenter extends BasePresenter<IPMHomeContract.Model, IPMHomeContract.View> {

        /**
         * Abstract methods with no modifier are package-private, so only a Presenter subclass in
         * this package can implement them; the public ones below can also be called from other
         * packages.
         */
        abstract void getNotice();

        abstract void getIndexData();

        abstract void newGetIndexData();

        abstract void getMonthOperationalData(long branchId, int timeNode);

        abstract void getTargetMonthly(long branchId);

        /**
         * The Presenter gets no page number or size, only loadMore, so its implementation has to
         * keep the page position itself to fill the Model's page and size arguments.
         */
        public abstract void getOnlineProjectList(@NotNull Map<String, String> requestMap, boolean loadMore);

        public abstract void getPMOnlineProjectList(@NotNull Map<String, String> requestMap, boolean loadMore);

        public abstract void getUnReadNum();

        public abstract void getUnReadWorkOrderNum();

        /**
         * isTop is an int flag, paired with the Model's setTopProject; setTopProjectSuccess is the
         * matching View callback.
         */
        public abstract void setTopProject(long shopId, int isTop);

        public abstract void getReferralBannerInfo();

        public abstract void getUserSopMonthInfo();

        public abstract void getBannerInfo(int bannerType);

    }
}
