/*
 * Opens the entry-order dialog and gives it a listener that holds the dialog, so the listener can
 * close it and start payment once an order is created.
 */
package com.evrivo.order.ui

import android.view.View
import com.evrivo.order.dialog.EntryOrderDialog

internal class EntryOrderClickListener(val activity: BookOrderDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val entryOrderDialog = EntryOrderDialog()
        entryOrderDialog.setCreateEntryOrder(CreateEntryOrderListener(this, entryOrderDialog))
        entryOrderDialog.show(activity.supportFragmentManager, "orderPay")
    }
}
