/*
 * Fetches branch ranking data for a time and an optional sort, then passes the summary, the rank
 * list, the selected sort index and the sort options to the view. Any earlier managed requests are
 * cleared with mRxManager.clear() before each call.
 */
package com.evrivo.main.logic.home

import com.evrivo.main.notEmpty
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.option.output.report.DataMetricRankResp

class BranchRankDataPresenter : IBranchRankDataContract.Presenter() {

    override fun getBranchRankData(timeDimension: Long, sort: Int?) {
        mRxManager.clear()
        addNewFlowable(mModel.getBranchRankData(timeDimension, sort), object : IRequestResult<DataMetricRankResp> {
            override fun onSuccess(result: DataMetricRankResp) {
                // A result counts as data when the summary is non-null or sortList is not empty;
                // rankList is never checked here.
                if (result.summary != null || result.sortList.notEmpty()) {
                    mView.showSummaryData(result.summary)
                    // The selected sort is the first sortList entry with selected == 1. Its index
                    // is passed on, or null if no entry is selected.
                    mView.showRankCardData(result.rankList, result.sortList.firstOrNull { it.selected == 1 }?.index)
                    mView.showSortData(result.sortList)
                    mView.onComplete()
                } else {
                    mView.onFail(1006, "暂无数据哦～")
                }
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.onFail(rspCode, rspMsg)
            }
        })
    }
}
