/*
 * Shows the breakdown of one commission entry for an order. The screen receives a
 * CommissionDetailDto and an order id as intent extras, labels the commission type and total in
 * the header, and then asks the presenter for up to four lists. Each presenter callback fills its
 * own section: it clears the section's container, inflates one row per item, and shows the section
 * only when the list is non-empty. All sections start hidden, so nothing appears before data
 * arrives, and initExtras must have set item before initViewsValue dereferences it.
 */
package com.evrivo.order.ui.commission

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.order.R
import com.evrivo.order.logic.commission.CommissionDetailModel
import com.evrivo.order.logic.commission.CommissionDetailPresenter
import com.evrivo.order.logic.commission.ICommissionDetailContract
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.nh.ddxf.option.commission.CommissionDetailDto
import com.quavanor.nh.ddxf.option.commission.CommissionSettleDetailDto
import com.quavanor.nh.ddxf.option.commission.FactoringDetailDto
import com.quavanor.nh.ddxf.option.commission.FactoringRepayDto
import com.quavanor.nh.ddxf.option.commission.RecoverDto

import kotlinx.android.synthetic.main.activity_commission_detail.*

class CommisionDetailActivity : BaseFrameActivity<CommissionDetailPresenter, CommissionDetailModel>(), ICommissionDetailContract.View {
    // Read from the intent extras; initViewsValue assumes it is non-null.
    var item: CommissionDetailDto? = null
    // Stays 0 when the extra is missing or is not a Long.
    var orderId: Long = 0

    companion object {
        /**
         * The extra keys written here must match the keys read back in initExtras.
         */
        fun toHere(context: Context, item: CommissionDetailDto, orderId: Long){
            context.startActivity(Intent(context, CommisionDetailActivity::class.java).apply {
                putExtra(ITEM_ORDER_ID, orderId)
                putExtra(ITEM_PARAM, item)
            })
        }

        private val ITEM_PARAM = "item"
        private val ITEM_ORDER_ID = "orderId"
    }

    override fun getViewById(): Int {
        return R.layout.activity_commission_detail
    }

    override fun initExtras() {
        super.initExtras()
        // The safe cast turns a missing or wrongly typed extra into null instead of throwing.
        item = getExtras(ITEM_PARAM) as? CommissionDetailDto
        orderId = getExtras(ITEM_ORDER_ID) as? Long ?: 0

        // Without the item neither the header nor the request parameters can be built, so the
        // screen shows an error toast and closes.
        if (item == null){
            showToast("数据异常")
            finish()
        }
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("结佣明细")
    }

    override fun initViewsValue() {
        super.initViewsValue()
        val type = item!!.commissionType
        // Commission type codes 1 to 7 map to fixed labels. Any other code, such as 9, falls
        // through to the generic receivable label.
        var typeText = when (type.toInt()) {
            1 -> "客户会员服务费(外佣)"
            2 -> "开发商基本佣金(外佣)"
            3 -> "开发商跳点佣金(外佣)"
            4 ->
                "开发商月费(外佣)"
            5 -> "开发商奖励(外佣)"
            6 -> "预约金(外佣)"
            7 -> "包销溢价(外佣)"
            else -> {
                "其他应收"
            }
        }
        tv_order_id.text = "$typeText: 总应结${item!!.allCommissionAmount.toAmountString()}元"
        // Every section is hidden here, and each show callback reveals only its own section once
        // it receives items.
        ll_commom_detail.isVisible(false)
        ll_syb_borrow_detail.isVisible(false)
        ll_syb_back_detail.isVisible(false)
        ll_addto_detail.isVisible(false)

        // These three requests always go out with the same order id and type code. Their results
        // come back through the show callbacks in whatever order the presenter delivers them.
        mPresenter.getCommissionFactoringDetail(orderId, type.toInt())
        mPresenter.getCommissionSettleDetail(orderId, type.toInt())
        mPresenter.getCommissionRecoverDetail(orderId, type.toInt())
        // Repayment details are requested only for type 2. For every other type the repayment
        // section stays hidden.
        if (type.toInt() == 2){
            mPresenter.getCommissionRepayDetail(orderId, type.toInt())
        }
    }

    override fun showSettleList(settleList: List<CommissionSettleDetailDto>?) {
        ll_commom_detail.isVisible(settleList.notEmpty())
        // Clearing the container first keeps a repeated callback from stacking duplicate rows.
        ll_commom_frame.removeAllViews()
        settleList?.forEach {dto->
            var view = LayoutInflater.from(this).inflate(R.layout.commission_common_detail_item, null);
            view.findViewById<NameValueLayout>(R.id.til_Amount).value = "${dto.commissionAmount.toAmountString()}元"
            view.findViewById<NameValueLayout>(R.id.til_common_status).value = dto.statusDesc
            // A null ticket id is displayed as "--".
            view.findViewById<TextView>(R.id.tv_common_order).text = "请佣单: ${dto.ticketId?:"--"}"
            var ticketId = dto.ticketId?:0
            // A null ticket id becomes 0, so only a positive id gets a click listener; other rows
            // stay plain text.
            if (ticketId > 0){
                view.findViewById<TextView>(R.id.tv_common_order).setOnClickListener {
                    // Opens the commission request page through ARouter and passes the ticket id
                    // as businessId.
                    ARouter.getInstance().build("/process/page/apply_commission")
                        .withLong("businessId", dto.ticketId)
                        .navigation(this.activity!!)
                }
            }
            view.findViewById<NameValueLayout>(R.id.til_common_time).value = toFullDateString(dto.time)

            ll_commom_frame.addView(view)
        }
    }

