/*
 * Shows one customer mobile-number change request. The activity supplies a phone-specific layout,
 * title and complaint type to BaseChangeOrderDetailActivity, and onRefresh asks
 * ChangeDetailPresenter for the record by mBusinessId. When success receives the
 * OrderPhoneAppealDetailOutput, it fills the header rows and picks booking or purchase labels and
 * navigation from orderType. It then shows the old and new numbers and passes the remark,
 * attachments, audit flag and workflow state to updateCommonData. Last, it loads the review log
 * for the current workflow node.
 */
package com.evrivo.order.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.order.R
import com.evrivo.order.logic.tochange.ChangeDetailPresenter
import com.evrivo.order.logic.tochange.ChangePhoneDetailModel
import com.evrivo.order.logic.tochange.IChangeDetailContract
import com.quavanor.mobile.enums.ComplaintTypeEnum
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.review.ReviewLogLayout
import com.quavanor.nh.ddxf.option.order.OrderAppealBaseDetailOutput
import com.quavanor.nh.ddxf.option.order.OrderPhoneAppealDetailOutput
import com.quavanor.nh.ddxf.option.output.neworder.OrderAppealAttachModel

@Route(path = "/order/page/change_phone_detail")
class OrderChangePhoneDetailActivity : BaseChangeOrderDetailActivity<ChangeDetailPresenter<OrderPhoneAppealDetailOutput>, ChangePhoneDetailModel>(),
		IChangeDetailContract.View<OrderPhoneAppealDetailOutput> {
	companion object {
		fun toHere(activity: Activity, changeId: Long) {
			val intent = Intent(activity, OrderChangePhoneDetailActivity::class.java)
			intent.putExtra("businessId", changeId)
			activity.startActivity(intent)
		}
	}

	/**
	 * Only the change-specific body layout is given here; the surrounding frame comes from the
	 * base class.
	 */
	override fun getChangeViewById() = R.layout.layout_change_phone_detail

	override fun initViews() {
		super.initViews()
		mTitleBar.setTitleText("客户手机变更")
	}

	/**
	 * The detail comes back asynchronously through success, so every refresh repaints all fields
	 * from the new result.
	 */
	override fun onRefresh() {
		mPresenter.getDetail(mBusinessId)
	}

	override fun getComplaintType(): Int {
		return ComplaintTypeEnum.CHANGECUSTMOBILE.type
	}

	@SuppressLint("RtlHardcoded")
	override fun success(result: OrderPhoneAppealDetailOutput) {
		findViewById<TextView>(R.id.tvChangeId).text = result.changeId.toString()
		findViewById<NameValueLayout>(R.id.nvAppleTime).value = DateUtils.getDateFromTimestamp(result.applyTime, "yyyy.MM.dd HH:mm:ss")
		findViewById<NameValueLayout>(R.id.nvProposer).value = result.applyUserName
		// A null wfIsEnd makes the when subject null and falls to else; for example, 3 gives green
		// text and the approved label on the next statement.
		findViewById<NameValueLayout>(R.id.nvReviewStatus).setValueColor(ContextCompat.getColor(activity, when (result.wfIsEnd?.toInt()){
			1 -> R.color.cm_text_01
			3 -> R.color.cm_text_green
			4 -> R.color.cm_text_red
			2 -> R.color.cm_text_09
			0 -> R.color.order_tag_orange
			else -> R.color.cm_text_01
		}))
		findViewById<NameValueLayout>(R.id.nvReviewStatus).value = when (result.wfIsEnd?.toInt()){
			1 -> "已结束"
			3 -> "审核通过"
			4 -> "审核拒绝"
			0 -> "审核中"
			else -> "--"
		}
		findViewById<NameValueLayout>(R.id.nvOrderId).value = result.orderId.toString()
		// The project reads as estate name then project id in brackets, e.g. name A and id 12 give
		// A(12).
		findViewById<NameValueLayout>(R.id.nvProject).value = "${result.estateName}(${result.projectId})"
		findViewById<NameValueLayout>(R.id.nvCustomer).value = "${result.customerName} ${result.customerMobile}"
		findViewById<NameValueLayout>(R.id.nvOrderCreateTime).value = result.orderCreateTime.toDateString("yyyy.MM.dd HH:mm:ss")

		// order type 2 is a purchase order, anything else is a booking
		if (result.orderType != 2.toByte()) {
			// For example, orderType 1 relabels the rows as a booking, shows bookTime with the
			// default format and links to the booking detail; only 2 takes the purchase branch.
			findViewById<NameValueLayout>(R.id.nvOrderId).name = "预约单"
			findViewById<NameValueLayout>(R.id.nvOrderStatusDate).name = "预约时间"
			findViewById<NameValueLayout>(R.id.nvOrderStatusDate).value = result.bookTime.toDateString()
			findViewById<NameValueLayout>(R.id.nvOrderId).setOnClickListener {
				BookOrderDetailActivity.toHere(this, result.orderId)
			}
		} else {
			findViewById<NameValueLayout>(R.id.nvOrderId).name = "认购订单"
			findViewById<NameValueLayout>(R.id.nvOrderStatusDate).name = "认购时间"
			findViewById<NameValueLayout>(R.id.nvOrderStatusDate).value = result.purchaseTime.toDateString()
			findViewById<NameValueLayout>(R.id.nvOrderId).setOnClickListener {
				PurchaseOrderNewDetailActivity.toHere(this, result.orderId)
			}
		}

		findViewById<TextView>(R.id.tvChangeFrom).text = "${result.customerName} ${result.fromCustomerMobile}"
		findViewById<TextView>(R.id.tvChangeTo).text = "${result.customerName} ${result.toCustomerMobile}"

		// Posting defers the check until the TextView has been laid out; before that its layout is
		// null and the count falls back to 0, so it would stay as it is.
		findViewById<TextView>(R.id.tvChangeTo).post {
			if (findViewById<TextView>(R.id.tvChangeTo).layout?.lineCount ?: 0 > 1) {
				findViewById<TextView>(R.id.tvChangeTo).gravity = Gravity.LEFT
			}
		}

		result.applyRemark = result.applyRemark
		updateCommonData(OrderAppealBaseDetailOutput().apply {
			applyRemark = result.applyRemark
			// The safe cast leaves appealAttaches null when appealAttachUrl is null or the mapped
			// list is not an ArrayList.
			appealAttaches = result.appealAttachUrl?.map { OrderAppealAttachModel(it) } as? ArrayList
			// The base model holds the audit flag as an integer, so true becomes 1 and false 0.
			canAudit = if (result.canAudit) 1 else 0
			wfIsEnd = result.wfIsEnd
			changeId = result.changeId
		})

		findViewById<ReviewLogLayout>(R.id.layoutReviewLog).fetchLog(result.wfNodeCode, result.wfNodeCodeName)
	}
}
