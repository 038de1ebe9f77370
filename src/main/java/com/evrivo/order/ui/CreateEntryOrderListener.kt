/*
 * Once an entry order is created, closes its dialog and starts payment for that order id through
 * the activity's pay view, if one exists.
 */
package com.evrivo.order.ui

import com.evrivo.order.dialog.EntryOrderDialog

internal class CreateEntryOrderListener(private val owner: EntryOrderClickListener, private val entryOrderDialog: EntryOrderDialog) : EntryOrderDialog.ICreateEntryOrder {
    override fun createEntryOrderEvent(orderId: Long) {
        entryOrderDialog.dismiss()
        owner.activity.mOrderPayView?.doPayAction(orderId)
    }
}
