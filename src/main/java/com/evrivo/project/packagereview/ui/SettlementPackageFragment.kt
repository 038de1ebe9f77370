/*
 * Lists settlement packages through PackageListPresenter. onRefresh and loadMore ask the presenter
 * for pages using the PackageListInput filter from the arguments. The presenter answers through
 * showNewPackageList, which turns each SettlementDetailDto into a PackageListItem for
 * SettlePackageAdapter. A reload requested while the page is hidden is held in needRefresh until
 * onResume finds the page visible. Two main-thread EventBus handlers trigger reloads:
 * UpdateSettlementProject, filtered by type and auditStatus, and PackageFactoringStatusEvent, when
 * the changed package is in the current list.
 */
package com.evrivo.project.packagereview.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.event.UpdateSettlementProject
import com.evrivo.project.packagereview.adapter.SettlePackageAdapter
import com.evrivo.project.packagereview.logic.IPackageListContract
import com.evrivo.project.packagereview.logic.PackageListPresenter
import com.evrivo.project.packagereview.logic.PackageModel
import com.quavanor.mobile.event.PackageFactoringStatusEvent
import com.quavanor.mobile.fragment.BaseSmartFragment
import com.quavanor.nh.ddxf.option.input.packages.PackageListInput
import com.quavanor.nh.ddxf.option.output.packages.PackageListItem
import com.quavanor.nh.settlement.api.dto.SettlementDetailDto

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettlementPackageFragment : BaseSmartFragment<PackageListPresenter, PackageModel>(), IPackageListContract.View {
    private var packageListInput: PackageListInput? = null
    private var needRefresh: Boolean = false

    override fun getBaseQuickAdapter(): BaseQuickAdapter<PackageListItem, BaseViewHolder> {
        return SettlePackageAdapter()
    }

    override fun initExtras() {
        super.initExtras()
        // With no stored input, an empty PackageListInput is used, so the later packageListInput!!
        // calls never meet null.
        packageListInput = arguments?.getSerializable(INPUT_PARAM) as PackageListInput?
        if (packageListInput == null) {
            packageListInput = PackageListInput()
        }
    }

    override fun initViews() {
        super.initViews()
        showLoading()
    }

    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
        val item = mBaseQuickAdapter.getItem(position) as PackageListItem
        PackageRuleDetailActivity.toHere(activity!!, item.packageId!!, false)
    }

    override fun onRefresh() {
        // This clears the no-more-data flag that loadMore may have set, so paging works again
        // after a refresh.
        mSwipeRefreshLayout.setNoMoreData(false)
        mPresenter.queryNewPackageList(packageListInput!!, true)
        needRefresh = false
    }

    override fun loadMore() {
        // If the adapter holds fewer rows than pageNo × pageSize (for example 17 < 2 × 10 = 20),
        // the last page is taken as short and loading ends without another request.
        if (mBaseQuickAdapter.itemCount < mPresenter.pageNo * mPresenter.pageSize) {
            mSwipeRefreshLayout.finishLoadMore()
            mSwipeRefreshLayout.setNoMoreData(true)
        } else {
            mPresenter.queryNewPackageList(packageListInput!!, false)
        }
    }

    /**
     * isNew replaces the whole list, while a later page is appended; a null page adds nothing.
     */
    override fun showPackageList(packetList: List<PackageListItem>?, isNew: Boolean) {
        if (isNew) {
            mBaseQuickAdapter.setNewData(packetList)
        } else {
            if (packetList != null) {
                mBaseQuickAdapter.addData(packetList)
            }
        }
    }

    override fun showNewPackageList(packageList: MutableList<SettlementDetailDto>?, isNew: Boolean) {
        val list = ArrayList<PackageListItem>()
        if (packageList != null && packageList.size > 0) {
            var packageItem: PackageListItem
            var item: SettlementDetailDto
            for (i in 0 until packageList.size) {
                item = packageList[i]
                packageItem = PackageListItem()
                if (item.settlementBaseInfo != null) {
                    // The Byte? audit status and status are read with !!, so a base info with
                    // either one null throws NullPointerException.
                    packageItem.auditStatus = item.settlementBaseInfo.auditStatus!!.toInt()
                    packageItem.packageName = item.settlementBaseInfo.settlementName
                    packageItem.status = item.settlementBaseInfo.status!!.toInt()
                    packageItem.packageId = item.settlementBaseInfo.settlementId
                    packageItem.createTime = item.settlementBaseInfo.createTime
                }
                packageItem.estateName = item.estateName
                // A missing base info gives null here, which falls to the else branch and leaves
                // an empty node name.
                packageItem.auditNodeName = when(item.settlementBaseInfo?.auditStatus) {
                    1.toByte() -> "审核中"
                    2.toByte() -> "审核通过"
                    3.toByte() -> "审核拒绝"
                    else ->  ""
                }
                // Without an agent presentation the channel flag defaults to 0.
                packageItem.enableAgentChannel = if(item.settlementAgentPresentation != null) item.settlementAgentPresentation.presenting.toInt() else 0
                packageItem.receivableTotalStr = item.totalReceivable
                packageItem.payableTotalStr = item.totalSettleable
                if (item.settlementBaseInfo != null) {
                    packageItem.isFactoring = item.settlementBaseInfo.isFactoring
                }
                list.add(packageItem)
            }
        }
        // An empty or null result still produces an empty list, so a refresh with no data clears
        // the adapter.
        showPackageList(list, isNew)
    }

    override fun showEmpty() {
        showEmptyView("暂无数据哦～")
    }

    override fun finishLoading() {
        onRefreshComplete()
        mBaseQuickAdapter.loadMoreEnd()
    }

    override fun failShow(code: String, error: String) {
        showToast(error)
    }

    private var isVisibleToUser: Boolean = false
    /**
     * When the page becomes visible while it is already resumed, onResume is called by hand so
     * that a deferred reload runs on the tab switch.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser && isResumed) {
            onResume()
        }
    }

    override fun onResume() {
        super.onResume()
        // needRefresh is set by refreshEvent while the page is hidden and cleared by onRefresh.
        if (needRefresh && userVisibleHint) {
            showLoading()
            onRefresh()
        }
    }

    companion object {
        private val INPUT_PARAM = "packageListInput"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(event: UpdateSettlementProject) {
        // Type 0 changes the project filter and always reloads. Type 1 reloads only when
        // auditStatus is null or 1, because the elvis default is compared. Type 2 reloads only
        // when auditStatus is 2. Any other type reloads without filtering.
        when (event.type) {
            0 ->
                packageListInput!!.projectId = event.projectId
            1 -> if (packageListInput!!.auditStatus ?: 1 != 1) {
                return
            }
            2 -> if (packageListInput!!.auditStatus ?: 0 != 2) {
                return
            }
        }

        // A visible page reloads at once; a hidden page only marks itself for the next onResume.
        if (userVisibleHint) {
            showLoading()
            onRefresh()
        } else {
            needRefresh = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshFactoringStatusChange(event: PackageFactoringStatusEvent) {
        // A null packageId never matches. On a match the whole list is reloaded rather than
        // patching the one row.
        val currentItem = mBaseQuickAdapter.data.find {
            (it as? PackageListItem)?.packageId != null && (it as? PackageListItem)?.packageId == event.packageId
        }
        if (currentItem != null) {
            showLoading()
            onRefresh()
        }
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }
}
