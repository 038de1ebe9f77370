/*
 * Opens the customer edit dialog with no customer set and a CustomerCallBack, so a customer
 * entered there is appended to this order's customers.
 */
package com.evrivo.order.ui

import android.view.View
import com.evrivo.order.dialog.EditCustomerDialog

internal class AddCustomerClickListener(
        val activity: BookOrderDetailActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val dialog = EditCustomerDialog()
        dialog.setCustomer(null)
        dialog.setTitle("添加客户信息")
        dialog.setOnCallBack(CustomerCallBack(this))
        val fragmentManager = activity.activity.supportFragmentManager
        dialog.show(fragmentManager, activity.javaClass.simpleName)
    }
}
