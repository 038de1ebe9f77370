/*
 * Shows a paged list of commission statistics for one project; an integer type passed through
 * ARouter sets which kind of list is shown. Extras are injected in initExtras, before initViews
 * uses mType to set the title and configure the presenter. The base refresh activity calls
 * onRefresh and loadMore, which ask the presenter for a first or a following page. The presenter
 * answers through showFactoringList, showEmpty, finishLoading or loadFail. Row buttons open the
 * order detail or send a reminder.
 */
package com.quavanor.process.ui

import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.nh.settlement.api.dto.OrderCommissionStatisticsDto
import com.quavanor.process.R
import com.quavanor.process.logic.FactoringListPresenter
import com.quavanor.process.logic.FactoringModel
import com.quavanor.process.logic.IFactoringListContract
import com.quavanor.process.ui.adpter.FactoringAdapter
import kotlin.jvm.JvmField

@Route(path = "/process/page/factoring_list")
class CommissionListActivity :
    BaseSmartRefreshActivity<FactoringListPresenter, FactoringModel>(), IFactoringListContract.View {

    /**
     * Stays 0 when the extra is absent; it is sent with every list request and to the search page.
     */
    @Autowired(name = "projectId")
    @JvmField
    var mProjectId = 0L

    /**
     * Sets the title and the adapter layout; 0 or any value not listed gets the default title.
     */
    @Autowired(name = "type")
    @JvmField
    var mType: Int = 0

    private var needRefresh = false

    override fun getViewById(): Int = R.layout.activity_factoring_list

    override fun initExtras() {
        super.initExtras()
        // Fills mProjectId and mType from the intent; this must happen before initViews reads
        // them.
        ARouter.getInstance().inject(this)
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText(
            when (mType) {
                1 -> "普通结佣-达到结佣条件"
                2 -> "普通结佣-已确认可请佣"
                3 -> "普通结佣-商户请佣中"
                4 -> "普通结佣-已结佣"
                5 -> "普通结佣-未达到结佣条件"
                6 -> "闪佣宝-达到闪佣宝条件"
                7 -> "闪佣宝-准入审核中"
                8 -> "闪佣宝-已准入可请佣"
                9 -> "闪佣宝-商户请佣中"
                10 -> "闪佣宝-已结佣"
                11 -> "闪佣宝-未达到闪佣宝条件"
                12 -> "闪佣宝-待还款"
                13 -> "闪佣宝-已还款"
                else -> "商户结佣"
            })
        mTitleBar.showBottomLine(false)
        mPresenter.initType(mType)
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<LinearLayout>(R.id.llSearch).setOnClickListener {
            SearchCommissionActivity.toHere(activity, mProjectId, mType)
        }
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        // The adapter gets the position of mType in this array. For example, mType 8 gives index
        // 4, while types 4, 5, 10, 11 and 0 give -1.
        val types = arrayOf(1, 2, 3, 6, 8, 9, 7, 12, 13)
        val index = types.indexOf(mType)
        val isCheckSettable =
            mType == 2 || mType == 8
        return FactoringAdapter(index, isCheckSettable)
    }

    override fun onClickItemChild(view: View?, position: Int) {
        super.onClickItemChild(view, position)
        val item = mBaseQuickAdapter.getItem(position)
        // Items that are not OrderCommissionStatisticsDto are ignored.
        if (item is OrderCommissionStatisticsDto) {
            val id = view?.id
            when (id) {
                R.id.tvCheckOrder -> {
                    val orderId = item?.orderId
                    // Navigation happens only for a positive order id; a null id or an id of 0 or
                    // less does nothing.
                    if (orderId != null && orderId > 0) {
                        ARouter.getInstance().build("/order/page/subscribe_detail")
                            .withLong("orderId", orderId)
                            .withInt("pageIndex", 2)
                            .navigation()
                    }
                }

                R.id.tvRemind -> {
                    // Asks the presenter to send a reminder for this row's order.
                    mPresenter.orderSettableRemind(item.orderId)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            onReload()
        }
    }

    override fun onRefresh() {
        // Clears the no-more-data state so paging can resume after a refresh.
        mSwipeRefreshLayout.setNoMoreData(false)
        needRefresh = false
        // isNew = true makes showFactoringList replace the list instead of appending.
        mPresenter?.getFactoringList(mProjectId, isNew = true)
    }

    override fun loadMore() {
        // Called without isNew, so the presenter's default decides whether the page is appended.
        mPresenter?.getFactoringList(mProjectId)
    }

    override fun showFactoringList(workList: List<OrderCommissionStatisticsDto>, isNew: Boolean) {
        if (isNew) {
            // The cast in the append branch assumes the adapter holds only
            // OrderCommissionStatisticsDto rows.
            mBaseQuickAdapter.setNewData(workList)
        } else {
            (mBaseQuickAdapter as BaseQuickAdapter<OrderCommissionStatisticsDto, BaseViewHolder>).addData(workList)
        }
    }

    override fun showEmpty() {
        showEmptyView("暂无数据")
    }

    override fun finishLoading() {
        onRefreshComplete()
        // The end footer is hidden when fewer than 3 rows are loaded. For example, 2 rows hide it
        // and 5 rows show it.
        mBaseQuickAdapter.loadMoreEnd(mBaseQuickAdapter.data.size < 3)
    }

    override fun loadFail() {
        mBaseQuickAdapter.loadMoreFail()
    }

    private fun onReload() {
        // Shows the loading state and refreshes 300 ms later; an exception thrown inside onRefresh
        // switches to the failure view.
        pageStateLayout.showLoading()
        Handler().postDelayed({
            try {
                onRefresh()
            } catch (e: Exception) {
                pageStateLayout.showFailView()
            }
        }, 300)
    }

}
