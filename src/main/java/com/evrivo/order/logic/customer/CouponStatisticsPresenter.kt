/*
 * Loads coupon statistics, deal-coupon statistics and coupon description texts through the model
 * and hands the results on. Each method passes a model Flowable to addNewFlowable together with an
 * IRequestResult whose onSuccess, onFail and onComplete callbacks are routed to mView. The first
 * two methods report to the view, and the safe calls on mView skip those reports when no view is
 * attached. getCouponDynamicText reports nothing to the view and instead stores three text fields
 * in UserSpManager.
 */
package com.evrivo.order.logic.customer

import com.evrivo.project.entity.DealCouponStatisticInfo
import com.evrivo.project.entity.output.CouponStatistics
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.entities.CouponDynamicText
import com.quavanor.mobile.iface.IRequestResult

import java.util.HashMap

class CouponStatisticsPresenter : ICouponStatisticsContract.Presenter() {

    override fun getCouponStatistics(projectId: Long, map: HashMap<String, String>) {
        addNewFlowable(mModel.getCouponStatistics(projectId, map), object : IRequestResult<CouponStatistics>{
            override fun onSuccess(result: CouponStatistics) {
                mView?.success(result)
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.onFail(rspCode, rspMsg)
            }

            override fun onComplete() {
                mView?.onComplete()
            }
        })
    }

    /**
     * A null result is dropped without any view callback, and a failure is shown only as a toast
     * rather than through onFail.
     */
    override fun getDealCouponStatistics(projectId: Long) {
        addNewFlowable(mModel.getDealCouponStatistics(projectId), object : IRequestResult<DealCouponStatisticInfo>{
            override fun onSuccess(result: DealCouponStatisticInfo?) {
                if (result != null) {
                    mView?.onDealCouponStatistics(result)
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg)
            }

            override fun onComplete() {
                mView?.onComplete()
            }
        })
    }

    override fun getCouponDynamicText() {
        addNewFlowable(mModel.getCouponDynamicText(), object : IRequestResult<CouponDynamicText> {
            override fun onSuccess(result: CouponDynamicText?) {
                // mView!! throws if the view is gone when the response arrives; a null result
                // passes null to each of the three setters.
                UserSpManager.getInstance(mView!!.getMyContext()).setGuideCouponBudget(result?.guideCouponBudgetDesc)
                UserSpManager.getInstance(mView!!.getMyContext()).setShareCouponBudget(result?.shareCouponBudgetDesc)
                UserSpManager.getInstance(mView!!.getMyContext()).setDealCouponCreate(result?.dealCouponCreateDesc)
            }

            // Failures and completion are ignored, so whatever texts were stored earlier are left
            // in place.
            override fun onFail(rspCode: Int, rspMsg: String?) {
            }

            override fun onComplete() {
            }
        })
    }
}
