/*
 * Selects the online guide image and deselects the offline one, the mirror of the offline
 * listener.
 */
package com.evrivo.customer.ui.guide

import android.view.View
import android.widget.ImageView

internal class ShowGuideWayOnlineClickListener(private val tvOnlineGuide: ImageView, private val tvOfflineGuide: ImageView) :
    View.OnClickListener {

    override fun onClick(view: View) {
        tvOnlineGuide.isSelected = true
        tvOfflineGuide.isSelected = false
    }
}
