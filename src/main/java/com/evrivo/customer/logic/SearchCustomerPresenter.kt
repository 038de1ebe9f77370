/*
 * Builds customer search requests, holds back rapid repeats, and pages the results into the view.
 * Both searchCustomerList overloads go through searchCustomerByMap, which adds the paging fields
 * and submits the request. onSuccess raises pageNo after each page it shows, so pageNo always
 * holds the next page to ask for. lastRequestTime and lastKey are the shared state for the
 * one-second limit.
 */
package com.evrivo.customer.logic

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutOption

class SearchCustomerPresenter : ISearchCustomerContract.Presenter() {
    var lastRequestTime: Long = 0
    var lastKey: String = ""
    override fun searchCustomerList(searchType: Int, branchId: Long, houseId: Int, key: String, type: Int, isNew: Boolean) {
        val currentTime = System.currentTimeMillis()
        // Skip repeated searches for the same key within one second
        if (lastKey != key || currentTime - lastRequestTime > 1000) {
            // Example: key "a" at 0 ms is sent, "a" at 800 ms is skipped, and "b" at 900 ms is
            // sent; the same key exactly 1000 ms later is still skipped, since the test is
            // strictly greater.
            lastRequestTime = currentTime
            lastKey = key
            if (isNew) {
                // A new search restarts at page 0, so onSuccess treats the answer as the first
                // page.
                pageNo = 0
            }
            val paramsMap = HashMap<String, String>()
            paramsMap.put("status", type.toString())
            // Only searchType 2 sends the key as agentMobile; every other value sends it as
            // keyword.
            if (searchType == 2) {
                paramsMap.put("agentMobile", key)
            } else {
                paramsMap.put("keyword", key)
            }
            // Ids of zero or less are left out, so they mean no filter.
            if (branchId > 0) {
                paramsMap.put("branchId", branchId.toString())
            }
            if (houseId > 0) {
                paramsMap.put("houseId", houseId.toString())
            }
            searchCustomerByMap(paramsMap)
        }
    }

    override fun searchCustomerList(paramsMap: MutableMap<String, String>, isNew: Boolean) {
        // Only time since the last key-based search is checked, and this overload never updates
        // lastRequestTime or lastKey.
        if (System.currentTimeMillis() - lastRequestTime > 1000) {
            if (isNew) {
                pageNo = 0
            }
            searchCustomerByMap(paramsMap)
        }
    }

    private fun searchCustomerByMap(paramsMap: MutableMap<String, String>) {
        // Paging fields are written into the caller's map, and pageNo is read at send time.
        paramsMap.put("pageNo", pageNo.toString())
        paramsMap.put("pageSize", PAGE_SIZE.toString())
        addNewFlowable(mModel?.searchCustomerList(paramsMap), object : IRequestResult<CustomerListOutOption> {
            override fun onSuccess(resultInfo: CustomerListOutOption?) {
                // The method returns here without raising pageNo, so the next request asks for
                // page 0 again.
                if (pageNo == 0 && (resultInfo?.pageData.isNullOrEmpty())) {
                    mView.showEmptyView()
                    return
                }
                val isFirstPage = pageNo == 0
                mView.showCustomerList(resultInfo?.pageData ?: emptyList(), isFirstPage)
                // A short page means there is nothing more to load
                if ((resultInfo?.pageData?.size ?: 0) < PAGE_SIZE) {
                    mView.finishLoading()
                }
                // pageNo still rises after a short page that has already called finishLoading.
                pageNo++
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
