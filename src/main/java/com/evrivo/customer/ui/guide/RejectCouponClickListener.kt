/*
 * Handles the reject-coupon button. It opens a text-input dialog for the rejection reason, capped
 * at 100 characters. On submit it sends the coupon code id to the presenter's handCoupon with an
 * exchange request carrying exchange way 0 and that reason.
 */
package com.evrivo.customer.ui.guide

import android.view.View
import com.evrivo.customer.entity.CouponInfoWithWorkflow
import com.quavanor.mobile.dialog.InputTextDialog
import com.quavanor.nh.ddxf.pojo.project.CouponExchangeRequest

internal class RejectCouponClickListener(
    private val guideActivity: GuideDetailActivity,
    private val couponEntity: CouponInfoWithWorkflow
) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val dialog = InputTextDialog.Builder().setTitle("拒绝兑换")
            .setContent("").setMaxLength(100)
            .setHint("输入拒绝兑换的原因").setOnConfirmListener(object : InputTextDialog.OnSubmitClickListener {
                override fun onSubmit(reason: String) {
                    // Built inside onSubmit, so a request is only created once the user submits a
                    // reason.
                    val request = CouponExchangeRequest()
                    request.setExchangeWay(0)
                    request.setRejectReason(reason)
                    guideActivity.mPresenter.handCoupon(couponEntity.couponCodeId, request)
                }
            }).setAutoDismiss(true).create()
        dialog.show(guideActivity.supportFragmentManager, "reject_dialog")
    }
}
