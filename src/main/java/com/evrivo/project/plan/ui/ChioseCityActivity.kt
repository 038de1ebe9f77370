/*
 * Lets the user tick promotion cities, grouped by province, for a project and confirm them. A
 * refresh asks the presenter for the cities of projectId; the reply under request code 114
 * replaces mData, re-ticks any cities passed in as chioseCityList, and rebuilds the letter side
 * bar. Confirming either hands the ticked cities back through an AddPlanCityEvent when opened with
 * isChiose, or sends their ids to the presenter for marketId and closes once another request
 * succeeds. Touching the side bar scrolls the list and flashes the province name in a floating
 * overlay window that a delayed runnable hides after one second; onDestroy removes that window.
 */
package com.evrivo.project.plan.ui

import android.content.Context
import android.graphics.PixelFormat
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.project.R
import com.evrivo.project.entity.MarketACityListInfo
import com.evrivo.project.event.AddPlanCityEvent
import com.evrivo.project.event.PlanRefresh
import com.evrivo.project.plan.logic.IPlanContract
import com.evrivo.project.plan.logic.PlanModel
import com.evrivo.project.plan.logic.PlanPresenter
import com.evrivo.project.plan.ui.adapter.ChioseCityAdapter
import com.evrivo.project.util.DensityUtil
import com.evrivo.project.widget.LetterListView
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.utils.EventHelper
import org.greenrobot.eventbus.EventBus

/**
 * 描述 :选择城市
 */
@Route(path = "/project/page/plan_chiose_city")
class ChioseCityActivity : BaseSmartRefreshActivity<PlanPresenter, PlanModel>(), IPlanContract.View, LetterListView.OnTouchingLetterChangedListener, AbsListView.OnScrollListener {

    /**
     * Provinces as shown by the adapter, each holding a cities list whose isSelect flags record
     * the user's choice; the adapter is built on this same list, so it is cleared and refilled in
     * place, never reassigned.
     */
    private var mData: MutableList<MarketACityListInfo> = ArrayList()
    /**
     * Cities chosen earlier, passed in by the caller; only each entry's city.cityId is read, to
     * pre-tick matching cities after loading.
     */
    private var chioseCityList: MutableList<MarketACityListInfo> = ArrayList()
    /**
     * Set by a touch or fling scroll and cleared by a side bar touch, so onScroll only updates the
     * overlay for user scrolling.
     */
    private var isScroll: Boolean = false
    private var letter_container: LetterListView? = null
    private var letterOverlay: TextView? = null
    private var overlayThread: OverlayThread? = null
    private var isOverlayReady: Boolean = false
    private var handler: Handler? = null
    /**
     * When true, confirming returns the selection by event instead of saving it through the
     * presenter.
     */
    private var isChiose: Boolean = false
    private var projectId: Int = 0
    private var marketId: Long = 0


    override fun getViewById(): Int {
        return R.layout.activity_chiose_city
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return ChioseCityAdapter(mData)
    }

    override fun onClickRecyclerItem(position: Int) {

    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("添加推广城市")
        mTitleBar.setRightText("确定")
        letter_container = findViewById<View>(R.id.letter_container) as LetterListView
        handler = Handler()
        letter_container!!.setOnTouchingLetterChangedListener(this)
        // Creates the overlay inside initViews, before any side bar touch can arrive, since the
        // letter and scroll callbacks dereference letterOverlay with !!.
        initOverlay()
    }

    override fun onClickRightTv() {
        val chiose = ArrayList<Long>()
        val cityList = ArrayList<MarketACityListInfo>()
        // Walks every province and collects each ticked city twice: its id for the server call,
        // and a new MarketACityListInfo wrapping it, with confirmStatus -1, for the event.
        mData.forEach {
            it.cities.forEach {
                if (it.isSelect) {
                    chiose.add(it.cityId)

                    val cityInfo = MarketACityListInfo()
                    cityInfo.city = it
                    cityInfo.confirmStatus = -1
                    cityList.add(cityInfo)
                }
            }
        }
        // In isChiose mode the selection is returned even when empty; otherwise an empty selection
        // only shows a toast and the screen stays open.
        if (isChiose) {
            val event: AddPlanCityEvent = AddPlanCityEvent(cityList)
            EventHelper.postEvent(event)
            finish()
        } else {
            if (chiose.size > 0) {
                // The screen does not close here; it closes in onSuccess when this request reports
                // back under a code other than 114.
                mPresenter.setMarketCities(marketId, chiose)
            } else {
                toShowToast("请选择推广城市")
            }
        }

    }

    override fun onRefresh() {
        mPresenter.queryCities(projectId)
    }

