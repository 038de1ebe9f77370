/*
 * Wraps the Tencent IM SDK, through the FddTimUtil helper, as one process-wide set of companion
 * functions and flags. initTIM starts the SDK in the main process and registers a listener that
 * turns SDK callbacks into EventBus events. When the connection returns or the signature expires,
 * that listener logs in again through timReconnect, and it hands new messages to notifyPushMsg.
 * notifyPushMsg builds a local notification for the first message of a batch, but only while the
 * app is in background or logout is disabled. doForeground and doBackground keep isDoBackground in
 * step with the app and pass the state on to the SDK when logged in.
 */
package com.quavanor.mobile.tim

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.quavanor.mobile.CommonConstant
import com.quavanor.mobile.app.BaseApplication
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.event.IMForceOfflineEvent
import com.quavanor.mobile.event.IMReconnectEvent
import com.quavanor.mobile.event.NewImMessgeEvent
import com.quavanor.mobile.event.TIMFriendshipEvent
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.LogUtils
import com.quavanor.mobile.utils.PushMessageManager
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.nh.ddxf.pojo.msg.PayLoad
import com.prinonia.tim.FddTimUtil
import com.prinonia.tim.GenerateTIMUserSig
import com.prinonia.tim.base.IMEventListener
import com.prinonia.tim.base.IUIKitCallBack
import com.prinonia.tim.helper.ConfigHelper
import com.prinonia.tim.modules.message.MessageInfoUtil
import com.tencent.imsdk.TIMBackgroundParam
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMGroupTipsElem
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.session.SessionWrapper
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

