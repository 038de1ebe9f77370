/*
 * Renders each joint-purchaser Customer as a row with the name, a highlighted phone, the note and
 * the ID card number, plus edit and delete actions. The adapter never changes its own data. Edits
 * made in EditCustomerDialog and confirmed deletions are only reported to the
 * OnCustomerChangeListener with the row's position, so the caller must update the list. The
 * editable flag, switched by setEditable, decides whether the edit, divider and delete views
 * appear on every row.
 */
package com.evrivo.order.ui.adapter

import android.app.Activity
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
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.layout.TextBasicItemLayout
import com.quavanor.nh.ddxf.pojo.customer.Customer
import kotlinx.android.synthetic.main.order_lv_joint_customer.view.*

/**
 * 功能描述 : 联购人的adapter
 */
class JointPurchaserAdapter(private var houseId : Int, private var onChangeListener: OnCustomerChangeListener?) :BaseQuickAdapter<Customer, BaseViewHolder>(R.layout.order_lv_joint_customer) {
    private var editable : Boolean = true
    override fun convert(helper: BaseViewHolder, customer: Customer) {
        val view = helper.itemView
        // The position is captured at bind time, and the click handlers below report this value
        // rather than the position at click time.
        val pos = helper.adapterPosition
        val mobile = customer.custMobile
        // The raw mobile is kept for the call dialog, while the value returned by
        // AndroidUtils.getCusPhone is what appears inside the blue font tag.
        val mobileX = AndroidUtils.getCusPhone(false,mobile)
        (view.tvCustName as TextBasicItemLayout).setRightTextWithColor(customer.custName+" <font color='#1890FF'>$mobileX</font>")
        // A null or empty note shows "--".
        view.tvCustRemark.text = if (customer.custNote.notEmpty()) customer.custNote!! else "--"
        (view.nvCustCardId as TextBasicItemLayout).setRightText(if(!StringUtils.isNull(customer.custIdCardNo)) RegexUtils.setCardHide(customer.custIdCardNo) else "--")
        view.tvEditCust.isVisible(editable)//是否编辑
        view.divCust.isVisible(editable)
        view.tvDelCust.isVisible(editable)
        // Click handlers are attached only when the context is a FragmentActivity, because the
        // dialogs need its supportFragmentManager; in any other context the buttons show but do
        // nothing.
        if(mContext is FragmentActivity){
            view.tvCustName.setOnClickListener {
                CommonDialogUtils.showConfirmToCallDialog(mContext as FragmentActivity, mobile, false)
            }
            view.nvCustCardId.setOnLongClickListener {
                CommonDialogUtils.showCopyTextDialog(mContext as Activity, "复制身份证号", customer.custIdCardNo)
            }
            view.tvEditCust.setOnClickListener {
                EditCustomerDialog().apply {
                    setCustomer(customer)
                    setTitle("编辑客户信息")
                }.apply {
                    setOnCallBack(object : EditCustomerDialog.CallBack{
                        // Forwards the edited customer with the captured position and always
                        // returns true.
                        override fun onChange(customer: Customer): Boolean {
                            onChangeListener?.onEdit(pos,customer)
                            return true
                        }
                    })
                }.show((mContext as FragmentActivity).supportFragmentManager, "editCust")
            }
            view.tvDelCust.setOnClickListener {
                val confirmDialog = ConfirmDialog.Builder(mContext)
                        .setContent("确定删除客户${customer.custName}的信息吗？")
                        .setOnConfirmListener{
                            // Runs only after the user confirms, telling the listener which
                            // position to remove.
                            onChangeListener?.onDelete(pos)
                        }.create()
                confirmDialog.show((mContext as FragmentActivity).supportFragmentManager,"delCust")
            }
        }


    }
    // Rebinds all rows so the action views follow the new flag at once.
    fun setEditable(boolean: Boolean){
        editable = boolean
        notifyDataSetChanged()
    }
    interface OnCustomerChangeListener{
        fun onEdit(pos : Int , customer: Customer)
        fun onDelete(pos: Int)
    }
}
