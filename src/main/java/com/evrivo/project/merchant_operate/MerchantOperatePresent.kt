/*
 * Runs each model request through addNewFlowable and forwards every result to the view. All three
 * requests send failures to view.onFail. On completion they differ: queryProjectEvents calls
 * view.onComplete, callAgent closes the progress message, and getBusinessData does nothing.
 * Because of this, a refresh's indicators are closed by the events query and not by the counters
 * query.
 */
package com.evrivo.project.merchant_operate

import com.evrivo.project.entity.input.ReportCallAgentRequest
import com.evrivo.project.entity.output.BusinessData
import com.evrivo.project.entity.output.ProjectEventRsp
import com.quavanor.mobile.iface.IRequestResult

class MerchantOperatePresent : IMerchantOperateContract.Presenter() {

    /**
     * Loads the header counters from the branchId and projectId map.
     */
    override fun getBusinessData(map: HashMap<*, *>) {
        addNewFlowable(mModel.getBusinessData(map),
                object : IRequestResult<BusinessData> {
                    override fun onSuccess(result: BusinessData) {
                        mView?.getBusinessDataSuccess(result)
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        mView.onFail(rspCode, rspMsg)
                    }

                    // Left empty, so finishing this request closes no indicator.
                    override fun onComplete() {

                    }
                })
    }

    override fun queryProjectEvents(map: HashMap<*, *>, pageNo: Int) {
        addNewFlowable(mModel.queryProjectEvents(map),
                object : IRequestResult<ProjectEventRsp> {
                    override fun onSuccess(result: ProjectEventRsp) {
                        // Only pageData is passed on, and the activity tracks the page number
                        // itself.
                        mView?.queryProjectEventsSuccess(result.pageData)
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        mView.onFail(rspCode, rspMsg)
                    }


                    override fun onComplete() {
                        // This is what finishes the refresh and hides the loading overlay in the
                        // activity.
                        mView?.onComplete()
                    }
                })
    }

    override fun callAgent(request: ReportCallAgentRequest) {
        addNewFlowable(mModel.callAgent(request),
                object : IRequestResult<Boolean> {
                    // callAgentSuccess runs on any success, whatever the Boolean value is.
                    override fun onSuccess(result: Boolean) {
                        mView?.callAgentSuccess()
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        mView.onFail(rspCode, rspMsg)
                    }

                    override fun onComplete() {
                        // Closes the progress message whether the report succeeded or failed.
                        mView?.closeProgressMsg()
                    }
                })
    }
}
