/*
 * Loads order-level receipt alerts for a project one page at a time and passes each page to the
 * view. The three-argument overload packs the filters into a map and hands it to the map overload,
 * which adds paging and sends the request through the model. Both overloads share the inherited
 * pageNo counter. A call with isNew true resets it to 1. Each successful response then advances
 * it, so load-more calls must follow a fresh query.
 */
package com.evrivo.project.warning.logic

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.output.alert.OrderReceiptAlertResp

class OrderPaybackWarningPresenter : IOrderPaybackWarningContract.Presenter() {

    override fun getReceiptAlertOrders(projectId: Long, factoringFlag: Int,
                              alertLevel: Int, isNew:Boolean){
        val map = mutableMapOf<String, Any>()
        map["projectId"] = projectId
        map["factoringFlag"] = factoringFlag
        map["alertLevel"] = alertLevel
        // Delegates to the map overload, so only that overload holds the paging logic.
        getReceiptAlertOrders(map, isNew)
    }

    override fun getReceiptAlertOrders(map: MutableMap<String, Any>, isNew:Boolean) {
        if (isNew){
            pageNo = 1
        }
        // Writes into the caller's map, overwriting any pageNo or pageSize keys it already had.
        map["pageNo"] = pageNo
        map["pageSize"] = 20
        addNewFlowable(mModel.getReceiptAlertOrders(map), object
            : IRequestResult<PageResultOutput<OrderReceiptAlertResp>> {
            override fun onSuccess(t: PageResultOutput<OrderReceiptAlertResp>) {
                mView.showReceiptAlertOrders(t.pageData?: listOf(), isNew)
                // This is true when pageData is null or empty. For example, null gives null !=
                // false, which is true.
                if (isNew && t.pageData?.isEmpty() != false){
                    mView.finishLoading()
                    mView.onFail(1006, "暂无回款预警～")
                    // Advances the page even for an empty first page, so a later load-more asks
                    // for page 2.
                    pageNo++
                    return
                }
                if ((t.pageData?.size ?: 0) < 10){
                    mView.finishLoading()
                }
                pageNo++
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                // Failures on load-more pages are not reported to the view.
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
