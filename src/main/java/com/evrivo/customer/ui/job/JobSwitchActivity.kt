/*
 * Loads a project's job settings, shows them as two toggle images, and sends the whole settings
 * object back after the user confirms a change. A load starts from initViews through onRefresh and
 * the presenter's projectConfig call. A load result with request code 1019 replaces projectJobInfo
 * and syncs the toggles. Each confirm listener flips one field of projectJobInfo and calls
 * updateProjectConfig. Any other success code is treated as that update: the toggles are synced
 * again and isJobSwith picks the toast.
 */
package com.evrivo.customer.ui.job

import android.widget.ImageView
import android.widget.RelativeLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.customer.R
import com.evrivo.customer.entity.ProjectJobInfo
import com.evrivo.customer.logic.report.IReportContract
import com.evrivo.customer.logic.report.ReportModel
import com.evrivo.customer.logic.report.ReportPresenter
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.widget.loading.LoadingHelper

@Route(path = "/customer/page/job_switch")
class JobSwitchActivity : BaseFrameActivity<ReportPresenter, ReportModel>(), IReportContract.View {
    /**
     * Stays 0 when the extra is absent.
     */
    var projectId: Int = 0
    var projectJobInfo = ProjectJobInfo()
    // true when the last update came from the job switch toggle, false for the sale stage toggle
    var isJobSwith = false
    override fun getViewById(): Int {
        return R.layout.activity_job_switch
    }

    override fun initExtras() {
        // The extra must be an Int; any other type makes this cast throw.
        projectId = getExtras("projectId", 0) as Int
    }

    override fun initViews() {
        super<BaseFrameActivity>.initViews()
        mTitleBar.setTitleText("工作交接")
        // The lambda given to the helper calls onRefresh, so the helper can run the load again.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.loadingView) {
            onRefresh()
        }
        onRefresh()
    }

    private fun onRefresh() {
        // Only the load shows the loading view, and only onComplete for code 1019 hides it.
        mLoadingHelper.showLoading()
        mPresenter.projectConfig(projectId)
    }

    override fun initEvent() {
        super<BaseFrameActivity>.initEvent()
        findViewById<ImageView>(R.id.saleStage).setOnClickListener {
            // The current selected state reflects the stored setting and picks which wording the
            // dialog shows.
            val isSelected = findViewById<ImageView>(R.id.saleStage).isSelected
            saleStageDialog(isSelected)
        }
        findViewById<ImageView>(R.id.jobSwitch).setOnClickListener {
            val isSelected = findViewById<ImageView>(R.id.jobSwitch).isSelected
            jobSwitchDialog(isSelected)
        }
    }

    fun initSwitchView() {
        // Selected state mirrors the booleans in projectJobInfo, so a toggle changes only after a
        // successful load or update.
        findViewById<ImageView>(R.id.saleStage).isSelected = projectJobInfo.isOnTheScene
        findViewById<ImageView>(R.id.jobSwitch).isSelected = projectJobInfo.isTransferToServiceStaff
        // Each sync hides the job switch row and its divider, so after a load only the sale stage
        // toggle is shown.
        isVisible(findViewById<RelativeLayout>(R.id.reJobSwitch), false)
        isVisible(findViewById(R.id.lineJobSwitch), false)
    }

    fun saleStageDialog(isChecked: Boolean) {
        val tileStr: String
        val content: String
        if (isChecked) {
            tileStr = "切换为无人驻场"
            content = "经纪人需要自助跟开发商确认带看，确定切换吗?"
        } else {
            tileStr = "切换为有人驻场"
            content = "经纪人需要你协助跟开发商确认带看，确定切换吗?"
        }
        ConfirmDialog.Builder(activity)
                .setTitle(tileStr)
                .setContent(content)
                .setOnConfirmListener {
                    isJobSwith = false
                    // The new value is the inverse of what the toggle shows. For example, a
                    // selected toggle stores false. The image itself is not changed here.
                    projectJobInfo.isOnTheScene = !findViewById<ImageView>(R.id.saleStage).isSelected
                    mPresenter.updateProjectConfig(projectId, projectJobInfo)
                }
                .create().show(activity.supportFragmentManager.beginTransaction(), "backDialog")
    }

    fun jobSwitchDialog(isChecked: Boolean) {
        val tileStr: String
        val content: String
        if (isChecked) {
            tileStr = "不移交坐席"
            content = "确定要取消坐席协助吗?"
        } else {
            tileStr = "移交坐席"
            content = "确定要移交坐席协助你处理报备吗?"
        }
        ConfirmDialog.Builder(activity)
                .setTitle(tileStr)
                .setContent(content)
                .setOnConfirmListener {
                    // Set before the request so the later onSuccess call knows which toast to
                    // show.
                    isJobSwith = true
                    projectJobInfo.isTransferToServiceStaff = !findViewById<ImageView>(R.id.jobSwitch).isSelected
                    mPresenter.updateProjectConfig(projectId, projectJobInfo)
                }
                .create().show(activity.supportFragmentManager.beginTransaction(), "backDialog")
    }

    // 1019 is the request code of the project config load
    override fun onSuccess(requestCode: Int, msg: String?, result: Any?) {
        if (requestCode == 1019) {
            // The whole object is replaced, so later updates send every field as the server
            // returned it.
            projectJobInfo = result as ProjectJobInfo
            initSwitchView()
        } else {
            // projectJobInfo already holds the flipped value from the confirm listener, so this
            // sync shows the new state.
            initSwitchView()
            if (isJobSwith) {
                if (projectJobInfo.isTransferToServiceStaff) {
                    toShowToast("移交成功，坐席将协助你处理报备")
                } else {
                    toShowToast("取消成功，你将自己处理报备")
                }
            } else {
                toShowToast("切换成功")
            }
        }
    }

    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String?) {
        if (requestCode == 1019) {
            // A failed load goes to the base handler, while a failed update only shows the server
            // message.
            super.onFail(rspCode, rspMsg)
        } else {
            toShowToast(rspMsg)
        }
    }

    override fun onComplete(requestCode: Int) {
        if (requestCode == 1019) {
            mLoadingHelper.hide()
        }
    }
}
