/*
 * Reached through its ARouter path, the page only shows the IM offline dialog in initViews and
 * finishes itself from the dialog's callback.
 */
package com.evrivo.main.ui.tim.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.quavanor.mobile.base.BaseActivity
import com.quavanor.mobile.utils.CommonDialogUtils

/**
 * 下线通知: the IM account was logged in on another device; the page closes when the user confirms.
 */
@Route(path = "/common/page/im_offline")
class ImOfflineActivity : BaseActivity() {

    override fun initViews() {
        super.initViews()
        CommonDialogUtils.showIMOfflineDialog(this) { finish() }
    }
}
