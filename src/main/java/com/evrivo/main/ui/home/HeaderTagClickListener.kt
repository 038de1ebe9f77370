/*
 * Sends a click to the fragment's page redirect, passing the text view's tag as a permission.
 */
package com.evrivo.main.ui.home

import android.view.View
import android.widget.TextView

import com.quavanor.mobile.entities.PermissionEnum

internal class HeaderTagClickListener(private val textView: TextView, private val fragment: BranchDataHomeFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // A tag that is missing or not a PermissionEnum passes null.
        fragment.redirectPage(textView.tag as? PermissionEnum)
    }
}