    override fun initExtras() {
        projectId = intent.getIntExtra("projectId", 0)
        isChiose = intent.getBooleanExtra("isChiose", false)
        marketId = intent.getLongExtra("marketId", 0)
        // A missing extra leaves chioseCityList empty, so no city is pre-ticked.
        if (intent.getSerializableExtra("chioseCityList") != null)
            chioseCityList = intent.getSerializableExtra("chioseCityList") as MutableList<MarketACityListInfo>
    }

    /**
     * Hides the overlay; it is posted with a one-second delay after each letter touch or scroll.
     */
    private inner class OverlayThread : Runnable {
        override fun run() {
            letterOverlay!!.visibility = View.GONE
        }
    }

    private fun initOverlay() {
        overlayThread = OverlayThread()
        isOverlayReady = true
        val context: Context = this
        // Inflated without a parent and added straight to the WindowManager as a 65dp square that
        // takes neither focus nor touches, so it floats over the list without blocking it.
        letterOverlay = LayoutInflater.from(context).inflate(R.layout.v_letter_overlay, null) as TextView
        letterOverlay!!.visibility = View.INVISIBLE
        val size = DensityUtil.dp2px(context, 65f)
        val lp = WindowManager.LayoutParams(size, size,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT
        )
        val wm = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.addView(letterOverlay, lp)
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING
                || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {

            isScroll = true
        }
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (!isScroll)
            return
        if (isOverlayReady) {

            // Uses the first visible position directly as an index into mData to pick the province
            // name.
            val text = mData[firstVisibleItem].provinceName
            letterOverlay!!.text = text
            letterOverlay!!.visibility = View.VISIBLE
            // Removing the pending hide before reposting restarts the one-second timer, so the
            // overlay stays up while scrolling continues.
            handler!!.removeCallbacks(overlayThread)
            handler!!.postDelayed(overlayThread, 1000)
        }
    }

    override fun onTouchingLetterChanged(s: String) {
        // Clearing isScroll keeps onScroll from overwriting the overlay text while the list jumps
        // to the chosen letter.
        isScroll = false
        // A negative index means the letter has no entry, and nothing happens.
        if (letter_container!!.getLetterIndex(s) >= 0) {
            val index = letter_container!!.getLetterIndex(s)
            mRecyclerView.scrollToPosition(index)

            letterOverlay!!.text = mData[index].provinceName
            letterOverlay!!.visibility = View.VISIBLE
            handler!!.removeCallbacks(overlayThread)
            handler!!.postDelayed(overlayThread, 1000)
        }
    }

    override fun onSuccess(requestCode: Int, msg: String?, result: Any?) {
        when (requestCode) {
            114 -> {
                if (null != result) {
                    mData.clear()
                    mData.addAll(result as Collection<MarketACityListInfo>)
                    // For each passed-in choice, every province's cities are scanned and a city
                    // with the same cityId is ticked; this loop only sets ticks, it never clears
                    // one.
                    if (chioseCityList.size > 0) {
                        chioseCityList.forEach { chioseInfo ->
                            mData.forEach {
                                it.cities.forEach { city ->
                                    if (city.cityId == chioseInfo.city.cityId) {
                                        city.isSelect = true
                                    }

                                }
                            }
                        }
                    }


                    mBaseQuickAdapter.notifyDataSetChanged()
                    letter_container!!.setLetterArray(mData)
                    letter_container!!.invalidate()
                }
                // Also runs when result is null, so a null reply while nothing is loaded shows the
                // empty view.
                if (mData.size == 0) {
                    showEmptyView("还没有推广方案，赶快去添加吧")
                }
            }
            else -> {
                // Any other successful request is taken as the save finishing: listeners get an
                // AddPlanCityEvent with no city list, a PlanRefresh is posted, and the page
                // closes.
                val event: AddPlanCityEvent = AddPlanCityEvent(null)
                EventHelper.postEvent(event)
                EventBus.getDefault().post(PlanRefresh())
                finish()
            }
        }

    }

    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String?) {
        when (requestCode) {
            // Code 118 only toasts; other failures reach the base error display only while nothing
            // is loaded, so a failed reload keeps the current list.
            118 -> toShowToast(rspMsg)
            else -> {
                if (mData.size == 0)
                    onFail(rspCode, rspMsg)
            }
        }
    }

    override fun onComplete(requestCode: Int) {
        when (requestCode) {
            114 -> onRefreshComplete()
        }
    }

    override fun isOnLoadMoreListener(): Boolean {
        return false
    }

    override fun onDestroy() {
        // The pending hide is dropped and the overlay removed from the WindowManager, since that
        // window was added outside the activity's own view tree.
        handler?.removeCallbacks(overlayThread)
        letterOverlay?.let {
            val wm = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.removeView(it)
        }
        super.onDestroy()
    }

}
