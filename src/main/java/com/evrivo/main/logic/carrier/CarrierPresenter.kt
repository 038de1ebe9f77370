/*
 * Loads the carrier list through the model and hands it to the view, turning an empty page into a
 * failure with code 1006 so that it reaches the view the same way a request error does.
 */
package com.evrivo.main.logic.carrier

import com.evrivo.main.notEmpty
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.output.carrier.CarrierOutput

class CarrierPresenter : ICarrierContract.Presenter() {

    override fun getCarrierList() {
        addNewFlowable(mModel.getCarrierList(), object : IRequestResult<PageResultOutput<CarrierOutput>> {
            override fun onSuccess(result: PageResultOutput<CarrierOutput>) {
                // The else branch calls this callback's own onFail, so the empty case goes to
                // mView.onFail with code 1006 and the fixed message.
                if (result.pageData.notEmpty()) mView.getCarrierList(result.pageData)
                else onFail(1006, "暂无运营商数据哦～")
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
