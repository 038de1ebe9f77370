/*
 * Centered dialog showing a group's name and its code image, both taken from group. Once the view
 * is created, updateData binds the views. Tapping the image opens a single-image preview, and
 * tapping the update text closes the dialog and routes to the project_weixin page for the group's
 * project. group must be set before the dialog is shown, since every access dereferences it with
 * !!.
 */
package com.evrivo.project.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.project.entity.output.WechatGroup
import com.quavanor.media.FddMedia
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.R
import com.quavanor.mobile.dialog.BaseDialogFragment
import com.quavanor.mobile.utils.GlideUtils
import com.quavanor.mobile.widget.imagepicker.ImageDataPreviewActivity

class WeiXinGroupDialog : BaseDialogFragment() {

    var group: WechatGroup? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style comes from the mobile library's R, while the layout and view ids use the
        // project's R.
        super.setStyle(STYLE_NO_TITLE, R.style.MaterialConfirmDialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.evrivo.project.R.layout.weixin_group_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateData()
    }

    //更新数据
    fun updateData() {
        // Can be called again after group changes to rebind the views. It needs the view, so it
        // only works after onCreateView.
        requireView().findViewById<TextView>(com.evrivo.project.R.id.tv_group_name).text = group!!.wechatGroupName
        GlideUtils.displayImage(context, requireView().findViewById<ImageView>(com.evrivo.project.R.id.iv_weixin_group), group!!.wechatGroupCodeUrl)
        requireView().findViewById<ImageView>(com.evrivo.project.R.id.iv_weixin_group).setOnClickListener {
            //显示预览图片
            val dataList = ArrayList<ImageMedia>()
            dataList.add(ImageMedia(group!!.wechatGroupCodeUrl))
            // The preview list holds one image, so start index 0 is its only valid position.
            FddMedia.get().preview(context, ImageDataPreviewActivity::class.java, dataList, 0)
        }
        requireView().findViewById<TextView>(com.evrivo.project.R.id.tv_update).setOnClickListener {
            // Dismisses first, then navigates with the group's projectId passed as the "projectId"
            // extra.
            dismiss()
            ARouter.getInstance().build("/project/page/project_weixin")
                    .withLong("projectId", group!!.projectId).navigation(activity)
        }
    }
}
