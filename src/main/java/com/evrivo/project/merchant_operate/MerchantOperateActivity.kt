/*
 * Shows a project's merchant activity: a header of counters from business data and a paged list of
 * project events. A pull-to-refresh asks the presenter for the counters and for the first page of
 * events, and load-more asks for later pages. Before dialing from a row, the adapter reports that
 * row's index through onOpenStatus. When a CallPhoneEvent arrives with a matching number, the call
 * is reported, and on success the row is marked as called and the header's call counter goes up.
 * mapEvent carries the ids across requests, and its page keys are rewritten on each request.
 */
package com.evrivo.project.merchant_operate

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.project.R
import com.evrivo.project.entity.input.ReportCallAgentRequest
import com.evrivo.project.entity.output.BusinessData
import com.evrivo.project.entity.output.ProjectEvent
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.event.CallPhoneEvent
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.loading.LoadingHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/project/page/mechant_operate")
class MerchantOperateActivity : BaseSmartRefreshActivity<MerchantOperatePresent, MerchantOperateModel>(), IMerchantOperateContract.View, MerchantOperateListAdapter.OnCallSelectListener {

    /**
     * Read from the launch extras in initExtras, and 0 when the extra is absent.
     */
    var projectId: Long = 0

    var mDataList: MutableList<ProjectEvent> = ArrayList()

    /**
     * Stays -1 until a row's call button passes its index through onOpenStatus. callAgentSuccess
     * uses it as an index into mDataList.
     */
    var mPosition = -1

    var branchId: Int = 0

    /**
     * Holds the last loaded counters so callAgentSuccess can derive the new call count from them.
     */
    var mEvent: BusinessData? = null

    override fun getViewById(): Int
        = R.layout.activity_merchant_operate

    override fun getHeadViewById(): Int
        = R.layout.activity_merchant_operate_header

    /**
     * Request parameters for the events query. The ids are set once in initViewsValue, and pageNo
     * and pageSize are overwritten on every query.
     */
    var mapEvent: HashMap<String, String> = HashMap()

    override fun initExtras() {
        super.initExtras()
        branchId = getExtras("branchId", 0)
        projectId = getExtras("projectId", 0L)
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("商户运营")
        // mReloadAction is a property initializer, so it already holds a value when this runs.
        mLoadingHelper = LoadingHelper(activity.supportFragmentManager, R.id.loading, mReloadAction)
    }

    override fun showEmpty() {
    }

