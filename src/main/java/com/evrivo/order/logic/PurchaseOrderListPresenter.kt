/*
 * Loads purchase orders page by page, 10 at a time, and tells the view whether to show an empty
 * state, replace the list, append to it or stop paging. The page counter and the isLoading flag
 * are shared between calls: a fresh query resets the counter, and each non-empty result moves it
 * forward. The flag drops any call made while a request is still running.
 */
package com.evrivo.order.logic

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.CollectionUtils
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderOutput

class PurchaseOrderListPresenter : IPurchaseOrderListContract.Presenter() {

    internal var isLoading: Boolean = false

    override fun queryOrderList(paramMap: Map<String, String>?, isNew: Boolean) {
        // A call made while a request is in flight is ignored, not queued; onComplete clears the
        // flag.
        if (isLoading) {
            return
        }
        if (isNew) {
            pageNo = 1
        }
        // The caller's map is cast and changed in place, so it also receives the paging keys; a
        // null map becomes a new HashMap.
        val map = paramMap as MutableMap<String, String>? ?: HashMap()
        // A value of "-1" for these filters removes the key, so that filter is left out of the
        // request.
        if (map["orderStatus"] == "-1") {
            map.remove("orderStatus")
        }
        if (map["contractStatus"] == "-1") {
            map.remove("contractStatus")
        }
        if (map["recvPaymentStatus"] == "-1") {
            map.remove("recvPaymentStatus")
        }
        map["pageNo"] = pageNo.toString()
        map["pageSize"] = 10.toString()

        isLoading = true
        addNewFlowable(mModel.searchPurchaseOrderList(map), object : IRequestResult<PageResultOutput<PurchaseOrderOutput>> {
            override fun onSuccess(result: PageResultOutput<PurchaseOrderOutput>?) {
                if (result != null) {
                    // An empty or missing first page shows the empty state; an empty later page
                    // means nothing new to append.
                    if (pageNo == 1 && isNullOrEmpty(result.pageData)) {
                        mView.showEmpty()
                    } else {
                        if (result.pageData.notEmpty()) {
                            mView.showOrderList(result.pageData, pageNo == 1)
                        }
                        // A short page ends paging; for example 7 rows against a page size of 10
                        // calls finishLoading.
                        if (CollectionUtils.isEmpty(result.pageData) || result.pageData.size < 10) {
                            mView.finishLoading()
                        }
                        // The page counter moves forward only here, so a failed request retries
                        // the same page next time.
                        pageNo++
                    }
                } else if (pageNo == 1) {
                    mView.showEmpty()
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                // The view's failure state is shown only for fresh queries; a failed next-page
                // load just shows the toast.
                if (isNew) {
                    mView.onFail(rspCode, rspMsg)
                }
                if (rspMsg.notEmpty()) {
                    mView.showToast(rspMsg)
                }
            }

            override fun onComplete() {
                mView.onComplete()
                isLoading = false
            }

        })
    }

}
