/*
 * Searches sojourn travel orders by a typed key and shows the results in a paged, refreshable
 * list. Each text change stores the key and restarts at page 0. setRequestParam turns the key and
 * the page counters into a presenter request, and the answer comes back through getSojournList,
 * which either replaces or extends mDataList. Row taps open order screens or dial the customer,
 * and a confirmed arrival updates the matching row in place. An empty key at any step clears the
 * list instead of querying.
 */
package com.evrivo.customer.ui.sojourn

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.customer.R
import com.evrivo.customer.event.ConfirmTravelEvent
import com.evrivo.customer.logic.sojourn.ISojournContract
import com.evrivo.customer.logic.sojourn.SojournModel
import com.evrivo.customer.logic.sojourn.SojournPresenter
import com.evrivo.customer.ui.adapter.SojournTypeAdapter
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.BaseSearchWidget
import com.quavanor.nh.ddxf.option.output.customer.TravelOrderResp

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchSojournActivity : BaseSmartRefreshActivity<SojournPresenter, SojournModel>(), ISojournContract.View {

    /**
     * Rows shown by the adapter; only getSojournList fills it, and it is emptied whenever the key
     * becomes empty.
     */
    private val mDataList = ArrayList<TravelOrderResp>()
    /**
     * Latest text from the search widget; requests and answers are acted on only while it is
     * non-empty.
     */
    private var mSearchKey: String? = null

    companion object {

        /**
         * Opens the screen with no extras, so each search starts with an empty key and an empty
         * list.
         */
        fun toHere(activity: Activity) {
            activity.startActivity(Intent(activity, SearchSojournActivity::class.java))
        }
    }

    override fun getViewById(): Int {
        return R.layout.cust_activity_search_sojourn
    }

    override fun initViews() {
        super.initViews()
        initSearchView()
    }

    override fun initViewsValue() {

    }

    override fun onRefresh() {
        super.onRefresh()
        // Resets to the first page before the request, so getSojournList treats the answer as a
        // replacement rather than an append.
        PAGE_NO = 0
        setRequestParam()
    }

    override fun loadMore() {
        super.loadMore()
        // Advances the page before building the request; with page 0 already shown, the next call
        // asks for page 1.
        PAGE_NO++
        setRequestParam()
    }

    private fun initSearchView() {
        val searchView = BaseSearchWidget(getActivity())

        searchView.setListener(object : BaseSearchWidget.OnTextChangeListener {
            override fun OnChange(key: String, does: Boolean) {
                onSearchTextChanged(key)
            }
        }).setOnCannelListener(object : BaseSearchWidget.OnCannelListener {
            override fun OnCannel() {
                finish()
            }
        }).setSearchHint("输入客户姓名或手机号码搜索").attchView(findViewById<View>(R.id.flSearch) as FrameLayout)
    }

    private fun onSearchTextChanged(key: String) {
        mSearchKey = key

        // Each text change starts a fresh search from page 0, dropping the searches still in
        // flight so that a late answer for an older key cannot replace or join the list. An empty
        // key clears the list locally and sends no request.
        if (mSearchKey.notEmpty()) {
            mPresenter.cancelAll()
            onRefresh()
        } else {
            onRefreshComplete()
            mDataList.clear()
            mBaseQuickAdapter.notifyDataSetChanged()
        }
    }

    private fun setRequestParam() {
        // Checked again here because loadMore and the event refresh can also reach this point
        // after the key was cleared.
        if (mSearchKey.notEmpty()) {
            val params = HashMap<String, Any>()
            params["pageNo"] = PAGE_NO.toString() + ""
            params["pageSize"] = PAGE_SIZE.toString() + ""
            params["searchKey"] = mSearchKey!!

            mPresenter.getSojournList(params)
        } else {
            onRefreshComplete()
            mDataList.clear()
            mBaseQuickAdapter.notifyDataSetChanged()
        }
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return SojournTypeAdapter(mDataList)
    }

    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
        val item = mBaseQuickAdapter.getItem(position)

        if (item is TravelOrderResp) {
            SojournDetailActivity.toHere(getActivity(), item.travelOrderId)
        }
    }

    override fun onClickItemChild(view: View?, position: Int) {
        super.onClickItemChild(view, position)
        val item = mBaseQuickAdapter.getItem(position)

        if (item is TravelOrderResp) {
            when (view?.id) {
                R.id.tv_customer_phone -> AndroidUtils.call(getActivity(), item.customerMobile)

                R.id.tv_sure ->
                    //跳转到确认接待页面
                    when (item.travelStatus?.toInt()) {
                        0 -> {
                            ConfirmTravelActivity.toHere(getActivity(), item.travelOrderId)
                        }

                        1, 2 -> {
                            //确认到达
                            ConfirmDialog.Builder(getActivity())
                                    .setTitle("确认客户已到达目的地吗?")
                                    .setSubmitText("已到达").setCancelText("取消")
                                    .setOnConfirmListener(object : View.OnClickListener {
                                        override fun onClick(v: View) {
                                            // The dialog only sends the request; the row itself
                                            // changes later, in confirmArriveSuccess.
                                            mPresenter.doConfirmArrive(item.getTravelOrderId())
                                        }
                                    })
                                    .create()
                                    .show(supportFragmentManager, "confirm")
                        }
                        else -> {
                            SojournDetailActivity.toHere(getActivity(), item.getTravelOrderId())
                        }
                    }

            }
        }
    }

    override fun getSojournList(listOutputList: List<TravelOrderResp>?) {
        // An answer that arrives after the key was cleared is dropped, and the list is emptied
        // instead.
        if (mSearchKey.notEmpty()) {

            // Page 0 replaces the list; an empty first page shows the no-result view and stops
            // further loading.
            if (PAGE_NO == 0) {
                mDataList.clear()
                if (listOutputList.isNullOrEmpty()) {
                    showEmpty()
                    mBaseQuickAdapter.notifyDataSetChanged()
                    mBaseQuickAdapter.loadMoreEnd(true)
                } else {
                    mDataList.addAll(listOutputList!!)
                    mBaseQuickAdapter.notifyDataSetChanged()
                    // A short page is treated as the last one: with a PAGE_SIZE of 10, a page of 7
                    // rows ends loading, while exactly 10 rows leaves it open and the next page
                    // may come back empty.
                    if (listOutputList.size < PAGE_SIZE) {
                        mBaseQuickAdapter.loadMoreEnd(true)
                    }
                }
            } else {
                if (listOutputList.notEmpty()) {
                    mDataList.addAll(listOutputList!!)
                    mBaseQuickAdapter.notifyDataSetChanged()
                    if (listOutputList!!.size < PAGE_SIZE) {
                        mBaseQuickAdapter.loadMoreEnd(true)
                    }
                } else {
                    mBaseQuickAdapter.loadMoreEnd(true)
                }
            }
        } else {
            onRefreshComplete()
            mDataList.clear()
            mBaseQuickAdapter.notifyDataSetChanged()
        }
    }

    override fun confirmArriveSuccess(travelOrderId: Long) {
        // Looks the order up by id in the adapter's current data, so a row from an earlier search
        // that is no longer listed is simply not updated.
        val position = mBaseQuickAdapter.data.indexOfFirst { any ->
            (any as? TravelOrderResp)?.travelOrderId == travelOrderId
        }

        if (position != -1) {
            val resp: TravelOrderResp = mBaseQuickAdapter.data.get(position) as TravelOrderResp
            //edit the model
            resp.actualArrivalTime = System.currentTimeMillis()
            // Sets the status to 3 and refreshes only this one position, so the row is redrawn
            // with the new arrival time and status.
            resp.travelStatus = 3.toByte()
            try {
                mBaseQuickAdapter.notifyItemChanged(position)
            } catch (e: Exception) {
                // do nothing
            }
        }
    }

    private fun showEmpty() {
        showEmptyView("搜索无结果，试试其它关键字吧~")
    }

    override fun getEmptyViewId(): Int {
        return R.drawable.ic_empty_search_no_result
    }

    override fun onComplete() {
        super.onComplete()
        // Stops the refresh indicator and closes the progress message when the presenter reports
        // completion.
        onRefreshComplete()
        toCloseProgressMsg()
    }

    /**
     * Runs on the main thread and receives events only because isEventBusEnable returns true; it
     * reloads page 0 of the current key, or clears the list if the key is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConfirmTravelEvent(event: ConfirmTravelEvent) {
        //刷新列表的内容
        onRefresh()
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

}
