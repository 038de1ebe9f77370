/*
 * Shows a searchable, paged list of factoring applications for the project and broker branch
 * passed in by toHere. Changes in the search widget set searchType and mSearchKey, then onReload
 * clears the list and calls onRefresh, which asks the presenter for the first page. loadMore asks
 * for further pages. The presenter answers through the view callbacks showFactoringList,
 * finishLoading, showEmpty, loadFail and onFail. A WorkProcessRefreshEvent only sets needRefresh,
 * and the next onResume reloads the list.
 */
package com.quavanor.process.ui

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavanor.mobile.base.BaseRecyclerActivity
import com.quavanor.mobile.event.WorkProcessRefreshEvent
import com.quavanor.mobile.utils.ARouterUtils
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.RegexUtils
import com.quavanor.mobile.widget.BaseSearchWidget
import com.quavanor.mobile.widget.search.SearchChooseLayout
import com.quavanor.mobile.widget.search.SearchItemData
import com.quavanor.nh.ddxf.constant.ComplaintTypeEnum
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import com.quavanor.nh.ddxf.pojo.house.House
import com.quavanor.nh.settlement.api.dto.FactoringDto
import com.quavanor.process.R
import com.quavanor.process.logic.FactoringListPresenter
import com.quavanor.process.logic.FactoringModel
import com.quavanor.process.logic.IFactoringListContract
import com.quavanor.process.ui.adpter.FactoringAdapter
import java.io.Serializable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchFactoringActivity : BaseRecyclerActivity<FactoringListPresenter, FactoringModel>(), IFactoringListContract.View {
    //    关联运营经纪门店
    private lateinit var mHouse: House
    /**
     * Both are lateinit and assigned in initExtras, so onRefresh and loadMore, which read
     * projectId and orgId, must run after it. A missing extra falls back to an empty House or
     * OrgModel.
     */
    private lateinit var mBranch: OrgModel

    /**
     * 搜索框
     */
    private var mBaseSearchWidget: SearchChooseLayout? = null
    override fun getViewById(): Int {
        return R.layout.activity_search_factoring
    }

    /**
     * Set by the refresh event and cleared inside the delayed reload, so one event causes at most
     * one reload.
     */
    private var needRefresh = false

    //搜索方式
    private var searchType = 1
    //搜索关键词
    private var mSearchKey = ""

    companion object {
        /**
         * Either argument may be null. Each is cast to Serializable, so a non-null value whose
         * class does not implement it throws here.
         */
        fun toHere(activity: Activity, house: House?, branch: OrgModel?) {
            activity.run {
                val goIntent = Intent(this, SearchFactoringActivity::class.java)
                goIntent.putExtra("house", house as Serializable?)
                goIntent.putExtra("branch", branch as Serializable?)
                startActivity(goIntent)
            }
        }
    }

    override fun initExtras() {
        super.initExtras()
        mHouse = getExtras("house", House())
        mBranch = getExtras("branch", OrgModel())
    }

    override fun initViews() {
        super.initViews()
        var pl = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                AndroidUtils.dip2px(activity, resources.getDimension(R.dimen.search_height)))
        findViewById<FrameLayout>(R.id.flSearch).addView(initSearchArea().view, pl)
        dataLoading.visibility = View.GONE
    }

    override fun initViewsValue() {

    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            onReload()
        }
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return FactoringAdapter()
    }

    override fun onRefresh() {
        super.onRefresh()
        // Passing true requests a fresh first page, which showFactoringList then treats as
        // replacement data.
        mPresenter?.getFactoringList(mHouse.projectId, mBranch.orgId, searchType, mSearchKey, true)
    }

    override fun loadMore() {
        super.loadMore()
        mPresenter?.getFactoringList(mHouse.projectId, mBranch.orgId, searchType, mSearchKey)
    }

    /**
     * Opens the detail page for the tapped row's factoringApplyId, using 0 when the row is not a
     * FactoringDto or has no id.
     */
    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
