/*
 * Shows a month's ranking of city branch companies as a list of metric cards, with a summary card
 * above it and a horizontal row of sort options. Every load goes through the presenter's
 * getBranchRankData with the month from monthChooseLayout and the value of the selected SortResp
 * item. The presenter answers through showSummaryData, showRankCardData and showSortData, then
 * onFail or onComplete. The month picker, the selected sort item and the list adapter's data are
 * the state these callbacks share; initViewsValue must run before any of them, because it creates
 * mAdapter.
 */
package com.evrivo.main.ui.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evrivo.main.R
import com.evrivo.main.logic.home.BranchRankDataPresenter
import com.evrivo.main.logic.home.HomeModel
import com.evrivo.main.logic.home.IBranchRankDataContract
import com.evrivo.main.ui.home.adapter.BranchSortDataAdapter
import com.evrivo.main.ui.home.adapter.CardDataTitleAdapter
import com.evrivo.main.ui.home.adapter.SortTitleAdapter
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.FontIconView
import com.quavanor.mobile.widget.MonthChooseLayout
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.option.output.report.DataMetricMajorCardBlock
import com.quavanor.nh.ddxf.option.output.report.OrgResp
import com.quavanor.nh.ddxf.option.output.report.RankMetric
import com.quavanor.nh.ddxf.option.output.report.SortResp
import kotlinx.android.synthetic.main.activity_branch_data_list.*

/**
 * 城市公司排行
 */
@Route(path = "/common/page/city_branch")
class BranchDataListActivity : BaseFrameActivity<BranchRankDataPresenter, HomeModel>(), IBranchRankDataContract.View {

    // Read from the "branch" extra and may be null; toHere starts the screen with no extras, so
    // that path leaves it null.
    private var mOrg: OrgResp? = null

    // Created in initViewsValue; onFail and showRankCards read it, so they depend on that setup
    // having run.
    private lateinit var mAdapter: BranchSortDataAdapter

    override fun initExtras() {
        super.initExtras()
        mOrg = getExtras("branch") as OrgResp?
    }

    override fun getViewById(): Int {
        return R.layout.activity_branch_data_list
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("城市公司排行")
    }

