/*
 * Shows a no-title dialog that lists an agent contact and a service contact, each as a name and
 * phone number, and places a call when either phone icon is tapped. The nested Builder collects
 * the account info and a group id, and create() attaches that builder to a new dialog.
 * onViewCreated reads the builder once to fill both rows and set up both click handlers. Each tap
 * closes the dialog, logs an analytics event tagged with the group id, and then calls the number
 * from the builder's info.
 */
package com.evrivo.main.ui.tim.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evrivo.main.R
import com.evrivo.main.entity.TimAccountInfo
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.dialog.BaseDialogFragment
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.widget.FontIconView

/**
 * 经纪人/商服弹窗
 */
class AccountDialog : BaseDialogFragment() {

    /**
     * Only Builder.create() sets this. If it is null or holds no info, onViewCreated leaves the
     * layout unfilled and attaches no click handlers.
     */
    private var builder: Builder? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super.onCreateDialog builds the dialog, or the no-title
        // theme would not apply to it.
        super@AccountDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MaterialConfirmDialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_account_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (builder == null) return
        val info = builder!!.info ?: return
        // Each row shows the name, a full-width colon, a space, and then the number.
        requireView().findViewById<TextView>(R.id.agentName).text = "${info.agentName}： ${info.agentMobile}"
        requireView().findViewById<TextView>(R.id.serviceName).text = "${info.serviceName}： ${info.serviceMobile}"
        requireView().findViewById<FontIconView>(R.id.agentMobile).let {
            // Dismissing with the state-loss variant lets the tap close the dialog even after the
            // activity has saved its state. The dialog closes before the call screen opens.
            it.setOnClickListener { v ->
                dismissAllowingStateLoss()
                StatisticUtil.onEventParams(activity, "会话详情页_电话点击_经纪人",
                        "groupId", builder!!.groupId)
                AndroidUtils.call(activity, builder!!.info!!.agentMobile)
            }
        }
        requireView().findViewById<FontIconView>(R.id.serviceMobile).let {
            it.setOnClickListener { v ->
                dismissAllowingStateLoss()
                StatisticUtil.onEventParams(activity, "会话详情页_电话点击_商服",
                        "groupId", builder!!.groupId)
                AndroidUtils.call(activity, builder!!.info!!.serviceMobile)
            }
        }
    }

    class Builder(internal var context: Context) {

        internal var info: TimAccountInfo? = null
        internal var groupId: String? = ""

        fun setTimAccountInfo(info: TimAccountInfo): Builder {
            this.info = info
            return this
        }

        fun setGroupId(groupId: String?): Builder {
            this.groupId = groupId
            return this
        }

        fun create(): AccountDialog {
            val dialog = AccountDialog()
            dialog.builder = this
            return dialog
        }
    }
}
