/*
 * Loads project summaries in pages of 10 for the overview screen. pageNo carries the next page
 * between calls: isNew restarts it at 0, and each non-null result advances it. The isNew flag also
 * decides whether results replace the list and how failures are shown.
 */
package com.evrivo.main.logic.home

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.option.input.report.ReportCommonInput
import com.quavanor.nh.ddxf.option.output.report.ProjectSummaryOutput

class HouseOverviewPresenter : IHouseOverviewContract.Presenter() {


    public override fun getProjectData(input: ReportCommonInput, isNew: Boolean) {

        // A fresh load restarts paging. For example, isNew requests page 0, a success moves pageNo
        // to 1, and the next load-more requests page 1.
        if (isNew) {
            pageNo = 0
        }

        input.pageNo = pageNo
        // The threshold of 10 in onSuccess must match this page size.
        input.pageSize = 10

        addNewFlowable(mModel?.getProjectData(input),
                object : IRequestResult<ProjectSummaryOutput> {

                    override fun onSuccess(result: ProjectSummaryOutput?) {

                        if (result != null) {
                            mView.showProjectData(result, isNew)

                            // finishLoading is only called when the summary list is shorter than
                            // a page, so a full page leaves load-more on.
                            if (result.projectDealSummarys != null && result.projectDealSummarys.size < 10) {
                                mView.finishLoading()
                            }

                            // pageNo advances only on a non-null result, so a failed or empty
                            // load-more retries the same page.
                            pageNo++

                        } else if (isNew) {
                            mView.showEmptyView()
                        }
                    }

                    override fun onFail(rspCode: Int, rspMsg: String) {
                        // A failed first page is reported through the view's onFail, while a
                        // failed later page only shows a toast and keeps the rows already loaded.
                        if (isNew) {
                            mView.onFail(rspCode, rspMsg)
                        } else {
                            mView.showToast(rspMsg)
                        }
                    }

                    override fun onComplete() {
                        mView.onComplete()
                    }
                }
        )
    }

}