    override fun initViewsValue() {
        super.initViewsValue()
        rvCardData.layoutManager = LinearLayoutManager(activity)
        mAdapter = BranchSortDataAdapter()
        rvCardData.adapter = mAdapter

        rvCardData.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, p1: View?, position: Int) {
                // Opens the detail screen for the tapped card's org; if the item is not a
                // DataMetricMajorCardBlock, null is passed.
                BranchDataActivity.toHere(activity, (adapter?.getItem(position) as? DataMetricMajorCardBlock)?.org)
            }
        })

        rvCardData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The first visible card index becomes the highlighted title position, so
                // scrolling to card 3 sets selectPos to 3.
                val firstPosition = (rvCardData.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                (rvCardTitle.adapter as? CardDataTitleAdapter)?.selectPos = firstPosition
                rvCardTitle.adapter?.notifyDataSetChanged()
            }
        })

        monthChooseLayout.attachActivity(this)
        monthChooseLayout.setDate(System.currentTimeMillis())
        monthChooseLayout.onSelectListener = object : MonthChooseLayout.OnDateChooseListener {
            override fun onSelect(timestamp: Long) {
                // Picking a month reloads with the sort option currently marked as selected.
                showProgressMsg("正在加载...")
                onRefresh()
            }
        }

        // The retry action shows the loading state again before it reloads, so a failed first load
        // can be retried from the loading view.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.loadingView, Runnable {
            mLoadingHelper?.showLoading()
            onRefresh()
        })
        mLoadingHelper?.showLoading()
        onRefresh()
    }

    fun onRefresh() {
        val date = monthChooseLayout.getDate()
        // Gives null when no sort item has selected == 1, or before showSortData has installed a
        // SortTitleAdapter; the presenter then gets no order option.
        val orderOption = (rvCardTitle.adapter as? SortTitleAdapter)?.data?.firstOrNull { it.selected == 1 }?.value
        mPresenter.getBranchRankData(date, orderOption)
    }

    override fun showSummaryData(cardOutput: DataMetricMajorCardBlock?) {
        // A null summary hides the top block and stops here, so the view keeps its last content
        // while hidden.
        llTopData.isVisible(cardOutput != null)
        cardOutput ?: return
        // The summary row is inflated only once and then reused through getChildAt(0) on later
        // calls.
        if (llTopData.childCount == 0) {
            activity.layoutInflater.inflate(R.layout.main_lv_branch_data_item, llTopData, false).also {
                llTopData.addView(it)
            }
        }
        val itemView: View = llTopData.getChildAt(0)
        itemView.findViewById<TextView>(R.id.tvBranchName).text = cardOutput.metricBlockTitle ?: "汇总"
        itemView.findViewById<FontIconView>(R.id.iconArrow).isVisible(false)
        // Clearing llCardData here means the metric rows are inflated again from rankMetrics on
        // every call.
        itemView.findViewById<LinearLayout>(R.id.llCardData).removeAllViews()

        if (itemView.findViewById<LinearLayout>(R.id.llCardData).childCount == 0
                || itemView.findViewById<LinearLayout>(R.id.llCardData).childCount != cardOutput.rankMetrics.size) {
            itemView.findViewById<LinearLayout>(R.id.llCardData).removeAllViews()
            cardOutput.rankMetrics?.forEach { _ ->
                itemView.context.let { it as? Activity }?.layoutInflater?.inflate(R.layout.main_lv_branch_data_content_item, itemView.findViewById(R.id.llCardData), false)?.also {
                    itemView.findViewById<LinearLayout>(R.id.llCardData).addView(it)
                }
            }
        }
        // The index check skips metrics that have no row to bind to.
        cardOutput.rankMetrics?.forEachIndexed { index: Int, rankMetric: RankMetric ->
            if (index < itemView.findViewById<LinearLayout>(R.id.llCardData).childCount) {
                val targetItemView = itemView.findViewById<LinearLayout>(R.id.llCardData).getChildAt(index)
                targetItemView.findViewById<TextView>(R.id.tvName).text = rankMetric.name
                targetItemView.findViewById<TextView>(R.id.tvTarget).text = rankMetric.target
                targetItemView.findViewById<TextView>(R.id.tvActual).text = rankMetric.actual
                targetItemView.findViewById<TextView>(R.id.tvPercent).text = rankMetric.percentStr
                arrayOf(targetItemView.findViewById<TextView>(R.id.tvName),
                        targetItemView.findViewById<TextView>(R.id.tvTarget),
                        targetItemView.findViewById<TextView>(R.id.tvActual),
                        targetItemView.findViewById<TextView>(R.id.tvPercent)).forEach {
                    // Row 0 is coloured with cm_text_02 and every later row with cm_text_01.
                    it.setTextColor(itemView.context.getResColor(if (index == 0) R.color.cm_text_02 else R.color.cm_text_01))
                }
            }
        }
    }

    override fun showRankCardData(list: MutableList<DataMetricMajorCardBlock>?, integer: Int?) {
        // integer is force-unwrapped, so the presenter must send a non-null selected index; a null
        // would throw here.
        showRankCards(list, integer!!)
    }

    fun showRankCards(cardOutputs: MutableList<DataMetricMajorCardBlock>?, selectIndex: Int) {
        mAdapter.apply {
            // sort is set before setNewData so that the rebind triggered by new data already sees
            // the new index; a null list clears the cards.
            sort = selectIndex
            setNewData(cardOutputs ?: emptyList())
        }
    }

    override fun showSortData(sortList: MutableList<SortResp>?) {
        overview_coordinator_layout.isVisible(true)
        val llm = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        rvCardTitle.layoutManager = llm
        // A null sort list gives an empty title row, so no option can be tapped.
        rvCardTitle.adapter = SortTitleAdapter(sortList ?: emptyList())
        rvCardTitle.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, p1: View?, position: Int) {
                showProgressMsg("加载数据...")
                // Only the tapped option keeps selected == 1, which is the flag onRefresh reads
                // when the month changes later.
                sortList!!.forEach { it.selected = 0; }
                sortList[position].selected = 1
                (rvCardTitle.adapter as SortTitleAdapter).setNewData(sortList)

                // The reload uses the picker's current month with the tapped option's value.
                mPresenter.getBranchRankData(monthChooseLayout.getDate(), sortList[position].value)
            }
        })
    }

    override fun onFail(rspCode: Int, rspMsg: String?) {
        // When cards are already shown, a failure only shows a toast and resets the picker to the
        // Long in its tag, or to now if the tag holds none. With no cards, the base class handles
        // the failure.
        if (mAdapter.data.notEmpty()) {
            showToast(rspMsg)
            monthChooseLayout.setDate(monthChooseLayout.tag as? Long ?: System.currentTimeMillis())
        } else {
            super.onFail(rspCode, rspMsg)
        }
    }

    override fun onComplete() {
        super.onComplete()
        // Runs after either outcome, so the loading view is hidden whether the load succeeded or
        // failed.
        mLoadingHelper?.hide()
    }

    companion object {
        /**
         * Starts the screen with no extras.
         */
        fun toHere(context: Activity) {
            context.apply {
                startActivity(Intent(this, BranchDataListActivity::class.java))
            }
        }
    }

}
