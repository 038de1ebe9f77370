/*
 * Handles the offline coupon-exchange button. It asks the user to confirm in a dialog, and on
 * confirm passes the coupon's code id and an exchange request with exchange way 2 to the
 * presenter's handCoupon.
 */
package com.evrivo.customer.ui.guide

import android.view.View
import com.evrivo.customer.entity.CouponInfoWithWorkflow
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.nh.ddxf.pojo.project.CouponExchangeRequest

internal class OfflineCouponClickListener(
    private val guideActivity: GuideDetailActivity,
    private val couponEntity: CouponInfoWithWorkflow
) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // The request is built before the dialog opens and captured by the confirm callback, so
        // each click creates a fresh one.
        val req = CouponExchangeRequest()
        req.setExchangeWay(2)
        val confirmDialog = ConfirmDialog.Builder(guideActivity)
            .setContent("确定要线下给经纪人兑换带看券吗？")
            .setAutoDismiss(true)
            .setOnConfirmListener(object : View.OnClickListener {

                override fun onClick(v: View?) {
                    guideActivity.mPresenter.handCoupon(couponEntity.couponCodeId, req)
                }
            }).create()
        confirmDialog?.show(guideActivity.activity.supportFragmentManager.beginTransaction(), "offline_coupon")

    }

}
