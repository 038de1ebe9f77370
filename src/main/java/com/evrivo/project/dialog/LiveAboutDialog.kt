/*
 * Bottom sheet showing a live room's title and description, with fallback text when notEmpty
 * rejects either value. The close icon dismisses it.
 */
package com.evrivo.project.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evrivo.project.R
import com.quavanor.mobile.dialog.BaseBottomDialogFragment
import com.quavanor.mobile.utils.notEmpty

/**
 * @desc 直播间简介
 */
class LiveAboutDialog : BaseBottomDialogFragment() {

    private var mContent: String? = ""
    private var mTitle: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.pro_dialog_live_about
    }

    override fun initDialogViews(view: View?) {
        setTitleVisible(false)
        requireView().findViewById<TextView>(R.id.tvContent)?.text = if (mContent.notEmpty()) mContent else "暂无简介"
        requireView().findViewById<TextView>(R.id.tv_title)?.text = if (mTitle.notEmpty()) mTitle else "暂无"
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Chainable. It stores the text for initDialogViews to apply and, if the view already exists,
     * updates it at once, so it works before or after showing.
     */
    fun setContent(content: String?): LiveAboutDialog {
        this.mContent = content
        view?.findViewById<TextView>(R.id.tvContent)?.text = if (content.notEmpty()) content else "暂无简介"
        return this
    }

    /**
     * Uses the same store-then-update pattern as setContent, with 暂无 as the fallback.
     */
    fun setContentTitle(title: String?): LiveAboutDialog {
        this.mTitle = title
        view?.findViewById<TextView>(R.id.tv_title)?.text = if (title.notEmpty()) title else "暂无"
        return this
    }
}
