/*
 * Loads the coupon list for a branch and passes the reply, any failure and completion straight to
 * the view. A couponType of 2 selects the deal-coupon request, and every other value uses the
 * general coupon request.
 */
package com.evrivo.order.logic.customer

import com.evrivo.project.entity.output.ProjectCouponInfo
import com.quavanor.mobile.iface.IRequestResult

class ProjectCouponPresenter : IProjectCouponContract.Presenter() {

    override fun getProjectCouponList(couponType: Int, branchId: Long) {
        addNewFlowable(
                if (couponType == 2)
                    (mModel as IProjectCouponContract.Model).getProjectDealCouponList(couponType, branchId)
                else
                    (mModel as IProjectCouponContract.Model).getProjectCouponList(couponType, branchId),
                object : IRequestResult<List<ProjectCouponInfo>> {
            override fun onSuccess(result: List<ProjectCouponInfo>?) {
                (mView as IProjectCouponContract.View).onSuccess(result)
            }

            // Unlike the other presenters, completion is forwarded to the view instead of closing
            // a progress message here.
            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.onFail(rspCode, rspMsg)
            }

            override fun onComplete() {
                mView.onComplete()
            }
        })
    }
}
