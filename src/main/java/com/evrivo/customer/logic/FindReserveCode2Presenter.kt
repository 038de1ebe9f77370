/*
 * Asks the server again for the reservation code of a dynamicId, with type choosing which success
 * text is shown.
 */
package com.evrivo.customer.logic

import com.evrivo.customer.R
import com.quavanor.mobile.iface.IRequestResult

/**
 * 重新获取预约码
 */
class FindReserveCode2Presenter : IFindReserveCode2Contract.Presenter() {

    override fun findCode(dynamicId: Long, type: Int) {
        mView?.showProgressMsg("重新获取预约码...")
        addNewFlowable(mModel?.findCode(dynamicId, type), object : IRequestResult<Int> {
            override fun onSuccess(result: Int?) {
                // Only a result of exactly 1 counts as success. Type 0 and type 1 pick different
                // texts; any other type shows no toast but still calls onSuccess. Any other result
                // only closes the progress message.
                if (result != null && result == 1) {
                    if (type == 0) {
                        mView?.showToast(mView?.getMyContext()?.getString(R.string.cust_find_code_success_1))
                    } else if (type == 1) {
                        mView?.showToast(mView?.getMyContext()?.getString(R.string.cust_find_code_success_2))
                    }
                    mView.onSuccess()
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg)
            }

            override fun onComplete() {
                mView?.closeProgressMsg()
            }
        })
    }
}