class TencentIMUtil {
    companion object {

        /**
         * Read by the listener in initTIM; doForeground clears it and doBackground sets it.
         */
        var isDoBackground: Boolean = true //默认是进入后台状态

        /**
         * When false, new messages raise a notification even while the app is in foreground; see
         * onNewMessages.
         */
        var isCanLoginOut: Boolean = true

        /**
         * Holds only the latest caller's callback, which receives the result of whichever login is
         * running.
         */
        var loginCallback: TIMCallBack? = null
        var isLoginIng = false
        private var imListener: IMEventListener? = null

        fun getCanLoginOut(): Boolean {
            return isCanLoginOut
        }

        fun setIsCanLoginOut(isCanLoginOut: Boolean) {
            this.isCanLoginOut = isCanLoginOut
        }

        /**
         * Can run more than once, for example from timReconnect when the SDK is not connected;
         * each run inits FddTimUtil again with the app id for the configured server.
         */
        fun initTIM(context: Context) {

            // Other processes of the app skip both the SDK init and the listener.
            if (SessionWrapper.isMainProcess(context)) {
                // Maps the configured server URL to an id for GenerateTIMUserSig.getEvnAppID; any
                // URL not listed gives 0.
                val sdkId = when (CommonConstant.getInstance().url) {
                    "https://release.example" -> 1
                    "http://devel.example" -> 2
                    "https://production.example" -> 3
                    else -> 0
                }

                FddTimUtil.getInstance().init(context,
                        GenerateTIMUserSig.getEvnAppID(sdkId),
                        ConfigHelper().configs)

                // The listener of an earlier call is replaced, so repeated calls keep one.
                imListener?.let { FddTimUtil.getInstance().removeIMEventListener(it) }
                imListener = object : IMEventListener() {
                    override fun onForceOffline() {
                        EventBus.getDefault().post(IMForceOfflineEvent())
                    }

                    // This and onConnected both go through timReconnect, which logs in again with
                    // the id and signature stored in UserSpManager when connected but not logged
                    // in.
                    override fun onUserSigExpired() {
                        timReconnect()
                    }

                    override fun onConnected() {
                        timReconnect()
                    }

                    override fun onTIMFriendshipListener(results: List<String>?) {
                        EventBus.getDefault().post(TIMFriendshipEvent())
                    }

                    override fun onNewMessages(msgs: List<TIMMessage>?) {
                        EventBus.getDefault().post(NewImMessgeEvent())

                        // Same as isDoBackground || !isCanLoginOut: a notification is raised in
                        // background, and in foreground only when logout is disabled, while the
                        // EventBus post above happens in every case.
                        if (isDoBackground || (!isDoBackground && !isCanLoginOut)) {
                            notifyPushMsg(context, msgs)
                        }
                    }

                    override fun onWifiNeedAuth(name: String) {

                    }

                    override fun onGroupTipsEvent(elem: TIMGroupTipsElem) {
                    }

                    override fun onDisconnected(code: Int, desc: String) {

                    }

                    override fun onRefreshConversation(conversations: List<TIMConversation>?) {

                    }
                }
                FddTimUtil.getInstance().addIMEventListener(imListener)
            }
        }

        fun timLogin(userID: String?, userSig: String?, callback: TIMCallBack?) {
            // When StringUtils.isNull rejects the id, this returns before storing the callback, so
            // that callback is never called.
            if (StringUtils.isNull(userID)) {
                return
            }

            // Stored before the busy check, so a call made during a running login swaps in its
            // callback and gets that login's result, and the earlier callback is not called.
            loginCallback = callback
            if (isLoginIng) {
                return
            }
            isLoginIng = true
            FddTimUtil.getInstance().login(userID, userSig, object : IUIKitCallBack {
                override fun onSuccess(data: Any?) {
                    // Cleared on both outcomes so the next timLogin can start a new login.
                    isLoginIng = false
                    loginCallback?.onSuccess()
                }

                override fun onError(module: String?, errCode: Int, errMsg: String?) {
                    isLoginIng = false
                    loginCallback?.onError(errCode, errMsg)
                }
            })
        }


        /**
         * Only forwards the SDK result to callback; a null callback drops it, and isLoginIng and
         * loginCallback are left as they are.
         */
        fun timLogout(callback: TIMCallBack?) {
            FddTimUtil.getInstance().logout(object : TIMCallBack {
                override fun onError(code: Int, desc: String?) {
                    callback?.apply {
                        onError(code, desc)
                    }
                }

                override fun onSuccess() {
                    callback?.apply {
                        onSuccess()
                    }
                }
            })
        }


        /**
         * Connected but logged out: logs in again with stored credentials and posts
         * IMReconnectEvent on success, only logging errors. Not connected: runs initTIM again.
         * Connected and logged in: does nothing.
         */
        fun timReconnect() {
            if (timIsConnected()) {
                if (!timIsLogin()) {
                    //未登录，去获取token重新登录
                    var timId = UserSpManager.getInstance(BaseApplication.getApplication()).timId
                    if (!StringUtils.isNull(timId)) {
                        // Goes through timLogin, so if a login is already running this callback
                        // replaces the pending one.
                        timLogin(UserSpManager.getInstance(BaseApplication.getApplication()).timId.toString(),
                                UserSpManager.getInstance(BaseApplication.getApplication()).timSig.toString(),
                                object : TIMCallBack {
                                    override fun onError(code: Int, desc: String) {
                                        Log.e(TencentIMUtil.Companion::class.java.simpleName, desc)
                                    }

                                    override fun onSuccess() {
                                        EventBus.getDefault().post(IMReconnectEvent())
                                    }
                                })
                    }
                }
            } else {
                initTIM(BaseApplication.getApplication())
            }
        }


        fun timIsConnected() = FddTimUtil.getInstance().timIsConnected()
        fun timIsLogin() = FddTimUtil.getInstance().timIsLogin()

        /**
         * The flag changes before the login check, so the notification choice follows the app
         * state even when the SDK call is skipped; SDK results are ignored.
         */
        fun doForeground() {
            isDoBackground = false
            if (timIsLogin()) {
                TIMManager.getInstance().doForeground(object : TIMCallBack {
                    override fun onError(code: Int, desc: String?) {

                    }

                    override fun onSuccess() {

                    }
                })
            }
        }

        fun doBackground() {
            isDoBackground = true
            if (timIsLogin()) {
                val params = TIMBackgroundParam()
                // Reports a C2C unread count of 0 to the SDK for the background state.
                params.setC2cUnread(0)
                TIMManager.getInstance().doBackground(params, object : TIMCallBack {
                    override fun onError(code: Int, desc: String?) {

                    }

                    override fun onSuccess() {
                    }
                })
            }
        }

        /*消息推送*/
        fun notifyPushMsg(context: Context, msgs: List<TIMMessage>?) {
            try {
                var payLoad = PayLoad()
                // Only the first message of the batch is handled; a null or empty list throws here
                // and ends in the catch below, so no notification is shown.
                var message = msgs!![0]
                //是否为自己发出的消息
                if (message.isSelf) {
                    return
                }

                /*判断是经纪团队消息*/
                var sender = message.sender
                // Only senders whose id contains "agent" are notified; any other sender returns
                // here.
                if (!sender.contains("agent")) {
                    return
                }

                payLoad.redirectUrl = "fdd-ddxf://agent-xf/im_tx_chat?id=${message.conversation.peer}&title=" +
                        "${message.conversation.groupName}&isGroup=1"
                payLoad.title = message.conversation.groupName
                payLoad.pushType = 34

                // Converts just this message and takes the first MessageInfo; an empty result
                // throws and is caught below.
                var messageInfo = MessageInfoUtil.TIMMessage2MessageInfo(message, true)[0]

                //消息类型
                var msgtype = messageInfo.msgType
                if (msgtype >= 256) {//如果是系统类型消息则不处理
                    return
                }

                // The text is built as this prefix, then the sender's nickname if any, then the
                // group name and the content; for example nickname A in group G with content hi
                // gives 经纪人A，楼盘G，会话内容：hi.
                var textContent = "经纪人"
                //发消息者的用户信息
                val imUser = TIMFriendshipManager.getInstance().queryUserProfile(message.sender)
                if (imUser != null) {
                    if (imUser.nickName != null && !StringUtils.isNull(imUser.nickName)) {
                        textContent += imUser.nickName
                    }
                }

                textContent += "，楼盘${message.conversation.groupName}，" + "会话内容："

                //消息展示
                if (messageInfo.extra.toString().indexOf("自定义消息") > -1) {
                    textContent += "[您有一条新消息，请查收]"
                } else {
                    textContent += messageInfo.extra.toString()
                }
                Intent().apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // The cast selects putExtra's Serializable overload.
                    putExtra("payload", payLoad as Serializable)
                    setClassName(context, "com.evrivo.main.ui.main.MainActivity")
                }.let { intent ->
                    var intUID = getNotificationId()
                    var pendingIntent = PendingIntent.getActivity(context, intUID, intent,
                            PendingIntent.FLAG_CANCEL_CURRENT)

                    AndroidUtils.notify(context, payLoad, payLoad.pushType,
                            if (TextUtils.isEmpty(payLoad.title)) "多多新房通知" else payLoad.title,
                            textContent, pendingIntent, intUID, "ddxf_im")
                }
            } catch (e: Exception) {
                // Any failure while building the notification is logged and dropped, so
                // onNewMessages returns normally.
                LogUtils.logException(e)
            }
        }

        private fun getNotificationId(): Int {
            // Shares the push notifications' counter, so no id repeats and no earlier
            // notification or its pending intent is replaced.
            return PushMessageManager.getInstance().getNotificationId()
        }
    }
}
