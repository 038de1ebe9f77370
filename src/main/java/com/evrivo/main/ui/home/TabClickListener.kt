package com.evrivo.main.ui.home

import android.view.View
import android.widget.TextView
import com.quavanor.mobile.entities.PermissionEnum

class TabClickListener(private val target: TextView, private val fragment: OrgDataHomeFragment) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // 加入点击事件，跳转到对应的页面
        val permissionEnum = target.tag as? PermissionEnum
        fragment.redirectPage(permissionEnum)
    }
}
