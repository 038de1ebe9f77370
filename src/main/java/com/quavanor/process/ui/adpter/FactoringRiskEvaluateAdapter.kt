/*
 * Shows attachment records in the same row layout as the file list. Each row is titled by its
 * titile field, or by a 1-based numbered fallback when titile is null, and gets an icon from the
 * url's extension.
 */
package com.quavanor.process.ui.adpter

import android.util.Log

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavanor.mobile.utils.FileUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.nh.ddxf.pojo.CommonAttach
import com.quavanor.process.R
import kotlinx.android.synthetic.main.process_item_risk_evaluate.view.*

class FactoringRiskEvaluateAdapter(dataList: List<CommonAttach>) :
    BaseQuickAdapter<CommonAttach, BaseViewHolder>(R.layout.process_item_risk_evaluate, dataList) {
    override fun convert(helper: BaseViewHolder, item: CommonAttach?) {
        helper.itemView.apply {
            Log.e("adpter",item?.url ?: "")
            // The ?. chain turns a null item or null extension into null, which falls to the else
            // branch and shows no left icon.
            val extensionName = FileUtils.getExtensionName(item?.url)?.toLowerCase()
            tvFileName.text = item?.titile ?: "文件${helper.adapterPosition + 1}"
            val icon = when (extensionName) {
                "doc", "docx" -> R.drawable.process_ic_doc
                "zip" -> R.drawable.process_ic_zip
                "pdf" -> R.drawable.process_ic_pdf
                "xls", "xlsx" -> R.drawable.process_ic_xls
                else -> 0
            }
            // The divider is hidden only on the last row; e.g. with 3 items, positions 0 and 1
            // show it and position 2 does not.
            div.isVisible(helper.adapterPosition < itemCount - 1)
            tvFileName.setCompoundDrawablesWithIntrinsicBounds(icon, 0, R.drawable.ic_arrow_gray, 0)
        }
    }

}
