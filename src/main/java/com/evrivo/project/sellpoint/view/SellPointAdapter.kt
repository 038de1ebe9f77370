/*
 * Shows an editable list of selling points, each row bound from one SellPointInfo item. The item's
 * isEdit flag decides whether the row shows the editable card or the read-only view. Text typed
 * into the content field is written straight back into the item and the character counter. The
 * delete control hands the item to the BatchShareListing given in the constructor, which does the
 * actual removal.
 */
package com.evrivo.project.sellpoint.view

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.SellPointInfo
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isInVisible
import com.quavanor.mobile.utils.isVisible

class SellPointAdapter(private var mActivity: Activity, mData: List<SellPointInfo>, btchShareListing: BatchShareListing) : BaseQuickAdapter<SellPointInfo, BaseViewHolder>(R.layout.item_character, mData) {

    /**
     * Copied from the constructor argument in init; the delete click goes through this reference.
     */
    private var mBatchShareListing: BatchShareListing? = null

    init {
        mBatchShareListing = btchShareListing
    }

    override fun convert(helper: BaseViewHolder, item: SellPointInfo) {
        // Bound holders are kept out of recycling, so each TextWatcher added below stays tied to
        // the row and item it was created for.
        helper.setIsRecyclable(false);
        val itemView = helper.itemView;

        // A non-null description becomes the hint; otherwise a fixed prompt is used.
        if (!StringUtils.isNull(item.desc)) {
            itemView.findViewById<EditText>(R.id.sellingPointContent).hint = item.desc
        } else {
            itemView.findViewById<EditText>(R.id.sellingPointContent).hint = "请输入介绍内容"
        }
        // In edit mode the field is enabled and the card layout is shown; otherwise the read-only
        // view is shown instead.
        itemView.findViewById<EditText>(R.id.sellingPointContent).isEnabled = item.isEdit
        itemView.findViewById<LinearLayout>(R.id.sellPointCard).isVisible(item.isEdit)
        itemView.findViewById<LinearLayout>(R.id.sellPointView).isVisible(!item.isEdit)

        itemView.findViewById<TextView>(R.id.sellingPointTag).text = item.sellingPointTagName

        itemView.findViewById<EditText>(R.id.sellingPointContent).setText(item.sellingPointContent)
        itemView.findViewById<TextView>(R.id.sellingPointTagName).text = item.sellingPointTagName
        itemView.findViewById<TextView>(R.id.sellingPointContentValue).setText(item.sellingPointContent)
        itemView.findViewById<LinearLayout>(R.id.sellingPointDelete).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mBatchShareListing?.let {
                    it.onDelete(item)
                } ?: throw NullPointerException()
            }
        })
        // The counter shows the stored content length, or "0" when the content is null, e.g. "abc"
        // gives "3".
        itemView.findViewById<TextView>(R.id.inputNumber).text = "" + (item.sellingPointContent?.length ?: "0")
        itemView.findViewById<EditText>(R.id.sellingPointContent).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Writes each edit back into the item, so the data list holds the typed text
                // without a separate save step.
                item.sellingPointContent = itemView.findViewById<EditText>(R.id.sellingPointContent).text.toString()
                itemView.findViewById<TextView>(R.id.inputNumber).text = "" + (itemView.findViewById<EditText>(R.id.sellingPointContent).text.toString().length)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
        // The argument is true for every row except the last; with 3 items, positions 0 and 1 pass
        // true and position 2 passes false.
        itemView.findViewById<View>(R.id.point_line).isInVisible((helper.layoutPosition != mData.size - 1))
    }

    /**
     * Implemented by the host; onDelete receives the row's item so the caller can remove it from
     * the data.
     */
    interface BatchShareListing {
        fun onDelete(item: SellPointInfo);
    }
}
