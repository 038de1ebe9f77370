/*
 * Looks up a customer's viewing records by house, customer phone and agent phone in one request
 * for a single page of up to 100 rows. A non-empty result goes to the view as a list. An empty
 * result, or a failure without a message, ends in a fixed toast. Completion closes the progress
 * message before notifying the view.
 */
package com.evrivo.customer.logic

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.option.output.customer.GuideListOutput

/**
 * 由客户手机号码查找预约码
 */
class FindReserveCode1Presenter : IFindReserveCode1Contract.Presenter() {

    override fun queryGuideList(houseId: Int, custPhone: String, agentPhone: String) {

        // Values go in as plain numbers and strings. guideConfirmStatus is fixed at 0, and the
        // request always asks for the first page only.
        val paramMap: MutableMap<String, Any> = HashMap()
        paramMap["houseIdList"] = houseId
        paramMap["custMobile"] = custPhone
        paramMap["agentMobile"] = agentPhone
        paramMap["guideConfirmStatus"] = 0
        paramMap["pageNo"] = 0
        paramMap["pageSize"] = 100
        mView?.showProgressMsg("获取带看列表...")
        addNewFlowable(mModel?.getGuideList(paramMap), object : IRequestResult<GuideListOutput> {
            override fun onSuccess(result: GuideListOutput?) {
                if (result != null && notEmpty(result.guideList)) {
                    mView.showCustomerList(result.guideList)
                } else {
                    mView.showToast("未找到符合条件的带看单")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                if (notEmpty(rspMsg)) {
                    mView.showToast(rspMsg)
                } else {
                    mView.showToast("未找到符合条件的带看单")
                }
            }

            override fun onComplete() {
                mView?.closeProgressMsg()
                mView?.onComplete()
            }
        })
    }
}
