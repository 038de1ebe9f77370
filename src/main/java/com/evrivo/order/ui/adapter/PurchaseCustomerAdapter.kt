/*
 * Binds each Customer to a row showing the name with a colored mobile, the note and a masked ID
 * number, and wires the row actions. Call, copy, edit and delete are attached only when the
 * context is a FragmentActivity. Edit and delete report to OnCustomerChangeListener with the
 * adapter position captured at bind time, while the jump action is wired in every context.
 */
package com.evrivo.order.ui.adapter

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.order.R
import com.evrivo.order.dialog.EditCustomerDialog
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.RegexUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.layout.TextBasicItemLayout
import com.quavanor.nh.ddxf.pojo.customer.Customer

class PurchaseCustomerAdapter(private var houseId: Int, onCustomerChangeListener: OnCustomerChangeListener?)
    : BaseQuickAdapter<Customer, BaseViewHolder>(R.layout.purchase_lv_joint_customer) {

    private var onChangeListener: OnCustomerChangeListener?
    private var editable: Boolean = true

    init {
        this.onChangeListener = onCustomerChangeListener
    }

    override fun convert(helper: BaseViewHolder, customer: Customer) {
        // The position is captured once per bind and reused unchanged by the edit and delete
        // callbacks.
        val pos = helper.adapterPosition
        val custMobile = customer.custMobile

        val mobile = AndroidUtils.getCusPhone(false, custMobile)
        // The mobile from AndroidUtils.getCusPhone is wrapped in a font tag with color #1890FF
        // inside the string passed on.
        helper.itemView.findViewById<TextBasicItemLayout>(R.id.tvCustName).setRightTextWithColor(customer.custName + " <font color='#1890FF'>" + mobile + "</font>")
        // An empty or missing note shows "--"; the !! relies on the notEmpty check that precedes
        // it.
        helper.itemView.findViewById<TextView>(R.id.tvCustRemark).text = if (customer.custNote.notEmpty()) customer.custNote!! else "--"
        // A non-null ID number is masked by RegexUtils.setCardHide; otherwise "--" is shown.
        helper.itemView.findViewById<TextBasicItemLayout>(R.id.nvCustCardId).setRightText(if (!StringUtils.isNull(customer.custIdCardNo)) RegexUtils.setCardHide(customer.custIdCardNo)else "--")
        // The dialogs need supportFragmentManager, so rows in any other context get none of these
        // handlers. The Activity cast below holds because FragmentActivity extends Activity.
        if (this.mContext is FragmentActivity) {
            helper.itemView.findViewById<TextBasicItemLayout>(R.id.tvCustName).setOnClickListener {
                CommonDialogUtils.showConfirmToCallDialog(this.mContext as FragmentActivity, custMobile, false)
            }

            // The dialog call is the lambda's last expression, so its Boolean result decides
            // whether the long click is consumed.
            helper.itemView.findViewById<TextBasicItemLayout>(R.id.nvCustCardId).setOnLongClickListener {
                CommonDialogUtils.showCopyTextDialog(this.mContext as Activity, "复制身份证号", customer.custIdCardNo)
            }
            helper.itemView.findViewById<TextView>(R.id.tvEditCust).setOnClickListener {
                //编辑客户弹框
                EditCustomerDialog().apply {
                    setCustomer(customer)
                    setTitle("编辑客户信息")
                    setOnCallBack(object : EditCustomerDialog.CallBack {
                        // This customer is the edited one from the dialog and shadows the row's
                        // own customer. It is forwarded with the captured position, and true is
                        // always returned.
                        override fun onChange(customer: Customer): Boolean {
                            onChangeListener?.onEdit(pos, customer)
                            return true
                        }
                    })
                }.show((this.mContext as FragmentActivity).supportFragmentManager, "editCust")
            }
            // onDelete fires only from this dialog's confirm button.
            helper.itemView.findViewById<TextView>(R.id.tvDelCust).setOnClickListener {
                //删除客户弹框
                ConfirmDialog.Builder(this.mContext)
                        .setContent("确定删除客户" + customer.custName + "的信息吗？")
                        .setOnConfirmListener(View.OnClickListener { onChangeListener?.onDelete(pos) })
                        .create().show((this.mContext as FragmentActivity).supportFragmentManager, "delCust")
            }
        }




        helper.itemView.findViewById<TextView>(R.id.tvJumpCustomer).setOnClickListener {
            onChangeListener?.jumpCustomer(customer)
        }

    }

    /**
     * Stores the flag and rebinds every row through notifyDataSetChanged.
     */
    fun setEditable(editable: Boolean) {
        this.editable = editable
        notifyDataSetChanged()
    }


    interface OnCustomerChangeListener {
        fun onEdit(pos: Int, customer: Customer)
        fun onDelete(pos: Int)
        fun jumpCustomer(customer: Customer)
    }
}
