/*
 * Shows the result of a collection payment for an entry order: a success or failure icon and
 * status text, the amount, the customer, house, unit, order type and order number. Callers start
 * it through toHere, which packs the create-order input, ids, amount and flags into Intent extras.
 * initExtras reads those extras back into fields, and initViews then renders them, so the extras
 * must be read before the views are filled. Tapping the title bar's right text posts an
 * OrderRefresh event and then closes the screen.
 */
package com.evrivo.order.ui.entry

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.evrivo.order.R
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.base.BaseTitleBarActivity
import com.quavanor.mobile.event.OrderRefresh
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.widget.layout.TextBasicItemLayout
import com.quavanor.nh.ddxf.option.input.order.CreateOrderInput
import com.quavanor.nh.ddxf.pojo.order.OrderDetailBase

import org.greenrobot.eventbus.EventBus

class EntryOrderPaySuccessActivity : BaseTitleBarActivity() {

    companion object {
        /**
         * Intent extra keys shared by toHere and initExtras; renaming a key on one side only makes
         * the read fall back to its default.
         */
        val EXTRA_ORDER = "order"
        val EXTRA_AMOUNT = "amount"
        val EXTRA_SUCCESS = "success"
        val EXTRA_ORDER_ID = "order_id"
        val EXTRA_IS_SHOW_CHECK_ORDER = "isShowCheckOrder"
        val EXTRA_ORDER_DETAIL = "orderInfo"

        /**
         * Builds the launch Intent and starts this screen from the given activity; order defaults
         * to null when the caller has no detail to pass.
         */
        fun toHere(
            activity: Activity,
            createOrderInput: CreateOrderInput,
            orderId: Long,
            amount: Long,
            isSuccess: Boolean,
            order: OrderDetailBase? = null
        ) {
            val intent = Intent(activity, EntryOrderPaySuccessActivity::class.java).apply {
                putExtra(EXTRA_ORDER, createOrderInput)
                putExtra(EXTRA_AMOUNT, amount)
                putExtra(EXTRA_SUCCESS, isSuccess)
                putExtra(EXTRA_ORDER_ID, orderId)
                // toHere always sends false here, while initExtras uses true when the extra is
                // absent.
                putExtra(EXTRA_IS_SHOW_CHECK_ORDER, false)
                putExtra(EXTRA_ORDER_DETAIL, order)
            }
            activity.startActivity(intent)
        }
    }

    private var order: CreateOrderInput? = null
    private var amount: Long = 0
    private var isSuccess: Boolean = false
    private var orderId: Long = 0
    private var isShowCheckOrder: Boolean = true
    /**
     * Optional order detail from toHere; it stays null when the caller passes none.
     */
    private var mOrder: OrderDetailBase? = null

    override fun getViewById(): Int {
        return R.layout.activity_entry_order_pay_success
    }

    /**
     * Each default applies when its extra is missing: amount and orderId read 0 and isSuccess
     * reads false, so a launch without extras renders the failure state with a zero amount.
     */
    override fun initExtras() {
        super.initExtras()
        order = getExtras(EXTRA_ORDER, null)
        amount = getExtras(EXTRA_AMOUNT, 0L)
        isSuccess = getExtras(EXTRA_SUCCESS, false)
        orderId = getExtras(EXTRA_ORDER_ID, 0L)
        isShowCheckOrder = getExtras(EXTRA_IS_SHOW_CHECK_ORDER, true)
        mOrder = getExtras(EXTRA_ORDER_DETAIL, null)
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("示例收银台")
        mTitleBar.setRightText("完成")
        // isSuccess picks the icon, status text and text color together, giving green for success
        // and red for failure.
        if (isSuccess) {
            findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.ic_pay_success)
            findViewById<TextView>(R.id.tvStatus).text = "收款成功"
            findViewById<TextView>(R.id.tvStatus).setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.cm_text_green
                )
            )
        } else {
            findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.ic_pay_failed)
            findViewById<TextView>(R.id.tvStatus).text = "收款失败"
            findViewById<TextView>(R.id.tvStatus).setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.cm_text_red
                )
            )
        }
        // The amount is formatted by toAmountString and prefixed with the yuan sign.
        findViewById<TextView>(R.id.tvAmount).text = "¥${amount?.toAmountString()}"
        // Customer name and mobile are joined by a space; a null order or field becomes empty
        // text, so a missing order shows only the space.
        findViewById<TextBasicItemLayout>(R.id.llClient).setRightText("${order?.custName
                ?: ""} ${order?.custMobile ?: ""}")
        findViewById<TextBasicItemLayout>(R.id.llHouse).setRightText("${order?.houseName ?: ""}")
        findViewById<TextBasicItemLayout>(R.id.llHouseResource).setRightText(
            "${order?.buildingStr ?: ""}")
        // dealStatus 1 shows reservation and 2 or 3 shows subscription; any other value, or a null
        // order, leaves the field blank.
        findViewById<TextBasicItemLayout>(R.id.llOrderType).setRightText(when (order?.dealStatus) {
            1 -> "预约"
            2, 3 -> "认购"
            else -> ""
        })
        findViewById<TextBasicItemLayout>(R.id.llOrderNo).setRightText("$orderId")
    }

    private fun getMediaListByUrls(data: List<String>?): List<ImageMedia> {
        if (data.isNullOrEmpty()) return emptyList()
        val mutableList = mutableListOf<ImageMedia>()
        data.forEach {
            mutableList.add(ImageMedia(it))
        }
        return mutableList
    }

    /**
     * Posts OrderRefresh on the default EventBus before finishing, so any subscriber can reload
     * its order data after this screen closes.
     */
    override fun onClickRightTv() {
        super.onClickRightTv()
        EventBus.getDefault().post(OrderRefresh())
        finish()
    }
}
