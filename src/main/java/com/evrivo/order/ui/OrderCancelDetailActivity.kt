/*
 * Shows the detail of one order-cancellation change request. The page opens through toHere or the
 * router path. onRefresh asks the presenter for the detail of mBusinessId, and the presenter's
 * success callback passes the result to setControlValue. setControlValue writes the change number,
 * apply time, status text and color, order, project and customer into the layout from
 * getChangeViewById. It then hands the same result to updateCommonData.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.order.R
import com.evrivo.order.logic.tochange.CancelOrderDetailModel
import com.evrivo.order.logic.tochange.ChangeDetailPresenter
import com.evrivo.order.logic.tochange.IChangeDetailContract
import com.quavanor.mobile.enums.ComplaintTypeEnum
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.nh.ddxf.option.order.OrderAppealBaseDetailOutput

/**
 * Desc  订单取消 申请详情
 */
@Route(path = "/order/page/cancel_detail")
class OrderCancelDetailActivity :
    BaseChangeOrderDetailActivity<ChangeDetailPresenter<OrderAppealBaseDetailOutput>, CancelOrderDetailModel>(),
    IChangeDetailContract.View<OrderAppealBaseDetailOutput> {

    companion object {
        fun toHere(activity: Activity, changeId: Long) {
            val intent = Intent(activity, OrderCancelDetailActivity::class.java)
            // The change id travels under the key "businessId", not "changeId".
            intent.putExtra("businessId", changeId)
            activity.startActivity(intent)
        }
    }

    override fun getChangeViewById(): Int {
        return R.layout.layout_cancel_order_detail
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("订单取消变更")
    }

    /**
     * Does not call super; each refresh only requests the detail again, and the views are filled
     * later in success.
     */
    override fun onRefresh() {
        mPresenter.getDetail(mBusinessId)

    }

    override fun success(output: OrderAppealBaseDetailOutput) {
        setControlValue(output)
    }

    /**
     * Reports the cancel-order complaint type for this page.
     */
    override fun getComplaintType(): Int {
        return ComplaintTypeEnum.CANCEL_ORDER.type
    }

    private fun setControlValue(result: OrderAppealBaseDetailOutput) {

        val tvChangeNo = findViewById<TextView>(R.id.tv_change_no)
        tvChangeNo.text = "变更单：" + result.changeId

        val tvApplyChangeTime = findViewById<TextView>(R.id.tvApplyChangeTime)
        // createTime is formatted with a dotted 24-hour pattern, giving a value such as 2020.01.05
        // 14:03:09.
        tvApplyChangeTime.text = DateUtils.getDateFromTimestamp(result.createTime, "yyyy.MM.dd HH:mm:ss")

        val tvStatus = findViewById<TextView>(R.id.tvStatus)
        tvStatus.text = result.appealStatusDesc

        // The status color depends on wfIsEnd. Values 0 and 2 are orange, 1 is cm_text_09, 3 is
        // green and 4 is red. Any other value keeps cm_text_01, so wfIsEnd 3 shows the status text
        // in green.
        var color = R.color.cm_text_01
        when (result.wfIsEnd.toInt()) {
            0 -> {
                color = R.color.order_tag_orange
            }
            1 -> {
                color = R.color.cm_text_09
            }
            2 -> {
                color = R.color.order_tag_orange
            }
            3 -> {
                color = R.color.cm_text_green
            }
            4 -> {
                color = R.color.cm_text_red
            }
        }
        val tvStatus2 = findViewById<TextView>(R.id.tvStatus)
        tvStatus2.setTextColor(ContextCompat.getColor(activity, color))


        val orderIdLayout = findViewById<NameValueLayout>(R.id.nvOrderId)
        orderIdLayout.setValue(result.orderId.toString())


        val projectIdLayout = findViewById<NameValueLayout>(R.id.nvProject)
        // Shows the estate name with the project id in brackets, so estate "A" with project 12
        // reads "A(12)".
        projectIdLayout.setValue(result.estateName + "(" + result.projectId + ")")

        val customerIdLayout = findViewById<NameValueLayout>(R.id.nvCustomer)
        customerIdLayout.setValue(result.customerName + " " + result.customerMobile)


        // Runs after the page-specific fields are set, passing on the same result.
        updateCommonData(result)
    }
}
