/*
 * Shows a dialog for editing a customer's name, phone, ID card number and remark, prefilled from
 * the customer passed to setCustomer. Call the setters before the view is created, because
 * onViewCreated reads the customer, title and editable flag only once. When editable is false, the
 * phone field is disabled, greyed and masked, and the original phone is kept on submit. Submit
 * checks the input, builds a new Customer from the fields and passes it to the CallBack. The
 * dialog closes only when onChange returns true, while Cancel always closes it.
 */
package com.evrivo.order.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.evrivo.order.R
import com.quavanor.mobile.dialog.BaseDialogFragment
import com.quavanor.mobile.utils.RegexUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.nh.ddxf.pojo.customer.Customer

class EditCustomerDialog : BaseDialogFragment() {

    /**
     * With no callback set, a valid submit does nothing and the dialog stays open.
     */
    private var callBack: CallBack? = null
    private var customer: Customer? = null
    private var title: String? = null
    /**
     * This defaults to true, so the phone stays editable unless setEditable(false) is called
     * before the view is created.
     */
    private var editable = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MaterialConfirmDialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.order_edit_customer_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Limits the name field to 5 characters.
        requireView().findViewById<NameValueLayout>(R.id.nvCustName).setMaxLength(5)
        requireView().findViewById<NameValueLayout>(R.id.nvCustName).setValue(customer?.custName)
        requireView().findViewById<NameValueLayout>(R.id.nvCustPhone).setControlEnable(editable)
        if (!editable) {
            requireView().findViewById<NameValueLayout>(R.id.nvCustPhone).etValue.setTextColor(ContextCompat.getColor(activity!!, R.color.cm_text_06))
            // The phone is shown masked. Because the field holds the masked text, submit takes the
            // number from the stored customer rather than from the field.
            requireView().findViewById<NameValueLayout>(R.id.nvCustPhone).setValue(StringUtils.phoneHide(customer?.custMobile))
        } else {
            requireView().findViewById<NameValueLayout>(R.id.nvCustPhone).setValue(customer?.custMobile)
        }
        requireView().findViewById<NameValueLayout>(R.id.nvCustCardId).setValue(customer?.custIdCardNo)
        requireView().findViewById<NameValueLayout>(R.id.nvCustRemark).setValue(customer?.custNote)
        if (notEmpty(title)) {
            requireView().findViewById<TextView>(R.id.tvTitle).text = title
        }
        requireView().findViewById<TextView>(R.id.btnSubmit).setOnClickListener { v ->
            if (checkInput()) {
                // A fresh Customer is built instead of changing the one passed in, so only these
                // four fields are set and the original object is left unchanged.
                val cust = Customer()
                if (editable) {
                    cust.custMobile = requireView().findViewById<NameValueLayout>(R.id.nvCustPhone).value
                } else {
                    cust.custMobile = customer?.custMobile
                }
                cust.custIdCardNo = requireView().findViewById<NameValueLayout>(R.id.nvCustCardId).value
                cust.custName = requireView().findViewById<NameValueLayout>(R.id.nvCustName).value
                cust.custNote = requireView().findViewById<NameValueLayout>(R.id.nvCustRemark).value
                if (callBack != null) {
                    // If onChange returns false, the dialog stays open with the entered values, so
                    // the caller can reject the change.
                    if (callBack!!.onChange(cust)) {
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
        requireView().findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            this.dismissAllowingStateLoss()
        }
        // Caps the remark at 200 characters. Assigning the filters array replaces any filters the
        // field already had.
        requireView().findViewById<NameValueLayout>(R.id.nvCustRemark).etValue.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
    }

    /**
     * The checks run in order and stop at the first failure, showing one long toast. First the
     * name must not be empty. Then, only when editable, the phone must not be empty and must pass
     * isPhoneContains8. Last, the ID card number is checked only if one was entered.
     */
    private fun checkInput(): Boolean {
        if (requireView().findViewById<NameValueLayout>(R.id.nvCustName).value.isEmpty()) {
            Toast.makeText(activity, "请填写客户姓名", Toast.LENGTH_LONG).show()
            return false
        }
        if (requireView().findViewById<NameValueLayout>(R.id.nvCustPhone).value.isEmpty() && editable) {
            Toast.makeText(activity, "请填写客户手机号码", Toast.LENGTH_LONG).show()
            return false
        }
        if (!RegexUtils.isPhoneContains8(requireView().findViewById<NameValueLayout>(R.id.nvCustPhone).value)
                && editable) {
            Toast.makeText(activity, "客户手机号码格式不正确", Toast.LENGTH_LONG).show()
            return false
        }
        // The ID card number is optional: an empty value passes, and a non-empty one must satisfy
        // isLegalCardId.
        if (notEmpty(requireView().findViewById<NameValueLayout>(R.id.nvCustCardId).value)
                && !RegexUtils.isLegalCardId(requireView().findViewById<NameValueLayout>(R.id.nvCustCardId).value)) {
            Toast.makeText(activity, "客户身份证号码格式不正确", Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }

    /**
     * onChange receives the newly built customer and returns whether the dialog should close.
     */
    interface CallBack {
        fun onChange(customer: Customer): Boolean
    }

    fun setOnCallBack(callBack: CallBack) {
        this.callBack = callBack
    }

    fun setCustomer(customer: Customer?) {
        this.customer = customer
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
    }
}
