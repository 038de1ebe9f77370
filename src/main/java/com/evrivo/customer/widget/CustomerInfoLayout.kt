/*
 * Shows one customer's name, title and phone number in a LinearLayout that inflates
 * layout_customer_info as its child. The constructor inflates the layout once, and
 * update(CustomerInfo) then fills the fields and sets the click handlers for dialing, switching
 * between the masked and full number, and copying. update can be called again for each customer,
 * and it replaces those handlers each time.
 */
package com.evrivo.customer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.evrivo.customer.R
import com.evrivo.customer.entity.CustomerInfo
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.model.StatisticsModel
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.nh.ddxf.pojo.customer.Customer
import kotlinx.android.synthetic.main.layout_customer_info.view.*

class CustomerInfoLayout : LinearLayout {

    // With attrs defaulting to null, this one constructor serves both creation from code and
    // inflation from XML.
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false, so the inflated LinearLayout is returned rather than this view,
        // and addView nests it as a child.
        val view = mInflater.inflate(R.layout.layout_customer_info, this, false) as LinearLayout
        addView(view)
    }

    fun update(customer: Customer?) {

    }

    fun update(customer: CustomerInfo?) {
        tvCustName.setText(customer?.customerName)
        // Gender 1 and 2 map to two fixed titles, and any other value or a null customer gives an
        // empty string.
        tvGender.setText(if (customer?.gender == 1) "先生" else if (customer?.gender == 2) "女士" else "")
        tvCustPhone.setText(customer?.displayCustomerMobile)

        // Dialing is only offered for an unmasked number
        if (customer != null && customer.isCanDial && !customer.isHideNum && !StringUtils.isNull(customer.customerMobile) && customer.customerMobile!!.indexOf("*") < 0) {
            tvCustPhone.isEnabled = true
            // The view's context must be a FragmentActivity, or the cast throws when the number is
            // clicked.
            tvCustPhone.setOnClickListener {
                CommonDialogUtils.showConfirmToCallDialog(context as FragmentActivity, customer?.customerMobile, false)
            }
        } else {
            // A disabled view delivers no clicks, so a listener left by an earlier update does
            // nothing here.
            tvCustPhone.isEnabled = false
        }

        tvPhoneType.isVisible(customer != null && customer.isCanReadFullNumber && !customer.isHideNum)
        // Toggles between the masked and the full number
        tvPhoneType.setOnClickListener {
            StatisticsModel().clickFullMobile(customer?.customerMobile, null)
            StatisticUtil.eventFromUriToJson(context, String.format("xf_customer_detail_totalNo?custMobile=%s", customer?.customerMobile ?: ""))
            // isSelected records that the full number is showing: from unselected, a click shows
            // customerMobile, and the next click restores the display number.
            if (tvPhoneType.isSelected) {
                tvCustPhone.text = customer?.displayCustomerMobile
            } else {
                tvCustPhone.text = customer?.customerMobile
            }
            tvPhoneType.isSelected = !tvPhoneType.isSelected
        }

        tvCustPhoneCopy.setOnClickListener {
            // This copies whichever form is on screen, masked or full, depending on the toggle.
            CommonDialogUtils.showCopyTextToast(context as FragmentActivity, tvCustPhone.text.toString())
        }
    }
}
