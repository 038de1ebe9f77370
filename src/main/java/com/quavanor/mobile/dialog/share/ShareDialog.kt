/*
 * A bottom-sheet dialog that shares one text string through WeChat, DingTalk, QQ, SMS or the
 * clipboard, and also offers separate entry points for WeChat mini-program and image shares.
 * Callers set mShareContent, and optionally mTransaction and referralIds, before a button is
 * tapped. initDialogViews creates the three SDK clients and wires each button to shareByType.
 * shareByType dismisses the dialog, routes to one channel method, then reports the chosen type to
 * any onShareListener. Each channel reached from shareByType posts a ShareModeSuccessEvent
 * carrying referralIds once its request is handed off, and posts nothing when referralIds is null.
 */
package com.quavanor.mobile.dialog.share

import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory
import com.android.dingtalk.share.ddsharemodule.IDDShareApi
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage
import com.android.dingtalk.share.ddsharemodule.message.DDTextMessage
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD
import com.quavanor.mobile.R
import com.quavanor.mobile.dialog.BaseBottomDialogFragment
import com.quavanor.mobile.event.ShareModeSuccessEvent
import com.quavanor.mobile.utils.FddImageUtils
import com.quavanor.mobile.utils.LogUtils
import com.quavanor.mobile.utils.ShareUtil
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent

import org.greenrobot.eventbus.EventBus

/**
 * 分享窗口
 */
open class ShareDialog : BaseBottomDialogFragment() {
    /**
     * The three SDK clients are created in initDialogViews. The share methods dereference them
     * with !!, so they rely on the view having been initialized; isWxInstall alone returns false
     * while mWXApi is still null.
     */
    var mWXApi: IWXAPI? = null
    var mDDApi: IDDShareApi? = null
    var mTencent: Tencent? = null
    /**
     * The text sent by every text channel. A null or empty value makes checkContentNull toast and
     * stop DingTalk, SMS and shareByWx, while shareOpenByWx sends it without that check.
     */
    var mShareContent: String? = null
    /**
     * An optional DingTalk transaction id; when it is empty, shareByDingding builds one from the
     * current time.
     */
    var mTransaction: String? = null
    /**
     * Used as the payload of ShareModeSuccessEvent; when it is null, no event is posted by any
     * channel.
     */
    var referralIds: MutableList<Long>? = null
    var mShareListener: onShareListener? = null

    override fun getLayoutId() = R.layout.dialog_share

    fun setReferralId(mList: MutableList<Long>) {
        this.referralIds = mList
    }

    /**
     * Runs once the layout exists, so requireView() is safe here. The WeChat client is registered
     * with its app id before any button can reach sendReq.
     */
    override fun initDialogViews(view: View?) {
        mWXApi = WXAPIFactory.createWXAPI(context!!.applicationContext, "YOUR_WECHAT_APP_ID")
        mDDApi = DDShareApiFactory.createDDShareApi(activity, "YOUR_DINGTALK_APP_ID", true)
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context!!.applicationContext)

        mWXApi!!.registerApp("YOUR_WECHAT_APP_ID")

        initDialogTitle()

        requireView().findViewById<TextView>(R.id.tvWeixin).setOnClickListener { shareByType(ShareEnum.WEIXIN) }
        requireView().findViewById<TextView>(R.id.tvMsg).setOnClickListener { shareByType(ShareEnum.MSG) }
        requireView().findViewById<TextView>(R.id.tvDingding).setOnClickListener { shareByType(ShareEnum.DINGDING) }
        requireView().findViewById<TextView>(R.id.tvCopy).setOnClickListener { shareByType(ShareEnum.COPY) }
        requireView().findViewById<TextView>(R.id.tvQQ).setOnClickListener { shareByType(ShareEnum.QQ) }
        requireView().findViewById<TextView>(R.id.tvWeixinCircle).setOnClickListener { shareByType(ShareEnum.WEIXINCIRCLE) }

