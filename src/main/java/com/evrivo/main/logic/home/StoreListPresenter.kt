/*
 * Each call writes the page number and size into the caller's StoreInput before the request, so
 * that same input object carries the page count from one call to the next. The result reaches the
 * view either as rows or as the empty view. A failure while loading more puts the page number
 * back.
 */
package com.evrivo.main.logic.home

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.option.input.report.StoreInput
import com.quavanor.nh.ddxf.option.output.report.AgentStoreSummaryOutput

/**
 * Pages through the store list: isNew starts again from page 1, otherwise the next page is
 * loaded. A page shorter than SIZE ends loading more.
 */
class StoreListPresenter : IStoreListContract.Presenter() {

    companion object {
        private const val SIZE = 20
    }

    public override fun getStoreList(input: StoreInput, isNew: Boolean) {
        // Kept so that a failed load-more can restore it.
        val prevPageNo = input.pageNo
        // Example: pageNo 3 with isNew false asks for page 4, while isNew true asks for page 1
        // whatever the page was before.
        input.pageNo = if (isNew) 1 else input.pageNo + 1
        input.pageSize = SIZE
        addNewFlowable(mModel.getStoreList(input), object : IRequestResult<List<AgentStoreSummaryOutput>> {
            override fun onSuccess(result: List<AgentStoreSummaryOutput>?) {
                // Only an empty first page shows the empty view; an empty later page goes to
                // showStoreList as an empty list.
                if (isNew && result.isNullOrEmpty()) {
                    mView.showEmptyView()
                } else {
                    mView.showStoreList(result ?: emptyList(), isNew)
                }
                // A null result counts as 0 rows, which also ends loading more.
                if ((result?.size ?: 0) < SIZE) {
                    mView.finishLoading()
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                // A load-more failure puts pageNo back, for example from 4 to 3, so the next try
                // asks for page 4 again; a failed refresh keeps page 1.
                if (!isNew) input.pageNo = prevPageNo
                mView.onFail(rspCode, rspMsg)
            }

            override fun onComplete() {
                mView.onComplete()
            }
        })
    }
}
