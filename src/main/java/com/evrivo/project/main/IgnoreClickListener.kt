/*
 * Shared click listener that swallows clicks, so views stay clickable without effect.
 */
package com.evrivo.project.main

import android.view.View

// 点击不做任何处理
internal object IgnoreClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
