package com.evrivo.main.ui.home

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.text.Html
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evrivo.main.R
import com.evrivo.main.isVisible
import com.evrivo.main.logic.home.BranchDataPresenter
import com.evrivo.main.logic.home.HomeModel
import com.evrivo.main.logic.home.IBranchDataContract
import com.evrivo.main.ui.home.adapter.CardDataAdapter
import com.evrivo.main.ui.home.adapter.CardDataTitleAdapter
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.dialog.TipDialog
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.pop.ChooseItemPopWindow
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.MonthChooseLayout
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.option.output.report.DataMetrticCardOutput
import com.quavanor.nh.ddxf.option.output.report.OrgResp

import kotlinx.android.synthetic.main.activity_branch_data.*
import kotlinx.android.synthetic.main.main_item_top_data.view.*

import java.io.Serializable

/**
 * Screen for one organization's monthly dashboard: a top block of progress rows, a tab row of card
 * types and a vertical list of detail cards. It reloads whenever the month or the organization
 * changes. Results come back through the IBranchDataContract.View callbacks below.
 */
class BranchDataActivity : BaseFrameActivity<BranchDataPresenter, HomeModel>(), IBranchDataContract.View {
    /**
     * The organization being shown. It is read from the launch extras, replaced when a city is
     * picked, and read by onRefresh for every request. It may stay null, in which case requests go
     * out with null type and id.
     */
    private var mOrg: OrgResp? = null
    private lateinit var mAdapter: CardDataAdapter

    override fun initExtras() {
        super.initExtras()
        // The "branch" key must match the one written by toHere.
        mOrg = getExtras("branch") as OrgResp?
    }

