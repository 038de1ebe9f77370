/*
 * Requests operation data through the model and shows it on the view, treating a null result as a
 * failure.
 */
package com.evrivo.main.logic.home

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.option.input.report.OperationDataInput
import com.quavanor.nh.ddxf.option.output.report.OperationDataOutput

class HouseCustomerPresenter : IHouseCustomerContract.Presenter() {

    override fun showOperationData(input: OperationDataInput) {
        addNewFlowable(mModel?.getOperationData(input), object : IRequestResult<OperationDataOutput> {
            override fun onSuccess(result: OperationDataOutput?) {
                if (result != null) {
                    mView?.showOperationData(result)
                } else {
                    // A null result is routed through onFail with code -1, so the view gets the
                    // same onFail call and toast as a server error.
                    onFail(-1, "获取业务数据失败")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView?.onFail(rspCode, rspMsg)
                mView?.showToast(rspMsg)
            }

            override fun onComplete() {
                mView?.onComplete()
            }

        })
    }

}