        // The cancel button and the v_temp view start hidden; the click listener below still
        // dismisses the dialog if they are made visible.
        val cancelShare = requireView().findViewById<TextView>(R.id.cancelShare)
        cancelShare.isVisible(false)
        val vTemp = requireView().findViewById<View>(R.id.v_temp)
        vTemp.isVisible(false)
        requireView().findViewById<TextView>(R.id.cancelShare).setOnClickListener { dismissAllowingStateLoss() }
    }

    /**
     * A hook for subclasses; by default the title area stays hidden.
     */
    open fun initDialogTitle() {
        setTitleVisible(false)
    }

    /**
     * Hides the title area but still fills in its text, falling back to the default share label
     * when title is null.
     */
    override fun setTitle(title: String?) {
        setTitleVisible(false)
        requireView().findViewById<TextView>(R.id.tvShareTitle)?.apply {
            text = title ?: "分享"
        }
    }

    /**
     * dismiss() runs before the channel method, and the listener is notified for every type, even
     * when the channel returned early with a toast. WEIXINCIRCLE and any other value fall into the
     * empty else branch, so only mShareListener reacts to them.
     */
    open fun shareByType(shareType: ShareEnum) {
        dismiss()
        val ext = HashMap<String, String>()
        ext["type"] = shareType.desc

        when (shareType) {
            ShareEnum.WEIXIN -> {
                shareOpenByWx()
            }
            ShareEnum.DINGDING -> {
                shareByDingding()
            }
            ShareEnum.MSG -> {
                shareBySms()
            }
            ShareEnum.COPY -> {
                shareByCopy()
            }
            ShareEnum.QQ -> {
                shareQQ()
            }
            else -> {
            }
        }
        mShareListener?.shareByType(shareType)
    }

    /**
     * 分享qq
     */
    private fun shareQQ() {
        // A plain-text ACTION_SEND restricted to the QQ package, carrying mShareContent as
        // EXTRA_TEXT.
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, mShareContent)
        intent.putExtra(Intent.EXTRA_TITLE, "选择分享途径")
        intent.type = "text/plain"

        intent.setPackage("com.tencent.mobileqq")
        try {
            // First starts QQ's JumpActivity explicitly on a clone. If that throws, the
            // package-only intent is tried through the activity. If that also throws, the error is
            // swallowed with no toast and no event. The event is posted only after a start
            // succeeds.
            val jumpIntent = intent.clone() as Intent
            jumpIntent.setClassName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity")
            context!!.startActivity(jumpIntent)
            referralIds?.let {
                EventBus.getDefault().post(ShareModeSuccessEvent(it))
            }

        } catch (e: Exception) {
            LogUtils.logException(e)
            try {
                activity!!.startActivity(intent)
                referralIds?.let {
                    EventBus.getDefault().post(ShareModeSuccessEvent(it))
                }
            } catch (ex: Exception) {

            }

        }

    }

    /**
     * Returns every activity that the PackageManager resolves for a default-category plain-text
     * ACTION_SEND.
     */
    private fun getShareTargets(): MutableList<ResolveInfo> {
        val intent = Intent(Intent.ACTION_SEND, null)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.type = "text/plain"
        val pm = context!!.packageManager
        return pm.queryIntentActivities(intent, 0)
    }

    /**
     * 钉钉分享
     */
    private fun shareByDingding() {
        // The is check doubles as a null check: the install and API-support checks run only when
        // the client exists, and each failure toasts and returns.
        if (mDDApi is IDDShareApi) {
            if (!mDDApi!!.isDDAppInstalled) {
                Toast.makeText(activity, "请先安装钉钉客户端", Toast.LENGTH_SHORT).show()
                return
            }
            if (!mDDApi!!.isDDSupportAPI) {
                Toast.makeText(activity, "当前钉钉版本不支持分享功能", Toast.LENGTH_SHORT).show()
                return
            }
        }

        if (checkContentNull()) return

        val textObject = DDTextMessage()
        textObject.mText = mShareContent

        val mediaMessage = DDMediaMessage()
        mediaMessage.mMediaObject = textObject


        val req = SendMessageToDD.Req()
        req.mMediaMessage = mediaMessage
        // Example: with mTransaction null at 12345 ms, the id becomes "DD12345".
        if (notEmpty(mTransaction)) {
            req.mTransaction = mTransaction
        } else {
            req.mTransaction = "DD" + System.currentTimeMillis()
        }
        // The event follows the hand-off to the SDK immediately, without waiting for any reply
        // from DingTalk.
        mDDApi!!.sendReq(req)
        referralIds?.let {
            EventBus.getDefault().post(ShareModeSuccessEvent(it))
        }


    }

    fun setShareContent(shareContent: String) {
        this.mShareContent = shareContent
    }

    /**
     * 钉钉分享的事务标识
     */
    fun setTransaction(transaction: String) {
        this.mTransaction = transaction
    }

    /**
     * 直接分享，点哪个分享哪个
     */
    fun shareOpenByWx() {
        // Sends to a single WeChat chat (WXSceneSession) with the content as both text and
        // description. It skips the empty and length checks that shareByWx applies.
        if (!isWxInstall) {
            Toast.makeText(activity, "请先安装微信客户端", Toast.LENGTH_SHORT).show()
            return
        }
        val textObject = WXTextObject()
        textObject.text = mShareContent
        val msg = WXMediaMessage()
        msg.mediaObject = textObject
        msg.description = mShareContent

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("text")
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession

        mWXApi!!.sendReq(req)
        referralIds?.let {
            EventBus.getDefault().post(ShareModeSuccessEvent(it))
        }
    }

    /**
     * 请选择微信好友
     */
    fun shareByWx() {
        if (!isWxInstall) {
            Toast.makeText(activity, "请先安装微信客户端", Toast.LENGTH_SHORT).show()
            return
        }

        if (checkContentNull()) return

        // Content over 10000 characters is refused with a toast that suggests copying and sending
        // it by hand.
        if (mShareContent!!.length > 10000) {
            Toast.makeText(activity, "转发内容过长，可复制后手动发送", Toast.LENGTH_SHORT).show()
            return
        }

        val textObject = WXTextObject()

        // Stripping "\r" turns CRLF line breaks into plain newlines.
        textObject.text = mShareContent!!.replace("\r", "")

        val msg = WXMediaMessage()
        msg.mediaObject = textObject

        // A fixed description is used instead of the content. This path posts no
        // ShareModeSuccessEvent.
        msg.description = "报备开发商"

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("text")
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession

        mWXApi!!.sendReq(req)
    }

    /**
     * Appends the current milliseconds to type: "text" at 12345 ms gives "text12345", and a null
     * type yields just "12345".
     */
    private fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    /**
     * 短信模式
     */
    private fun shareBySms() {
        // Delegates the SMS composition to ShareUtil with no explicit recipient.
        if (checkContentNull()) return

        ShareUtil.shareSms(activity, null, mShareContent)

        referralIds?.let {
            EventBus.getDefault().post(ShareModeSuccessEvent(it))
        }
    }

    /**
     * 复制
     */
    fun shareByCopy() {
        // Uses notEmpty with its own toast rather than checkContentNull. The event is posted only
        // after a successful copy.
        if (notEmpty(mShareContent)) {

            ShareUtil.shareCopy(activity, mShareContent)
            Toast.makeText(activity, "已复制到剪切板", Toast.LENGTH_LONG).show()

            referralIds?.let {
                EventBus.getDefault().post(ShareModeSuccessEvent(it))
            }

        } else {
            Toast.makeText(activity, "分享内容为空", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns true and shows a toast when the content is null or empty, so callers return at once.
     */
    private fun checkContentNull(): Boolean {
        if (TextUtils.isEmpty(mShareContent)) {
            Toast.makeText(activity, "分享内容不能为空", Toast.LENGTH_SHORT).show()
            return true
        }

        return false
    }

    /**
     * False while the client has not been created; otherwise the WeChat SDK is asked whether the
     * app is installed.
     */
    private val isWxInstall: Boolean
        get() {
            mWXApi ?: return false
            return mWXApi!!.isWXAppInstalled

        }

    /**
     * 微信小程序分享
     *
     * @param url         兼容低版本的网页链接
     * @param bitmap      缩略图 可 null
     * @param title       分享的标题  可 null
     * @param description 小程序分享描述 可 null
     * @param pagePath    小程序的需要跳转的页面地址 可 null
     * @param appId       小程序的id
     */
    fun shareByWxSmail(url: String?, bitmap: Bitmap?, title: String?, description: String?, pagePath: String?, appId: String?) {
        if (!isWxInstall) {
            Toast.makeText(activity, "请先安装微信客户端", Toast.LENGTH_SHORT).show()
            return
        }
        // A null or recycled bitmap falls back to the app icon; otherwise the result of
        // Bitmap.createBitmap(bitmap) is compressed at quality 100 into thumbData. The transaction
        // is empty and no event is posted.
        val thumbBitmap = if (bitmap == null || bitmap.isRecycled) BitmapFactory.decodeResource(context!!.resources, R.mipmap.icon_app) else Bitmap.createBitmap(bitmap)
        val miniProgramObj = WXMiniProgramObject()
        miniProgramObj.webpageUrl = url   //兼容低版本的网页链接
        miniProgramObj.userName = appId        //小程序原始id
        miniProgramObj.path = pagePath          //小程序页面路径
        val msg = WXMediaMessage(miniProgramObj)
        msg.title = title                    //小程序消息title
        msg.description = description               //小程序消息desc
        msg.thumbData = FddImageUtils.compressImageByQualityToByte(thumbBitmap, 100)
        val req = SendMessageToWX.Req()
        req.transaction = ""
        req.scene = SendMessageToWX.Req.WXSceneSession
        req.message = msg
        mWXApi!!.sendReq(req)
    }

    /**
     * The same as the overload above, but it also sets miniprogramType. A null miniProgramType
     * throws at the !! before any request is sent.
     */
    fun shareByWxSmail(url: String?, bitmap: Bitmap?, title: String?, description: String?, pagePath: String?, appId: String?, miniProgramType: Int?) {
        if (!isWxInstall) {
            Toast.makeText(activity, "请先安装微信客户端", Toast.LENGTH_SHORT).show()
            return
        }
        val thumbBitmap = if (bitmap == null || bitmap.isRecycled) BitmapFactory.decodeResource(context!!.resources, R.mipmap.icon_app) else Bitmap.createBitmap(bitmap)
        val miniProgramObj = WXMiniProgramObject()
        miniProgramObj.webpageUrl = url   //兼容低版本的网页链接
        miniProgramObj.userName = appId        //小程序原始id
        miniProgramObj.path = pagePath          //小程序页面路径
        miniProgramObj.miniprogramType = miniProgramType!!
        val msg = WXMediaMessage(miniProgramObj)
        msg.title = title                    //小程序消息title
        msg.description = description               //小程序消息desc
        msg.thumbData = FddImageUtils.compressImageByQualityToByte(thumbBitmap, 100)
        val req = SendMessageToWX.Req()
        req.transaction = ""
        req.scene = SendMessageToWX.Req.WXSceneSession
        req.message = msg
        mWXApi!!.sendReq(req)
    }

    /**
     * 图片分享到朋友圈
     *
     * @param bitmap
     */
    fun shareByWxCircle(bitmap: Bitmap) {
        if (!isWxInstall) {
            Toast.makeText(activity, "请先安装微信客户端", Toast.LENGTH_SHORT).show()
            return
        }
        val imgObj = WXImageObject(bitmap)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj

        // The 120x160 thumbnail is made before bitmap.recycle(), since a recycled bitmap cannot be
        // scaled. The caller's bitmap is recycled here and must not be reused afterwards.
        val thumbBitmap = Bitmap.createScaledBitmap(bitmap, 120, 160, true)

        //设置缩略图
        bitmap.recycle()
        msg.thumbData = FddImageUtils.compressImageByQualityToByte(thumbBitmap, 100)

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession
        mWXApi!!.sendReq(req)
    }

    /**
     * Switches the dialog to WeChat only: it hides SMS, DingTalk, copy and QQ, relabels the WeChat
     * button, and shows the Moments button. It needs the view, so it must run after the dialog is
     * created.
     */
    fun initViewWXc() {
        requireView().findViewById<TextView>(R.id.tvMsg).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvDingding).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvCopy).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvWeixin).text = "微信好友"
        requireView().findViewById<TextView>(R.id.tvQQ).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvWeixinCircle).visibility = View.VISIBLE

    }

    fun setOnShareListener(listener: onShareListener) {
        this.mShareListener = listener
    }


    /**
     * Called from shareByType after the channel method returns, once per tap, whatever the outcome
     * of the share.
     */
    interface onShareListener {
        fun shareByType(shareType: ShareEnum)
    }


}
