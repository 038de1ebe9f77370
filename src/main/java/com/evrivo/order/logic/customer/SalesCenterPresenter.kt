/*
 * Presenter for a sales center screen that runs four independent requests, each for a project id.
 * Each request goes through addNewFlowable with an IRequestResult that passes the result to a view
 * method, shows the failure message as a toast and calls mView.onComplete when done. Only
 * setMainCoupon shows a progress dialog, which it opens before the request and closes in
 * onComplete. The presenter keeps no state between calls.
 */
package com.evrivo.order.logic.customer

import com.evrivo.project.entity.DeveloperDiscountStatisticEntity
import com.evrivo.project.entity.VisitGiftStatisticEntity
import com.evrivo.project.entity.input.MainCouponRequest
import com.evrivo.project.entity.output.MarketCenterStatisticsDataResp
import com.quavanor.mobile.iface.IRequestResult

class SalesCenterPresenter : ISalesCenterContract.Presenter() {

    /**
     * The statistic entity reaches the view unchanged, and nothing is cached.
     */
    override fun getDeveloperDiscountStatistic(projectId: Long) {
        addNewFlowable(mModel.getDeveloperDiscountStatistic(projectId), object : IRequestResult<DeveloperDiscountStatisticEntity> {
            override fun onSuccess(result: DeveloperDiscountStatisticEntity) {
                mView?.onDeveloperDiscountStatistic(result)
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg)
            }

            override fun onComplete() {
                mView?.onComplete()
            }
        })
    }

    /**
     * couponType is wrapped in a MainCouponRequest, while projectId goes to the model as a
     * separate argument.
     */
    override fun setMainCoupon(projectId: Long, couponType: Int) {
        val request = MainCouponRequest().apply {
            this.couponType = couponType
        }

        mView.showProgressMsg("正在设置主推奖券...")
        // The Any result is not read. Success only tells the view that the main coupon was set.
        addNewFlowable(mModel.setMainCoupon(projectId, request), object : IRequestResult<Any> {
            override fun onSuccess(result: Any) {
                mView?.onSetMainCouponSuccess()
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg)
            }

            // This is the only place the progress dialog is closed, so it closes whether the
            // request succeeded or failed.
            override fun onComplete() {
                mView?.onComplete()
                mView.closeProgressMsg()
            }
        })
    }

    override fun getProjectVisitGiftStatistic(projectId: Long) {
        addNewFlowable(mModel.getProjectVisitGiftStatistic(projectId), object : IRequestResult<VisitGiftStatisticEntity> {
            override fun onSuccess(result: VisitGiftStatisticEntity) {
                mView?.onVisitGiftStatistic(result)
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg)
            }

            override fun onComplete() {
                mView?.onComplete()
            }
        })
    }

    /**
     * The response is split into its coupon statistics list and mainPushCouponType, and both are
     * handed to the view in one call.
     */
    override fun getMarketingCenterStatistics(projectId: Long) {
        addNewFlowable(mModel.getMarketingCenterStatistics(projectId), object : IRequestResult<MarketCenterStatisticsDataResp> {
            override fun onSuccess(result: MarketCenterStatisticsDataResp) {
                mView?.success(result.couponStatisticsList, result.mainPushCouponType)
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg)
            }

            override fun onComplete() {
                mView?.onComplete()
            }
        })
    }
}
