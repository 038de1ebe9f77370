/*
 * Shows a user's contact card in a dialog: name, phone, city and district, company and store. A
 * button calls the phone number, and a long press on the number copies it. Every field is read
 * from user, which has to be set before the view is created, because updateData runs only once,
 * from onViewCreated; a null user shows "--" placeholders. Rows for company, store and area are
 * hidden when their values are empty.
 */
package com.quavanor.mobile.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.quavanor.mobile.R
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.pojo.user.User

class CallAgentDialog : BaseDialogFragment() {


    var user: User? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.cm_dialog_call_agent, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        updateData()
    }

    private fun updateData() {
        val tvNameLbl = requireView().findViewById<TextView>(R.id.tvNameLbl)
        // A non-empty store name marks the user as an agent, so the label switches to the agent
        // wording; otherwise the plain name label is used.
        tvNameLbl.text = if (notEmpty(user?.agentStoreName)) "经纪人:" else "姓名:"

        val tvName = requireView().findViewById<TextView>(R.id.tvName)
        tvName.text = user?.realName ?: "--"

        val tvPhone = requireView().findViewById<TextView>(R.id.tvPhone)
        tvPhone.text = user?.mobile ?: "--"

        val tvArea = requireView().findViewById<TextView>(R.id.tvArea)
        // For cityName "A" with no district this gives "A " with a trailing space; with both null
        // it gives "-- ".
        tvArea.text = (user?.cityName ?: "--") + " " + (user?.districtName ?: "")

        // Without a district the label changes to the city-only wording; otherwise the layout's
        // own label stays.
        if (user?.districtName.isNullOrEmpty()) {
            val tvAreaLabel = requireView().findViewById<TextView>(R.id.tvAreaLabel)
            tvAreaLabel.text = "所属城市:"
        }

        val llArea = requireView().findViewById<LinearLayout>(R.id.llArea)
        llArea.isVisible(notEmpty(user?.cityName))

        val tvCompany = requireView().findViewById<TextView>(R.id.tvCompany)
        tvCompany.text = user?.companyName ?: "--"

        val tvStore = requireView().findViewById<TextView>(R.id.tvStore)
        tvStore.text = user?.agentStoreName ?: "--"


        val llCompany = requireView().findViewById<LinearLayout>(R.id.llCompany)
        llCompany.isVisible(notEmpty(user?.companyName))

        val llStore = requireView().findViewById<LinearLayout>(R.id.llStore)
        llStore.isVisible(notEmpty(user?.agentStoreName))

        // This overrides the visibility set above, so the area row shows only when both city and
        // store name are non-empty; a city with no store hides it.
        val llAreaShow = notEmpty(user?.cityName) && notEmpty(user?.agentStoreName)
        llArea.isVisible(llAreaShow)

        val btnSubmit = requireView().findViewById<TextView>(R.id.btnSubmit)
        btnSubmit.setOnClickListener {
            AndroidUtils.call(activity, user?.mobile)
        }
        val btnCancel = requireView().findViewById<TextView>(R.id.btnCancel)
        btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        tvPhone.setOnLongClickListener {
            // With no number the long press still returns true, so it consumes the event without
            // copying anything.
            if (notEmpty(user?.mobile)) {
                AndroidUtils.copyFromText(activity, user?.mobile)
                AndroidUtils.showMsg(context, "已复制手机号码")
            }
            true
        }
    }
}
