/*
 * Fills a recommendation row for a project attachment with its name, its time and an icon chosen
 * by file type, and gives the attachment id as the selection key for the base adapter.
 */
package com.evrivo.main.ui.tim.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.quavanor.mobile.utils.FileUtils
import com.quavanor.mobile.utils.displayImage
import com.quavanor.nh.ddxf.pojo.ProjectAttach
import kotlinx.android.synthetic.main.item_im_recommend_file.view.*

class ImRecommendFileAdapter : BaseImRecommendAdapter<ProjectAttach>(R.layout.item_im_recommend_file) {
    override fun initItemView(helper: BaseViewHolder, item: ProjectAttach) {
        helper.itemView.run {
            tvFileName.text = item.attachmentName ?: "--"
            tvFileInfo.text = item.time

            // Checks run in order, so an image file shows its own picture. Only non-image PDF and
            // doc files get fixed icons, and anything else falls back to the default icon.
            if (FileUtils.isImage(item.attachmentFile)){
                ivFile.displayImage(context,item.attachmentFile)
            }else if(FileUtils.isPdfFile(item.attachmentFile)){
                ivFile.setImageResource(R.drawable.cm_ic_pdf)
            }else if(FileUtils.isDocFile(item.attachmentFile)){
                ivFile.setImageResource(R.drawable.cm_ic_word)
            }else{
                ivFile.setImageResource(R.drawable.cm_ic_default_house)
            }
        }
    }

    override fun getSelectView(helper: BaseViewHolder): View {
        return helper.itemView.ivSelect
    }

    override fun getId(item: ProjectAttach): Long {
        return item.attachmentId
    }
}
