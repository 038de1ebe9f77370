/*
 * Builds a data-center page with two entries: an operation-data row shown only to users holding
 * the OPERATION_DATA permission, and a project-data row. initExtras must run before initViews,
 * because initViews reads the title-bar flag that initExtras sets. The operation branch count
 * comes from ConfigData's per-permission org cache. When that cache is empty, the count is fetched
 * through PermissionModel, mapped to OrgModel, written back to the cache and then shown. Each
 * row's click logs an event before routing elsewhere.
 */
package com.evrivo.main.ui.home

import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.main.R
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.entities.OrgPermissionVo
import com.quavanor.mobile.entities.PermissionEnum
import com.quavanor.mobile.fragment.BaseTitleBarFragment
import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.model.AbstractSuccessResult
import com.quavanor.mobile.model.PermissionModel
import com.quavanor.mobile.utils.ARouterUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.output.user.OrgModel

class DataCenterFragment : BaseTitleBarFragment<BasePresenter<*, *>, BaseModel>() {
    companion object {
        private val BRANCH_PERMISSION_KEY = PermissionEnum.OPERATION_DATA
    }

    /**
     * Starts as true, so the title bar shows when the fragment gets no arguments. If arguments
     * exist but lack "showTitleBar", Bundle.getBoolean returns false and the bar is hidden.
     */
    var isShowTitleBar = true

    override fun getViewById(): Int {
        return R.layout.main_activity_data_center
    }

    override fun initExtras() {
        super.initExtras()
        arguments?.let {
            isShowTitleBar = it.getBoolean("showTitleBar")
        }
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("数据中心")
        mTitleBar.hideRightTv()
        mTitleBar.showBottomLine(false)
        mTitleBar.isVisible(isShowTitleBar)

        // This one permission check gates the whole operation section. The row's click listener is
        // attached only in this branch, and the else branch hides the row.
        if (ConfigData.getInstance().hasPermission(BRANCH_PERMISSION_KEY)) {
            requireView().findViewById<View>(R.id.llOperationData).isVisible(true)
            val orgModelList = ConfigData.getInstance()
                .getPermissionOrgModel(BRANCH_PERMISSION_KEY.getKey())
            // The count shown is the cached list length. For example, three cached orgs give
            // "共3个分公司". The !! below relies on notEmpty having passed.
            if (orgModelList.notEmpty()) {
                requireView().findViewById<TextView>(R.id.tvOperationBranchNum).setText("共" + orgModelList!!.size + "个分公司")
                requireView().findViewById<View>(R.id.llOperationData).isVisible(true)
            } else {
                // No cached branch list yet: load it from the server and cache it
                PermissionModel().getUserResourceOrgList(3, BRANCH_PERMISSION_KEY.getCode(), object : AbstractSuccessResult<PageResultOutput<OrgPermissionVo>>() {
                    override fun onSuccess(output: PageResultOutput<OrgPermissionVo>?) {
                        if (output?.pageData.notEmpty()) {
                            // Only id and shortName are kept for each entry. Because the mapped
                            // list is stored in ConfigData, a later initViews reads it from the
                            // cache and skips this request.
                            val orgModelList = output!!.pageData!!.map { orgPermissionVo ->
                                OrgModel(orgPermissionVo.id, orgPermissionVo.shortName)
                            }
                            ConfigData.getInstance().setPermissionOrgModel(BRANCH_PERMISSION_KEY.getKey(), orgModelList)
                            // The callback can arrive after the view is gone, in which case
                            // the update is skipped; the ?.let also guards a missing child view.
                            this@DataCenterFragment.view?.findViewById<TextView>(R.id.tvOperationBranchNum)?.let {
                                // map keeps the list length, so pageData's size here matches the
                                // size of the list just cached.
                                it.setText("共" + output.pageData!!.size + "个分公司")
                            }
                            this@DataCenterFragment.view?.findViewById<View>(R.id.llOperationData)?.let {
                                it.isVisible(true)
                            }
                        }
                    }
                })
            }

            // The listener is attached whether or not the branch count has loaded yet.
            val tvOperationData = requireView().findViewById<TextView>(R.id.tvOperationData)
            tvOperationData.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    onEvent("dataCenter_operation_click")

                    // Opens the branch list, passing the data-operation page as redirect_url and
                    // the same permission key used for the cache lookup as permissionUrl.
                    ARouter.getInstance().build("/common/page/app_branch_list")
                            .withString("redirect_url", "/common/page/data_operation")
                            .withString("permissionUrl", BRANCH_PERMISSION_KEY.getKey())
                            .withInt("orgType", 1)
                            .navigation(activity)
                }
            })
        } else {
            requireView().findViewById<View>(R.id.llOperationData).isVisible(false)
        }

        // The project branch count uses the general org list, not the per-permission cache.
        // orEmpty turns null into 0, and at 0 the label keeps whatever the layout set.
        val configData = ConfigData.getInstance()
        val orgModelList = configData.getOrgModelList()
        val itemSize = orgModelList.orEmpty().size
        if (itemSize > 0) {
            requireView().findViewById<TextView>(R.id.tvProjectBranchNum).setText("共" + itemSize + "个分公司")
        }

        requireView().findViewById<TextView>(R.id.tvProjectData).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onEvent("dataCenter_project_click")

                ARouterUtils.redirectUrlByBranch(activity!!, "/common/page/data_project_list", true)
            }
        })
    }
}
