/*
 * Lists a project's daily sales records in pages. Pull-to-refresh and load-more both call
 * querySaleList with the House's projectId, using true for a fresh first page and false to append.
 * The presenter answers through showSaleList, showEmpty and finishLoading. Tapping a row opens its
 * detail screen, and the add icon opens AddJournalActivity. A result code of 200 from either
 * screen reloads the list from the start.
 */
package com.evrivo.project.journal.ui

import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.project.R
import com.evrivo.project.entity.output.sales.SalesDailyPageOutput
import com.evrivo.project.journal.adapter.SaleJournalAdapter
import com.evrivo.project.journal.logic.ISaleJournalsContract
import com.evrivo.project.journal.logic.JournalModel
import com.evrivo.project.journal.logic.SaleJournalsPresenter
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.nh.ddxf.pojo.house.House

/**
 * 销售日报列表
 */
@Route(path = "/project/page/sale_journal")
class SaleJournalActivity : BaseSmartRefreshActivity<SaleJournalsPresenter, JournalModel>(),
        ISaleJournalsContract.View {

    private lateinit var mHouse: House

    public override fun initExtras() {
        super.initExtras()
        // An empty House is used when the extra is absent, so querySaleList then gets that House's
        // projectId.
        mHouse = getExtras("house", House())
    }

    public override fun initViews() {
        super.initViews()
        // A null houseName falls back to the fixed list title.
        mTitleBar.setTitleText(mHouse.houseName ?: "销售日报列表")
        mTitleBar.setRightIcon(R.string.icon_add)
    }

    override fun onClickRightTv() {
        super.onClickRightTv()
        AddJournalActivity.toHere(getActivity(), mHouse)
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return SaleJournalAdapter()
    }

    override fun onRefresh() {
        super.onRefresh()
        mPresenter.querySaleList(mHouse.projectId, true)
    }

    override fun loadMore() {
        super.loadMore()
        mPresenter.querySaleList(mHouse.projectId, false)
    }

    override fun showSaleList(list: List<SalesDailyPageOutput>?, isNew: Boolean) {
        // A true flag replaces the whole list. Otherwise rows are appended, and a null list adds
        // nothing.
        if (isNew) {
            mBaseQuickAdapter.setNewData(list)
        } else {
            list?.also {
                (mBaseQuickAdapter as SaleJournalAdapter).addData(it)
            }
        }
    }

    override fun showEmpty() {
        showEmptyView("暂无销售日报")
    }

    override fun finishLoading() {
        onRefreshComplete()
        mBaseQuickAdapter.loadMoreEnd()
    }

    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
        // A null item returns early, and an item of any other type is ignored.
        val item = mBaseQuickAdapter.getItem(position) ?: return
        if (item is SalesDailyPageOutput) {
            JournalDetailActivity.toHere(this, mHouse, item.marketDailyId)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so a 200 from either the add screen or the detail
        // screen refreshes the list.
        if (resultCode == 200) {
            onRefresh()
        }
    }
}
