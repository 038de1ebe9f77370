/*
 * Declares the model, view and presenter roles for a project detail screen. The presenter is bound
 * to one Model and one View through BasePresenter's type parameters. It calls Model methods that
 * each return a Flowable wrapping a CommonResponse, then pushes results or failures into the
 * matching View callbacks. Model covers project detail, monthly targets, operational data, on-sale
 * house counts, share info, the project chat group and household stock, and View has one display
 * or result callback per outcome.
 */
package com.evrivo.project.main;

import com.evrivo.project.entity.ProjectHouseholdStockInfo;
import com.evrivo.project.entity.output.WechatGroup;
import com.quavanor.mobile.entities.SharePreView;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.project.BaseProjectDetailOutput;
import com.quavanor.nh.ddxf.option.output.project.ProjectDetailOutput;
import com.quavanor.nh.ddxf.option.output.report.GuideNumTrend;
import com.quavanor.nh.ddxf.option.output.report.OperationalDataOutput;
import com.quavanor.nh.ddxf.option.output.report.PurchaseNumTrend;
import com.quavanor.nh.ddxf.option.output.report.ReferralNumTrend;
import com.quavanor.nh.ddxf.option.output.report.SummaryDataOutput;
import com.quavanor.nh.ddxf.option.output.report.TargetMonthlyOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IProjectDetailContract {

    /**
     * Implementations only build and return the Flowable; the presenter subscribes to it through
     * addNewFlowable.
     */
    interface Model extends BaseModel {
        Flowable<CommonResponse<ProjectDetailOutput>> getProjectDetail(long projectId);

        Flowable<CommonResponse<TargetMonthlyOutput>> getTargetMonthly(long projectId, long time);

        Flowable<CommonResponse<OperationalDataOutput>> getMonthOperationalData(long projectId, long time, int timeType);

        /**
         * The two update methods differ only in key, one a project id and one a house id, and the
         * presenter treats the returned Integer as success only when it equals 1.
         */
        Flowable<CommonResponse<Integer>> updateMyHouseResource(long projectId, int lastHouseResourceNum);

        Flowable<CommonResponse<Integer>> updateHouseResource(long houseId, int lastHouseResourceNum);

        Flowable<CommonResponse<SharePreView>> queryShareInfo(int projectId);

        Flowable<CommonResponse<WechatGroup>> getValidWechatGroup4Project(long projectId);

        Flowable<CommonResponse<ProjectHouseholdStockInfo>> getProjectHouseholdStock(int houseId);
    }

    interface View extends BaseView {
        void showBasicProjectInfo(BaseProjectDetailOutput baseProjectDetailOutput);

        void showTargetMonthlyData(TargetMonthlyOutput targetMonthlyOutput);

        void showSummaryData(SummaryDataOutput summaryDataOutput);

        void failShow();

        /**
         * time is the month the data belongs to: the presenter passes the current time for the
         * initial detail load and the caller's requested time for later month loads.
         */
        void showOperationalData(long time, OperationalDataOutput operationalDataOutput);

        /**
         * Receives the same text the user entered, not a count read back from the server, once the
         * update succeeds.
         */
        void updateMyHouseResourceSuccess(String houseResourceNum);

        void updateAllHouseResourceSuccess(String houseResourceNum);

        void showBusinessTrend(List<ReferralNumTrend> referralNumTrends, List<GuideNumTrend> guideNumTrends, List<PurchaseNumTrend> purchaseNumTrends);

        void showProjectCount(ProjectHouseholdStockInfo projectHouseholdStockInfo);

        void getValidWechatGroup4ProjectSuccess(WechatGroup wechatGroup);

        void getValidWechatGroup4ProjectFail(String rspMsg);
    }

    abstract class Presenter extends BasePresenter<IProjectDetailContract.Model, IProjectDetailContract.View> {
        public abstract void getProjectDetail(int houseId, long projectId);

        public abstract void getTargetMonthly(long projectId, long time);

        public abstract void getMonthOperationalData(long projectId, long time, int timeType);

        /**
         * houseResourceNum is text; the implementation rejects empty text and parses the rest to
         * an int before calling the model.
         */
        public abstract void updateMyHouseResource(long projectId, String houseResourceNum);

        public abstract void updateAllHouseResource(long houseId, String houseResourceNum);

        /**
         * isDefault true means a quiet background load, with no progress message and no failure
         * toast.
         */
        public abstract void getValidWechatGroup4Project(long projectId, boolean isDefault);
    }
}
