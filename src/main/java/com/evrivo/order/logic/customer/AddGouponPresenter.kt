/*
 * Runs the requests for the coupon add screen: posting a coupon, adding a deal coupon and loading
 * project progress info. Each method shows a progress message, then hands the Model's Flowable to
 * addNewFlowable with an IRequestResult callback. That callback closes the message in onComplete.
 * The two submit calls share one success path, a toast followed by View.success with the Boolean
 * result. Failures only toast the server message.
 */
package com.evrivo.order.logic.customer

import com.evrivo.project.entity.ProjectProgressInfo
import com.evrivo.project.entity.projo.CouponInfoReq
import com.evrivo.project.plan.logic.AddDealCouponRequest
import com.quavanor.mobile.iface.IRequestResult

/**
 * ClassName:AddGouponPresenter
 */
class AddGouponPresenter : IGouponAddContract.Presenter() {
    override fun postGoupon(req: CouponInfoReq) {
        mView?.showProgressMsg("正在提交优惠券...")
        addNewFlowable(mModel.postGoupon(req), object : IRequestResult<Boolean> {
            override fun onSuccess(result: Boolean) {
                mView?.showToast("提交成功")
                mView?.success(result)
            }

            // On failure rspMsg may be null, and View.success is not called, so the view gets no
            // result callback.
            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg)
            }

            override fun onComplete() {
                mView?.closeProgressMsg()
            }
        })
    }

    override fun addDealCoupon(req: AddDealCouponRequest) {
        mView?.showProgressMsg("正在提交优惠券...")
        addNewFlowable(mModel.addDealCoupon(req), object : IRequestResult<Boolean> {
            override fun onSuccess(result: Boolean) {
                mView?.showToast("提交成功")
                mView?.success(result)
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg)
            }

            override fun onComplete() {
                mView?.closeProgressMsg()
            }
        })
    }

    override fun getProjectProgressInfo(projectId: Long) {
        mView?.showProgressMsg("正在查询项目信息...")
        addNewFlowable(mModel.getProjectProgressInfo(projectId), object : IRequestResult<ProjectProgressInfo> {
            // Unlike the submit calls, a successful lookup shows no toast and passes the info
            // straight to the view.
            override fun onSuccess(result: ProjectProgressInfo) {
                mView?.getProjectProgressInfo(result)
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
