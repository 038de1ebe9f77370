/*
 * Lists file paths as process_item_risk_evaluate rows. Each row shows the file name without its
 * extension, a left icon chosen by the lowercased extension and a gray arrow on the right.
 */
package com.quavanor.process.ui.adpter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavanor.mobile.utils.FileUtils
import com.quavanor.process.R
import kotlinx.android.synthetic.main.process_item_risk_evaluate.view.*

import java.io.File

class FactoringFileAdapter(dataList: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.process_item_risk_evaluate, dataList) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.itemView.apply {
            tvFileName.text = FileUtils.getFileNameNoEx(File(item).name) ?: "--"
            // Lowercasing maps "PDF" and "pdf" to the same icon. An unlisted extension gives 0,
            // which setCompoundDrawablesWithIntrinsicBounds treats as no left drawable.
            val extensionName = FileUtils.getExtensionName(item).toLowerCase()
            val icon =  when (extensionName) {
                "doc", "docx" -> R.drawable.process_ic_doc
                "zip" -> R.drawable.process_ic_zip
                "pdf" -> R.drawable.process_ic_pdf
                "xls", "xlsx" -> R.drawable.process_ic_xls
                else -> 0
            }
            tvFileName.setCompoundDrawablesWithIntrinsicBounds(icon, 0, R.drawable.ic_arrow_gray, 0)
        }
    }

}
