/*
 * Looks up viewing records by a confirmation code, page by page, and checks the credentials of one
 * record. getCustomerList keeps its page cursor in pageNo. It resets the cursor for a new search
 * and advances it after each non-empty page. getCredences either shows the credentials or sends
 * the view to the record detail.
 */
package com.evrivo.customer.logic

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutOption
import com.quavanor.nh.ddxf.option.output.customer.GuideListOutput

/**
 * 通过确认码找到有效的客户
 */
class CodeGuidePresenter  : ICodeGuideContract.Presenter() {

    /**
     * Zero-based number of the page to request next; only getCustomerList reads and moves it.
     */
    private var pageNo = 0

    /**
     * A failure, a null result or an empty credential page all fall back to redirectToGuideDetail
     * with the same guideId.
     */
    override fun getCredences(param: Map<String, Any>?, guideId: Long) {
        mView.showProgressMsg("查询凭证信息...")
        addNewFlowable(mModel?.getCredences(param), object : IRequestResult<CustomerListOutOption> {
            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.redirectToGuideDetail(guideId)
            }

            override fun onSuccess(result: CustomerListOutOption?) {
                if (result != null && notEmpty(result.pageData)) {
                    mView.showCredences(result.pageData)
                } else {
                    mView?.redirectToGuideDetail(guideId)
                }
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
    }

    /**
     * Example: a new search sends pageNo "0", and a non-empty reply is shown as a fresh first
     * page. pageNo then becomes 1, so the next call with isNew false asks for page "1".
     */
    override fun getCustomerList(code: String, houseId: Int, isNew: Boolean) {
        if (isNew) {
            pageNo = 0
        }
        val map: MutableMap<String, Any> = HashMap()
        map["pageSize"] = Integer.toString(10)
        map["pageNo"] = Integer.toString(pageNo)
        map["confirmCode"] = code
        // houseIdList is sent only for a positive houseId, so zero or less searches without a
        // house filter.
        if (houseId > 0) {
            map["houseIdList"] = "$houseId"
        }

        mView.showProgressMsg("获取带看列表...")
        addNewFlowable(mModel.getGuideList(map), object : IRequestResult<GuideListOutput> {
            override fun onSuccess(result: GuideListOutput?) {
                if (result?.guideList.notEmpty()) {
                    mView.showCustomerList(result?.guideList, pageNo == 0)
                    pageNo++
                } else {
                    // An empty later page leaves the shown list as it is; only an empty first page
                    // shows the empty state.
                    if (pageNo == 0) {
                        mView.showEmpty()
                    }
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                if (isNew) {
                    mView.onFail(rspCode, rspMsg)
                }
                if (StringUtils.hasText(rspMsg)) {
                    mView.showToast(rspMsg)
                }
            }

            override fun onComplete() {
                mView.onComplete()
                mView.closeProgressMsg()
            }
        })
    }
}
