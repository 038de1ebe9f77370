/*
 * Shows one package change record on a screen built on BaseChangeOrderDetailActivity. A refresh
 * asks the presenter for the detail of mBusinessId, and success then fills the screen. It sets the
 * header and a status colour taken from wfIsEnd, then the order, project and customer rows. It
 * fills the old and new package sections and makes each section's row open the package review
 * page. Last, it passes the whole result to updateCommonData. toHere starts the screen with the
 * change id stored under the "businessId" extra.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent
import androidx.core.content.ContextCompat
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.order.R
import com.evrivo.order.logic.tochange.ChangeDetailPresenter
import com.evrivo.order.logic.tochange.GetChangePackageDetailModel
import com.evrivo.order.logic.tochange.IChangeDetailContract
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.layout.TextBasicItemLayout
import com.quavanor.nh.ddxf.constant.ComplaintTypeEnum
import com.quavanor.nh.ddxf.option.order.OrderPackageAppealChangeDetailOutput

@Route(path = "/order/page/package_detail")
class ChangePackageDetailActivity : BaseChangeOrderDetailActivity<ChangeDetailPresenter<OrderPackageAppealChangeDetailOutput>
        , GetChangePackageDetailModel>(), IChangeDetailContract.View<OrderPackageAppealChangeDetailOutput> {
    /**
     * Supplies the layout resource for this screen's change-specific area to the base class.
     */
    override fun getChangeViewById(): Int = R.layout.layout_change_package_detail

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("结算规则变更")
    }

    /**
     * Each refresh requests the detail for the same mBusinessId again, and the result arrives
     * through success.
     */
    override fun onRefresh() {
        mPresenter.getDetail(mBusinessId)
    }

    /**
     * Tags this screen's records with the CHANGEPACKAGE complaint type.
     */
    override fun getComplaintType() = ComplaintTypeEnum.CHANGEPACKAGE.type

    override fun success(result: OrderPackageAppealChangeDetailOutput) {
        findViewById<TextView>(R.id.tv_change_id).text = "变更单：${result.changeId}"
        findViewById<TextView>(R.id.tvApplyChangeTime).text = DateUtils.getDateFromTimestamp(
                result.createTime, "yyyy.MM.dd HH:mm:ss")
        findViewById<TextView>(R.id.tvStatus).text = result.appealStatusDesc
        // A null wfIsEnd falls to the else branch. Codes 0 and 2 share orange, so for example 3
        // gives green and 7 gives cm_text_01.
        val color = when (result.wfIsEnd?.toInt()) {
            0,
            2 -> R.color.cm_text_orange
            1 -> R.color.cm_text_09
            3 -> R.color.cm_text_green
            4 -> R.color.cm_text_red
            else -> R.color.cm_text_01
        }
        findViewById<TextView>(R.id.tvStatus).setTextColor(ContextCompat.getColor(getActivity(), color))
        findViewById<NameValueLayout>(R.id.nvOrderId).value = "" + result.orderId
        findViewById<NameValueLayout>(R.id.nvProject).value = "${result.estateName}(${result.projectId})"
        findViewById<NameValueLayout>(R.id.nvCustomer).value = "${result.customerName} ${result.customerMobile}"
        val fromSummary = result.fromPackageSummary
        // A section is filled only when its summary exists and packageId is above 0. Otherwise its
        // rows keep whatever the layout already shows.
        if (fromSummary != null && fromSummary.packageId > 0) {
            findViewById<TextBasicItemLayout>(R.id.nvOldPackageName).setRightText(fromSummary.packageName)
            findViewById<TextBasicItemLayout>(R.id.nvReceableCustAmount).setRightText(
                    "${if (fromSummary.receivableCustAmountFormat.notEmpty()) fromSummary.receivableCustAmountFormat!! else "--"}元")
            findViewById<TextBasicItemLayout>(R.id.nvReceableDevAmount).setRightText(
                    "${if (fromSummary.receivableDeveloperAmountFormat.notEmpty()) fromSummary.receivableDeveloperAmountFormat!! else "--"}元")
            findViewById<TextBasicItemLayout>(R.id.nvReceiptAgentAmount).setRightText(
                    "${if (fromSummary.commissionAmountFormat.notEmpty()) fromSummary.commissionAmountFormat!! else "--"}元")
        }
        val toSummary = result.toPackageSummary
        // Applies the same presence and packageId rules to the package the order changes to.
        if (toSummary != null && toSummary.packageId > 0) {
            findViewById<TextBasicItemLayout>(R.id.nvChangedPackageName).setRightText(toSummary.packageName)
            findViewById<TextBasicItemLayout>(R.id.nvChangedReceableCustAmount).setRightText(
                    "${if (toSummary.receivableCustAmountFormat.notEmpty()) toSummary.receivableCustAmountFormat!! else "--"}元")
            findViewById<TextBasicItemLayout>(R.id.nvChangedReceableDevAmount).setRightText(
                    "${if (toSummary.receivableDeveloperAmountFormat.notEmpty()) toSummary.receivableDeveloperAmountFormat!! else "--"}元")
            findViewById<TextBasicItemLayout>(R.id.nvChangedReceiptAgentAmount).setRightText(
                    "${if (toSummary.commissionAmountFormat.notEmpty()) toSummary.commissionAmountFormat!! else "--"}元")
        }
        // The listener is set even when fromSummary is null, and then a click does nothing.
        // Otherwise it opens review_package with packageId as businessId and canEdit false.
        findViewById<RelativeLayout>(R.id.rlChangeFrom).setOnClickListener {
            fromSummary?.let { summary ->
                ARouter.getInstance().build("/project/page/review_package")
                        .withLong("businessId", summary.packageId)
                        .withBoolean("canEdit", false)
                        .navigation(this)
            }
        }
        // Mirrors the listener above for the target package summary.
        findViewById<RelativeLayout>(R.id.rlChangeTo).setOnClickListener {
            toSummary?.let { summary ->
                ARouter.getInstance().build("/project/page/review_package")
                        .withLong("businessId", summary.packageId)
                        .withBoolean("canEdit", false)
                        .navigation(this)
            }
        }
        // Runs after the package-specific rows are set, so the base class gets the same result
        // object.
        updateCommonData(result)
    }

    companion object {
        /**
         * The id goes under "businessId", the extra name this screen's refresh path works with.
         */
        fun toHere(activity: Activity, changeId: Long) {
            val intent = Intent(activity, ChangePackageDetailActivity::class.java)
            intent.putExtra("businessId", changeId)
            activity.startActivity(intent)
        }
    }
}
