/*
 * Drives a three-stage password reset: the user enters an account name, the presenter looks up its
 * phone number, a verification code is requested and checked, and then a new password is typed
 * twice and submitted. Each stage is a layout (llUser, llAuthCode, llPwd). The presenter's success
 * callbacks hide one stage and reveal the next. One shared text watcher enables only the visible
 * stage's button. When the change succeeds for a signed-in user, an app_exit broadcast is sent
 * before the screen closes.
 */
package com.evrivo.main.ui.login

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.evrivo.main.R
import com.evrivo.main.logic.user.ForgetModel
import com.evrivo.main.logic.user.ForgetPresenter
import com.evrivo.main.logic.user.IForgetContract
import com.evrivo.main.notEmpty
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.RegexUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isVisible

/**
 * describe: 忘记密码
 */
class ForgetPwdActivity : BaseFrameActivity<ForgetPresenter, ForgetModel>(),
    IForgetContract.View {
    //Activity 跳转方法
    companion object {
        /**
         * A requestCode above zero starts the screen for a result; zero or a negative value just
         * starts it. The title travels as the "title" extra and is read back in initExtras.
         */
        fun toHere(activity: Activity, requestCode: Int, title: String = "找回密码") {
            val intent = Intent()
            intent.setClass(activity, ForgetPwdActivity::class.java)
            intent.putExtra("title", title)
            if (requestCode > 0) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Set in initExtras and read in initViewsValue for the title bar, so the extras must be read
     * before view values are applied.
     */
    private lateinit var mTitle: String

    override fun getViewById(): Int {
        return R.layout.activity_forget_pwd
    }

    override fun initExtras() {
        mTitle = getExtras("title", "找回密码") as String
    }

    override fun initViews() {
        super.initViews()
        // All four inputs share mTextWatcher, so any edit re-evaluates which stage button is
        // enabled.
        val etTexts = arrayOf<EditText>(
            findViewById(R.id.etUsername),
            findViewById(R.id.etCodeVery),
            findViewById(R.id.etNewPwd),
            findViewById(R.id.etNewPwd2)
        )
        etTexts.forEach {
            it.addTextChangedListener(mTextWatcher)
        }

        // Stage one asks the presenter for the account's phone number; getMobileSuccess then moves
        // the screen to the code stage.
        findViewById<TextView>(R.id.btnNextPhone).setOnClickListener {
            this@ForgetPwdActivity.mPresenter.getAccountMobileInfo(findViewById<EditText>(R.id.etUsername).text.toString())
        }
        findViewById<TextView>(R.id.btnGetCode).setOnClickListener {
            // Clearing the old code also fires the watcher, which disables btnNext until a new
            // code is typed.
            findViewById<EditText>(R.id.etCodeVery).setText("")
            this@ForgetPwdActivity.mPresenter.getVerificationCode()
        }
        findViewById<TextView>(R.id.btnNext).setOnClickListener {
            // On success the presenter calls verifySuccess, which swaps the code stage for the
            // password stage.
            this@ForgetPwdActivity.mPresenter.verifyAuthCode(findViewById<EditText>(R.id.etCodeVery).text.toString())
        }
        findViewById<ImageView>(R.id.btnNewPwdControl).setOnClickListener {
            onPwdControlClick(
                findViewById(R.id.etNewPwd),
                findViewById(R.id.btnNewPwdControl)
            )
        }
        findViewById<ImageView>(R.id.btnNewPwd2Control).setOnClickListener {
            onPwdControlClick(
                findViewById(R.id.etNewPwd2),
                findViewById(R.id.btnNewPwd2Control)
            )
        }
        findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            // Only the username and the first password field are sent; the confirmation field is
            // used only inside checkParam.
            if (checkParam()) {
                this@ForgetPwdActivity.mPresenter.changePassword(
                    findViewById<EditText>(R.id.etUsername).text.toString(),
                    findViewById<EditText>(R.id.etNewPwd).text.toString() //新密码
                )
            }
        }

    }

    override fun initViewsValue() {
        super.initViewsValue()
        mTitleBar.setStyleType(1)
        mTitleBar.setLeftText("取消")
        mTitleBar.setTitleText(mTitle)
        // With both a stored user name and a token, the user is treated as signed in: the name is
        // filled in and locked, and btnNextPhone is enabled straight away.
        if(notEmpty(this.getSpManager().loginUserName) && notEmpty(this.getSpManager().token)) {
            findViewById<EditText>(R.id.etUsername).setText(this.getSpManager().loginUserName)
            findViewById<EditText>(R.id.etUsername).isEnabled = false
            findViewById<TextView>(R.id.btnNextPhone).isEnabled = true
        }

    }


    override fun onChangePwdSuccess() {
        // A signed-in user is told to sign in again and the app_exit broadcast is sent; a user
        // without a token just sees the screen close.
        if (notEmpty(this.getSpManager().token)) {
            showToast("密码设置成功，请重新登录")
            val intent = Intent()
            intent.action = "app_exit"
            getActivity().sendBroadcast(intent)
        }
        this.finish()
    }


    // -----------------------------所有TextView和页面变化---------------------------
    override fun enableBtnGetCode(enable: Boolean) {
        findViewById<TextView>(R.id.btnGetCode).isEnabled = enable
    }

    override fun setBtnGetCodeText(value: CharSequence?) {
        findViewById<TextView>(R.id.btnGetCode).text = value
    }

    /**
     * 验证验证码成功
     */
    override fun verifySuccess(result: String) {
        findViewById<LinearLayout>(R.id.llAuthCode).isVisible(false)
        findViewById<LinearLayout>(R.id.llPwd).isVisible(true)
    }

    /**
     * 获取手机号成功
     */
    override fun getMobileSuccess(mobile: String?) {
        findViewById<LinearLayout>(R.id.llUser).isVisible(false)
        findViewById<LinearLayout>(R.id.llAuthCode).isVisible(true)

        // The returned number is passed through StringUtils.phoneHide before it is shown.
        findViewById<TextView>(R.id.etPhone).text = StringUtils.phoneHide(mobile)
    }


    /**
     * The stage is picked by layout visibility, checked in the order llUser, llAuthCode, then the
     * password stage. For example, while llAuthCode is shown, an empty code field disables btnNext
     * and a single typed digit enables it. Buttons of hidden stages keep their last state.
     */
    private fun isLoginEnable() {
        if (findViewById<LinearLayout>(R.id.llUser).isVisible()) {
            findViewById<TextView>(R.id.btnNextPhone).isEnabled = findViewById<EditText>(R.id.etUsername).text.isNotEmpty()
        } else if (findViewById<LinearLayout>(R.id.llAuthCode).isVisible()) {
            findViewById<TextView>(R.id.btnNext).isEnabled = findViewById<EditText>(R.id.etCodeVery).text.isNotEmpty()
        } else {
            findViewById<TextView>(R.id.btnSubmit).isEnabled =
                findViewById<EditText>(R.id.etNewPwd).text.isNotEmpty() && findViewById<EditText>(R.id.etNewPwd2).text.isNotEmpty()
        }
    }

    /**
     * Only onTextChanged does any work; the other two callbacks are empty.
     */
    private val mTextWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            isLoginEnable()
        }

        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(
            s: CharSequence, start: Int, count: Int, after: Int
        ) {
        }
    }

    // 校验新密码，不通过时提示并弹出键盘
    private fun checkParam(): Boolean {

        // The checks run in order and stop at the first failure: length, then the
        // RegexUtils.isPwdOk results 0 and -1, then equality with the confirmation. A 5-character
        // password fails the length check, gets focus and a toast, and keeps its text. A password
        // that passes the first three checks but has a different confirmation clears only
        // etNewPwd2.
        var b = true
        if (findViewById<EditText>(R.id.etNewPwd).text.length < 8) {
            findViewById<EditText>(R.id.etNewPwd).requestFocus()

            toShowToast("密码为8-20位大小写、数字、字符组合")
            b = false
        } else if (RegexUtils.isPwdOk(findViewById<EditText>(R.id.etNewPwd).text.toString()) == 0) { //新密码
            findViewById<EditText>(R.id.etNewPwd).requestFocus()
            findViewById<EditText>(R.id.etNewPwd2).setText("")
            findViewById<EditText>(R.id.etNewPwd).setText("")
            toShowToast("密码为8-20位大小写、数字、字符组合")
            b = false
        } else if (RegexUtils.isPwdOk(findViewById<EditText>(R.id.etNewPwd).text.toString()) == -1) { //新密码
            findViewById<EditText>(R.id.etNewPwd).requestFocus()
            findViewById<EditText>(R.id.etNewPwd2).setText("")
            findViewById<EditText>(R.id.etNewPwd).setText("")
            toShowToast("密码中存在不符合规范的字符")
            b = false
        } else if (findViewById<EditText>(R.id.etNewPwd).text.toString() != findViewById<EditText>(R.id.etNewPwd2).text.toString()) {//与上面输入的密码不一致
            findViewById<EditText>(R.id.etNewPwd2).setText("")
            findViewById<EditText>(R.id.etNewPwd2).requestFocus()
            toShowToast("密码输入不一致，请重新输入")
            b = false
        }
        // Any failure calls showKeyboard after focus has been moved to the offending field.
        if (!b) {
            showKeyboard()
        }
        return b
    }

    private fun onPwdControlClick(etPassword: EditText, ivControl: ImageView) {
        // The visible state is recognised only by an exact match with
        // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, so any other input type switches to visible on a
        // tap.
        if (etPassword.inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            etPassword.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            ivControl.setImageResource(R.drawable.main_ic_eye_close)
        } else {
            etPassword.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            ivControl.setImageResource(R.drawable.main_ic_eye_open)
        }
        // Puts the caret back at the end of the text after the input type has changed.
        etPassword.setSelection(etPassword.text.toString().length)
    }

    override fun onDestroy() {
        super.onDestroy()
        this.mPresenter.onDestroy()
    }

    override fun isAppThemeForceWhite(): Boolean {
        return true
    }


}
