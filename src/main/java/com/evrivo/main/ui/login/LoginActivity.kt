/*
 * Runs the login screen, which offers a username/password form and a phone/verification-code form
 * and hands each login to the presenter. The presenter reports back through the view callbacks
 * `loginResult`, `tokenResult`, `versionSuccess`, `enableBtnGetCode` and `setBtnGetCodeText`.
 * Startup clears stored preferences and request headers, asks the presenter for version data, and
 * registers a receiver for download-finished broadcasts that only acts on a forced upgrade. That
 * receiver reads `mUpgradeInfo`, which only `versionSuccess` assigns when the server returns
 * upgrade data. A hidden tap counter opens a dialog that stores a new server address and restarts
 * the process.
 */
package com.evrivo.main.ui.login

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import com.evrivo.main.R
import com.evrivo.main.notEmpty
import com.evrivo.main.dialog.DownloadApkFinishDialog
import com.evrivo.main.dialog.SetIpDialog
import com.evrivo.main.dialog.UpdateDialogFragment
import com.evrivo.main.logic.user.ILoginContract
import com.evrivo.main.logic.user.LoginModel
import com.evrivo.main.logic.user.LoginPresenter
import com.evrivo.main.ui.home.CarrierListActivity
import com.evrivo.main.ui.main.GestureActivity
import com.evrivo.main.ui.main.MainActivity
import com.evrivo.main.util.UpgradeUtil
import com.quavanor.mobile.CommonConstant
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.pop.commom.VersionUpgrade
import com.quavanor.mobile.utils.ARouterUtils
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.LogUtils
import com.quavanor.mobile.utils.RegexUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.widget.lockpattern.LockPatternUtils
import com.quavanor.nh.ddxf.pojo.user.User
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.CookieManager

