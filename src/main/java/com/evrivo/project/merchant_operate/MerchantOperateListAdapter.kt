/*
 * Binds each ProjectEvent to a list row showing the time, agent, action, store with its id, and
 * estate, along with call and copy buttons. Both buttons reject a null or empty agentMobile with a
 * message. The call button first reports the row index to the listener and then dials, so the
 * listener knows the row before any call result comes back. The copy button puts the number on the
 * clipboard.
 */
package com.evrivo.project.merchant_operate

import android.app.Activity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.output.ProjectEvent
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.ShareUtil
import com.quavanor.mobile.utils.isVisible

class MerchantOperateListAdapter(mData: List<ProjectEvent>) : BaseQuickAdapter<ProjectEvent, BaseViewHolder>(R.layout.item_merchant_operate_list, mData) {

    /**
     * Stays null until setOnSelectListener runs, and while it is null the call button only dials.
     */
    var selectListener: OnCallSelectListener? = null

    override fun convert(helper: BaseViewHolder, item: ProjectEvent) {
        val itemView = helper.itemView
        (itemView.findViewById<View>(R.id.tv_date) as TextView).text = DateUtils.getDateFromTimestamp(item.eventTime, "yyyy.MM.dd HH:mm")
        (itemView.findViewById<View>(R.id.tv_name) as TextView).text = item.agentName
        (itemView.findViewById<View>(R.id.tv_type) as TextView).text = item.actionName
        (itemView.findViewById<View>(R.id.tv_store) as TextView).text = item.agentStoreName + " (" + item.agentStoreId + ")"
        (itemView.findViewById<View>(R.id.tv_house_name) as TextView).text = item.estateName

        itemView.findViewById<View>(R.id.tv_call).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // This check is true both for a null number and for an empty one.
                if (item.agentMobile?.isEmpty() != false) {
                    AndroidUtils.showMsg(mContext, "无效电话")
                    return
                }
                if (selectListener != null) {
                    // the adapter position includes the header view
                    selectListener?.onOpenStatus(item.eventId, helper.adapterPosition - 1)
                }
                // Dialing comes after the position report, so the reported index is already stored
                // when the call result is handled.
                AndroidUtils.call(mContext as Activity, item.agentMobile)
            }
        })
        itemView.findViewById<View>(R.id.tv_phone_copy).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (item.agentMobile?.isEmpty() != false) {
                    AndroidUtils.showMsg(mContext, "无效电话")
                } else {
                    // Copies only a non-empty number, then confirms with a long toast.
                    ShareUtil.shareCopy(mContext as Activity, item.agentMobile)
                    Toast.makeText(mContext, "已复制到剪切板", Toast.LENGTH_LONG).show()
                }
            }
        })
        // The v_temp view is hidden when adapterPosition equals itemCount - 1 and shown on every
        // other row.
        isVisible(itemView.findViewById(R.id.v_temp), helper.adapterPosition != itemCount - 1)
    }

    interface OnCallSelectListener {

        /**
         * positon is the row's data index, with the header offset already removed by the caller.
         */
        fun onOpenStatus(eventId: Long, positon: Int)
    }

    fun setOnSelectListener(onSelectListener: OnCallSelectListener) {
        this.selectListener = onSelectListener
    }
}
