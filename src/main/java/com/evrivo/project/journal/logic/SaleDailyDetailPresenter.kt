/*
 * Fetches one sales daily report by id and passes it to the view. A null result or a marketDailyId
 * that is not positive is treated as a failure.
 */
package com.evrivo.project.journal.logic

import android.util.Log
import com.evrivo.project.entity.output.sales.SalesDailyDetailOutput
import com.quavanor.mobile.iface.IRequestResult

class SaleDailyDetailPresenter : ISaleDailyDetailContract.Presenter() {

    override fun getSaleDaily(dailyId: Long) {
        addNewFlowable(mModel?.getSaleDaily(dailyId), object : IRequestResult<SalesDailyDetailOutput> {
            override fun onSuccess(result: SalesDailyDetailOutput?) {
                if ((result?.marketDailyId ?: 0L) > 0L) {
                    mView?.showSaleDaily(result)
                } else {
                    // Routing through onFail gives an empty result the same logging and view
                    // handling as a request error, with code -1.
                    onFail(-1, "数据为空")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                Log.e("SaleDetailPresenter", rspMsg)
                mView?.onFail(rspCode, rspMsg)
            }

            override fun onComplete() {
                mView?.onComplete()
            }
        })
    }

}
