/*
 * Shows a person's contact details in a dialog (name, phone, area, company and store), with
 * buttons to call or to close. The user field is read once, when the view is created, and each row
 * is filled from it, with "--" in place of missing values. The company, store and area rows are
 * hidden when their values are empty. A long press on the phone number passes it to copyFromText
 * and confirms with a short message.
 */
package com.evrivo.project.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.evrivo.project.R
import com.quavanor.mobile.dialog.BaseDialogFragment
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.pojo.user.User

class CallAgentDialog : BaseDialogFragment() {

    /**
     * Set this before the dialog's view is created: updateData runs only from onViewCreated, so
     * later changes are not shown.
     */
    var user: User? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.pro_dialog_call_agent, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateData()
    }

    private fun updateData() {
        // A non-empty store name switches the label from "姓名 :" to "经纪人 :".
        view!!.findViewById<TextView>(R.id.tvNameLbl).text = if (user?.agentStoreName.notEmpty()) "经纪人 :" else "姓名 :"
        view!!.findViewById<TextView>(R.id.tvName).text = user?.realName ?: "--"
        view!!.findViewById<TextView>(R.id.tvPhone).text = user?.mobile ?: "--"
        // With a null city and a null district this reads "-- "; with only the district null, a
        // space trails the city name.
        view!!.findViewById<TextView>(R.id.tvArea).text = "" + (user?.cityName ?: "--") + " " + (user?.districtName ?: "")
        view!!.findViewById<LinearLayout>(R.id.llArea).isVisible(user?.cityName.notEmpty())
        view!!.findViewById<TextView>(R.id.tvCompany).text = user?.companyName ?: "--"
        view!!.findViewById<TextView>(R.id.tvStore).text = user?.agentStoreName ?: "--"
        view!!.findViewById<LinearLayout>(R.id.llCompany).isVisible(user?.companyName.notEmpty())
        view!!.findViewById<LinearLayout>(R.id.llStore).isVisible(user?.agentStoreName.notEmpty())
        // This overrides the earlier visibility call on the same row, so the area row shows only
        // when both the city and the store name are non-empty.
        view!!.findViewById<LinearLayout>(R.id.llArea).isVisible(user?.cityName.notEmpty() && user?.agentStoreName.notEmpty())
        view!!.findViewById<TextView>(R.id.btnSubmit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AndroidUtils.call(activity, user?.mobile)
            }
        } )

        view!!.findViewById<TextView>(R.id.btnCancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismissAllowingStateLoss()
            }
        } )
        view!!.findViewById<TextView>(R.id.tvPhone).setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                if (user?.mobile.notEmpty()) {
                    AndroidUtils.copyFromText(activity, user?.mobile)
                    AndroidUtils.showMsg(context, "已复制手机号码")
                }
                // Returning true consumes the long press even when there is no number to copy.
                return true
            }
        } )

    }
}