    override fun showFactoringList(factoringList: List<FactoringDetailDto>?) {
        ll_syb_borrow_detail.isVisible(factoringList.notEmpty())
        // Clears the rows left by an earlier callback before the new list is added.
        ll_syb_frame.removeAllViews()
        factoringList?.forEach { dto->
            var view = LayoutInflater.from(this).inflate(R.layout.commission_syb_detail_item, null);
            view.findViewById<NameValueLayout>(R.id.til_origin_Amount).value = "${dto.commissionAmount.toAmountString()}元"
            view.findViewById<NameValueLayout>(R.id.til_dis_rato).value = dto.discount
            view.findViewById<NameValueLayout>(R.id.til_borrow_amount).value = "${dto.payedAmount.toAmountString()}元"
            view.findViewById<NameValueLayout>(R.id.til_syb_status).value = dto.statusDesc
            view.findViewById<TextView>(R.id.tv_syb_order).text = "申请单: ${dto.applyId?:"--"}"
            // Uses the same rule as settlement rows: only a positive apply id makes the label
            // clickable.
            var ticketId = dto.applyId?:0
            if (ticketId > 0){
                view.findViewById<TextView>(R.id.tv_syb_order).setOnClickListener {
                    // An applyType of 1 opens the factoring process page and 2 opens the
                    // commission request page. Any other value matches no branch, so a tap does
                    // nothing.
                    when(dto.applyType){
                        1.toByte() ->
                            ARouter.getInstance().build("/process/page/process_factoring_commission").withLong("businessId", dto.applyId)
                                .navigation(this.activity!!)
                        2.toByte() ->
                            ARouter.getInstance().build("/process/page/apply_commission")
                                .withLong("businessId", dto.applyId)
                                .navigation(this.activity!!)
                    }

                }
            }
            view.findViewById<NameValueLayout>(R.id.til_sq_time).value = toFullDateString(dto.time)
            ll_syb_frame.addView(view)
        }
    }

    override fun showRepayList(repayDtos: List<FactoringRepayDto>?) {
        ll_syb_back_detail.isVisible(repayDtos.notEmpty())
        // Removes old repayment rows so that a repeated callback replaces the list rather than
        // extending it.
        ll_syb_back_frame.removeAllViews()
        repayDtos?.forEach { dto->
            var view = LayoutInflater.from(this).inflate(R.layout.commission_syb_back_detail_item, null);
            view.findViewById<NameValueLayout>(R.id.til_back_Amount).value = "${dto.repayAmount.toAmountString()}元"
            // The remark line splits the repaid amount into its principal and interest parts.
            view.findViewById<TextView>(R.id.tv_back_Amount_remark).text = "本金:${dto.principalAmount.toAmountString()}元  利息:${dto.interestAmount.toAmountString()}元"
            view.findViewById<NameValueLayout>(R.id.til_back_time).value = toFullDateString(dto.repayTime)
            view.findViewById<NameValueLayout>(R.id.til_back_channce).value = dto.repayDesc
            ll_syb_back_frame.addView(view)
        }
    }

    // Recovery rows get no click action, unlike settlement and factoring rows.
    override fun showRecoverList(recoverDtos: List<RecoverDto>?) {
        ll_addto_detail.isVisible(recoverDtos.notEmpty())
        ll_addto_frame.removeAllViews()
        recoverDtos?.forEach { dto->
            var view = LayoutInflater.from(this).inflate(R.layout.commission_addto_detail_item, null);
            view.findViewById<NameValueLayout>(R.id.til_addto_Amount).value = "${dto.recoverAmount.toAmountString()}元"
            // The recoverable id is only displayed, with "--" shown when it is null.
            view.findViewById<TextView>(R.id.tv_addto_order).text = "申请单: ${dto.recoverableId?:"--"}"
            // The row shows both the amount to recover and the amount already recovered.
            view.findViewById<NameValueLayout>(R.id.til_addtoed_Amount).value = "${dto.recoveredAmount.toAmountString()}元"
            view.findViewById<NameValueLayout>(R.id.til_addto_time).value = toFullDateString(dto.recoverTime)
            view.findViewById<NameValueLayout>(R.id.til_addto_reason).value = dto.recoverReason
            ll_addto_frame.addView(view)
        }
    }
}
