/*
 * Shows the user settings screen, whose switches mirror flags kept in UserSpManager and are
 * refreshed by setSwitch both at start and after a push change succeeds. The push switches send a
 * UserConfigurationInput through the presenter and show a progress dialog that onComplete closes.
 * The gesture and one-key-bug switches write their flags directly, and turning the gesture
 * password on is finished by a GesturePwdEvent from GestureActivity. Logout asks for confirmation,
 * reports the device, logs out of IM, clears ConfigData and broadcasts app_exit.
 */
package com.evrivo.main.ui.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast

import com.evrivo.main.R
import com.evrivo.main.event.GesturePwdEvent
import com.evrivo.main.logic.home.IUserSettingContract
import com.evrivo.main.logic.home.UserLogicModel
import com.evrivo.main.logic.home.UserSettingPresenter
import com.evrivo.main.ui.login.ForgetPwdActivity
import com.evrivo.main.ui.main.GestureActivity
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.tim.TencentIMUtil
import com.quavanor.mobile.utils.ARouterUtils
import com.quavanor.mobile.widget.lockpattern.LockPatternUtils
import com.quavanor.nh.ddxf.option.input.push.DeviceReportInput
import com.quavanor.nh.ddxf.option.input.user.UserConfigurationInput

import kotlinx.android.synthetic.main.user_setting_layout.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 用户设置.包括推送设置切换，修改密码
 */
class UserSettingActivity : BaseFrameActivity<UserSettingPresenter, UserLogicModel>(), View.OnClickListener, IUserSettingContract.View{
    companion object {
        fun toHere(activity: Activity){
            Intent().apply {
                setClass(activity, UserSettingActivity::class.java)
                activity.startActivity(this)
            }
        }
    }

    /**
     * These hold the last read push flags, with 1 meaning on. They change only when setSwitch
     * re-reads them, not when a switch is tapped.
     */
    internal var isReceiveOn = 0
    internal var isReceiveGuideOn = 0


