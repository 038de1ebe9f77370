/*
 * The return types show the split between the layers: each model call returns a Flowable of a
 * CommonResponse wrapper, while view callbacks take plain result types. Presenter methods take the
 * int ids the page holds and widen them where the model wants a long.
 */
package com.evrivo.project.main.logic;

import com.evrivo.project.entity.ProjectHouseholdStockInfo;
import com.evrivo.project.entity.output.WechatGroup;
import com.quavanor.mobile.entities.ProjectSopWeekInfo;
import com.quavanor.mobile.entities.SharePreView;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.project.KeyWaitSettlementInfo;
import com.quavanor.nh.ddxf.option.output.project.ProjectDetailEntity;
import com.quavanor.nh.ddxf.option.output.project.ProjectDetailIcon;
import com.quavanor.nh.ddxf.option.output.project.ProjectInfo;
import com.quavanor.nh.ddxf.option.output.project.ProjectRebatePolicy;
import com.quavanor.nh.ddxf.option.output.report.GuideNumTrend;
import com.quavanor.nh.ddxf.option.output.report.OperationalDataOutput;
import com.quavanor.nh.ddxf.option.output.report.PurchaseNumTrend;
import com.quavanor.nh.ddxf.option.output.report.ReferralNumTrend;
import com.quavanor.nh.ddxf.option.output.report.SummaryDataOutput;
import com.quavanor.nh.ddxf.option.output.report.TargetMonthlyOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * Contract of the project detail hub: the model returns the raw requests, the presenter unwraps
 * them and hands each section of the page to the view.
 */
public interface IProjectDetailContract {

    interface Model extends BaseModel {
        Flowable<CommonResponse<ProjectDetailEntity>> getProjectDetail(long projectId);

        /**
         * time picks the month; the month picker passes the chosen date's epoch millis through the
         * presenter.
         */
        Flowable<CommonResponse<TargetMonthlyOutput>> getTargetMonthly(long projectId, long time);

        /**
         * Looks the target up by operation plan id alone, with no project or time.
         */
        Flowable<CommonResponse<TargetMonthlyOutput>> getPlanTargetMonthly(long projectOperatePlanId);

        /**
         * timeType is the period of the figures: 1 day, 3 month.
         */
        Flowable<CommonResponse<OperationalDataOutput>> getMonthOperationalData(long projectId, long time, int timeType);

        /**
         * Takes an int project id, unlike the long id of the detail and target calls.
         */
        Flowable<CommonResponse<ProjectHouseholdStockInfo>> getProjectHouseholdStock(int projectId);

        /**
         * Takes a map of string query parameters instead of an id, so the presenter must build it
         * from its int project id.
         */
        Flowable<CommonResponse<List<ProjectSopWeekInfo>>> getProjectSopWeekInfo(Map<String, String> params);

        Flowable<CommonResponse<SharePreView>> queryShareInfo(int projectId);
    }

    /**
     * Callbacks the presenter calls with unwrapped results, mostly one per section of the detail
     * page.
     */
    interface View extends BaseView {
        void showBasicProjectInfo(ProjectInfo projectInfo, ProjectDetailIcon projectDetailIcon);

        void showSummaryData(SummaryDataOutput summaryDataOutput);

        void showKeyWaitSettleInfo(KeyWaitSettlementInfo keyWaitSettlementInfo);

        void showTargetMonthlyData(TargetMonthlyOutput targetMonthlyOutput);

        /**
         * date is the period the figures belong to, so the view can label it.
         */
        void showOperationalData(long date, OperationalDataOutput operationalDataOutput);

        /**
         * The three trend series arrive together; each can be sorted with the matching time
         * comparator of this package.
         */
        void showBusinessTrend(List<ReferralNumTrend> referralNumTrends, List<GuideNumTrend> guideNumTrends, List<PurchaseNumTrend> purchaseNumTrends);

        /**
         * Both house resource callbacks get the count as a String rather than a number.
         */
        void updateMyHouseResourceSuccess(String houseResourceNum);

        void updateAllHouseResourceSuccess(String houseResourceNum);

        void showCommissionInfo(String commissionStr);

        void showProjectRebateInfo(ProjectRebatePolicy projectRebatePolicy);

        void showProjectCount(ProjectHouseholdStockInfo projectHouseholdStockInfo);

        /**
         * Success and fail pair for one lookup; the fail form gets the response message text.
         */
        void getValidWechatGroup4ProjectSuccess(WechatGroup wechatGroup);

        void getValidWechatGroup4ProjectFail(String rspMsg);

        /**
         * null when the weekly SOP figures could not be loaded.
         */
        void getProjectSopWeekInfo(List<ProjectSopWeekInfo> infoList);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * houseId is accepted, but only projectId is sent.
         */
        public abstract void getProjectDetail(int houseId, int projectId);

        /**
         * projectId is an int here and widens to the model's long without a cast.
         */
        public abstract void getTargetMonthly(int projectId, long time);

        /**
         * The monthly target of another operation plan, chosen by its id.
         */
        public abstract void getPlanTargetMonthly(long projectOperatePlanId);

        /**
         * timeType is the same period code as in the model call.
         */
        public abstract void getMonthOperationalData(int projectId, long time, int timeType);

        public abstract void getProjectHouseholdStock(int projectId);

        /**
         * Takes the bare project id, while the model call expects the parameter map.
         */
        public abstract void getProjectSopWeekInfo(int projectId);
    }
}
