/*
 * Shows a refreshable list of branches where each row can be expanded to show its regions, or have
 * its active staff number changed through a dialog. On start it fills the ConfigData org cache for
 * this permission key if that cache is empty, and it asks the presenter for the branch list at
 * once. The presenter answers through showOrgList, showRegionInfo and changeStaffSuccess. The last
 * two find the row by branchId and redraw it with payload 2 after an expand change or payload 1
 * after a staff count change.
 */
package com.evrivo.main.ui.home

import android.view.View
import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.evrivo.main.R
import com.evrivo.main.logic.home.HomeModel
import com.evrivo.main.logic.home.IOrganizationContract
import com.evrivo.main.logic.home.OrganizationPresenter
import com.evrivo.main.notEmpty
import com.evrivo.main.ui.home.adapter.OrgAdapter
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.entities.OrgPermissionVo
import com.quavanor.mobile.entities.PermissionEnum
import com.quavanor.mobile.model.AbstractSuccessResult
import com.quavanor.mobile.model.PermissionModel
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.output.org.BranchOutput
import com.quavanor.nh.ddxf.option.output.org.RegionOutput
import com.quavanor.nh.ddxf.option.output.user.OrgModel

/**
 * 组织架构
 */
@Route(path = "/common/page/app_org")
class OrganizationListActivity : BaseSmartRefreshActivity<OrganizationPresenter, HomeModel>(), IOrganizationContract.View {
    /**
     * Kept so that both the cancel button and changeStaffSuccess can dismiss it; each new dialog
     * replaces the last one.
     */
    private var changeStaffDialog: ConfirmDialog? = null

    companion object {
        private val BRANCH_PERMISSION_KEY = PermissionEnum.HOME_ORG_STRUCTURE
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("组织架构")
        addItemDecoration(LineItemDecoration(activity, 10F, R.color.cm_transparent))
        // The lookup runs only when no org models are cached for this key. A result's id and
        // shortName become an OrgModel, the list is cached under the key, and then every row is
        // redrawn.
        if (isNullOrEmpty(ConfigData.getInstance().getPermissionOrgModel(BRANCH_PERMISSION_KEY.key))) {
            PermissionModel().getUserResourceOrgList(3, BRANCH_PERMISSION_KEY.code, object : AbstractSuccessResult<PageResultOutput<OrgPermissionVo>>() {
                override fun onSuccess(result: PageResultOutput<OrgPermissionVo>?) {
                    // An empty or null page caches nothing, so the lookup runs again the next time
                    // the page opens.
                    if (notEmpty(result?.pageData)) {
                        val orgModels = result!!.pageData!!.map {
                            OrgModel(it.id, it.shortName)
                        }
                        ConfigData.getInstance().setPermissionOrgModel(BRANCH_PERMISSION_KEY.key, orgModels)
                        mBaseQuickAdapter.notifyDataSetChanged()
                    }
                }
            })
        }
        // This does not wait for the permission lookup, so the two requests may finish in either
        // order.
        mPresenter.getOrgList()
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *>? {
        return OrgAdapter()
    }

    /**
     * Load-more is off because the whole list arrives in one request.
     */
    override fun isOnLoadMoreListener(): Boolean {
        return false
    }

    override fun showOrgList(orgList: List<BranchOutput>?) {
        if (notEmpty(orgList)) {
            // Every row starts collapsed after each load or refresh.
            orgList?.forEach {
                it.isExpand = false
            }
        }
        mBaseQuickAdapter.setNewData(orgList)
    }

    override fun onClickItemChild(view: View?, position: Int) {
        super.onClickItemChild(view, position)
        val item = (mBaseQuickAdapter as OrgAdapter).getItem(position)
        when (view?.id) {
            R.id.btnChange -> {
                showEditStaffNumDialog(item.branchId)
            }
            R.id.llExpand -> {
                // Regions already on the item are toggled in place. A null or empty list starts a
                // fetch instead, so a branch with no regions is fetched again on every tap.
                if (notEmpty(item.regionOutputList)){
                    item.isExpand = !item.isExpand
                    mBaseQuickAdapter.notifyItemChanged(position,2)
                }else {
                    mPresenter.getRegionInfo(item)
                }
            }
        }
    }

    override fun showRegionInfo(branchId: Int, regionOutputs: List<RegionOutput>?) {
        // The row is found by branchId, not by position, because the list may have been refreshed
        // while the request ran. If the branch is gone, the index is -1 and the response is
        // dropped.
        val i = (mBaseQuickAdapter as OrgAdapter).data.indexOfFirst {
            it.branchId == branchId
        }
        if (i >= 0) {
            (mBaseQuickAdapter as OrgAdapter).getItem(i).regionOutputList = regionOutputs
            (mBaseQuickAdapter as OrgAdapter).getItem(i).isExpand = true
            // The row is set to expanded rather than toggled, so the first fetch opens it.
            mBaseQuickAdapter.notifyItemChanged(i,2)
        }
    }

    override fun changeStaffSuccess(branchId: Int, staffNum: Int) {
        changeStaffDialog?.dismissAllowingStateLoss()
        val i = (mBaseQuickAdapter as OrgAdapter).data.indexOfFirst {
            it.branchId == branchId
        }
        if (i >= 0) {
            (mBaseQuickAdapter as OrgAdapter).getItem(i).employeeNum = staffNum
            mBaseQuickAdapter.notifyItemChanged(i,1)
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        mPresenter.getOrgList()
    }

    override fun showEmptyView() {
        showEmptyView("暂无数据哦～")
    }

    override fun finishLoading() {
        // This only marks load-more as ended.
        mBaseQuickAdapter.loadMoreEnd()
    }

    private fun showEditStaffNumDialog(branchId: Int) {
        val customerView = activity.layoutInflater?.inflate(R.layout.dialog_change_active_staff, null, false) as View
        changeStaffDialog = ConfirmDialog.Builder(activity)
                .setCustomerView(customerView)
                .setOnConfirmListener(View.OnClickListener { mPresenter.changeActiveStaff(branchId, customerView.findViewById<EditText>(R.id.etStaffNum).text.toString()) })
                .setOnCancelListener(View.OnClickListener {
                    changeStaffDialog?.dismissAllowingStateLoss()
                }).create()
        changeStaffDialog?.show(activity.supportFragmentManager.beginTransaction(), "changeStaff")
    }
}
