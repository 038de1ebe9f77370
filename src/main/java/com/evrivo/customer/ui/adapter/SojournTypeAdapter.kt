/*
 * Binds each TravelOrderResp to a list_sojourn_item row, filling in customer and order fields and
 * then choosing which status rows, remark and action button are shown. convert first hides the
 * optional rows. The payStatus switch then adjusts them, and the travelStatus switch after it can
 * override that. For travel states 4 and 5, this means the action row reappears whatever the pay
 * status. The action button's label and the status text colour come from travelStatus. Taps on the
 * action button and the phone number go to the adapter's child-click callback.
 */
package com.evrivo.customer.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.customer.R
import com.quavanor.mobile.utils.dip2px
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.nh.ddxf.option.output.customer.TravelOrderResp
import kotlinx.android.synthetic.main.list_sojourn_item.view.*

class SojournTypeAdapter(data: ArrayList<TravelOrderResp>) :
    BaseQuickAdapter<TravelOrderResp, BaseViewHolder>(R.layout.list_sojourn_item, data) {


    // Runs on every bind, including for recycled views, so the optional rows are first reset to
    // hidden below. Status codes outside the handled cases leave those hidden defaults in place.
    override fun convert(helper: BaseViewHolder, item: TravelOrderResp) {
        with(helper.itemView) {
            // The spacer view is shown only on the top row, at adapterPosition 0.
            vTemp.isVisible(helper.adapterPosition == 0)
            // A missing customer name, phone or location shows a double-dash placeholder instead.
            tv_customer.text = item.customerName ?: "--"
            tv_customer_phone.text = item.customerMobile ?: "--"
            tv_customer_city.text = item.customerLocation ?: "--"
            nvPayStatus.setRightText(item.payStatusDesc)
            nvLine.setRightText(item.travelRouteName ?: "--")
            nvBookTime.setRightText(item.orderTime.toDateString())

            ll_status.isVisible(false)
            v_line.isVisible(false)
            llRemark.isVisible(false)
            nvGet.isVisible(false)
            tvTravelStatus.text = item.travelStatusDesc

            // Gives the title views of these four rows one fixed width of 67 dp, converted to
            // pixels for the device density.
            arrayOf(nvPayStatus, nvLine, nvBookTime, nvGet).forEach {
                it.titleView.run {
                    val params = layoutParams
                    params.width = mContext.dip2px(67f)
                    layoutParams = params
                }
            }

            // Pay status: only 1 shows the remark and the action row
            when (item.payStatus.toInt()) {
                0 -> {
                    ll_status.isVisible(false)
                    v_line.isVisible(false)
                }
                1 -> {
                    // The remark row appears only when the remark is not empty, and this is the
                    // only pay branch that shows the action row and its button.
                    llRemark.isVisible(item.remark.notEmpty())
                    tvRemark.text = item.remark

                    ll_status.isVisible(true)
                    tv_sure.isVisible(true)
                    v_line.isVisible(true)

                }
                2 -> {
                    ll_status.isVisible(false)
                    v_line.isVisible(false)
                }
            }

            // Travel status: 0 pending, 1 confirmed, 2 departed, 3 arrived, 4 finished, 5 closed
            when (item.travelStatus.toInt()) {
                0 -> {
                    tvTravelStatus.text = "行程待确认"
                    tvTravelStatus.setTextColor(context.getResColor(R.color.cm_text_orange))
                    tv_sure.text = "确认行程"
                }
                1 -> {
                    // In travel states 1 and 2, the expected arrival time row is shown unless
                    // payStatus is 2.
                    nvGet.run {
                        isVisible(item.payStatus.toInt() != 2)
                        setTitleText("预计到达:")
                        setRightText(item.expectedArrivalTime.toFullDateString())
                    }
                    tvTravelStatus.setTextColor(context.getResColor(R.color.cm_text_green))
                    tv_sure.text = "确认到达"

                    // Inside this branch travelStatus is always 1, so the first label is set. The
                    // same test in branch 2 picks the second label.
                    if (item.travelStatus.toInt() == 1) tvTravelStatus.text =
                        "行程已确认" else tvTravelStatus.text = "行程已出发"
                }
                2 -> {
                    nvGet.run {
                        isVisible(item.payStatus.toInt() != 2)
                        setTitleText("预计到达:")
                        setRightText(item.expectedArrivalTime.toFullDateString())
                    }
                    tvTravelStatus.setTextColor(context.getResColor(R.color.cm_text_green))
                    tv_sure.text = "确认到达"

                    if (item.travelStatus.toInt() == 1) tvTravelStatus.text =
                        "行程已确认" else tvTravelStatus.text = "行程已出发"
                }
                3 -> {
                    nvGet.run {
                        isVisible(item.payStatus.toInt() != 2)
                        setTitleText("实际到达:")
                        setRightText(item.actualArrivalTime.toFullDateString())
                    }
                    tvTravelStatus.setTextColor(context.getResColor(R.color.cm_text_green))
                    // The button stays visible only when guideStatus is 0. A null guideStatus
                    // compares unequal to 0, so it hides the button.
                    tv_sure.isVisible(item.guideStatus?.toInt() == 0)
                    tv_sure.text = "确认带看"
                    tvTravelStatus.text = "客户已到达"
                }
                4 -> {
                    // States 4 and 5 show the action row even when the pay switch hid it, but hide
                    // the button inside it.
                    ll_status.isVisible(true)
                    v_line.isVisible(true)
                    tvTravelStatus.setTextColor(context.getResColor(R.color.cm_text_09))
                    tvTravelStatus.text = "行程已结束"
                    tv_sure.isVisible(false)
                }
                5 -> {
                    ll_status.isVisible(true)
                    v_line.isVisible(true)
                    tvTravelStatus.setTextColor(context.getResColor(R.color.cm_text_09))
                    tvTravelStatus.text = "已关闭"
                    tv_sure.isVisible(false)
                }
            }


            // Registers both views so that taps reach the adapter's item-child click callback
            // together with this row's position.
            helper.addOnClickListener(R.id.tv_sure)
            helper.addOnClickListener(R.id.tv_customer_phone)
        }
    }

}
