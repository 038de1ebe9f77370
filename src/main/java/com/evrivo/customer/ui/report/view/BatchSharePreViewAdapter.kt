/*
 * Binds each BatchShareInfo into an item_report_batch_share_preview row with its number, its
 * content in an editable field, and a delete icon. Text typed in the field is written straight
 * back into the bound item's content, so the list passed in holds the edited text. A tap on the
 * delete icon is passed to the BatchShareListing given at construction.
 */
package com.evrivo.customer.ui.report.view

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.customer.R
import com.evrivo.customer.entity.BatchShareInfo

class BatchSharePreViewAdapter(activity: Activity, mData: List<BatchShareInfo>, btchShareListing: BatchShareListing) :
    BaseQuickAdapter<BatchShareInfo, BaseViewHolder>(R.layout.item_report_batch_share_preview, mData) {
    private var mActivity: Activity = activity
    private var mBatchShareListing: BatchShareListing? = btchShareListing

    interface BatchShareListing {
        fun onDelete(item: BatchShareInfo)
    }

    override fun convert(helper: BaseViewHolder, item: BatchShareInfo) {
        // Each bind adds a new text watcher and never removes it. Keeping holders out of recycling
        // stops one item's watcher from writing into another item.
        helper.setIsRecyclable(false)
        val itemView = helper.itemView
        itemView.findViewById<TextView>(R.id.tvShareNumber).text = item.number
        itemView.findViewById<EditText>(R.id.tvShareContent).setText(item.content)

        itemView.findViewById<ImageView>(R.id.shareDelete).setOnClickListener {
            mBatchShareListing!!.onDelete(item)
        }

        val inputText = itemView.findViewById<EditText>(R.id.tvShareContent)
        // The watcher is attached after setText above, so filling the field on a first bind does
        // not trigger the write-back.
        initAddTextChanged(inputText, item)

    }

    fun initAddTextChanged(inputText: EditText, item: BatchShareInfo) {
        inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                item.content = inputText.text.toString()
            }
        })

    }

}
