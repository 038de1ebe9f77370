/*
 * Presenter for the project detail screen: each method issues one model request through
 * addNewFlowable with an IRequestResult callback and maps the outcome onto the view. Most
 * user-triggered calls show a progress message before the request, close it in onComplete and
 * report failures as a toast. Null bodies and non-1 update results are routed into onFail with
 * code -1, so they take the same path as server errors. getProjectDetail fills many view sections
 * from one response, while the month methods refresh single sections.
 */
package com.evrivo.project.main;

import android.support.v7.app.AppCompatActivity;

import com.evrivo.project.entity.ProjectHouseholdStockInfo;
import com.evrivo.project.entity.output.WechatGroup;
import com.quavanor.mobile.dialog.share.SharePreViewDialog;
import com.quavanor.mobile.entities.SharePreView;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.output.project.ProjectDetailOutput;
import com.quavanor.nh.ddxf.option.output.report.OperationalDataOutput;
import com.quavanor.nh.ddxf.option.output.report.TargetMonthlyOutput;

public class ProjectDetailPresenter extends IProjectDetailContract.Presenter {
    @Override
    public void getProjectDetail(int houseId, long projectId) {
        addNewFlowable(mModel.getProjectDetail(projectId), new IRequestResult<ProjectDetailOutput>() {
            @Override
            public void onSuccess(ProjectDetailOutput result) {
                // A null result and a request failure both end in failShow; the view's onComplete
                // is only called after every section has been filled.
                if (result != null) {
                    mView.showBasicProjectInfo(result);
                    mView.showOperationalData(System.currentTimeMillis(), result.getOperationalDataOutput());
                    mView.showSummaryData(result.getSummaryDataOutput());
                    mView.showBusinessTrend(result.getReferralNumTrends(), result.getGuideNumTrends(), result.getPurchaseNumTrends());
                    mView.showTargetMonthlyData(result.getTargetMonthlyOutput());
                    mView.onComplete();
                } else {
                    mView.failShow();
                }
            }

            @Override
            public void onFail(int rspCode, String rspMsg) {
                mView.failShow();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getMonthOperationalData(long projectId, long time, int timeType) {
        // The progress message opened here is closed in the callback's onComplete.
        mView.showProgressMsg("加载月运营数据");
        addNewFlowable(mModel.getMonthOperationalData(projectId, time, timeType), new IRequestResult<OperationalDataOutput>() {
            @Override
            public void onSuccess(OperationalDataOutput result) {
                if (result != null) {
                    // Uses the caller's time, not the timestamp the model may have replaced, so
                    // the view labels the month that was asked for.
                    mView.showOperationalData(time, result);
                } else {
                    // A null body becomes a failure with code -1, so the user gets a toast just as
                    // for a server error.
                    onFail(-1, "加载月运营数据失败");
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
    public void updateMyHouseResource(long projectId, String houseResourceNum) {
        // Empty text stops early with a prompt and no progress message; non-numeric text reaches
        // Integer.parseInt and throws NumberFormatException before any request is made.
        if (houseResourceNum.isEmpty()) {
            mView.showToast("请输入最新在售房源数");
            return;
        }

        mView.showProgressMsg("更改我的在售房源");
        addNewFlowable(mModel.updateMyHouseResource(projectId, Integer.parseInt(houseResourceNum)), new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // Only 1 counts as success; for example, a result of 0 goes to onFail with code -1
                // and shows a toast.
                if (result == 1) {
                    // Hands the view the text that was entered, not a value read back from the
                    // server.
                    mView.updateMyHouseResourceSuccess(houseResourceNum);
                } else {
                    onFail(-1, "更改我的在售房源失败");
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
    public void updateAllHouseResource(long houseId, String houseResourceNum) {
        // Same input rules as updateMyHouseResource, but keyed by house id and calling the
        // house-wide update.
        if (houseResourceNum.isEmpty()) {
            mView.showToast("请输入最新在售房源数");
            return;
        }

        mView.showProgressMsg("更改楼盘在售房源");
        addNewFlowable(mModel.updateHouseResource(houseId, Integer.parseInt(houseResourceNum)), new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                if (result == 1) {
                    mView.updateAllHouseResourceSuccess(houseResourceNum);
                } else {
                    onFail(-1, "操作失败");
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

    public void queryShareInfo(AppCompatActivity activity, int projectId) {
        mView.showProgressMsg("正在获取分享数据...");
        addNewFlowable(mModel.queryShareInfo(projectId), new IRequestResult<SharePreView>() {
            @Override
            public void onSuccess(SharePreView result) {
                if (result != null) {
                    // The dialog is shown on the given activity's fragment manager under a fixed
                    // tag, and the callback holds that activity until the request finishes.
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

    @Override
    public void getTargetMonthly(long projectId, long time) {
        mView.showProgressMsg("加载月目标完成度数据");
        addNewFlowable(mModel.getTargetMonthly(projectId, time), new IRequestResult<TargetMonthlyOutput>() {
            @Override
            public void onSuccess(TargetMonthlyOutput result) {
                if (result != null) {
                    // When the server leaves the month null or 0, the requested time is filled in
                    // so the view can still label the month; for example, getMonth() null with
                    // time T becomes T.
                    if (result.getMonth() == null || result.getMonth() == 0) {
                        result.setMonth(time);
                    }

                    mView.showTargetMonthlyData(result);
                } else {
                    onFail(-1, "加载月目标完成度数据失败");
                }
            }

            @Override
            public void onFail(int rspCode, String rspMsg) {
                // On failure the view still gets an empty target object stamped with the requested
                // month, so that section shows the asked-for month with no data, followed by the
                // toast.
                TargetMonthlyOutput targetMonthlyOutput = new TargetMonthlyOutput();
                targetMonthlyOutput.setMonth(time);
                mView.showTargetMonthlyData(targetMonthlyOutput);
                mView.showToast(rspMsg);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }

    public void getProjectHouseholdStock(int houseId) {
        // Runs with no progress message or failure feedback; only success updates the view, and a
        // null result is passed on as is.
        addNewFlowable(mModel.getProjectHouseholdStock(houseId), new IRequestResult<ProjectHouseholdStockInfo>() {
            @Override
            public void onSuccess(ProjectHouseholdStockInfo result) {
                mView.showProjectCount(result);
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
    public void getValidWechatGroup4Project(long projectId, final boolean isDefault) {
        // isDefault marks a silent load: showing progress, the failure toast and closing progress
        // are all skipped together, so these three checks have to stay in step.
        if (!isDefault) {
            mView.showProgressMsg("获取项目微信群数据");
        }

        addNewFlowable(mModel.getValidWechatGroup4Project(projectId), new IRequestResult<WechatGroup>() {
            @Override
            public void onSuccess(WechatGroup result) {
                if (result != null) {
                    mView.getValidWechatGroup4ProjectSuccess(result);
                } else {
                    if (!isDefault) {
                    }
                }
            }

            @Override
            public void onFail(int rspCode, String rspMsg) {
                if (!isDefault) {
                    mView.showToast(rspMsg);
                }
            }

            @Override
            public void onComplete() {
                if (!isDefault) {
                    mView.closeProgressMsg();
                }
            }
        });
    }
}
