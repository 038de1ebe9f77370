/*
 * Shows settlement packages as a single-choice list. convert fills each row and sends row clicks
 * to onSelect. onSelect moves the isSelect flag to the clicked row, redraws the list, and passes a
 * PackageListItem copy of that row to the listener. setSelectPackage marks rows by id without
 * notifying the listener.
 */
package com.evrivo.main.ui.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.evrivo.main.notEmpty
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.nh.ddxf.option.output.packages.PackageListItem
import com.quavanor.nh.settlement.api.dto.SettlementDetailDto
import kotlinx.android.synthetic.main.item_select_combo.view.*

class SelectComboAdapter : BaseQuickAdapter<SettlementDetailDto, BaseViewHolder>(R.layout.item_select_combo) {

    private var onSelectListener: OnSelectListener? = null

    override fun convert(helper: BaseViewHolder, item: SettlementDetailDto) {
        helper.itemView.run {
            tvPackageName.text = item.settlementBaseInfo.settlementName
            // The button mirrors isSelect, which onSelect and setSelectPackage change before
            // redrawing.
            btnSelect.isSelected = item.isSelect

            val receivable = item.totalReceivable
            val settleable = item.totalSettleable

            if (receivable.notEmpty()) {
                tvCustInfo.text = "总应收: $receivable"
                tvCustInfo.isVisible(true)
            } else {
                tvCustInfo.isVisible(false)
            }

            if (settleable.notEmpty()) {
                tvDevInfo.text = "总应结: $settleable"
                tvDevInfo.isVisible(true)
            } else {
                tvDevInfo.isVisible(false)
            }
            rvList.isVisible(false)

            // Values 1 and 0 show the tag with green or black styling, and any other value hides
            // it, so a reused view does not keep a stale tag.
            when (item.settlementBaseInfo.isFactoring) {
                1 -> {
                    tagFactoring.isVisible(true)
                    tagFactoring.text = "走闪佣"
                    tagFactoring.setTextColor(getResColor(mContext, R.color.cm_status_green))
                    tagFactoring.setBackgroundResource(R.drawable.btn_stroke_green_r2)
                }
                0 -> {
                    tagFactoring.isVisible(true)
                    tagFactoring.text = "不走闪佣"
                    tagFactoring.setTextColor(getResColor(mContext, R.color.cm_text_01))
                    tagFactoring.setBackgroundResource(R.drawable.rect_stroke_black_r2)
                }
                else -> {
                    tagFactoring.isVisible(false)
                }
            }

            // The position is read at click time, not bind time, so it follows rows that moved. It
            // can be -1 after the row is detached, which onSelect rejects.
            llContent.setOnClickListener {
                onSelect(helper.adapterPosition)
            }
        }
    }

    private fun onSelect(pos: Int) {
        // Out-of-range positions such as -1 are ignored, so neither the selection nor the listener
        // is touched.
        if (pos < 0 || pos >= data.size) {
            return
        }
        // Clearing every flag first leaves exactly one row selected. notifyDataSetChanged then
        // rebinds all rows, so the previously selected button is cleared too.
        data.forEach {
            it.isSelect = false
        }
        data[pos].isSelect = true
        notifyDataSetChanged()

        // 处理结构转换
        val pkh = PackageListItem().apply {
            receivableCustStr = data[pos].totalReceivable
            payableTotalStr = data[pos].totalSettleable
            packageId = data[pos].settlementBaseInfo.settlementId
            packageName = data[pos].settlementBaseInfo.settlementName
            status = data[pos].settlementBaseInfo.status.toInt()
            auditStatus = data[pos].settlementBaseInfo.auditStatus.toInt()

            totalReceivableAmount = data[pos].totalReceivableAmount
            totalReceivablePercent = data[pos].totalReceivablePercent
            totalSettleableAmount = data[pos].totalSettleableAmount
            totalSettleablePercent = data[pos].totalSettleablePercent
        }

        // The listener runs after the redraw. With no listener set, only the selection changes.
        onSelectListener?.onSelect(pkh)
    }

    // Selects every row whose settlementId equals packageId. With no match, all rows end up
    // unselected.
    fun setSelectPackage(packageId: Long) {
        data.forEach {
            it.isSelect = it.settlementBaseInfo.settlementId == packageId
        }
        notifyDataSetChanged()
    }

    fun setOnSelectListener(onSelectListener: OnSelectListener) {
        this.onSelectListener = onSelectListener
    }

    interface OnSelectListener {
        fun onSelect(pkh: PackageListItem)
    }

}
