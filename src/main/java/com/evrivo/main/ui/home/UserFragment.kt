/*
 * Shows the user's own menu screen: avatar, name, role line, notification status and current
 * version with a red dot, plus entry points to settings, carrier, organization, feedback,
 * mini-program push and help. Each click logs an analytics event before navigating by activity,
 * router path or Hydrofoil route. A manual update check goes from toCheckUpdate to the presenter;
 * versionSuccess then chooses between a toast, skipping and showing the upgrade dialog, and stores
 * the new-version flag and last offered code in spManager. An avatar change arrives as an EventBus
 * event that only sets a flag; onResume reloads the image and rereads notification status.
 */
package com.evrivo.main.ui.home

import android.content.Context
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.main.R
import com.evrivo.main.isVisible
import com.evrivo.main.dialog.UpdateDialogFragment
import com.evrivo.main.logic.home.IUserLogicContract
import com.evrivo.main.logic.home.UserLogicModel
import com.evrivo.main.logic.home.UserLogicPresenter
import com.quavanor.mobile.CommonConstant
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.event.UpdateAvatarEvent
import com.quavanor.mobile.fragment.BaseTitleBarFragment
import com.quavanor.mobile.pop.commom.AppUpgrade
import com.quavanor.mobile.pop.commom.VersionUpgrade
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.GlideUtils
import com.quavanor.mobile.utils.LogUtils
import com.quavanor.mobile.utils.StringUtils
import com.elroro.hydrofoil.Hydrofoil
import kotlinx.android.synthetic.main.user_menu_layout.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserFragment : BaseTitleBarFragment<UserLogicPresenter, UserLogicModel>(),
    IUserLogicContract.View {
    private val UPDATE_PARAM: Byte = 1
    /**
     * Built on first use in showUpdateDialog and reused on every later call, so its force flag and
     * response are those of that first call.
     */
    private var updateDialogFragment: UpdateDialogFragment? = null
    /**
     * Returns true so the base fragment can register for EventBus, which the updateAvatar
     * subscriber relies on.
     */
    override fun isEventBusEnable(): Boolean {
        return true
    }

    override fun getViewById(): Int {
        return R.layout.user_menu_layout
    }

    /**
     * Set by the UpdateAvatarEvent handler and cleared in onResume, so the image reloads once per
     * change rather than on every resume.
     */
    private var updateAvatar = false
    override fun initViewsValue() {
        StatisticUtil.onEvent(
            activity,
            "我的页"
        )
        // True only when permissions are loaded and indexType equals 5; an extra page event is
        // then logged.
        val isPlanFK =
            ConfigData.getInstance().userPermission != null && ConfigData.getInstance().userPermission.indexType == 5
        if (isPlanFK) {
            val event = "多多新房_我的_页面进入"
            StatisticUtil.onEvent(activity, event)
        }
        tvSetting.setOnClickListener {
            //点击设置按钮
            StatisticUtil.onEvent(
                activity,
                "1012_mine_set_click"
            )
            UserSettingActivity.toHere(activity!!)
        }
        GlideUtils.displayImage(
            activity,
            iv_avatar,
            spManager.imageUrl,
            R.drawable.cm_ic_default_avatar
        )

        tv_userName.text = spManager.userName
        val userRoleInfo = ConfigData.getInstance().userRoleInfo
        // Null role info or null fields become empty strings, so when all three are missing the
        // text is two spaces.
        tv_userRole.text =
            userRoleInfo?.maxRoleName.orEmpty() + " " +
                    userRoleInfo?.cityScope.orEmpty() + " " +
                    userRoleInfo?.carrierShortName.orEmpty()
        // Besides the version text and red dot, this posts an AppUpgrade event whenever the stored
        // flag is set.
        setUpdateRed()
    }

    override fun initEvent() {
        tv_notice_status.setOnClickListener { AndroidUtils.open(activity) }
        iv_avatar.setOnClickListener {
            StatisticUtil.onEvent(
                activity,
                "1012_mine_modifyTheHeadImage_click"
            )
            ARouter.getInstance().build("/setting/page/user_avatar").navigation(activity)
        }
        ll_carrier.setOnClickListener {
            //点击切换运营商 按钮
            StatisticUtil.onEvent(
                activity,
                "1012_mine_selectOperator_click"
            )
            CarrierListActivity.toHere(activity!!)
        }
        ll_shop.setOnClickListener {
            // 点击切换组织架构
            StatisticUtil.onEvent(
                activity,
                "1012_mine_myOrganizationalStructure_click"
            )
            MyGroupActivity.toHere(activity!!)
        }
        ll_feedback.setOnClickListener {
            StatisticUtil.onEvent(
                activity,
                "1012_mine_wserFeedback_click"
            )
            // The common headers are copied first and baseUrl is added after them, so a header
            // with that key is overwritten.
            val map = HashMap<String, String>()
            CommonConstant.getInstance().header.forEach { (key, value) ->
                map[key] = value
            }
            map["baseUrl"] = CommonConstant.getInstance().url
            Hydrofoil.getInstance().open(activity!!, "flutter://feedback_list", map)
        }
        tv_help.isEnabled = true

        update.setOnClickListener {
            StatisticUtil.onEvent(
                activity,
                "1012_mine_update_click"
            )
            toCheckUpdate()
        }

        ll_my_mini.setOnClickListener {
            StatisticUtil.onEvent(
                activity,
                "1012_mine_wechatPush_click"
            )

            ARouter.getInstance().build("/project/page/my_mini").navigation(activity)

        }

        llHelper.setOnClickListener {
            // The help URL comes from stored config; when StringUtils.isNull reports it empty, the
            // click only logs the event.
            val ddxfHelp = UserSpManager.getInstance(activity).getDdxfConfig("appHelper")

            StatisticUtil.onEvent(
                activity,
                "1012_mine_helpDocumentation_click"
            )
            if (!StringUtils.isNull(ddxfHelp)) {
                ARouter.getInstance().build("/common/page/webview").withString("url", ddxfHelp)
                    .navigation()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (updateAvatar) {
            GlideUtils.displayImage(
                activity,
                iv_avatar,
                spManager.imageUrl,
                R.drawable.cm_ic_default_avatar
            )
            updateAvatar = false
        }
        // Read on every resume because the setting can change outside the app, for example after
        // the status label opens settings.
        if (NotificationManagerCompat.from(activity!!)
                .areNotificationsEnabled()
        ) {
            tv_notice_status.text = "已开启"
        } else {
            tv_notice_status.text = "已关闭"
        }
    }

    override fun immersionBarEnabled(): Boolean = true

    /**
     * 校验版本更新
     *
     * @param appUpgrade
     */
    override fun versionSuccess(
        appUpgrade: VersionUpgrade?,
        isManual: Boolean
    ) {
        // Runs before the null check so the version text and red dot refresh even when no upgrade
        // info came back.
        setUpdateRed()
        if (appUpgrade == null) {
            return
        }
        // Only against this host does an up-to-date version get a toast instead of the dialog, and
        // only there can optional offers be skipped.
        val isRelease = spManager.ip == "https://release.example"
        // Example: installed code 120 and remote code 120 on the release host gives a toast for a
        // manual check and nothing otherwise; on another host the dialog still shows and only a
        // log line is written.
        if (AndroidUtils.getCurrentAppVersionCode(activity as Context) >= appUpgrade.versionCode && isRelease) {
            if (isManual) {
                showToast("当前版本已是最新版本!")
            }
        } else {
            if (AndroidUtils.getCurrentAppVersionCode(activity as Context) >= appUpgrade.versionCode) {
                Log.d("UserFragment_update", "当前版本已是最新版本!")
            }
            // Stores true only for a MUST status; an optional offer clears the flag unless
            // showUpdateDialog sets it again.
            spManager.setVersionNew("MUST" == appUpgrade.status)
            // Example: an optional offer of code 130 on an automatic check returns early on
            // release if code 130 or higher was offered before.
            if ("MUST" != appUpgrade.status && !isManual && spManager.spfLastUpgradeCode >= appUpgrade.versionCode && isRelease) {
                return
            }
            showUpdateDialog(appUpgrade)
            // Recorded after the dialog is shown, so the skip rule above applies to this code on
            // the next automatic check.
            spManager.spfLastUpgradeCode = appUpgrade.versionCode
        }
    }

    private fun setUpdateRed() {
        current_version.text = "V" + AndroidUtils.getCurrentAppVersionName(
            activity as Context
        )
        //检验是否有新版本
        val isVersionNew = spManager.isVersionNew
        red.isVisible(isVersionNew)
        if (isVersionNew) {
            EventBus.getDefault().post(
                AppUpgrade()
            )
        }
    }

    /**
     * 检测更新
     */
    private fun toCheckUpdate() {
        // Nothing is requested when package info is unavailable; the true argument marks the
        // request as manual.
        val packageInfo = AndroidUtils.getCurrentAppPackageInfo(activity as Context)
        if (packageInfo != null) {
            val args = AndroidUtils.getVersionCheckMap(activity as Context)
            mPresenter.getVersion(args, true)
        }
    }

    /**
     * @param mUpdateResponse 更新信息
     */
    private fun showUpdateDialog(mUpdateResponse: VersionUpgrade) {
        // Creating or showing the dialog can throw; the exception is logged and the new-version
        // flag is then left unchanged.
        try {
            val isForce = "MUST" == mUpdateResponse.status
            if (updateDialogFragment == null) {
                updateDialogFragment = UpdateDialogFragment.Builder(activity!!)
                    .setForce(isForce)
                    .setUpdateResponse(mUpdateResponse)
                    .create()
            }
            this.updateDialogFragment!!.show(activity!!.supportFragmentManager, "dialog")
            spManager.setVersionNew(true)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }

    override fun finishLoadingMsg() {
    }

    override fun loadPermissionComplete(needRefresh: Boolean) {

    }

    /**
     * Runs on the main thread and only sets the flag; the reload waits until onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateAvatar(event: UpdateAvatarEvent) {
        updateAvatar = true
    }

}