import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseFrameActivity<LoginPresenter, LoginModel>(), ILoginContract.View {
    override fun getViewById(): Int = R.layout.activity_login

    companion object {

        /**
         * Message code the companion handler uses to reset the hidden tap counter.
         */
        private const val FLAG_KEYBORD = 17
        /**
         * Request code passed to ForgetPwdActivity when the forgot-password button is pressed.
         */
        private const val REQUEST_CODE_CHANGE_PWD_FORCE = 0x1001
        // Value of Context.RECEIVER_NOT_EXPORTED, available from API level 33
        private const val FLAG_RECEIVER_NOT_EXPORTED = 0x4

        @JvmOverloads
        fun toHere(activity: Activity, fromLogOut: Boolean? = false, requestCode: Int? = null) {
            ConfigData.getInstance().clearData()
            val intent = Intent()
            intent.setClass(activity, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("isRelogin", fromLogOut)
            if (requestCode != null)
                activity.startActivityForResult(intent, requestCode)
            else
                activity.startActivity(intent)
        }

        /**
         * Lives in the companion object, so the count is shared by every LoginActivity instance
         * and outlives a single instance.
         */
        private var cntClick = 0

        // Resets the hidden tap counter once taps pause
        private val mHandler = object : Handler() {
            // The no-argument Handler binds to the looper of the thread that first touches the
            // companion object. Receiving the reset message zeroes the tap count.
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    FLAG_KEYBORD -> {
                        cntClick = 0
                    }
                }
            }
        }
    }

    override fun initExtras() {
        super.initExtras()
        spManager.clear()
        CommonConstant.getInstance().clearHeader()
    }

    override fun initViews() {
        super.initViews()
        // Repeated taps open the server address dialog
        findViewById<View>(R.id.llDev).setOnClickListener {
            // Debug builds open the address dialog on every tap. Otherwise 16 taps are needed
            // (count > 15), and each tap reschedules the 2000 ms reset. Any gap of 2 s or more
            // between taps starts the count again from zero.
            if (AndroidUtils.isDebug(activity)) {
                countClickEvent()
            } else {
                cntClick++
                if (cntClick > 15) {
                    cntClick = 0
                    countClickEvent()
                }
                mHandler.removeMessages(FLAG_KEYBORD)
                mHandler.sendEmptyMessageDelayed(FLAG_KEYBORD, 2000)
            }
        }
        // Clears any saved lock pattern whenever the login screen is set up.
        LockPatternUtils(activity).clearLock()

        initUserLoginView()
        initUserPhoneView()
        checkVersionCode()
        spManager.setSplashProvicy(true)
        // From Android 13 the three-argument overload with the not-exported flag is used. Older
        // versions use the two-argument form. The receiver is unregistered in onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, getIntentFilter(), FLAG_RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(mReceiver, getIntentFilter())
        }
    }

    private fun initUserLoginView() {
        // Prefills the last stored username and moves focus to the password field.
        if (notEmpty(spManager.getLoginUserName())) {
            etUsername.setText(spManager.getLoginUserName())
            etPassword.requestFocus()
        }
        // Starts disabled; mTextWatcher enables it once both fields have text.
        tvLogin.isEnabled = false
        tvLogin.setOnClickListener {
            onEvent("user_login")
            // The presenter performs the login; on success it calls loginResult.
            mPresenter.userLogin(etUsername.text.toString(), etPassword.text.toString())
        }
        btnPwdControl.setOnClickListener {
            onPwdControlClick()
        }
        btnForgetPwd.setOnClickListener {
            ForgetPwdActivity.toHere(activity, REQUEST_CODE_CHANGE_PWD_FORCE)
        }
        btnChangePhoneLogin.setOnClickListener {
            isVisible(llUserLogin, false)
            isVisible(llPhoneLogin, true)
        }
        etUsername.addTextChangedListener(mTextWatcher)
        etPassword.addTextChangedListener(mTextWatcher)

        // Both agreement links open the same H5 path, appended to the current base URL.
        for (it in arrayOf(tvUserAgreement, tvUserAgreement1)) {
            it.setOnClickListener {
                ARouterUtils.filterRouter(activity!!, CommonConstant.getInstance().url + "/h5/ddxf/user/agreement")
            }
        }

        for (it in arrayOf(tvPrivacyPolicy, tvPrivacyPolicy1)) {
            it.setOnClickListener {
                ARouterUtils.filterRouter(activity!!, CommonConstant.getInstance().url + "/h5/ddxf/privacy/policy")
            }
        }
    }

    private fun initUserPhoneView() {

        etPhone.addTextChangedListener(mTextWatcher)
        etAuthCode.addTextChangedListener(mTextWatcher)
        btnSendCode.setOnClickListener {
            // A code is requested only after checkPhone passes. The presenter then drives the
            // button state through enableBtnGetCode and setBtnGetCodeText.
            if (checkPhone()) {
                mPresenter.getVerificationCode(etPhone.text.toString())
            }

        }
        tvPhoneLogin.isEnabled = false
        tvPhoneLogin.setOnClickListener {
            onEvent("phone_login")
            mPresenter.phoneLogin(etPhone.text.toString(), etAuthCode.text.toString())
        }

        btnChangeUserLogin.setOnClickListener {
            isVisible(llPhoneLogin, false)
            isVisible(llUserLogin, true)
        }
    }

    // Shows a toast and returns false for an empty number or one RegexUtils.isPhone rejects, and
    // returns true otherwise.
    private fun checkPhone(): Boolean {
        return if (etPhone.text.toString().isEmpty()) {
            showToast("请输入手机号")
            false
        } else if (!RegexUtils.isPhone(etPhone.text.toString())) {
            showToast("手机号格式不正确")
            false
        } else true
    }

    override fun loginResult(mUserVo: User?) {
        StatisticUtil.initUserId(activity)
        // Stores the username field's text whichever form was used to log in.
        spManager.setLoginUserName(etUsername.text.toString())
        // The crash-report user id is set only when the presenter passes a non-null user.
        if (mUserVo != null) {
            CrashReport.setUserId(mUserVo.userId.toString())
            CrashReport.putUserData(this, "userId", mUserVo.userId.toString())
        }
        CommonConstant.getInstance().clearHeader()
        onEvent("login")
        // Headers and cookies are cleared before moving on to CarrierListActivity, and this screen
        // finishes.
        CookieManager.getInstance().removeAllCookie()
        CarrierListActivity.toHere(activity)
        finish()
    }

    // Persists the token the presenter delivers.
    override fun tokenResult(token: String) {
        spManager.setToken(token)
    }

    override fun versionSuccess(appUpgrade: VersionUpgrade?) {
        if (appUpgrade != null) {
            mUpgradeInfo = appUpgrade
            val versionCode = AndroidUtils.getCurrentAppVersionCode(this)
            // Example: installed version 10 and server version 12 with status "MUST" gives force =
            // true, shows the dialog and stores 12 as the last upgrade code. Any other status
            // stores false and shows nothing. When the server version is not newer, nothing is
            // stored.
            if (versionCode < appUpgrade.versionCode) {
                val force = "MUST" == appUpgrade.status
                spManager!!.setVersionNew(force)
                if (force) {
                    showUpdateDialog(appUpgrade)
                    spManager!!.setSpfLastUpgradeCode(appUpgrade.versionCode)
                }
            }
        }
    }

    override fun enableBtnGetCode(enable: Boolean) {
        btnSendCode.isEnabled = enable
    }

    override fun setBtnGetCodeText(value: CharSequence?) {
        btnSendCode.text = value
    }

    // Checks only the visible form, so each button depends on its own two fields.
    private fun isLoginEnable() {
        if (isVisible(llUserLogin)) {
            tvLogin.isEnabled = etUsername.text.isNotEmpty() && etPassword.text.isNotEmpty()
        } else {
            tvPhoneLogin.isEnabled = etPhone.text.isNotEmpty() && etAuthCode.text.isNotEmpty()
        }
    }

    // One watcher is shared by all four input fields and re-evaluates the button state on every
    // change.
    private val mTextWatcher = object : TextWatcher {

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            isLoginEnable()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable) {
        }
    }

    private fun onPwdControlClick() {
        // The visible-password variation and the text class with the hidden-password variation
        // alternate, so each click flips between showing and masking the password.
        if (etPassword.inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            etPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            btnPwdControl.setImageResource(R.drawable.main_ic_eye_close)
        } else {
            etPassword.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            btnPwdControl.setImageResource(R.drawable.main_ic_eye_open)
        }
        // Puts the cursor back at the end of the text after the input type is swapped.
        etPassword.setSelection(etPassword.text.toString().length)
    }

    // Returns RESULT_OK to the caller, then opens the gesture screen if a gesture password is on,
    // otherwise the main screen.
    private fun toMainTabActivity() {
        setResult(Activity.RESULT_OK)
        if (spManager.isGesturePwdOn()) {
            GestureActivity.toHere(activity, false)
        } else {
            MainActivity.toHere(activity)
        }
        finish()
    }

    private fun checkVersionCode() {
        // Sends the version-check map from AndroidUtils; the answer arrives in versionSuccess.
        mPresenter?.getVersion(AndroidUtils.getVersionCheckMap(activity))

    }

    // Assigned only in versionSuccess; the receiver and the failed-install path read it.
    private lateinit var mUpgradeInfo: VersionUpgrade
    private var updateDialogFragment: UpdateDialogFragment? = null

    private fun showUpdateDialog(mUpdateResponse: VersionUpgrade?) {
        try {
            // The dialog is built once from the first response and reused on later calls. Its
            // force flag comes from status "MUST".
            if (updateDialogFragment == null) {
                updateDialogFragment = UpdateDialogFragment.Builder(this).setForce("MUST" == mUpdateResponse!!.status)
                        .setUpdateResponse(mUpdateResponse).create()
            }
            // Any exception while building or showing the dialog is logged instead of propagated.
            updateDialogFragment!!.show(supportFragmentManager, "dialog")
            spManager.setVersionNew(true)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }

    // Matches only the download-finished action that mReceiver handles.
    private fun getIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_apk_download_finish")
        return intentFilter
    }

    private fun showAlreadyDownloadApkDialog(apkPath: String) {
        val dialog2 = DownloadApkFinishDialog.Builder(activity)
                .setOnConfirmListener(View.OnClickListener {
                    // Without auto-install permission, a toast is shown and nothing is installed.
                    if (!UpgradeUtil.isAllowedAutoInstall(activity)) {
                        Toast.makeText(activity, "请您授权自动安装多多新房", Toast.LENGTH_SHORT).show()
                        return@OnClickListener
                    }

                    // A failed install re-opens the update dialog with the stored upgrade info.
                    if (!UpgradeUtil.installNewApk(activity, apkPath)) {
                        showToast("安装包不存在或无效")
                        showUpdateDialog(mUpgradeInfo)
                    }
                }).create()
        // Any exception from showing the dialog is swallowed.
        try {
            dialog2.show(supportFragmentManager, "finishDialog")
        } catch (e: Exception) {
        }
    }

    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent!!.action
            if ("action_apk_download_finish".equals(action)) {
                // Only a forced upgrade reacts; the update dialog is dismissed and the install
                // prompt is shown with the broadcast's path.
                if ("MUST" != mUpgradeInfo.status) {
                    return
                }
                val apkPath = intent.getStringExtra("extra_apk_path")
                updateDialogFragment!!.dismissAllowingStateLoss()
                showAlreadyDownloadApkDialog(apkPath)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending counter reset and unregisters the receiver registered in initViews.
        mHandler.removeMessages(FLAG_KEYBORD)
        unregisterReceiver(mReceiver)
    }


    private fun countClickEvent() {
        SetIpDialog.Builder(activity).setEditText("https://test-server.example")
                .setPositiveButton("确定", 0xFFDF4919.toInt(), View.OnClickListener {
                    // The positive button reads the address from its view tag. A non-empty tag is
                    // stored and triggers a restart.
                    if (it.tag != null && notEmpty(it.tag.toString())) {
                        setIps(it.tag.toString())
                        showToast("成功设置地址:" + it.tag.toString())
                        reStartApp()
                    }
                })
                .setNegativeButton("线上", 0xFF808080.toInt(), View.OnClickListener {
                    // The negative button stores the production address without restarting.
                    setIps("https://prod-server.example")
                })
                .create().show(supportFragmentManager, "")
    }

    private fun setIps(ip: String) {
        if (ip.startsWith("http://") || ip.startsWith("https://")) {
            spManager.setIP(ip)
        } else {
            val ipArr = ip.split(":")
            if (ipArr.size == 1 && RegexUtils.isIP(ip)) {
                spManager!!.setIP("http://$ip:12008")
            } else if (ipArr.size == 2) {
                spManager!!.setIP("http://$ip")
            } else {
                toShowToast("URL不合法，请重新设置")
                return
            }
        }
        // The port is set to 12008 on every accepted input, and setUrlDefault receives the raw
        // input string.
        spManager.setPort(12008)
        CommonConstant.getInstance().setUrlDefault(ip)
    }

    private fun reStartApp() {
        val intent = packageManager.getLaunchIntentForPackage(application.packageName)
        // CLEAR_TASK with NEW_TASK starts the launcher activity in a fresh task. System.exit(0)
        // then ends the current process.
        intent!!.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
        System.exit(0)
    }

    // Returns true for the base class's forced-white theme hook.
    override fun isAppThemeForceWhite(): Boolean {
        return true
    }
}