//        跳转至详情页面
        ARouterUtils.redirectToPageByProcessType(this, ComplaintTypeEnum.FACTORING_COMMISSION.type, (mBaseQuickAdapter.getItem(position) as? FactoringDto)?.factoringApplyId ?: 0L)
    }

    override fun showFactoringList(workList: List<FactoringDto>, isNew: Boolean) {
        if (isNew) {
            // A new first page replaces the list, and any later page is appended to it.
            mBaseQuickAdapter.setNewData(workList)
        } else {
            (mBaseQuickAdapter as BaseQuickAdapter<FactoringDto, BaseViewHolder>).addData(workList)
        }
    }

    override fun showEmpty() {
        showEmptyView("暂无数据")

    }

    override fun finishLoading() {
        onRefreshComplete()
        // The end footer is hidden while the list holds fewer than 2 rows. For example, 1 row
        // gives gone = true, while 5 rows leave the no-more footer visible.
        mBaseQuickAdapter.loadMoreEnd(mBaseQuickAdapter.data.size < 2)
    }

    override fun loadFail() {
        mBaseQuickAdapter.loadMoreFail()
    }

    override fun onFail(rspCode: Int, rspMsg: String?) {

        showEmptyView(rspMsg)
    }

    /**
     * 是否启用EventBus事件总线
     */
    override fun isEventBusEnable(): Boolean {
        return true
    }

    private fun onReload() {
        // Runs on a Handler bound to the main looper after 300 ms. Any exception during the reset
        // shows the load-failed view instead of the loading view.
        Handler().postDelayed(Runnable {
            try {
                needRefresh = false
                showLoadingView()
                // Clearing the data first means onRefresh starts from an empty list rather than
                // mixing in old rows.
                mBaseQuickAdapter.setNewData(null)
                onRefresh()
            } catch (e: Exception) {
                loadFailed.visibility = View.VISIBLE
                dataLoading.visibility = View.GONE
            }
        }, 300)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: WorkProcessRefreshEvent) {
        // Events flagged as coming from home are ignored and never mark this list stale.
        if (event.isFromHome) {
            return
        }
        needRefresh = true
    }

    private fun initSearchArea(): BaseSearchWidget {
        val keyWords = arrayListOf(
                SearchItemData("客户", "输入客户姓名/手机号码全号", 1),
                SearchItemData("经纪门店", "输入经纪门店名称", 1),
                SearchItemData("订单编号", "输入订单编号", 2))
        mBaseSearchWidget = SearchChooseLayout(getActivity() as Activity, keyWords)
        mBaseSearchWidget?.setListener(object : BaseSearchWidget.OnTextChangeListener {
            override fun OnChange(str: String, isMan: Boolean) {
                onSearchTextChanged(mBaseSearchWidget?.searchType, str, isMan)
            }
        })

        mBaseSearchWidget?.setOnCannelListener(object : BaseSearchWidget.OnCannelListener {
            override fun OnCannel() {
                hideKeyboard()
                finish()
            }

        })

        // Not null here, because it was assigned a few lines above.
        return mBaseSearchWidget!!
    }

    private fun onSearchTextChanged(_searchType: Int?, searchKey: String, isMan: Boolean) {
        searchType = _searchType ?: 1
        // A confirmed search with an empty key only shows a toast. An unconfirmed keystroke
        // searches only in two cases: under type 1 when the key passes RegexUtils.isPhone, or
        // under type 3 when the key is exactly 7 characters long. Any other input changes
        // searchType but leaves mSearchKey and the list unchanged.
        if (isMan && searchKey.isEmpty()) {
            showToast("请输入关键词")
        } else if (isMan || (_searchType == 1 && RegexUtils.isPhone(searchKey)) || (_searchType == 3 && searchKey.length == 7)) {
            mSearchKey = searchKey
            onReload()
        }
    }

}
