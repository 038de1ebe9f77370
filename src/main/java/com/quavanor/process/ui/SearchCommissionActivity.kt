/*
 * Searches commission order statistics for one project and shows them in a list with refresh and
 * paging. toHere passes the project id and order type as extras, and initExtras reads them before
 * initViews adds the search widget and gives the type to the presenter. Typing in the widget
 * updates searchType and mSearchKey and calls onReload, which clears the list and calls onRefresh.
 * The presenter replies through showFactoringList, showEmpty, finishLoading and loadFail. A
 * WorkProcessRefreshEvent only sets needRefresh, and the reload then happens on the next onResume.
 */
package com.quavanor.process.ui

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.FrameLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.event.WorkProcessRefreshEvent
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.RegexUtils
import com.quavanor.mobile.widget.BaseSearchWidget
import com.quavanor.mobile.widget.search.SearchChooseLayout
import com.quavanor.mobile.widget.search.SearchItemData
import com.quavanor.nh.settlement.api.dto.OrderCommissionStatisticsDto
import com.quavanor.process.R
import com.quavanor.process.logic.FactoringListPresenter
import com.quavanor.process.logic.FactoringModel
import com.quavanor.process.logic.IFactoringListContract
import com.quavanor.process.ui.adpter.FactoringAdapter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 搜索
 */
