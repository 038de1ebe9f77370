/*
 * Binds each CustomerListOutput into an item_customer row showing name, gender, display mobile, a
 * report-type label and the dynamic description. Two flags set from outside control whether the
 * phone can be dialed and whether the label is shown, and they take effect only on the next bind.
 */
package com.evrivo.customer.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.customer.R
import com.quavanor.mobile.utils.isVisible
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutput
import kotlinx.android.synthetic.main.item_customer.view.*

/**
 * @description: 客户适配器
 **/
class CustomerAdapter(data: ArrayList<CustomerListOutput>) :
        BaseQuickAdapter<CustomerListOutput, BaseViewHolder>(R.layout.item_customer, data) {

    private var disableDial = 0 // 是否禁止拨号, 0=可以拨号, 1=禁止拨号
    private var hideMobileType: Int = 0

    override fun convert(helper: BaseViewHolder, item: CustomerListOutput) {
        helper.itemView.run {
            tvCustName.text = item.customer.customerName
            tvGenderName.text = item.customer.genderStr
            tvCustPhone.text = item.customer.displayCustomerMobile
            // Hidden-number rows always disable the phone view, whatever disableDial says.
            if(item.customer?.isHideNum == true){
                tvPhoneType.text = "隐号报备"
                tvCustPhone.isEnabled = false
            }else{
                tvPhoneType.text = "全号报备"
                tvCustPhone.isEnabled = disableDial == 0
            }
            // The report-type label is visible only when hideMobileType is 0.
            tvPhoneType.isVisible(hideMobileType==0)
            tvInfo.text = item.customerDynamic?.desc ?: "--"

            // The child click is registered only for dialable customers, so the host's child click
            // listener receives tvCustPhone taps only for those rows.
            if(item.customer?.isCanDial == true) {
                helper.addOnClickListener(R.id.tvCustPhone)
            }
        }
    }

    // This does not rebind existing rows; set it before data is shown or notify the adapter
    // afterward.
    fun setDisableDial(type: Int) {
        disableDial = type
    }

    fun setHideMobileType(type: Int){
        hideMobileType = type
    }
}
