/*
 * Binds ApproveNode rows in a BaseQuickAdapter. Row 0 gets the enabled dot and the selected name,
 * and a flag set by the caller decides whether row 0 can show the press button. Clicks on that
 * button go to the adapter's child-click listener.
 */
package com.quavanor.mobile.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavanor.mobile.R
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.pojo.packages.ApproveNode
import java.util.Date

/**
 * The approval log: one row a node with its name, operator, time and remark, the newest first.
 * The pending node (no operator yet) offers "催办" when pressing is supported.
 */
class ReviewLogAdapter : BaseQuickAdapter<ApproveNode, BaseViewHolder>(R.layout.cm_item_review_log) {

    private var canDoPress = false

    fun setCanDoPress(canDoPress: Boolean) {
        this.canDoPress = canDoPress
        // Rebinds every row, because the button's visibility depends on this flag.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: ApproveNode) {
        val first = helper.adapterPosition == 0
        helper.getView<View>(R.id.lineVertical).isVisible(helper.adapterPosition != itemCount - 1)
        helper.getView<View>(R.id.dotStatus).isEnabled = first
        helper.getView<TextView>(R.id.tvNodeName).isSelected = first
        helper.setText(R.id.tvNodeName, item.nodeName)
        // Uses operateUserName first; otherwise it joins auditRealNames with 、, so ["A","B"] reads
        // A、B. If both are null, the text shows --.
        val operator = item.operateUserName ?: item.auditRealNames?.joinToString("、")
        helper.getView<TextView>(R.id.tvOperator).isVisible(operator.notEmpty())
        helper.setText(R.id.tvOperator, "操作人：${operator ?: "--"}")
        helper.getView<TextView>(R.id.tvOperateTime).isVisible((item.operateTime ?: 0) > 0)
        // A null operateTime counts as 0. isVisible then gets false, but Date(0) is still
        // formatted into the view.
        helper.setText(R.id.tvOperateTime, DateUtils.getTimeMinute(Date(item.operateTime ?: 0)))
        helper.getView<TextView>(R.id.tvRemark).isVisible(item.approveRemark.notEmpty())
        helper.setText(R.id.tvRemark, "审核意见：${item.approveRemark ?: ""}")
        // The button's condition checks operateTime, not the operator: it needs the flag, row 0
        // and a null operateTime.
        helper.getView<TextView>(R.id.tvWorkPress).isVisible(canDoPress && first && item.operateTime == null)
        helper.addOnClickListener(R.id.tvWorkPress)
    }
}
