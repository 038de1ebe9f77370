/*
 * Shows the data center screen with two entries, operation data and project data, and a branch
 * count beside each. The operation entry appears only when ConfigData grants OPERATION_DATA. Its
 * count comes from ConfigData's per-permission cache, or else from a PermissionModel query whose
 * result is written back into that cache. Each click logs an event and navigates: the operation
 * entry opens the branch list route through ARouter, and the project entry goes through
 * ARouterUtils.
 */
package com.evrivo.main.ui.home

import android.app.Activity
import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.main.R
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.base.BaseTitleBarActivity
import com.quavanor.mobile.entities.OrgPermissionVo
import com.quavanor.mobile.entities.PermissionEnum
import com.quavanor.mobile.model.AbstractSuccessResult
import com.quavanor.mobile.model.PermissionModel
import com.quavanor.mobile.utils.ARouterUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import kotlinx.android.synthetic.main.main_activity_data_center.*

@Route(path = "/common/page/app_data_center")
class DataCenterActivity : BaseTitleBarActivity() {

    companion object {
        /**
         * This one enum supplies the permission check, the key sent to the branch list and the
         * cache, and the code sent to the org query.
         */
        private val BRANCH_PERMISSION_KEY = PermissionEnum.OPERATION_DATA

        fun toHere(activity: Activity) {
            activity.startActivity(Intent(activity, DataCenterActivity::class.java))
        }
    }

    override fun getViewById(): Int {
        return R.layout.main_activity_data_center
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("数据中心")
        mTitleBar.showBottomLine(false)


        // operation
        var hasPermission = ConfigData.getInstance().hasPermission(BRANCH_PERMISSION_KEY)
        // Without the permission the section stays hidden, and no listener or count is set up.
        llOperationData.isVisible(hasPermission)
        if (hasPermission) {
            tvOperationData.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    onEvent("dataCenter_operation_click")
                    // Opens the branch list route. It passes the data operation page as
                    // redirect_url and the permission key as permissionUrl.
                    ARouter.getInstance().build("/common/page/app_branch_list")
                            .withString("redirect_url", "/common/page/data_operation")
                            .withString("permissionUrl", BRANCH_PERMISSION_KEY.key)
                            .navigation(this@DataCenterActivity)
                }
            })
            // The cache is keyed by the permission key. A non-empty entry fills the count at once
            // with no request.
            var cacheList = ConfigData.getInstance().getPermissionOrgModel(BRANCH_PERMISSION_KEY.key)
            if(cacheList.notEmpty()){
                tvOperationBranchNum.text = "共${cacheList.size}个分公司"
                llOperationData.isVisible(true)
            } else {
                // On success with non-empty pageData, each entry is mapped to OrgModel(id,
                // shortName) and cached under the same key, so the next visit uses the cache. A
                // null or empty result leaves the label untouched and caches nothing, so the next
                // visit queries again.
                PermissionModel().getUserResourceOrgList(3, BRANCH_PERMISSION_KEY.code, object : AbstractSuccessResult<PageResultOutput<OrgPermissionVo>>() {
                    override fun onSuccess(result: PageResultOutput<OrgPermissionVo>?) {
                        if(result?.pageData.notEmpty()) {
                            ConfigData.getInstance().setPermissionOrgModel(BRANCH_PERMISSION_KEY.key, result!!.pageData!!.map { OrgModel(it.id, it.shortName) })
                            // For example, 4 returned entries give the label 共4个分公司.
                            tvOperationBranchNum.text = "共${result.pageData!!.size}个分公司"
                            llOperationData.isVisible(true)
                        }
                    }
                })
            }
        }

        // project
        var orgList = ConfigData.getInstance().orgModelList
        // A null list counts as 0. The label is set only when there is at least one org, otherwise
        // the layout's own text stays.
        var orgListSize = orgList?.size ?: 0
        if(orgListSize > 0) {
            tvProjectBranchNum.text = "共${orgListSize}个分公司"
        }
        tvProjectData.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onEvent("dataCenter_project_click")
                // The project entry is always clickable, unlike the operation entry, and needs no
                // permission check here.
                ARouterUtils.redirectUrlByBranch(this@DataCenterActivity, "/common/page/data_project_list", true)
            }
        })
    }
}
