/*
 * Shows a confirm-or-cancel page for signing in on the web. It is reached through its routing path
 * and receives a token extra. Confirming logs a web_login event and passes the token to the
 * presenter. Success shows a toast and closes the page; failure shows the returned message and
 * leaves the page open.
 */
package com.evrivo.main.ui.login

import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.main.R
import com.evrivo.main.logic.user.IWebLoginContract
import com.evrivo.main.logic.user.LoginModel
import com.evrivo.main.logic.user.WebLoginPresenter
import com.quavanor.mobile.base.BaseFrameActivity

//web端登录
@Route(path = "/common/page/app_web_login")
class WebLoginConfirmActivity : BaseFrameActivity<WebLoginPresenter, LoginModel>(), IWebLoginContract.View {

    private lateinit var mToken: String

    override fun initExtras() {
        super.initExtras()
        // A missing token extra falls back to an empty string, which is still passed to doWebLogin
        // on confirm.
        mToken = getExtras("token", "") as String
    }

    override fun getViewById(): Int {
        return R.layout.main_activity_web_login_confirm
    }

    override fun initViews() {
        super.initViews()
        // Both cancel buttons only close the page and never call the presenter.
        findViewById<TextView>(R.id.btnCancel).setOnClickListener { finish() }
        findViewById<TextView>(R.id.btnCancelLogin).setOnClickListener { finish() }

        findViewById<TextView>(R.id.btnConfirmLogin).setOnClickListener {
            onEvent("web_login")
            mPresenter.doWebLogin(mToken)
        }
    }

    override fun onComplete() {
        super.onComplete()
        showToast("网页端登录成功")
        finish()
    }

    override fun onFail(rspCode: Int, rspMsg: String?) {
        showToast(rspMsg)
    }

    override fun isAppThemeForceWhite(): Boolean {
        return true
    }
}
