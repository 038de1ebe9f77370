/*
 * Handles the online coupon-exchange button. It builds an exchange request with exchange way 1 and
 * decides whether the exchange goes over budget. It then shows a confirmation whose wording
 * depends on that result, and confirming sends the coupon code id and request to the presenter's
 * handCoupon.
 */
package com.evrivo.customer.ui.guide

import android.view.View
import com.evrivo.customer.entity.CouponInfoWithWorkflow
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.nh.ddxf.pojo.project.CouponExchangeRequest

internal class OnlineCouponClickListener(
    private val guideActivity: GuideDetailActivity,
    private val couponEntity: CouponInfoWithWorkflow
) : View.OnClickListener {

    override fun onClick(view: View) {
        val req = CouponExchangeRequest()
        req.setExchangeWay(1)
        req.setOverBudget(couponEntity.overBudget)
        val amounts: Int = couponEntity.couponExchangedAmounts ?: 0
        val baseAmount: Long = couponEntity.couponBaseAmount ?: 0
        val maxBudgets: Int? = couponEntity.couponMaxBudgets
        // A null or non-positive max budget skips the check and keeps the entity's own flag. For
        // example, 3 exchanged plus base 2 against a max of 4 gives 5 > 4, so the exchange is over
        // budget.
        if (maxBudgets != null) {
            if (maxBudgets > 0 && amounts + baseAmount > maxBudgets) {
                req.setOverBudget(true)
                // Written back to the entity as well, so the flag stays true for later clicks on
                // the same coupon.
                couponEntity.overBudget = true
            }
        }
        val s: String? = if (couponEntity.overBudget!!) {
            "已超预算，兑换需经数据专员审核，确定继续线上给经纪人兑换带看券吗?"
        } else {
            "确定要线上给经纪人兑换带看券吗？"
        }

        val confirmDialog: ConfirmDialog? = ConfirmDialog.Builder(guideActivity)
            .setContent(s)
            .setAutoDismiss(true)
            .setOnConfirmListener(object : View.OnClickListener {

                override fun onClick(v: View) {
                    guideActivity.mPresenter.handCoupon(couponEntity.couponCodeId, req)
                }
            }).create()

        confirmDialog?.show(guideActivity.activity.supportFragmentManager.beginTransaction(), "online_coupon")

    }
}
