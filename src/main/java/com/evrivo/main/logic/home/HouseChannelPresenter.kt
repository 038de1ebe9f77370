/*
 * Loads channel report data through the model and hands the outcome to the view, forwarding
 * failures and completion as they arrive.
 */
package com.evrivo.main.logic.home

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.option.input.report.ReportCommonInput
import com.quavanor.nh.ddxf.option.output.report.ChannelDataOutput

class HouseChannelPresenter : IHouseChannelContract.Presenter() {
    override fun showChannelData(input: ReportCommonInput) {
        addNewFlowable(mModel?.getChannelData(input), object : IRequestResult<ChannelDataOutput> {
            override fun onSuccess(result: ChannelDataOutput?) {
                // A null result produces no view call; on success the view receives the request's
                // eventType together with the data.
                result?.apply {
                    mView?.showChannelData(input.eventType, this)
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.onFail(rspCode, rspMsg)
            }

            override fun onComplete() {
                mView?.onComplete()
            }

        })
    }

}
