/*
 * Shows one page-by-page list of travel orders, filtered by the handleStatus read from the
 * fragment arguments, and lets the user act on each order. Requests go out through setRequestParam
 * to the presenter, and results come back in getSojournList: page 0 replaces mDataList and later
 * pages append to it. The needRefresh flag ties together onResume, setUserVisibleHint and the
 * ConfirmTravelEvent subscriber, so a page that was hidden when it went stale reloads the next
 * time it is seen. A confirmed arrival comes back in confirmArriveSuccess, which updates the
 * matching row in place instead of reloading the list.
 */
package com.evrivo.customer.ui.sojourn

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.customer.R
import com.evrivo.customer.event.ConfirmTravelEvent
import com.evrivo.customer.logic.sojourn.ISojournContract
import com.evrivo.customer.logic.sojourn.SojournModel
import com.evrivo.customer.logic.sojourn.SojournPresenter
import com.evrivo.customer.ui.adapter.SojournTypeAdapter
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.fragment.BaseSmartFragment
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.CollectionUtils
import com.quavanor.nh.ddxf.option.output.customer.TravelOrderResp
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SojournTypeListFragment : BaseSmartFragment<SojournPresenter, SojournModel>(), ISojournContract.View {

    override fun initExtras() {
        super.initExtras()
        // A null arguments bundle throws here; a bundle without "type" falls back to handleStatus
        // 0.
        handleStatus = arguments!!.getInt("type", 0)
    }

    /**
     * 处理状态
     */
    var handleStatus: Int = 0
    /**
     * True until the first refresh, and set again when a ConfirmTravelEvent arrives while the page
     * is hidden, so the next onResume reloads it.
     */
    private var needRefresh = true
    /**
     * The adapter is built around this list, and getSojournList changes it in place so the adapter
     * sees each change.
     */
    var mDataList: MutableList<TravelOrderResp> = ArrayList()

    override fun onRefresh() {
        super.onRefresh()
        // Going back to page 0 makes getSojournList clear mDataList before adding rows, and paging
        // is switched on again because an earlier short page may have turned it off.
        PAGE_NO = 0
        canLoadMore(true)
        setRequestParam()
        needRefresh = false
    }

    override fun loadMore() {
        // The page number goes up before the request is built, so the request asks for the next
        // page and getSojournList appends its rows.
        PAGE_NO++
        setRequestParam()
    }


    private fun setRequestParam() {
        val param = HashMap<String, String>()
        // 分页
        param["pageNo"] = "" + PAGE_NO
        param["pageSize"] = "" + PAGE_SIZE
        param["handleStatus"] = "" + handleStatus
        mPresenter.getSojournList(param)
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return SojournTypeAdapter(mDataList as ArrayList<TravelOrderResp>)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A hidden pager page may already be resumed, so becoming visible does not call onResume
        // by itself; calling it here lets the needRefresh check run.
        if (isVisibleToUser && isResumed) {
            onResume()
        }
    }

    override fun onResume() {
        super.onResume()
        // The page refreshes only when flagged and visible, so returning to a page that is already
        // loaded doesn't reload it.
        if (needRefresh && userVisibleHint) {
            onRefresh()
        }
    }

    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
        val item = mBaseQuickAdapter.getItem(position)
        if (item is TravelOrderResp) {
            SojournDetailActivity.toHere(activity!!, item.travelOrderId)
        }
    }

    override fun onClickItemChild(view: View?, position: Int) {
        super.onClickItemChild(view, position)
        val item = mBaseQuickAdapter.getItem(position)
        if (item is TravelOrderResp) {
            when (view?.id) {
                R.id.tv_sure -> {
                    // Status 0 opens the confirm-travel screen, 1 or 2 ask for arrival
                    // confirmation, and any other value, null included, opens the details.
                    when (item.travelStatus?.toInt()) {
                        0 -> {
                            ConfirmTravelActivity.toHere(activity!!, item.travelOrderId, requestCode = REQUEST_CODE)
                        }
                        1,
                        2 -> {
                            val dialog = ConfirmDialog.Builder(activity!!)
                                .setTitle("确认客户已到达目的地吗?").setSubmitText("已到达").setCancelText("取消")
                                    .setOnConfirmListener(View.OnClickListener {
                                        mPresenter.doConfirmArrive(item.travelOrderId)
                                    }).create()
                            dialog.show(childFragmentManager, "confirm")
                        }
                        else -> {
                            SojournDetailActivity.toHere(activity!!, item.travelOrderId)
                        }
                    }
                }
                R.id.tv_customer_phone -> {
                    AndroidUtils.call(activity!!, item.customerMobile)
                }
            }
        }
    }


    override fun getSojournList(listOutputList: List<TravelOrderResp>?) {
        // Page 0 replaces the list; a null or empty first page shows the empty view and stops
        // paging.
        if (0 == PAGE_NO) {
            this.mDataList.clear()
            if (listOutputList == null || listOutputList.size == 0) {
                showEmpty()
                canLoadMore(false)
            } else {
                this.mDataList.addAll(listOutputList)
                mBaseQuickAdapter.notifyDataSetChanged()
                // A short page is the last one: with a page size of 10, receiving 7 rows turns
                // load-more off.
                if (listOutputList.size < PAGE_SIZE) {
                    canLoadMore(false)
                }
            }
        } else {
            if (CollectionUtils.isNotEmpty(listOutputList)) {
                this.mDataList.addAll(listOutputList!!)
                mBaseQuickAdapter.notifyDataSetChanged()
                if (listOutputList.size < PAGE_SIZE) {
                    canLoadMore(false)
                }
            } else {
                // An empty later page stops paging and leaves the rows already shown untouched.
                canLoadMore(false)
            }
        }
    }

    override fun confirmArriveSuccess(travelOrderId: Long) {
        // Rows are matched by travelOrderId; other item types never match, and -1 means the order
        // isn't in this list, so nothing changes.
        val position = mBaseQuickAdapter.data.indexOfFirst {
            if (it is TravelOrderResp) {
                it.travelOrderId == travelOrderId
            } else {
                false
            }
        }

        if (position != -1) {
            val infoOutput = mBaseQuickAdapter.data[position] as TravelOrderResp
            infoOutput.actualArrivalTime = System.currentTimeMillis()
            // Status 3 and the current time are set locally so the row redraws without a reload;
            // status 3 falls into the else branch of onClickItemChild, so that row's button then
            // opens the details.
            infoOutput.travelStatus = 3.toByte()
            try {
                mBaseQuickAdapter.notifyItemChanged(position)
            } catch (e: Exception) {
            }
        }
    }

    fun showEmpty() {
        showEmptyView("")
    }

    override fun onComplete() {
        super.onComplete()
        onRefreshComplete()
        toCloseProgressMsg()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConfirmTravelEvent(event: ConfirmTravelEvent) {
        if (userVisibleHint) {
            onRefresh()
        } else {
            needRefresh = true
        }
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    companion object {
        private const val REQUEST_CODE = 819
    }
}