open class SearchCommissionActivity
    : BaseSmartRefreshActivity<FactoringListPresenter, FactoringModel>(),
        IFactoringListContract.View {
    private var mBaseSearchWidget: SearchChooseLayout? = null
    private var mProjectId: Long = 0
    private var mType: Int = 0

    override fun getViewById(): Int {
        return R.layout.activity_search_factoring
    }

    override fun initExtras() {
        super.initExtras()
        // The cast only succeeds if toHere was given a non-null projectId, because the extra is
        // read back as a Long.
        mProjectId = getExtras("projectId") as Long
        mType = getExtras("orderType", -1)
    }

    override fun initViews() {
        super.initViews()
        val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                AndroidUtils.dip2px(activity, resources.getDimension(R.dimen.search_height))
        )

        findViewById<FrameLayout>(R.id.flSearch).addView(initSearchArea().view, layoutParams)
        // The page state layout is hidden so the screen stays blank until the first search runs,
        // instead of showing a loading or empty view.
        pageStateLayout!!.hide()

        mPresenter.initType(mType)
    }

    // Set by refresh events and cleared inside onReload, so each event causes at most one reload
    // on a later resume.
    private var needRefresh: Boolean = false
    override fun onResume() {
        super.onResume()
        if (needRefresh)
            onReload()
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    override fun initViewsValue() {

    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        // mType is kept only if it is one of the listed values, and any other value becomes -1.
        // For example, 5 gives -1 and 8 gives 8. The second argument is true only for types 2 and
        // 8.
        val resultType = arrayOf(1, 2, 3, 6, 8, 9, 7, 12, 13).find { it == mType } ?: -1
        return FactoringAdapter(resultType, mType == 2 || mType == 8)
    }

    private var searchType: Int = 1
    private var mSearchKey: String? = ""

    override fun onRefresh() {
        // The no-more-data flag is reset so paging can continue after an earlier result list
        // reached its end.
        mSwipeRefreshLayout.setNoMoreData(false)
        // The trailing true asks for a new first page, while loadMore calls the same method
        // without it.
        mPresenter?.getFactoringList(
                mProjectId,
                searchType,
                mSearchKey,
                true
        )
    }

    override fun loadMore() {
        mPresenter?.getFactoringList(mProjectId, searchType, mSearchKey)
    }

    override fun onClickItemChild(view: View?, position: Int) {
        super.onClickItemChild(view, position)
        val item = mBaseQuickAdapter.getItem(position)
        if (item is OrderCommissionStatisticsDto) {
            when (view?.id) {
                R.id.tvCheckOrder -> {
                    // Navigation is skipped when orderId is null or not positive.
                    if ((item.orderId ?: 0L) > 0)
                        ARouter.getInstance().build("/order/page/subscribe_detail")
                                .withLong("orderId", item.orderId)
                                .withInt("pageIndex", 2)
                                .navigation()
                }
                R.id.tvRemind -> {
                    mPresenter.orderSettableRemind(item.orderId)
                }
                else -> {
                }
            }
        }
    }

    // isNew replaces the adapter contents, and otherwise the page is appended. The cast is needed
    // because the adapter is declared with star types.
    override fun showFactoringList(workList: List<OrderCommissionStatisticsDto>, isNew: Boolean) {
        if (isNew) {
            mBaseQuickAdapter.setNewData(workList)
        } else {
            (mBaseQuickAdapter as BaseQuickAdapter<OrderCommissionStatisticsDto, BaseViewHolder>).addData(workList)
        }
    }

    override fun showEmpty() {
        showEmptyView("搜索无结果，试试其它关键字吧~")
    }

    override fun getEmptyViewId(): Int {
        return R.drawable.ic_empty_search_no_result
    }

    override fun finishLoading() {
        onRefreshComplete()
        // With fewer than 2 rows the argument is true: one result gives loadMoreEnd(true), which
        // in BaseQuickAdapter hides the end-of-list footer.
        mBaseQuickAdapter.loadMoreEnd(mBaseQuickAdapter.data.size < 2)
    }

    override fun loadFail() {
        mBaseQuickAdapter.loadMoreFail()
    }

    private fun onReload() {
        // Runs 300 ms later on a Handler bound to the calling thread. needRefresh is cleared
        // first, and the old rows are removed so they do not show under the loading view. Any
        // exception in these steps switches the page to its fail view.
        Handler().postDelayed(
                {
                    try {
                        needRefresh = false
                        showLoadingView()
                        mBaseQuickAdapter.setNewData(null)
                        onRefresh()
                    } catch (e: Exception) {
                        pageStateLayout?.showFailView(-1, null)
                    }
                },
                300
        )

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: WorkProcessRefreshEvent) {
        // 来源如果是home 则不需要管
        if (!event.isFromHome) {
            needRefresh = true
        }

    }

    private fun initSearchArea(): BaseSearchWidget {

        // Each SearchItemData carries a label, a hint and a type number, and the widget reports
        // the chosen type back as searchType.
        mBaseSearchWidget = SearchChooseLayout(
                activity,
                arrayListOf(
                        SearchItemData("客户", "输入客户姓名/手机号码全号", 1),
                        SearchItemData("商户名称", "输入商户名称名称", 1),
                        SearchItemData("订单编号", "输入订单编号", 2)
                )
        )
        mBaseSearchWidget?.setListener(object : BaseSearchWidget.OnTextChangeListener {
            override fun OnChange(searchKey: String, isMan: Boolean) {
                // The widget's current searchType is read when the callback fires, so switching
                // the category changes which rule onSearchTextChanged applies.
                onSearchTextChanged(mBaseSearchWidget?.searchType, searchKey, isMan)
            }
        })

        mBaseSearchWidget?.setOnCannelListener(object : BaseSearchWidget.OnCannelListener {
            override fun OnCannel() {
                hideKeyboard()
                finish()
            }
        })

        return mBaseSearchWidget!!
    }

    private fun onSearchTextChanged(_searchType: Int?, searchKey: String, isMan: Boolean) {
        // searchType is stored even when no search follows, and a null type falls back to 1.
        searchType = _searchType ?: 1
        if (isMan && searchKey.isEmpty()) {
            showToast("请输入关键词")
        } else if (isMan || _searchType == 1 && RegexUtils.isPhone(searchKey) || _searchType == 3 && searchKey.length == 7) {
            mSearchKey = searchKey
            onReload()
        }
    }

    companion object {
        fun toHere(activity: Activity, projectId: Long?, type: Int) {
            val intent = Intent(activity, SearchCommissionActivity::class.java)
            // The nullable projectId goes in as a Long extra, and initExtras casts it back to
            // Long.
            val extra = "projectId" to projectId
            intent.putExtra(extra.first, extra.second)
            intent.putExtra("orderType", type)
            activity.startActivity(intent)
        }
    }
}
