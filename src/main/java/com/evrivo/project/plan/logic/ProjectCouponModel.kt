/*
 * Fetches a branch's coupon lists through commonApi, passing couponType and branchId straight
 * through. Ordinary coupons and deal coupons each have their own endpoint.
 */
package com.evrivo.project.plan.logic

import com.evrivo.order.logic.customer.IProjectCouponContract
import com.evrivo.project.entity.output.ProjectCouponInfo
import com.evrivo.project.net.ProjectRequestModel
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

class ProjectCouponModel : ProjectRequestModel(), IProjectCouponContract.Model {
    override fun getProjectCouponList(couponType: Int, branchId: Long): Flowable<CommonResponse<List<ProjectCouponInfo>>> {
        return commonApi.getProjectCoupons(couponType, branchId)
    }

    /**
     * Same arguments as getProjectCouponList, but this calls the separate deal-coupon endpoint.
     */
    override fun getProjectDealCouponList(couponType: Int, branchId: Long): Flowable<CommonResponse<List<ProjectCouponInfo>>> {
        return commonApi.getProjectDealCoupons(couponType, branchId)
    }
}
