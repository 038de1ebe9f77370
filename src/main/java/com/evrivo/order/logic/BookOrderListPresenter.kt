/*
 * Loads booking orders for a list view, ten rows per request. The presenter keeps a page counter
 * and a loading flag across calls. queryOrderList builds the request map and runs the model call
 * through addNewFlowable. The success callback shows the rows, signals the last page and advances
 * the counter, and onComplete clears the flag so the next call can go ahead.
 */
package com.evrivo.order.logic

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.CollectionUtils
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.output.order.BookingOrderOutput

class BookOrderListPresenter : IBookOrderListContract.Presenter() {
    /**
     * Blocks overlapping requests. It is set before the request is sent and cleared only in
     * onComplete.
     */
    internal var isLoading: Boolean = false

    override fun queryOrderList(paramMap: Map<String, String>?, isNew: Boolean) {
        if (isLoading) return
        if (isNew) {
            pageNo = 1
        }
        val pMap = paramMap as MutableMap<String, String>? ?: HashMap<String, String>()
        // A value of "-1" means no filter, so the key is removed instead of being sent.
        if (pMap["orderStatus"] == "-1") {
            pMap.remove("orderStatus")
        }
        if (pMap["purchaseStatus"] == "-1") {
            pMap.remove("purchaseStatus")
        }
        pMap["pageNo"] = pageNo.toString()
        pMap["pageSize"] = 10.toString()
        isLoading = true
        if (mModel == null) {
            return
        }
        this.addNewFlowable(mModel?.searchBookOrderList(pMap), object : IRequestResult<PageResultOutput<BookingOrderOutput>?> {
            override fun onSuccess(result: PageResultOutput<BookingOrderOutput>?) {
                result?.run {
                    // Example: on page 2 with 4 rows, the rows are appended (second argument
                    // false), finishLoading is called because 4 is under 10, and pageNo moves to
                    // 3. An empty first page shows the empty state and leaves pageNo unchanged.
                    if (pageNo == 1 && isNullOrEmpty(pageData)) {
                        mView.showEmpty()
                    } else {
                        if (notEmpty(pageData)) {
                            mView.showOrderList(pageData, pageNo == 1)
                        }
                        if (CollectionUtils.isEmpty(pageData) || pageData.size < 10) {
                            mView.finishLoading()
                        }
                        pageNo++
                    }
                } ?: run {
                    if (pageNo == 1) {
                        mView.showEmpty()
                    }
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                // Only a fresh query passes the failure to the view; a failure while paging just
                // shows the message as a toast.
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
