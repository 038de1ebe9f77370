/*
 * Shows one contributor change request for an order and fills in its status, its source and target
 * contributor blocks and its review log. The inherited base supplies mBusinessId, and this class
 * gives the base its layout and complaint type. onRefresh asks the presenter for the detail, which
 * comes back into showAppealContribDetail. The order id and type are known only after that detail
 * loads. When the presenter reports a successful cancel, they are posted in a cancel event, which
 * closes this screen and the matching list screen.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.order.R
import com.evrivo.order.event.CancelOrderContribEvent
import com.evrivo.order.logic.ChangeContribDetailPresenter
import com.evrivo.order.logic.ChangeOrderModel
import com.evrivo.order.logic.IChangeContribDetailContract
import com.quavanor.mobile.enums.ComplaintTypeEnum
import com.quavanor.mobile.utils.displayText
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.widget.review.ReviewLogLayout
import com.quavanor.nh.ddxf.option.output.neworder.OrderContribAppealDetailOutput

import org.greenrobot.eventbus.EventBus

/**
 * The router path lets this screen open by route as well as through toHere.
 */
@Route(path = "/order/page/change_agent_belong")
class ChangeOrderContribDetailActivity : BaseChangeOrderDetailActivity<ChangeContribDetailPresenter, ChangeOrderModel>(), IChangeContribDetailContract.View {

    /**
     * These stay zero until showAppealContribDetail runs, since initExtras reads nothing into
     * them.
     */
    private var mOrderId = 0L
    private var mOrderType = 0

    override fun initExtras() {
        super.initExtras()

    }

    override fun getChangeViewById(): Int {
        return R.layout.order_layout_change_contrib_info
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("业绩归属变更")
        // mBusinessId must already be set when initViews runs.
        findViewById<TextView>(R.id.tv_change_no).setText("变更单：${mBusinessId}")
    }

    override fun getComplaintType(): Int {
        return ComplaintTypeEnum.CHANGEAGENTBELONG.type
    }

    override fun showAppealContribDetail(output: OrderContribAppealDetailOutput) {
        output.apply {
            mOrderId = orderId
            mOrderType = orderType.toInt()
            // An orderType of 1 gets the first label; any other value gets the second.
            findViewById<TextView>(R.id.lblOrderType).setText(if (orderType.toInt() == 1) "预约单" else "认购订单")
            findViewById<TextView>(R.id.tvOrderId).setText(orderId.toString())
            findViewById<TextView>(R.id.tvProjectInfo).setText("$estateName($projectId)")
            // A missing name shows "--", and trim drops the trailing space when the mobile is
            // absent, so a null name and mobile give just "--".
            findViewById<TextView>(R.id.tvCustInfo).setText("${customerName ?: "--"} ${customerMobile ?: ""}".trim())
            findViewById<TextView>(R.id.tvApplyChangeTime).setText(createTime.toFullDateString("yyyy.MM.dd HH:mm:ss"))
            findViewById<TextView>(R.id.tvStatus).setText(appealStatusDesc)
            // status text color follows the workflow state
            val resId = when (wfIsEnd) {
                0.toByte() -> R.color.order_tag_orange
                1.toByte() -> R.color.cm_text_09
                2.toByte() -> R.color.order_tag_orange
                3.toByte() -> R.color.cm_text_green
                4.toByte() -> R.color.cm_text_red
                else -> R.color.cm_text_orange
            }
            findViewById<TextView>(R.id.tvStatus).setTextColor(ContextCompat.getColor(this@ChangeOrderContribDetailActivity, resId))
            // A contributor type above zero fills the source block; zero or less shows only the
            // no-contributor text.
            if (fromContributorType > 0) {
                findViewById<RelativeLayout>(R.id.rlChangeFrom).isVisible(true)
                findViewById<TextView>(R.id.tvNoContrib).isVisible(false)
                findViewById<TextView>(R.id.tvFromAgent).setText("$fromAgentName $fromAgentMobile")
                findViewById<TextView>(R.id.tvFromShop).setText("$fromCompanyCityName $fromCompanyName".trim())
                findViewById<TextView>(R.id.tvFromStore).displayText(fromStoreName)
                findViewById<TextView>(R.id.tvFromBroker).setText("${fromStaffName ?: "--"} ${fromStaffMobile ?: ""}")
            } else {
                findViewById<RelativeLayout>(R.id.rlChangeFrom).isVisible(false)
                findViewById<TextView>(R.id.tvNoContrib).isVisible(true)
            }
            findViewById<RelativeLayout>(R.id.rlChangeTo).isVisible(toAgentId > 0)
            findViewById<TextView>(R.id.tvCancelChange).isVisible(toAgentId == 0L)
            // This if/else runs after the two lines above and sets the final visibility, so a
            // negative toAgentId ends with the cancel-change text shown.
            if (toAgentId > 0L) {
                findViewById<RelativeLayout>(R.id.rlChangeTo).isVisible(true)
                findViewById<TextView>(R.id.tvCancelChange).isVisible(false)
                findViewById<TextView>(R.id.tvToAgent).setText("$toAgentName $toAgentMobile")
                findViewById<TextView>(R.id.tvToShop).setText("${toCompanyCityName ?: ""} $toCompanyName".trim())
                findViewById<TextView>(R.id.tvToStore).displayText(toStoreName)
                findViewById<TextView>(R.id.tvToBroker).setText("${toStaffName ?: "--"} ${toStaffMobile ?: ""}")
            } else {
                findViewById<RelativeLayout>(R.id.rlChangeTo).isVisible(false)
                findViewById<TextView>(R.id.tvCancelChange).isVisible(true)
            }
            // The whole output also goes to the inherited updateCommonData, and the review log is
            // fetched by workflow node code and name.
            updateCommonData(output)
            findViewById<ReviewLogLayout>(R.id.layoutReviewLog).fetchLog(wfNodeCode, wfNodeCodeName)
        }
    }

    override fun cancelContribSuccess() {
        // The ids come from the loaded detail, so the list screen for that order finishes too; the
        // event takes the type before the id.
        EventBus.getDefault().post(CancelOrderContribEvent(mOrderType, mOrderId))
        finish()
    }

    override fun onRefresh() {
        // This does not call super; it fetches the detail again by mBusinessId.
        mPresenter.getAppealContribDetail(mBusinessId)
    }

    companion object {
        fun toHere(activity: Activity, changeId: Long, canReview: Boolean=false) {
            activity.startActivity(Intent(activity, ChangeOrderContribDetailActivity::class.java).apply {
                // The change id is sent under the businessId key along with the canReview flag,
                // which defaults to false.
                putExtra("businessId", changeId)
                putExtra("canReview", canReview)
            })
        }
    }
}
