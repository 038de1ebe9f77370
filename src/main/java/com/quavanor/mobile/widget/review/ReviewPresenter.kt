/*
 * Submits an approval decision. The presenter builds its model as a Retrofit interface from the
 * shared base URL and headers, then attaches the view. auditWorkFlow shows progress, sends the
 * input and reports success only when the server returns a positive count.
 */
package com.quavanor.mobile.widget.review

import com.quavanor.mobile.CommonConstant
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.NetworkUtils
import com.quavanor.nh.ddxf.option.input.working.AuditInput

/**
 * Des：审核P
 * <BR/>
 */
class ReviewPresenter constructor(view: IReviewContract.View) : IReviewContract.Presenter() {

    init {
        // The model is the Retrofit-generated implementation of IReviewContract.Model, configured
        // with the shared URL and header.
        mModel = NetworkUtils.getInstance().configRetrofit(
                IReviewContract.Model::class.java,
                CommonConstant.getInstance().url,
                CommonConstant.getInstance().header)
        attachVM(view, mModel)
    }

    /**
     * 提交审核
     */
    override fun auditWorkFlow(input: AuditInput) {
        mView.showProgressMsg("提交审核申请...")
        addNewFlowable(mModel.auditWorkFlow(input),
                object : IRequestResult<Int> {
                    override fun onSuccess(result: Int?) {
                        // Example: a result of 1 calls reviewSuccess with the submitted
                        // approveAction. A result of 0 goes to onFail with code -1.
                        if (result!! > 0) {
                            mView.reviewSuccess(input.approveAction)
                        } else {
                            // Uses the same onFail as server errors, so the user sees this message
                            // as a toast.
                            onFail(-1, "审核失败");
                        }
                    }

                    override fun onComplete() {
                        // Closes the progress dialog opened before the request.
                        mView.closeProgressMsg()
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        mView.showToast(rspMsg)
                    }
                }
        )
    }
}
