/*
 * Renders coupon issuance batches as list rows whose labels and figures switch on couponType. Type
 * 3 shows issued, claimed, exchanged and remaining coupon counts, and other types show claim
 * limits, amounts and claimer counts. Row taps and taps on the status button go to an optional
 * listener with the coupon id and adapter position. Each status toggle is also recorded in
 * statusMap by coupon id. The click lambdas read couponType and selectListener when tapped, not
 * when bound.
 */
package com.evrivo.project.sales_center.adapter

import android.text.Html
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.projo.CouponInfoResp
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toAmountDynamicString
import com.quavanor.mobile.utils.toFullDateString

class CouponOpenItemAdapter(mData: List<CouponInfoResp>) :
        BaseQuickAdapter<CouponInfoResp, BaseViewHolder>(R.layout.item_goupon_open, mData) {

    /**
     * Nullable: with no listener set, taps only change the button's own selected state and
     * statusMap.
     */
    var selectListener: OnSaleCenterCouponSelectListener? = null

    /**
     * 1 and 2 pick their own date label and anything else a third. Only 3 switches the count and
     * amount lines, and the value is passed through in onSelect.
     */
    var couponType: Int = 1

    fun setOnSelectListener(onSelectListener: OnSaleCenterCouponSelectListener) {
        this.selectListener = onSelectListener
    }

    /**
     * Written only by status-button taps and never read in convert, so the button's drawn state on
     * each bind comes from item.valid.
     */
    var statusMap: HashMap<Long, Boolean> = hashMapOf()
    override fun convert(helper: BaseViewHolder, item: CouponInfoResp) {
        helper.itemView.let {
            it.findViewById<TextView>(R.id.tv_goupon_id).text = "发行批次ID: ${item.couponId}"

            val sBuilder = java.lang.StringBuilder()
            sBuilder.append("<font color='#666666'>奖券面额</font>&#8195;").append(item.couponBaseAmount.toAmountDynamicString()).append("元 ").append("(${item.taxPayer})")
            it.findViewById<TextView>(R.id.tv_goupon_amount).text = Html.fromHtml(sBuilder.toString())
            // All three branches format the same start-to-end range as yyyy.MM.dd and differ only
            // in the grey label.
            when (couponType) {
                2 -> {
                    val s = "<font color='#666666'>活动期限</font>&#8195;"
                    it.findViewById<TextView>(R.id.tv_goupon_date).text = Html.fromHtml("$s${item.startTime.toFullDateString("yyyy.MM.dd")}-${item.expireTime.toFullDateString("yyyy.MM.dd")}")
                }
                1 -> {
                    val s = "<font color='#666666'>带看期限</font>&#8195;"
                    it.findViewById<TextView>(R.id.tv_goupon_date).text = Html.fromHtml("$s${item.startTime.toFullDateString("yyyy.MM.dd")}-${item.expireTime.toFullDateString("yyyy.MM.dd")}")
                }
                else -> {
                    val s = "<font color='#666666'>活动时间</font>&#8195;"
                    it.findViewById<TextView>(R.id.tv_goupon_date).text = Html.fromHtml("$s${item.startTime.toFullDateString("yyyy.MM.dd")}-${item.expireTime.toFullDateString("yyyy.MM.dd")}")
                }
            }


            val sb = StringBuilder()
            // For type 3 the issued count shows only when it is positive, so zero or null gives
            // "--". Other types show the per-claim limit with the person unit, and only null gives
            // "--".
            if (couponType == 3) {
                if (item.couponQuantity != null && item.couponQuantity!! > 0) {
                    sb.append("<font color='#666666'>发行券数</font>&#8195;").append(item.couponQuantity).append("张 ")
                } else {
                    sb.append("<font color='#666666'>发行券数</font>&#8195;-- ")
                }
            } else {
                if (item.gainUserMaxQuantities != null) {
                    sb.append("<font color='#666666'>领券限数</font>&#8195;").append(item.gainUserMaxQuantities).append("人 ")
                } else {
                    sb.append("<font color='#666666'>领券限数</font>&#8195;-- ")
                }
            }
            // The per-person hold limit is added after whichever of the two prefixes was built
            // above.
            if (item.couponQuantitiesPerPerson != null) {
                sb.append("(每人可囤").append(item.couponQuantitiesPerPerson).append("张）")
            } else {
                sb.append("(每人可囤").append("--").append("）")
            }


            it.findViewById<TextView>(R.id.tv_goupon_receive_limit).text = Html.fromHtml(sb.toString())
            // Type 3 shows counts (claimed, exchanged, pending) in these three rows, while other
            // types show the pending amount, the exchanged amount and the claimed count.
            if (couponType == 3) {
                it.findViewById<TextView>(R.id.tv_undeal_amount).text = Html.fromHtml("<font color='#666666'>已领券数</font>&#8195;${item.gainedQuantities?.run { "${this}张" } ?: "--"}")
            } else {
                it.findViewById<TextView>(R.id.tv_undeal_amount).text = Html.fromHtml("<font color='#666666'>待兑金额</font>&#8195;${item.waitingExchangeAmount?.run { "${this.toAmountDynamicString()}元" } ?: "--"}")
            }
            if (couponType == 3) {
                it.findViewById<TextView>(R.id.tv_deal_amount).text = Html.fromHtml("<font color='#666666'>已兑券数</font>&#8195;${item?.exchangedQuantities?.run { "${this}张" } ?: "--"}")
            } else {
                it.findViewById<TextView>(R.id.tv_deal_amount).text = Html.fromHtml("<font color='#666666'>已兑金额</font>&#8195;${item?.exchangedAmounts?.run { "${this.toAmountDynamicString()}元" } ?: "--"}")
            }
            if (couponType == 3) {
                it.findViewById<TextView>(R.id.tv_receive_coupon).text = Html.fromHtml("<font color='#666666'>待兑券数</font>&#8195;${item.waitingExchangeAmount?.run { "${this}张" } ?: "--"}")
            } else {
                it.findViewById<TextView>(R.id.tv_receive_coupon).text = Html.fromHtml("<font color='#666666'>已领券数</font>&#8195;${item.gainedQuantities?.run { "${this}张" } ?: "--"}")
            }

            // Remaining equals quantity minus gained, floored at zero. For example, 100 and 30
            // give "70张", 100 and 120 give "0张", and 100 with a null or zero gained gives "100张".
            // A null or non-positive quantity gives "0张".
            if (couponType == 3) {
                val quantity = item.couponQuantity
                val gainedQuantity = item.gainedQuantities
                val str = when {
                    quantity != null && quantity > 0 -> if (gainedQuantity != null && gainedQuantity > 0) {
                        "${if (quantity - gainedQuantity > 0) "${quantity - gainedQuantity}张" else "0张"}"
                    } else "${quantity}张"
                    else -> "0张"
                }
                it.findViewById<TextView>(R.id.tv_receive_coupon_persons).text = Html.fromHtml("<font color='#666666'>剩余券数</font>&#8195;${str}")
            } else {
                it.findViewById<TextView>(R.id.tv_receive_coupon_persons).text = Html.fromHtml("<font color='#666666'>领券人数</font>&#8195;${item.gainedUserQuantities?.run { "${this}人" } ?: "--"}")
            }
            // Reset from item.valid on every bind, so a toggle that the caller doesn't write back
            // into item.valid reverts when the row is rebound.
            it.findViewById<TextView>(R.id.tv_open_status).isSelected = item.valid
            it.findViewById<TextView>(R.id.tv_open_status).isVisible(item.showConfigStatusBtn)
            it.findViewById<TextView>(R.id.tv_open_status).setOnClickListener {
                // Flips the selected state first, then maps it to status 1 when selected and 0
                // otherwise. couponId!! throws if the item has no id.
                it.findViewById<TextView>(R.id.tv_open_status).isSelected = !it.findViewById<TextView>(R.id.tv_open_status).isSelected
                val status = if (it.findViewById<TextView>(R.id.tv_open_status).isSelected) 1 else 0
                statusMap[item.couponId!!] = it.findViewById<TextView>(R.id.tv_open_status).isSelected
                if (null != selectListener) {
                    selectListener!!.onOpenStatus(item?.couponId!!, status, helper.adapterPosition)
                }
            }

            helper.itemView.setOnClickListener {
                if (null != selectListener) {
                    // Reports the couponType current at tap time along with the id and position.
                    selectListener!!.onSelect(item?.couponId!!, helper.adapterPosition, couponType)
                }
            }

            //成本承担方
            val costPayer = item.costPayer
            // Hidden when costPayer is null or empty, though the text is still set.
            it.findViewById<TextView>(R.id.tv_costPayer).isVisible(!TextUtils.isEmpty(costPayer))
            it.findViewById<TextView>(R.id.tv_costPayer).text = Html.fromHtml("<font color='#666666'>成本承担方</font>&#8195;$costPayer")
            // Expired wins over validity: expired items show as expired whatever valid is, and
            // otherwise valid decides between not issued and issuing.
            it.findViewById<TextView>(R.id.tv_goupon_expired).text = (if (item.expired) {
                "已过期"
            } else {
                if (!item.valid) {
                    "未发行"
                } else {
                    "发行中"
                }
            })
        }
    }

    /**
     * onSelect and onOpenStatus are called from this adapter's click handlers, and onRemove is
     * never called here.
     */
    interface OnSaleCenterCouponSelectListener {
        fun onSelect(couponId: Long, p: Int, couponType: Int)

        fun onRemove(couponId: Long, p: Int)

        fun onOpenStatus(couponId: Long, status: Int, p: Int)
    }
}
