/*
 * Shows report parameters as a draggable list. Each row shows the parameter name. A row that is
 * both a system parameter and mandatory gets a grey "(必选)" suffix and no remove button, and every
 * other row shows the remove button. The CUSTOMER_PHONE row also says whether the phone number is
 * masked or shown in full. Remove and operate taps go to ISelectItemOperListener with the row
 * position and code 1 or 2.
 */
package com.quavanor.process.ui.adpter

import android.text.Html
import android.view.View
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.setting.R
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.option.output.customer.RecordTemplateOutput
import kotlinx.android.synthetic.main.item_report_setting.view.*
import java.io.Serializable

/**
 * 报备自定义参数
 */
class ReportSettingAdapter(mData: List<RecordTemplateOutput>)
    : BaseItemDraggableAdapter<RecordTemplateOutput, BaseViewHolder>(R.layout.item_report_setting, mData) {
    /**客户信息参数*/
    var SYS_PARAM = 1.toByte()
    /**必填系统参数*/
    var SYS_MUST_PARAM = 2.toByte()
    var mClick: View.OnClickListener? = null
    var iSelectItemOperListener: ISelectItemOperListener? = null

    override fun convert(helper: BaseViewHolder, item: RecordTemplateOutput) {
        val itemView = helper.itemView

        itemView.tv_key.text = item.paramName

        // Rows are recycled, so both tv_remove and tv_set_phone are hidden first and then shown
        // only when this item needs them; otherwise a row would keep the state of the item it
        // showed before.
        itemView.tv_remove.visibility = View.GONE
        if (item.isSysParam == SYS_PARAM && item.isMandatory == SYS_PARAM) {
            //必选系统参数
            itemView.tv_key.text = Html.fromHtml(item.paramName + "<font color='#BFBFBF'>(必选)</font>")
        } else {
            itemView.tv_remove.visibility = View.VISIBLE
        }

        if (item.isMandatory != SYS_PARAM) {
        }


        itemView.tv_set_phone.visibility = View.GONE
        // The equals check is done on the literal, so a null paramId cannot throw here.
        if (item.paramId.notEmpty() && "CUSTOMER_PHONE".equals(item.paramId)) {
            //客户信息
            itemView.tv_set_phone.visibility = View.VISIBLE
            //客户手机号显示格式 1：隐藏中间四位 大于1：全显
            if (item.mobileFormat == SYS_PARAM) {
                //隐藏
                itemView.tv_set_phone.text = "已设置隐号"
            } else if (item.mobileFormat > SYS_PARAM) {
                //全显
                itemView.tv_set_phone.text = "已设置全号"
            }
        }


        itemView.tv_remove.setOnClickListener {
            // adapterPosition is read when the tap happens, not at bind time, so it reflects moves
            // made by dragging; RecyclerView returns -1 if the row has already been removed.
            iSelectItemOperListener?.onSelectEvent(helper.adapterPosition, 1)
        }

        itemView.tv_operater.setOnClickListener {
            iSelectItemOperListener?.onSelectEvent(helper.adapterPosition, 2)
        }
    }

    fun setOperEvent(click: ISelectItemOperListener) {
        this@ReportSettingAdapter.iSelectItemOperListener = click
    }

    interface ISelectItemOperListener : Serializable {
        fun onSelectEvent(position: Int, opr: Int)
    }
}
