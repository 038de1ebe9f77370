/*
 * Drives the project detail hub. Each public method starts one request through the model,
 * registers it with addNewFlowable together with an IRequestResult callback, and sends the outcome
 * to the view. Most calls treat a null body as a failure by calling the callback's own onFail with
 * code -1 and a local message. The full detail call fills every section and closes the loading
 * state itself, while the plan target, operational data and share calls wrap their request in
 * showProgressMsg and closeProgressMsg. Household stock and SOP week failures stay silent or pass
 * null, so the view must accept missing data.
 */
package com.evrivo.project.main.logic;

import androidx.appcompat.app.AppCompatActivity;

import com.evrivo.project.entity.ProjectHouseholdStockInfo;
import com.quavanor.mobile.dialog.share.SharePreViewDialog;
import com.quavanor.mobile.entities.ProjectSopWeekInfo;
import com.quavanor.mobile.entities.SharePreView;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.output.project.BusinessTrendInfo;
import com.quavanor.nh.ddxf.option.output.project.ProjectDetailEntity;
import com.quavanor.nh.ddxf.option.output.report.OperationalDataOutput;
import com.quavanor.nh.ddxf.option.output.report.TargetMonthlyOutput;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the sections of the project detail hub and hands them to the view.
 */
public class ProjectDetailPresenter extends IProjectDetailContract.Presenter {

    @Override
    public void getProjectDetail(int houseId, int projectId) {
        addNewFlowable(mModel.getProjectDetail(projectId), new IRequestResult<ProjectDetailEntity>() {
            @Override
            public void onSuccess(ProjectDetailEntity result) {
                // An empty body counts as a failure, so the page shows its error view instead of
                // staying blank.
                if (result == null) {
                    onFail(-1, "获取项目详情失败");
                    return;
                }
                // The basic info goes first: it sets the house that the other sections read.
                mView.showBasicProjectInfo(result.projectInfo, result.projectDetailIcon);
                // The operational figures of the detail cover the present period.
                mView.showOperationalData(System.currentTimeMillis(), result.operationData);
                mView.showSummaryData(result.summaryData);
                // Only the trend needs unpacking, so only it is null-checked here. A null trend
                // sends three nulls, while the other sections get their fields as received, null
                // included.
                BusinessTrendInfo trend = result.businessTrend;
                mView.showBusinessTrend(trend == null ? null : trend.referralNumTrends,
                        trend == null ? null : trend.guideNumTrends,
                        trend == null ? null : trend.purchaseNumTrends);
                mView.showKeyWaitSettleInfo(result.keyWaitSettlement);
                mView.showCommissionInfo(result.commissionStr);
                mView.showProjectRebateInfo(result.projectRebatePolicy);
                // Only a filled page closes the loading view.
                mView.onComplete();
            }

            // Every failure goes to the view's error handling with its code and message, including
            // the null-body case above, which calls this with -1.
            @Override
            public void onFail(int rspCode, String rspMsg) {
                mView.onFail(rspCode, rspMsg);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getTargetMonthly(int projectId, long time) {
        addNewFlowable(mModel.getTargetMonthly(projectId, time), new IRequestResult<TargetMonthlyOutput>() {
            @Override
            public void onSuccess(TargetMonthlyOutput result) {
                if (result == null) {
                    onFail(-1, "加载月目标完成度数据失败");
                    return;
                }
                mView.showTargetMonthlyData(result);
            }

            @Override
            public void onFail(int rspCode, String rspMsg) {
                // The view still gets an empty target, so the old figures do not stay shown.
                mView.showTargetMonthlyData(new TargetMonthlyOutput());
                // The toast shows the server's message, or the local message when the body was
                // null.
                mView.showToast(rspMsg);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getPlanTargetMonthly(long projectOperatePlanId) {
        // The progress dialog opens before the request is registered and is closed only in this
        // callback's onComplete.
        mView.showProgressMsg("正在切换计划...");
        addNewFlowable(mModel.getPlanTargetMonthly(projectOperatePlanId), new IRequestResult<TargetMonthlyOutput>() {
            @Override
            public void onSuccess(TargetMonthlyOutput result) {
                if (result != null) {
                    mView.showTargetMonthlyData(result);
                } else {
                    // A null body means the plan was not found. It goes through onFail, which only
                    // toasts, so unlike getTargetMonthly the previous target stays on screen.
                    onFail(-1, "未找到该计划");
                }
            }

            @Override
            public void onFail(int rspCode, String rspMsg) {
                mView.showToast(rspMsg);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }

    @Override
    public void getMonthOperationalData(int projectId, long time, int timeType) {
        mView.showProgressMsg("加载运营数据");
        addNewFlowable(mModel.getMonthOperationalData(projectId, time, timeType), new IRequestResult<OperationalDataOutput>() {
            @Override
            public void onSuccess(OperationalDataOutput result) {
                if (result != null) {
                    // time is the argument as given. For a current-month request with timeType 3
                    // the model sends the current moment instead, but the view still receives this
                    // original value.
                    mView.showOperationalData(time, result);
                } else {
                    onFail(-1, "加载运营数据失败");
                }
            }

            @Override
            public void onFail(int rspCode, String rspMsg) {
                mView.showToast(rspMsg);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }

    @Override
    public void getProjectHouseholdStock(int projectId) {
        addNewFlowable(mModel.getProjectHouseholdStock(projectId), new IRequestResult<ProjectHouseholdStockInfo>() {
            @Override
            public void onSuccess(ProjectHouseholdStockInfo result) {
                // The stock card keeps its old figures when nothing comes back.
                if (result != null) {
                    mView.showProjectCount(result);
                }
            }

            // Failures are dropped without a message, so the card keeps whatever it showed.
            @Override
            public void onFail(int rspCode, String rspMsg) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getProjectSopWeekInfo(int projectId) {
        Map<String, String> params = new HashMap<>();
        // The SOP endpoint takes a string map, so the id is sent as text; for example, 42 becomes
        // "42".
        params.put("projectId", String.valueOf(projectId));
        addNewFlowable(mModel.getProjectSopWeekInfo(params), new IRequestResult<List<ProjectSopWeekInfo>>() {
            @Override
            public void onSuccess(List<ProjectSopWeekInfo> result) {
                // The list goes to the view as received, null included. The failure path passes
                // null as well, so the view gets one call in either case.
                mView.getProjectSopWeekInfo(result);
            }

            @Override
            public void onFail(int rspCode, String rspMsg) {
                mView.getProjectSopWeekInfo(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads the share preview of the project and shows it in the share dialog of the given
     * activity.
     */
    public void queryShareInfo(AppCompatActivity activity, int projectId) {
        // This method is not part of the contract, so callers need this class's own type. The
        // activity supplies the fragment manager that shows the dialog.
        mView.showProgressMsg("正在获取分享数据...");
        addNewFlowable(mModel.queryShareInfo(projectId), new IRequestResult<SharePreView>() {
            @Override
            public void onSuccess(SharePreView result) {
                if (result != null) {
                    // A new dialog is built for each successful request and is shown under the tag
                    // "share_dialog".
                    SharePreViewDialog sharePreViewDialog = new SharePreViewDialog();
                    sharePreViewDialog.setSharePreView(result);
                    sharePreViewDialog.show(activity.getSupportFragmentManager(), "share_dialog");
                } else {
                    onFail(-1, "获取分享数据失败");
                }
            }

            @Override
            public void onFail(int rspCode, String rspMsg) {
                mView.showToast(rspMsg);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }
}
