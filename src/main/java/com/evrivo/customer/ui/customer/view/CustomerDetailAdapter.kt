/*
 * Binds each ProcesseInfo record into one row of a customer detail list. A row shows the estate,
 * the on-site agent, the store, the company, the follow-up events, a panel of report and feedback
 * times, and a coloured status tag. convert sets every view on each call and writes empty text in
 * the null branches, so a recycled row keeps nothing from its previous record. Follow-up events go
 * into a nested RecyclerView with its own CustomerEventAdapter, expanded or collapsed by
 * tvMoreRecord. Taps on feedback, share batch and chat are registered with
 * helper.addOnClickListener, so the screen that owns the adapter handles them through the base
 * adapter's child-click callback.
 */
package com.evrivo.customer.ui.customer.view

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.customer.R
import com.evrivo.customer.entity.ProcesseInfo
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isVisible

class CustomerDetailAdapter(activity: Activity, mData: List<ProcesseInfo>) : BaseQuickAdapter<ProcesseInfo, BaseViewHolder>(R.layout.item_customer_event, mData) {

    /**
     * Used for the call dialog and the nested adapters. The phone click casts it to
     * FragmentActivity, so the activity passed in must be one for that dialog to open.
     */
    private var mActivity: Activity? = activity

    override fun convert(helper: BaseViewHolder, item: ProcesseInfo) {
        val itemView = helper.itemView
        if (item.estate != null) {
            itemView.findViewById<TextView>(R.id.houseName).text = item.estate.estateName
        } else {
            itemView.findViewById<TextView>(R.id.houseName).text = ""
        }
        //案场经纪人
        if (item.agent != null) {
            itemView.findViewById<TextView>(R.id.tvAgentName).text = item.agent.agentName
            itemView.findViewById<TextView>(R.id.tvAgentPhone).text = item.agent.mobile
            itemView.findViewById<TextView>(R.id.tvAgentPhone).setOnClickListener {
                // The listener captures item and reads the agent's mobile when the tap happens,
                // not when the row is bound.
                CommonDialogUtils.showConfirmToCallDialog3(mActivity as FragmentActivity, item.agent!!.mobile)
            }
        } else {
            itemView.findViewById<TextView>(R.id.tvAgentName).text = ""
            itemView.findViewById<TextView>(R.id.tvAgentPhone).text = ""
        }
        //门店
        if (item.agentStore != null) {
            if (!StringUtils.isNull(item.agentStore.storeName)){
                // Missing city names become empty text. For example, storeName "A", a null
                // cityName and storeId 12 give "A", a line break, then " ID :12".
                itemView.findViewById<TextView>(R.id.storeName).text = item.agentStore.storeName + "\n" + (if (StringUtils.isNull(item.agentStore.cityName)) "" else item.agentStore.cityName) + " " + "ID :" + item.agentStore.storeId
            }else{
                itemView.findViewById<TextView>(R.id.storeName).text = ""
            }
        } else {
            itemView.findViewById<TextView>(R.id.storeName).text = ""
        }
        //公司
        if (item.agentCompany != null) {
            itemView.findViewById<TextView>(R.id.branchName).text = item.agentCompany.companyName
        } else {
            itemView.findViewById<TextView>(R.id.branchName).text = ""
        }
        //跟进记录：第一条展开全部，其余只显示第一条
        var eventAdapter: CustomerEventAdapter?
        // With null or empty events the follow list and its toggle are cleared, so a recycled
        // holder shows nothing from its previous item.
        if (item.events != null && item.events.size > 0) {
            // Only the row at adapter position 1 starts expanded with every event. The third
            // argument is true when there is a single event, and the fourth is the position minus
            // one, so this row passes 0.
            if (helper.adapterPosition == 1) {
                eventAdapter = CustomerEventAdapter(mActivity!!, item.events, item.events.size == 1, helper.adapterPosition - 1)

                itemView.findViewById<TextView>(R.id.tvMoreRecord).isSelected = true
                itemView.findViewById<TextView>(R.id.tvMoreRecord).text = "收起"
            } else {
                // Other rows start collapsed on the first event. subList(0, 1) is safe here
                // because the list is known to be non-empty. For example, three events at position
                // 4 give a one-item list, the label "展开" and index 3.
                eventAdapter = CustomerEventAdapter(mActivity!!, item.events.subList(0, 1), item.events.size == 1, helper.adapterPosition - 1)
                itemView.findViewById<TextView>(R.id.tvMoreRecord).isSelected = false
                itemView.findViewById<TextView>(R.id.tvMoreRecord).text = "展开"
            }
            val linearLayoutManager = LinearLayoutManager(mActivity!!)
            // Auto-measure lets the nested list take the height of its content inside the outer
            // row.
            linearLayoutManager.isAutoMeasureEnabled = true
            itemView.findViewById<RecyclerView>(R.id.foolowList).layoutManager = linearLayoutManager
            itemView.findViewById<RecyclerView>(R.id.foolowList).adapter = eventAdapter

            // With exactly one event there is nothing to expand, so the toggle is hidden.
            itemView.findViewById<TextView>(R.id.tvMoreRecord).isVisible(item.events.size != 1)

            itemView.findViewById<TextView>(R.id.tvMoreRecord).setOnClickListener {
                // The expanded state lives only in the toggle's selected flag. That flag is reset
                // on every bind, so a row that is scrolled away and rebound returns to its default
                // state.
                itemView.findViewById<TextView>(R.id.tvMoreRecord).isSelected = !itemView.findViewById<TextView>(R.id.tvMoreRecord).isSelected
                if (itemView.findViewById<TextView>(R.id.tvMoreRecord).isSelected) {
                    eventAdapter!!.setNewData(item.events)
                    itemView.findViewById<TextView>(R.id.tvMoreRecord).text = "收起"
                } else {
                    eventAdapter!!.setNewData(item.events.subList(0, 1))
                    itemView.findViewById<TextView>(R.id.tvMoreRecord).text = "展开"
                }
            }
        } else {
            itemView.findViewById<RecyclerView>(R.id.foolowList).adapter = null
            itemView.findViewById<TextView>(R.id.tvMoreRecord).isVisible(false)
            itemView.findViewById<TextView>(R.id.tvMoreRecord).setOnClickListener(null)
        }
        //重复保护
        //当反馈经纪人时间小于等于0，而报备开发商时间大于0，则为 报备开发商；
        // 同时显示`开发商`和`反馈经纪人`：当反馈经纪人时间大于0，且报备开发商时间大于0
        if (item.feedbackAgentTime <= 0 && item.referralToDevTime <= 0) {
            itemView.findViewById<LinearLayout>(R.id.liRepeatHint).isVisible(false)
        } else {
            itemView.findViewById<LinearLayout>(R.id.liRepeatHint).isVisible(true)
            if (item.feedbackAgentTime <= 0) {
                itemView.findViewById<TextView>(R.id.tvFeedbackTimeTitle).text = "报备开发商："
                itemView.findViewById<TextView>(R.id.tvFeedbackTime).text = DateUtils.getDateFromTimestamp(item.referralToDevTime, "MM.dd HH:mm")
                itemView.findViewById<View>(R.id.liRepeatHintLine).isVisible(false)
                itemView.findViewById<LinearLayout>(R.id.llShareInfo).isVisible(false)
            } else {
                itemView.findViewById<TextView>(R.id.tvFeedbackTimeTitle).text = "反馈经纪人："
                itemView.findViewById<TextView>(R.id.tvFeedbackTime).text = DateUtils.getDateFromTimestamp(item.feedbackAgentTime, "MM.dd HH:mm")
                if (item.referralToDevTime > 0) {
                    itemView.findViewById<TextView>(R.id.tvShareTime).text = DateUtils.getDateFromTimestamp(item.referralToDevTime, "MM.dd HH:mm")
                    itemView.findViewById<View>(R.id.liRepeatHintLine).isVisible(true)
                    itemView.findViewById<LinearLayout>(R.id.llShareInfo).isVisible(true)
                } else {
                    itemView.findViewById<View>(R.id.liRepeatHintLine).isVisible(false)
                    itemView.findViewById<LinearLayout>(R.id.llShareInfo).isVisible(false)
                }
            }
        }
        //客户状态
        if (item.currentNode == null || StringUtils.isNull(item.currentNode.nodeName) || StringUtils.isNull(item.currentNode.colorValue)) {
            itemView.findViewById<TextView>(R.id.eventStatus).isVisible(false)
        } else {
            itemView.findViewById<TextView>(R.id.eventStatus).isVisible(true)
            itemView.findViewById<TextView>(R.id.eventStatus).text = item.currentNode.nodeName
            (itemView.findViewById<TextView>(R.id.eventStatus).background as GradientDrawable).setStroke(1, Color.parseColor("#" + item.currentNode.colorValue))
            itemView.findViewById<TextView>(R.id.eventStatus).setTextColor(Color.parseColor("#" + item.currentNode.colorValue))
            // The share-batch button shows only while nodeStatus is below 20. For example, 10
            // shows it and 20 hides it.
            itemView.findViewById<LinearLayout>(R.id.llShareBatch).setVisibility(if (item.currentNode.nodeStatus < 20) View.VISIBLE else View.GONE)
        }
        var isAngentSymbol = false
        // Chat is offered only when a user permission is loaded and its indexType is 1.
        if (ConfigData.getInstance().userPermission != null && ConfigData.getInstance().userPermission.indexType == 1) {
            isAngentSymbol = true
        }
        //聊天按钮
        itemView.findViewById<LinearLayout>(R.id.llChat).isVisible(isAngentSymbol)
        //反馈经纪人
        helper.addOnClickListener(R.id.llAgentFeedback)
        //增加公盘备注
        helper.addOnClickListener(R.id.llShareBatch)
        //开始聊天
        helper.addOnClickListener(R.id.llChat)
    }


}
