/*
 * Adds a customer from the edit dialog to the order by sending the presenter a new full customer
 * list.
 */
package com.evrivo.order.ui

import com.evrivo.order.dialog.EditCustomerDialog
import com.evrivo.order.logic.BookOrderDetailPresenter
import com.quavanor.nh.ddxf.pojo.customer.Customer

internal class CustomerCallBack(
        private val owner: AddCustomerClickListener
) : EditCustomerDialog.CallBack {

    override fun onChange(customer: Customer): Boolean {
        // Copies each existing customer; a null list starts empty, which gives a one-item list.
        val customers = owner.activity.detailOutput!!.orderCustomers?.mapTo(ArrayList<Customer>()) { Customer(it) } ?: ArrayList()
        customers.add(customer)
        (owner.activity.mPresenter as BookOrderDetailPresenter).updateCustomers(customers)
        return true
    }
}