    override fun initViewsValue() {
        // Ids are sent as strings, for example projectId 0 becomes "0".
        mapEvent["branchId"] = "" + branchId
        mapEvent["projectId"] = "" + projectId
        super.initViewsValue()
        (mBaseQuickAdapter as MerchantOperateListAdapter).setOnSelectListener(this)
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *>
        = MerchantOperateListAdapter(mDataList)

    override fun initEvent() {
        super.initEvent()
    }

    /**
     * Passed to LoadingHelper so that its reload reruns the full refresh.
     */
    private val mReloadAction = Runnable { this.onRefresh() }

    /**下拉刷新*/
    override fun onRefresh() {
        // Clears the no-more-data flag so load-more works again after an earlier list end.
        mSwipeRefreshLayout.resetNoMoreData()
        val map = HashMap<String, String>()
        map["branchId"] = "" + branchId
        map["projectId"] = "" + projectId
        mPresenter.getBusinessData(map)
        // Resetting to page 1 makes queryProjectEventsSuccess replace the list instead of
        // appending to it.
        PAGE_NO = 1
        mapEvent["pageNo"] = "" + PAGE_NO
        mapEvent["pageSize"] = "" + PAGE_SIZE
        mPresenter.queryProjectEvents(mapEvent, PAGE_NO)
    }

    /**加载更多*/
    override fun loadMore() {
        // A list shorter than PAGE_SIZE * PAGE_NO means the last page came back short. For
        // example, with a page size of 10 on page 2, 17 items stops paging, while 20 items
        // requests page 3.
        if (mDataList.size < PAGE_SIZE * PAGE_NO) {

            mSwipeRefreshLayout.finishLoadMore()
            mSwipeRefreshLayout.setNoMoreData(true)
        } else {
            // The pre-increment makes the map and the presenter get the same new page number.
            mapEvent["pageNo"] = "" + ++PAGE_NO
            mapEvent["pageSize"] = "" + PAGE_SIZE
            mPresenter.queryProjectEvents(mapEvent, PAGE_NO)
        }
    }

    override fun getBusinessDataSuccess(event: BusinessData) {
        mEvent = event
        val contentLayout = findViewById<View>(R.id.content) as LinearLayout
        // Any counter whose notEmpty check fails is shown as "0".
        isVisible(contentLayout, true)
        (findViewById<View>(R.id.tv_view_count) as TextView).text = if (notEmpty(event.browseCount)) "" + event.browseCount else "0"
        (findViewById<View>(R.id.tv_focus_count) as TextView).text = if (notEmpty(event.projectFollowCount)) "" + event.projectFollowCount else "0"
        (findViewById<View>(R.id.tv_tel_count) as TextView).text = if (notEmpty(event.calledCount)) "" + event.calledCount else "0"
        (findViewById<View>(R.id.tv_report_count) as TextView).text = if (notEmpty(event.referralCount)) "" + event.referralCount else "0"
        (findViewById<View>(R.id.tv_guide_count) as TextView).text = if (notEmpty(event.guideCount)) "" + event.guideCount else "0"
        (findViewById<View>(R.id.tv_deal_count) as TextView).text = if (notEmpty(event.signCount)) "" + event.signCount else "0"
    }

    override fun queryProjectEventsSuccess(rsp: List<ProjectEvent>) {
        // Page 1 replaces the list and later pages append to it. A page shorter than PAGE_SIZE, or
        // an empty page, ends load-more.
        if (PAGE_NO == 1) {
            mDataList.clear()
            if (!isNullOrEmpty(rsp)) {
                mDataList.addAll(rsp)
                mBaseQuickAdapter.notifyDataSetChanged()
                if (rsp.size < PAGE_SIZE) {
                    mBaseQuickAdapter.loadMoreEnd(true)
                }
            } else {
                // An empty first page still notifies, so the rows cleared above disappear.
                mBaseQuickAdapter.notifyDataSetChanged()
                mBaseQuickAdapter.loadMoreEnd(true)
            }
        } else if (PAGE_NO > 1) {
            if (!isNullOrEmpty(rsp)) {
                mDataList.addAll(rsp)
                mBaseQuickAdapter.notifyDataSetChanged()
                if (rsp.size < PAGE_SIZE) {
                    mBaseQuickAdapter.loadMoreEnd(true)
                }
            } else {
                mBaseQuickAdapter.loadMoreEnd(true)
            }
        }
    }

    override fun callAgentSuccess() {
        // The counter shows the loaded calledCount plus one, or "1" when no counters were loaded
        // or the count is empty.
        mDataList[mPosition].isCalled = true
        (findViewById<View>(R.id.tv_tel_count) as TextView).text = if (mEvent != null) if (notEmpty(mEvent!!.calledCount)) (mEvent!!.calledCount.toInt() + 1).toString() + "" else "1" else "1"
        mBaseQuickAdapter.notifyDataSetChanged()
    }

    /**
     * Reached through the events query, which closes the refresh indicator, the progress message
     * and the loading overlay together.
     */
    override fun onComplete() {
        super.onComplete()
        onRefreshComplete()
        toCloseProgressMsg()
        mLoadingHelper.hide()
    }

    override fun toCloseProgressMsg() {
        super.toCloseProgressMsg()
    }

    /**
     * Returns true so this screen opts into EventBus delivery for callPhoneEvent below.
     */
    override fun isEventBusEnable(): Boolean {
        return true
    }

    /**
     * Runs on the main thread. It reports only the first event whose agentMobile equals the dialed
     * number, even when several rows share that number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun callPhoneEvent(callPhone: CallPhoneEvent) {
        if (StringUtils.isNull(callPhone.phone)) {
            return
        }
        for (item in mDataList) {
            if (callPhone.phone == item.agentMobile) {
                val request = ReportCallAgentRequest()
                request.eventId = item.eventId
                mPresenter.callAgent(request)
                break
            }
        }
    }

    /**
     * Only the position is kept, and eventId is not stored here.
     */
    override fun onOpenStatus(eventId: Long, positon: Int) {
        mPosition = positon
    }

}
