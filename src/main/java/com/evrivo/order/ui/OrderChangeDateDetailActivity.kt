/*
 * Shows one purchase-date change request. toHere stores its id under "businessId", and onRefresh
 * asks the presenter for the detail of mBusinessId. The class supplies its layout, title and
 * complaint type to BaseChangeOrderDetailActivity. In success it fills the status, the order and
 * customer fields and the old and new purchase dates, then passes the result to updateCommonData.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent
import androidx.core.content.ContextCompat
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.order.R
import com.evrivo.order.logic.tochange.ChangeDateDetailModel
import com.evrivo.order.logic.tochange.ChangeDetailPresenter
import com.evrivo.order.logic.tochange.IChangeDetailContract
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.layout.TextBasicItemLayout
import com.quavanor.nh.ddxf.constant.ComplaintTypeEnum
import com.quavanor.nh.ddxf.option.order.OrderDateAppealDetailOutput

/**
 * ARouter can also open this screen by this path, in addition to toHere.
 */
@Route(path = "/order/page/change_date_detail")
class OrderChangeDateDetailActivity : BaseChangeOrderDetailActivity<ChangeDetailPresenter<OrderDateAppealDetailOutput>, ChangeDateDetailModel>(), IChangeDetailContract.View<OrderDateAppealDetailOutput> {


    companion object {

        fun toHere(activity: Activity, changeId: Long) {
            val intent = Intent(activity, OrderChangeDateDetailActivity::class.java)
            intent.putExtra("businessId", changeId)
            activity.startActivity(intent)
        }
    }

    override fun getChangeViewById(): Int {
        return R.layout.layout_change_date_detail
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("认购日期变更")
    }

    override fun onRefresh() {
        mPresenter.getDetail(mBusinessId)
    }

    /**
     * This reports the complaint type of this detail, CHANGEORDERTIME, to the base class.
     */
    override fun getComplaintType(): Int {
        return ComplaintTypeEnum.CHANGEORDERTIME.type
    }

    override fun success(result: OrderDateAppealDetailOutput) {
        findViewById<TextView>(R.id.tv_change_id).text =  "变更单：${result.changeId}"
        // The creation time is formatted down to seconds, while the purchase dates below show only
        // the day.
        findViewById<TextView>(R.id.tvApplyChangeTime).text = DateUtils.getDateFromTimestamp(result.createTime, "yyyy.MM.dd HH:mm:ss")
        findViewById<TextView>(R.id.tvStatus).text = result.appealStatusDesc

        // The colour is picked from wfIsEnd: 0 and 2 give orange, 1 gives cm_text_09, 3 green and
        // 4 red. A null or any other value falls back to cm_text_01; for example, wfIsEnd 3
        // colours the status text green.
        var statusColorId = when(result.wfIsEnd?.toInt()) {
            0 -> R.color.order_tag_orange
            1 -> R.color.cm_text_09
            2 -> R.color.order_tag_orange
            3 -> R.color.cm_text_green
            4 -> R.color.cm_text_red
            else -> R.color.cm_text_01
        }
        findViewById<TextView>(R.id.tvStatus).setTextColor(ContextCompat.getColor(activity, statusColorId))
        findViewById<NameValueLayout>(R.id.nvOrderId).setValue("${result.orderId}")
        findViewById<NameValueLayout>(R.id.nvProject).setValue("${result.estateName}(${result.projectId})")
        findViewById<NameValueLayout>(R.id.nvCustomer).setValue("${result.customerName} ${result.customerMobile}")

        val purchaseDate = result.purchaseDate

        // A date is formatted only when it is non-null and above 0; for example, a purchaseDate of
        // 0 or null shows "--".
        if (purchaseDate != null && purchaseDate > 0) {
            findViewById<TextBasicItemLayout>(R.id.nvOldDate).setRightText(DateUtils.getDateFromTimestamp(purchaseDate, "yyyy.MM.dd"))
        }else{
            findViewById<TextBasicItemLayout>(R.id.nvOldDate).setRightText("--")
        }

        val toPurchaseDate = result.toPurchaseDate
        // The new date follows the same rule as the old one, so a missing target date also shows
        // "--".
        if (toPurchaseDate != null && toPurchaseDate > 0) {
            findViewById<TextBasicItemLayout>(R.id.nvNewChangedate).setRightText(DateUtils.getDateFromTimestamp(toPurchaseDate, "yyyy.MM.dd"))
        }else{
            findViewById<TextBasicItemLayout>(R.id.nvNewChangedate).setRightText("--")
        }
        // This runs last, after the date-specific fields, and fills the fields shared with other
        // change-detail screens.
        updateCommonData(result)
    }
}
