/*
 * Loads project-level receipt alerts page by page, optionally filtered by factoringFlag. It
 * follows the same pattern as the order-level presenter. The inherited pageNo is reset on a new
 * query and advanced after every successful response. Here the page size of 10 is passed straight
 * to the model rather than put in a map.
 */
package com.evrivo.project.warning.logic

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.output.alert.ProjectReceiptAlertResp

class PaybackWarningPresenter : IPaybackWarningContract.Presenter() {

    override fun getProjectReceiptAlerts(factoringFlag: Int?, isNew: Boolean) {
        if (isNew){
            pageNo = 1
        }
        // factoringFlag may be null and is passed through to the model unchanged.
        addNewFlowable(mModel.getProjectReceiptAlerts(factoringFlag, pageNo, 10),
                object : IRequestResult<PageResultOutput<ProjectReceiptAlertResp>>{
            override fun onSuccess(t: PageResultOutput<ProjectReceiptAlertResp>) {
                mView.showReceiptAlertProjects(t.pageData?: listOf(), isNew)
                if (isNew && t.pageData?.isEmpty() != false){
                    mView.finishLoading()
                    mView.onFail(1006, "暂无回款预警～")
                    pageNo++
                    return
                }
                // A page shorter than the requested size of 10 marks the end of the list. For
                // example, 7 items calls finishLoading, and pageNo still increments.
                if ((t.pageData?.size ?: 0) < 10){
                    mView.finishLoading()
                }
                pageNo++
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                // Only a new query reports its failure; a failed load-more is ignored.
                if (isNew){
                    mView.onFail(rspCode, rspMsg)
                }
            }

            override fun onComplete() {
                mView.onComplete()
            }

        })
    }

}
