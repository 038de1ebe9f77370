/*
 * Builds the manager home page from three requests fired together by refreshPage: all-card data,
 * top-card data and the work-order list. loadPage first renders any BranchHomeDataVo cached in
 * ConfigData, then refreshes. Each request's onComplete sets its own slot in isFinishArray, and
 * each onSuccess or onFail calls isFinish. isFinish runs once per round, on the first call that
 * finds every slot true, and then writes a fresh cache and reports the outcome to the view. The
 * branch tip is fetched separately and is copied into that cache whether it arrives before or
 * after the cache is written.
 */
package com.evrivo.main.logic.home

import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.entities.BranchHomeDataVo
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.option.output.report.DataMetrticCardOutput
import com.quavanor.nh.ddxf.option.output.working.WorkOrderOutput

class BMHomePresenter : IBMHomeContract.Presenter() {

    /**
     * The last successful result from each request is kept here; refreshPage never clears them, so
     * isFinish can combine values left over from earlier rounds.
     */
    private var topCardData: DataMetrticCardOutput? = null

    private var allCardData: List<DataMetrticCardOutput>? = null

    private var workOrderOutput: WorkOrderOutput? = null

    private var branchDataTip: String? = null

    /**
     * Slot 0 is work orders, 1 is all cards and 2 is top data. Only each request's onComplete sets
     * its slot, and refreshPage replaces the whole list with a new all-false one.
     */
    private var isFinishArray = arrayListOf(false, false, false)

    /**
     * True while a refresh round is still waiting for isFinish; isFinish clears it, which keeps
     * the cache-and-report step to one run per round.
     */
    private var isInitLoading = true

    /**
     * Set when isFinish has just stored a new cache, so that a tip arriving afterwards is copied
     * into that cached value exactly once.
     */
    private var updateCacheBranchData = false

    override fun getTopData(timeDimension: Long) {
        addNewFlowable(mModel.getTopData(timeDimension), object : IRequestResult<DataMetrticCardOutput> {
            override fun onSuccess(result: DataMetrticCardOutput) {
                mView.showTopData(result)
                topCardData = result
                isFinish()
            }

            // Closes the progress message and marks slot 2 done; isFinish only counts this slot on
            // a later call.
            override fun onComplete() {
                mView.closeProgressMsg()
                isFinishArray[2] = true
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.showToast(rspMsg)
                isFinish()
            }
        })
    }

    /**
     * This request stands apart from the three-slot tracking and never calls isFinish; its
     * onComplete closes the progress message it opens here.
     */
    override fun getMonthCardData(timeDimension: Long, cardType: Int) {
        mView.showProgressMsg("加载数据...")
        addNewFlowable(mModel.getMonthCardData(timeDimension, cardType), object : IRequestResult<DataMetrticCardOutput> {

            override fun onSuccess(result: DataMetrticCardOutput) {
                mView.showMonthCardData(result)
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.showToast(rspMsg)
            }
        })
    }

    override fun getAllCardData(timeDimension: Long) {
        addNewFlowable(mModel.getAllCardData(timeDimension), object : IRequestResult<List<DataMetrticCardOutput>> {
            override fun onSuccess(result: List<DataMetrticCardOutput>) {
                mView.showAllCardData(result)
                allCardData = result
                // This runs only if this round's isFinish has already run; during the initial
                // wait, isInitLoading is still true.
                if (!isInitLoading) mView?.stopRefreshLoading()
                isFinish()
            }

            override fun onComplete() {
                isFinishArray[1] = true
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.showToast(rspMsg)
                isFinish()
            }
        })
    }

    override fun getWorkOrderList() {
        addNewFlowable(mModel.getWorkOrderList(), object : IRequestResult<WorkOrderOutput> {
            override fun onSuccess(result: WorkOrderOutput) {
                mView.showBeAuditOrders(result)
                workOrderOutput = result
                isFinish()
            }

            override fun onComplete() {
                isFinishArray[0] = true
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.showToast(rspMsg)
                isFinish()
            }
        })
    }

    /**
     * With a cache, the page shows the cached parts at once, using an empty list when there are no
     * cards. It then signals completion and shows the pull-refresh indicator. Without a cache, it
     * shows the full-page loader instead. Either way, refreshPage then fetches fresh data.
     */
    override fun loadPage() {
        val branchHomeDataVo = ConfigData.getInstance().branchHomeDataVo
        if (branchHomeDataVo != null) {
            if (branchHomeDataVo.workOrderOutput != null) mView.showBeAuditOrders(branchHomeDataVo.workOrderOutput)

            mView.showAllCardData(branchHomeDataVo.allCardData ?: emptyList())
            if (branchHomeDataVo.topCardData != null) mView.showTopData(branchHomeDataVo.topCardData)
            mView.onComplete()
            mView.showRefreshLoading()
        } else {
            mView.showPageLoading()
        }
        refreshPage()
    }

    override fun getBranchDataTip() {
        addNewFlowable(mModel.getBranchDataTip(), object : IRequestResult<String> {
            // The tip is nullable, and a failure also passes null to the view.
            override fun onSuccess(result: String?) {
                mView.showBranchDataTip(result)
                branchDataTip = result
                if (updateCacheBranchData) {
                    updateCacheBranchData = false
                    // Reassigning the value writes the tip-updated object back to ConfigData.
                    val branchHomeDataVo = ConfigData.getInstance().branchHomeDataVo
                    branchHomeDataVo.tip = branchDataTip
                    ConfigData.getInstance().branchHomeDataVo = branchHomeDataVo
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView.showBranchDataTip(null)
            }

            override fun onComplete() {

            }
        })
    }

    override fun refreshPage() {
        // This resets the round state before the three requests start; the stored results from
        // earlier rounds are kept.
        isFinishArray = arrayListOf(false, false, false)
        isInitLoading = true
        getAllCardData(System.currentTimeMillis())
        getTopData(System.currentTimeMillis())
        getWorkOrderList()
    }

    // Once all three initial requests are done, caches the combined result and updates the page state.
    private fun isFinish() {
        // firstOrNull { !it } returns null only when no slot is false. For example, [true, true,
        // false] finds a false slot and skips, while [true, true, true] proceeds if the round is
        // still pending.
        if (isFinishArray.firstOrNull { !it } == null && isInitLoading) {
            isInitLoading = false
            // The cache is written only when all three values are non-null; the branch tip is
            // attached if it has already arrived.
            if (workOrderOutput != null && allCardData != null && topCardData != null) {
                updateCacheBranchData = true
                val vo = BranchHomeDataVo(workOrderOutput!!, allCardData!!, topCardData!!)
                vo.tip = branchDataTip
                ConfigData.getInstance().branchHomeDataVo = vo
            }
            // The view gets onFail with code 1006 only when no request ever returned data and no
            // cache exists; in every other case it gets onComplete.
            if (workOrderOutput == null && allCardData == null && topCardData == null && ConfigData.getInstance().branchHomeDataVo == null)
                mView.onFail(1006, "暂无数据哦～")
            else
                mView.onComplete()
        }
    }
}