    override fun getViewById(): Int = R.layout.activity_branch_data

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("城市(区域)公司快捷看板")
        mTitleBar.showBottomLine(false)
    }
    override fun initViewsValue() {
        super.initViewsValue()
        // The adapter is created and attached here, before the first onRefresh, so the callbacks
        // and the error check in onFail can rely on mAdapter being initialized.
        rvCardData.layoutManager = LinearLayoutManager(activity)
        mAdapter = CardDataAdapter()
        rvCardData.adapter = mAdapter
        rvCardData.addOnItemTouchListener(object : OnItemChildClickListener() {
            // A child click on a card's title opens a scrollable tip dialog, but only when that
            // card has a non-empty tip. Any other child view, or a non-card item, does nothing.
            override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val item = adapter?.getItem(position)
                val cardOutput = item as? DataMetrticCardOutput
                if (cardOutput == null) {
                    return
                }
                when (view?.id) {
                    R.id.tvDataTitle ->{
                        if (notEmpty(cardOutput.tip)) {
                            val dialogView = activity.layoutInflater.inflate(R.layout.dialog_tip_scroll_tv, null, false)
                            (dialogView.findViewById(R.id.tvTitle) as? TextView)?.text = cardOutput.cardName
                            (dialogView.findViewById(R.id.tvContent) as? TextView)?.text = Html.fromHtml(cardOutput.tip ?: "")

                            val dialog = TipDialog.Builder(activity)
                                    .setCustomerView(dialogView)
                                    .setSubmitText("我知道了")
                                    .noMargin()
                                    .create()
                            dialog.show(activity.supportFragmentManager.beginTransaction(),dialog.javaClass.simpleName)
                        }
                    }
                }
            }

        })
        // keep the title tab in sync with the first visible card
        rvCardData.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            // The first visible card index is used directly as the selected tab. This works
            // because the tabs and the cards are built from the same list in the same order (see
            // showDetailCardData).
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager = rvCardData.layoutManager as LinearLayoutManager
                val pos = manager.findFirstVisibleItemPosition()
                (rvCardTitle.adapter as? CardDataTitleAdapter)?.selectPos = pos
                rvCardTitle.adapter?.notifyDataSetChanged()
            }
        })

        monthChooseLayout.attachActivity(this)
        // Picking a month shows a progress message and reloads with the new date.
        monthChooseLayout.onSelectListener = object : MonthChooseLayout.OnDateChooseListener {
            override fun onSelect(timestamp: Long) {
                showProgressMsg("正在加载...")
                onRefresh()
            }

        }
        tvCity.text = mOrg?.orgName ?: "--"
        llChooseCity.setOnClickListener {
            // Fetches the organizations the user may switch to; the answer arrives in
            // showCityList.
            mPresenter.getUserOrgData()
        }

        // The retry action of the loading view shows the spinner again and repeats the same
        // request.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.loadingView, Runnable {
            mLoadingHelper?.showLoading()
            onRefresh()
        })
        // First load when the screen opens.
        mLoadingHelper?.showLoading()
        onRefresh()
    }

    /**
     * Sends the chosen month with the current organization's type and id. Every reload path ends
     * here.
     */
    fun onRefresh() {
        val date = monthChooseLayout.getDate()
        val type = mOrg?.orgType
        mPresenter.getBranchData(date, type, mOrg?.orgId)
    }

    override fun showTopData(cardOutput: DataMetrticCardOutput) {
        val bgProgressbar = intArrayOf(R.drawable.bg_progressbar_orange_gradient,R.drawable.bg_progressbar_blue_gradient)
        monthChooseLayout.setDate(cardOutput.timeDimension)
        // The tag remembers the month of the last successful load, so onFail can roll the chooser
        // back to it.
        monthChooseLayout.tag = cardOutput.timeDimension
        // Rows are cleared first, so repeated loads replace the top block instead of appending to
        // it.
        llTopData.removeAllViews()
        cardOutput.dataMetricBlocks.forEachIndexed { index, it ->
            val view = activity.layoutInflater.inflate(R.layout.main_item_top_data, llTopData, false)
            llTopData.addView(view)
            val titles = arrayListOf(view.findViewById(R.id.tvDataTitle1) as TextView, view.findViewById(R.id.tvDataTitle2) as TextView, view.findViewById(R.id.tvDataTitle3) as TextView)
            val amounts = arrayListOf(view.findViewById(R.id.tvDataAmount1) as TextView, view.findViewById(R.id.tvDataAmount2) as TextView, view.findViewById(R.id.tvDataAmount3) as TextView)
            val units = arrayListOf(view.findViewById(R.id.tvDataUnit1) as TextView, view.findViewById(R.id.tvDataUnit2) as TextView, view.findViewById(R.id.tvDataUnit3) as TextView)
            // Each row has exactly three slots. Metrics beyond the third are ignored, and with
            // fewer metrics the unused slots keep whatever the layout sets.
            it.metrics.forEachIndexed { level, metric ->
                if (level < 3) {
                    titles[level].text = metric?.name ?: ""
                    amounts[level].text = metric?.value ?: ""
                    units[level].text = metric?.unit ?: ""
                }
            }
            // The drawables alternate by row: rows 0, 2, 4 use orange and rows 1, 3 use blue.
            view.progressBar.progressDrawable = ContextCompat.getDrawable(activity, bgProgressbar[index % 2])
            // the first metric with a positive percentage drives the bar, capped at 100
            val percent = Math.min(((it.metrics.firstOrNull{percent -> (percent?.percent ?: 0.0) > 0}?.percent ?: 0.0) * 100).toInt(), 100)
            val set = ObjectAnimator.ofInt(view.progressBar, "progress", 0, percent)?.apply {
                // The animation runs 15 ms per percentage point: 47 animates over 705 ms, and 0
                // finishes at once.
                duration = 15L * percent
                interpolator = AccelerateInterpolator()
            }
            set?.start()
        }
    }

    override fun showDetailCardData(cardOutputs: List<DataMetrticCardOutput>) {
        // The card area is revealed only once detail data arrives. A city switch hides it again.
        isVisible(overview_coordinator_layout,true)

        val titles = ArrayList(cardOutputs.map { it.cardTypeName })
        // One grid column per card type keeps all tabs on a single row. maxOf keeps the span count
        // at least 1 for an empty list, since GridLayoutManager rejects a span count below 1.
        val layoutManager = GridLayoutManager(activity,maxOf(titles.size,1))
        rvCardTitle.layoutManager = layoutManager
        rvCardTitle.adapter = CardDataTitleAdapter(titles)
        rvCardTitle.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                moveToPosition(position)
            }
        })
        mAdapter.setNewData(cardOutputs)
    }

    override fun onFail(rspCode: Int, rspMsg: String?) {
        // If cards are already on screen, they stay. Only a toast is shown, and the month chooser
        // is reset to the last loaded month, or to the current time if nothing has loaded. Without
        // data, the base class handles the failure.
        if (notEmpty(mAdapter.data)) {
            // data already shown: keep it and restore the last loaded month
            showToast(rspMsg)
            monthChooseLayout.setDate(monthChooseLayout.tag as? Long ?: System.currentTimeMillis())
        } else {
            super.onFail(rspCode, rspMsg)
        }
    }

    companion object {
        /**
         * Starts the screen only when an organization is given, passing it under "branch". With
         * null it does nothing.
         */
        fun toHere(context: Activity, resp: OrgResp? = null) {
            val intent = Intent(context, BranchDataActivity::class.java)
            if (resp != null) {
                intent.putExtra("branch", resp as Serializable)
                context.startActivity(intent)
            }
        }
    }

    override fun onComplete() {
        super.onComplete()
        // Hides the loading view after each request completes, whether it succeeded or failed.
        mLoadingHelper?.hide()
    }

    override fun showCityList(orgResps: List<OrgResp>?) {
        if (notEmpty(orgResps)) {
            // Organization ids are narrowed to Int for the picker. onItemSelect maps the picked
            // value back by comparing it as a Long.
            val keyValueList = ArrayList(orgResps!!.map { KeyValue(it.orgName, it.orgId.toInt()) })
            val dialog = ChooseItemPopWindow.Builder(activity).setKeyValues(keyValueList)
                    .setSelectValue((mOrg?.orgId ?: 0).toInt())
                    .setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                        override fun onItemSelect(data: KeyValue) {
                            // Becomes null if no organization matches the picked value. onRefresh
                            // then sends null type and id.
                            mOrg = orgResps.firstOrNull { it.orgId == data.value.toLong() }
                            tvCity.text = data.key
                            // Hides the cards of the old organization while the new one loads.
                            isVisible(overview_coordinator_layout,false)
                            mLoadingHelper.showLoading()
                            onRefresh()
                        }

                    })
            dialog.build().show(llChooseCity, 0, 0)
        }
    }
    private fun moveToPosition(pos: Int) {
        // Collapsing the app bar first lets the scrolled-to card sit at the top of the visible
        // area. The tab selection is then set by hand so it matches the card.
        appBarLayout.setExpanded(false)
        val manager = rvCardData.layoutManager as LinearLayoutManager
        manager.scrollToPositionWithOffset(pos, 0)
        (rvCardTitle.adapter as? CardDataTitleAdapter)?.selectPos = pos
        rvCardTitle.adapter?.notifyDataSetChanged()
    }

}