    override fun getViewById(): Int  = R.layout.user_setting_layout

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("设置")
        mTitleBar.showBottomLine(false)
    }

    override fun initViewsValue() {
        super.initViews()

        setSwitch()
    }

    private fun setSwitch() {
        isReceiveOn = UserSpManager.getInstance(activity).isReceiveNoticeOn

        btn_record_push_switch.isSelected = isReceiveOn == 1
        isReceiveGuideOn = UserSpManager.getInstance(activity).isReceiveGuideNoticeOn

        btn_guide_push_switch.isSelected = isReceiveGuideOn == 1

        // The switch shows as on when either the stored flag is set or a pattern is already saved,
        // so a saved pattern alone turns it on.
        btn_gesture_password.isSelected = UserSpManager.getInstance(activity)
                .isGesturePwdOn || LockPatternUtils(this).savedPatternExists()

        btn_one_key_bug.isSelected = UserSpManager.getInstance(activity).isShowOneKeyBugs
    }

    /**
     * This runs when a GesturePwdEvent is posted. It runs on the main thread because it touches a
     * view, and it is delivered only because isEventBusEnable returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun gesturePwdEvent(event: GesturePwdEvent) {
        UserSpManager.getInstance(activity).setIsGesturePwdOn(true)
        btn_gesture_password.isSelected = true
    }

    override fun initEvent() {
        super.initViews()

        tv_update_password.setOnClickListener { ForgetPwdActivity.toHere(activity, 0, "修改密码") }

        btn_logout.setOnClickListener { toLogoutClick() }
        btn_record_push_switch.setOnClickListener(this)
        btn_guide_push_switch.setOnClickListener(this)
        btn_gesture_password.setOnClickListener(this)

        btn_one_key_bug.setOnClickListener(this)

        tvUserAgreement.setOnClickListener {
            ARouterUtils.filterRouter(activity!!, spManager.getDdxfConfig("userAgreementUrl"))
        }

        tvPrivacyPolicy.setOnClickListener {
            ARouterUtils.filterRouter(activity!!, spManager.getDdxfConfig("privacyPolicyUrl"))
        }
    }

    override fun onClick(v: View?) {
        // The clicked view is matched as an instance against the bound switches. Any other view
        // falls through with no action.
        when(v){
            btn_record_push_switch -> {
                toSetRecordSwitchAgentPush(isReceiveOn)
            }

            btn_guide_push_switch  -> {
                toSetGuideSwitchAgentPush(isReceiveGuideOn)
            }
            btn_gesture_password -> {
                // Turning the gesture password on goes through GestureActivity and is confirmed
                // later by gesturePwdEvent. Turning it off clears the saved pattern and the flag
                // at once.
                if(!UserSpManager.getInstance(activity).isGesturePwdOn){
                    GestureActivity.toHere(activity, true)
                } else{
                    LockPatternUtils(activity).clearLock()
                    UserSpManager.getInstance(activity).setIsGesturePwdOn(false)
                    btn_gesture_password.isSelected = false
                }

            }

            btn_one_key_bug -> {
                if(UserSpManager.getInstance(activity).isShowOneKeyBugs){
                    UserSpManager.getInstance(activity).isShowOneKeyBugs = false
                    btn_one_key_bug.isSelected = false
                } else {
                    UserSpManager.getInstance(activity).isShowOneKeyBugs = true
                    btn_one_key_bug.isSelected = true
                    Toast.makeText(activity, activity.resources.getString(R.string.feed_back_pop_tips),
                            Toast.LENGTH_SHORT).show()
                }

            }
        }
    }

    /**
     * 设置录入推送通知开关
     * @param value int  0为关闭 1为打开
     */
    fun toSetRecordSwitchAgentPush(value: Int){
        val params = UserConfigurationInput().apply {
            // The request sends the opposite of the current state: value 1 (on) gives
            // businessValue 0, and value 0 gives 1. businessType 1 marks the record push and 2
            // marks the guide push.
            businessValue = if(value > 0) 0 else 1
            businessType = 1
        }
        showProgressMsg("正在设置信息提醒...")
        mPresenter.receivePushOperater(params)

    }

    /**
     * 设置带看推送通知开关
     * @param value int  0为关闭 1为打开
     */
    fun toSetGuideSwitchAgentPush(value: Int){

        val params = UserConfigurationInput().apply {
            businessValue = if(value > 0) 0 else 1
            businessType = 2
        }
        showProgressMsg("正在设置信息提醒...")
        mPresenter.receivePushOperater(params)
    }

    override fun onComplete() {
        super.onComplete()

        // This closes the dialog opened by the push toggles.
        closeProgressDialog()
    }

    override fun failShow(code: String?, message: String?) {
        showToast(message)
    }

    override fun pushSuccess() {

        // The stored flags are re-read instead of the switch being flipped locally, so the UI
        // follows the stored state after the request.
        setSwitch()
    }

    /**
     * 退出登录
     */
    private fun toLogoutClick() {

        ConfirmDialog.Builder(activity)
                .setTitle(getString(R.string.txt_exit_prompt))
                .setOnConfirmListener(View.OnClickListener {
                    // The device report and the IM logout are sent before ConfigData is cleared
                    // and the exit broadcast goes out.
                    setLoginOut()
                    ConfigData.getInstance().clearData()
                    doLogout()
                })
                .create()
                .show(supportFragmentManager, "logout")
    }

    private fun setLoginOut() {
        val params = DeviceReportInput().apply {
            osType = spManager.getOsType().toByte()
            // This logout report carries status 2, along with the stored push client id and OS
            // type.
            status = 2
            clientId = spManager.getPushId()
        }
        mPresenter.loginOut(params)
        TencentIMUtil.timLogout(null)
    }

    private fun doLogout() {
        Intent().apply {
           // Any receiver registered for the app_exit action gets this broadcast. This activity
           // does not finish itself here.
           action = "app_exit"
            activity.sendBroadcast(this)
        }
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }
}
