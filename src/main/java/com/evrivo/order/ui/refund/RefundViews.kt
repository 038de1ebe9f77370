package com.evrivo.order.ui.refund

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes

/**
 * The view of this screen with the given id, typed as the caller reads it.
 */
internal fun <T : View> Activity.tryView(@IdRes id: Int): T = findViewById(id)
