/*
 * Pages through a project's sales daily list ten items at a time. The inherited pageNo holds the
 * next page to request.
 */
package com.evrivo.project.journal.logic

import com.evrivo.project.entity.output.sales.SalesDailyListPageOutput
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.isNullOrEmpty

class SaleJournalsPresenter : ISaleJournalsContract.Presenter() {

    override fun querySaleList(projectId: Int, isNew: Boolean) {
        // A new query restarts at page 0; otherwise the request continues from where the last
        // success left pageNo.
        if (isNew) {
            pageNo = 0
        }
        addNewFlowable(mModel.querySaleList(projectId.toLong(), pageNo, 10), object : IRequestResult<SalesDailyListPageOutput> {
            override fun onSuccess(result: SalesDailyListPageOutput?) {
                // An empty first page shows the empty state and leaves pageNo at 0. Otherwise the
                // page is shown and pageNo advances. A page with fewer than 10 items, or none,
                // also stops further loading.
                if (pageNo == 0 && result?.pageData.isNullOrEmpty()) {
                    mView.showEmpty()
                } else {
                    mView.showSaleList(result?.pageData, pageNo == 0)
                    if (!result?.pageData.isNullOrEmpty()) {
                        if (result!!.pageData.size < 10) {
                            mView.finishLoading()
                        }
                    } else {
                        mView.finishLoading()
                    }
                    pageNo++
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.onFail(rspCode, rspMsg)
            }

            override fun onComplete() {
                mView.onComplete()
            }
        })
    }

}
