/*
 * Shows a bottom-sheet dialog that shares one project's SharePreView to chat, moments, clipboard
 * or the photo album. The caller sets the data with setSharePreView, and optionally a listener and
 * a title, before the dialog is shown. initDialogViews wires each row to shareByType, which first
 * tells the listener and then takes one of these paths: open the template page through ARouter,
 * load a thumbnail with Glide and send a WeChat mini-program message, copy the H5 link, or save
 * the QR image. On success most paths close the dialog with dismissAllowingStateLoss.
 */
package com.quavanor.mobile.dialog.share

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quavanor.mobile.R
import com.quavanor.mobile.dialog.BaseBottomDialogFragment
import com.quavanor.mobile.entities.SharePreView
import com.quavanor.mobile.utils.FddImageUtils
import com.quavanor.mobile.utils.ImageUtils
import com.quavanor.mobile.utils.ShareUtil
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.notEmpty
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.util.HashMap

class SharePreViewDialog : BaseBottomDialogFragment() {

    /**
     * Told of every tapped share type before the action runs.
     */
    var mShareListener: OnShareListener? = null
    /**
     * Must be set before any row is tapped, because shareByType and both template routes
     * dereference it with !!.
     */
    var mShareInfo: SharePreView? = null
    /**
     * Read only in initDialogViews, so a value set after the views are built is not shown.
     */
    var mContentTitle: String = "分享"
    /**
     * Rebuilt on every shareByType call and later used as the mini-program message description.
     */
    var houseProfileValue = ""
    var isMiniFrom = false
    /**
     * Created in initDialogViews and used both for the install check and for sending the request.
     */
    var mWXApi: IWXAPI? = null


    override fun getLayoutId(): Int {
        return R.layout.dialog_share_project_preview
    }

    override fun initDialogViews(view: View?) {
        // Uses the application context rather than the activity, so the handle does not hold a
        // reference to the dialog's host.
        mWXApi = WXAPIFactory.createWXAPI(context!!.applicationContext, "YOUR_WX_APP_ID")
        initDialogTitle()
        // Each row passes a fixed ShareEnum into shareByType, which sends all taps through one
        // path.
        requireView().findViewById<RelativeLayout>(R.id.tvWeixinMin).setOnClickListener {
            shareByType(ShareEnum.WEIXINSMALL)
        }
        requireView().findViewById<RelativeLayout>(R.id.tvWeixinPre).setOnClickListener {
            shareByType(ShareEnum.WEIXIN)
        }
        requireView().findViewById<RelativeLayout>(R.id.tvWeixinCircle).setOnClickListener {
            shareByType(ShareEnum.DINGDING)
        }
        requireView().findViewById<RelativeLayout>(R.id.tvCopy).setOnClickListener {
            shareByType(ShareEnum.COPY)
        }
        requireView().findViewById<RelativeLayout>(R.id.tvQD).setOnClickListener {
            shareByType(ShareEnum.DOWN)
        }
        requireView().findViewById<RelativeLayout>(R.id.tvWeixinCircle).setOnClickListener {
            shareByType(ShareEnum.WEIXINCIRCLE)
        }

        // Shows whatever setContentTitle stored before the views were built.
        requireView().findViewById<TextView>(R.id.tvShareTitle).apply {
            text = mContentTitle
        }
    }

    fun initDialogTitle() {
        // Hides the base dialog's title bar and shows the text in tvShareTitle instead.
        setTitle("分享项目")
        setTitleVisible(false)
    }

    fun setShareListener(listener: OnShareListener) {
        mShareListener = listener
    }

    interface OnShareListener {
        fun onShare(shareType: ShareEnum, shareInfo: SharePreView)
    }

    /**
     * Entry point for every share row: it notifies the listener, then picks the action for the
     * type.
     */
    fun shareByType(shareType: ShareEnum) {
        val params = HashMap<String, String>()
        // The params map is filled but not passed to anything below.
        params.put("type", shareType.desc)
        //第一位：户型  第二位：面积 第三位：地址
        houseProfileValue = mShareInfo?.bedroomsDescription + " " + mShareInfo?.areaDescription + " " +
                mShareInfo?.address

        // The listener runs before the action, so it is also told of shares that later fail.
        mShareListener?.onShare(shareType, mShareInfo!!)
        when (shareType) {
            // Chat sharing opens the template picker and passes every field that page needs as
            // route extras, so the template page never reads this dialog.
            ShareEnum.WEIXIN -> {
                //微信选模板
                ARouter.getInstance().build("/project/page/templates")
                    .withLong("projectId", mShareInfo!!.projectId)
                    .withString("shareUrl", mShareInfo!!.estateDetailUrlH5)
                    .withString("wxAppId", mShareInfo!!.wxAppId)
                    .withString("wxAppPath", mShareInfo!!.wxAppPath)
                    .withInt("miniprogramType", mShareInfo!!.miniprogramType)
                    .withString("wxWebpageUrl", mShareInfo!!.webpageUrl)
                    .withString("wxCircleTitle", StringUtils.getShareProjectTitle(mShareInfo!!))
                    .withString("wxCircleDescription", mShareInfo!!.recommendReason)
                    .withString("wxMiniProgramTitle", mShareInfo!!.shareText)
                    .withString("wxMiniProgramDescription", StringUtils.getShareProjectMiniProgramTitle(mShareInfo!!))
                    .withString("wxShareImgUrl", mShareInfo!!.shareImgUrl)
                    .withString("shareUserName", mShareInfo!!.userName)
                    .withString("shareUserTel", mShareInfo!!.userTel)
                    .withString("templateList", StringUtils.getPosterTemplateList(mShareInfo!!.templates, 0))
                    .withString("templateTypeList", StringUtils.getShareTemplateTypeList(mShareInfo!!))
                    .withString("shareFromPage", "多多新房首页_推广楼盘")
                    .navigation()
                // Closes only after navigation has been requested.
                dismissShow()
            }
            // Does not close here, because shareByWxSmail closes the dialog once the image is
            // ready or the install check fails.
            ShareEnum.WEIXINSMALL -> {
                initShareByWxSmail()
            }
            // Sends the same extras as the WEIXIN branch to the same route, so the two branches
            // stay in step only if both are edited together.
            ShareEnum.WEIXINCIRCLE -> {
                //朋友圈选模板
                ARouter.getInstance().build("/project/page/templates")
                    .withLong("projectId", mShareInfo!!.projectId)
                    .withString("shareUrl", mShareInfo!!.estateDetailUrlH5)
                    .withString("wxAppId", mShareInfo!!.wxAppId)
                    .withString("wxAppPath", mShareInfo!!.wxAppPath)
                    .withInt("miniprogramType", mShareInfo!!.miniprogramType)
                    .withString("wxWebpageUrl", mShareInfo!!.webpageUrl)
                    .withString("wxCircleTitle", StringUtils.getShareProjectTitle(mShareInfo!!))
                    .withString("wxCircleDescription", mShareInfo!!.recommendReason)
                    .withString("wxMiniProgramTitle", mShareInfo!!.shareText)
                    .withString("wxMiniProgramDescription", StringUtils.getShareProjectMiniProgramTitle(mShareInfo!!))
                    .withString("wxShareImgUrl", mShareInfo!!.shareImgUrl)
                    .withString("shareUserName", mShareInfo!!.userName)
                    .withString("shareUserTel", mShareInfo!!.userTel)
                    .withString("templateList", StringUtils.getPosterTemplateList(mShareInfo!!.templates, 0))
                    .withString("templateTypeList", StringUtils.getShareTemplateTypeList(mShareInfo!!))
                    .withString("shareFromPage", "多多新房首页_推广楼盘")
                    .navigation()
                dismissShow()
            }
            // Closes whether or not the link was empty.
            ShareEnum.COPY -> {
                shareByCopy()
                dismissShow()
            }
            // Treats smallProgramQrCode as Base64 and writes it as estateName plus ".jpg", so an
            // estate named A gives the file A.jpg.
            ShareEnum.DOWN -> {
                //保存图片
                try {
                    ImageUtils.decoderBase64File(mShareInfo?.smallProgramQrCode, activity, "${mShareInfo?.estateName}.jpg")
                    Toast.makeText(activity, "已保存到相册", Toast.LENGTH_LONG).show()
                    // Closes only on success, so after the failure toast the dialog stays open and
                    // the user can try again.
                    dismissShow()
                } catch (ex: Exception) {
                    Toast.makeText(activity, "图片保存失败", Toast.LENGTH_LONG).show()
                }
            }
            else -> {
            }
        }

    }

    /**
     * 复制至剪贴板
     */
    fun shareByCopy() {
        // An empty or null H5 link gives the "empty content" toast and copies nothing.
        if (notEmpty(mShareInfo?.estateDetailUrlH5)) {
            ShareUtil.shareCopy(activity, mShareInfo?.estateDetailUrlH5)
            Toast.makeText(activity, "已复制到剪切板", Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(activity, "分享内容为空", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The thumbnail must be loaded before the message can be built, so sending happens in the
     * Glide callbacks, not in this method.
     */
    fun initShareByWxSmail() {
        // SimpleTarget sized 360 by 360 asks Glide for a bitmap of about that size, which keeps
        // the thumbnail small.
        Glide.with(activity!!).asBitmap().load(mShareInfo?.shareImgUrl).into(object : SimpleTarget<Bitmap>(360, 360) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                //分享小程序
                shareByWxSmail(mShareInfo?.webpageUrl,
                    resource,
                    mShareInfo?.shareText,
                    houseProfileValue,
                    mShareInfo?.wxAppPath, mShareInfo?.wxAppId, mShareInfo?.miniprogramType)
            }

            // A failed load still shares, using the bundled project_share_default image, and any
            // error in that fallback is dropped.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                try {
                    //分享小程序
                    shareByWxSmail(mShareInfo?.webpageUrl,
                        BitmapFactory.decodeResource(resources, R.mipmap.project_share_default),
                        mShareInfo?.shareText,
                        houseProfileValue,
                        mShareInfo?.wxAppPath, mShareInfo?.wxAppId, mShareInfo?.miniprogramType)
                } catch (ex: Exception) {
                }
            }
        })
    }

    /**
     * 设置分享标题
     */
    fun setContentTitle(text: String) {
        // Has effect only if called before the views are built.
        mContentTitle = text
    }

    private fun dismissShow() {
        // Allows closing after onSaveInstanceState, as happens once the WeChat or router activity
        // takes over.
        dismissAllowingStateLoss()
    }

    private fun isWxInstall(): Boolean {
        // A null API handle counts as "not installed".
        mWXApi?.let {
            return it.isWXAppInstalled
        }
        return false
    }

    /**
     * 分享小程序
     * @param url String
     * @param bitmap Bitmap
     * @param title String
     * @param description String
     * @param pagePath String
     * @param appId String
     * @param miniProgramType Int
     */
    fun shareByWxSmail(url: String?, bitmap: Bitmap?, title: String?, description: String?, pagePath: String?, appId: String?, miniProgramType: Int?) {
        // Any exception in here, including a null miniProgramType at the !! below, is dropped
        // silently and nothing is sent.
        try {
            // Without WeChat the user gets a toast and the dialog closes, and no request is built.
            if (!isWxInstall()) {
                Toast.makeText(requireActivity(), "请先安装微信客户端", Toast.LENGTH_SHORT).show()
                dismissShow()
                return
            }
            // A null or recycled bitmap is replaced by the app icon, so the thumbnail is never
            // built from a recycled bitmap.
            var bitmapNew = if (bitmap != null && !bitmap.isRecycled) {
                Bitmap.createBitmap(bitmap)
            } else {
                BitmapFactory.decodeResource(requireContext().getResources(), R.mipmap.icon_app)
            }

            // Closes before the request is sent, so the dialog is gone whether or not sendReq
            // succeeds.
            dismissShow()
            var wxMiniProgramObject = WXMiniProgramObject()
            //兼容低版本的网页链接
            wxMiniProgramObject.webpageUrl = url
            // WeChat takes the mini-program's original id in the userName field.
            wxMiniProgramObject.userName = appId // 小程序原始id
            wxMiniProgramObject.path = pagePath //小程序页面路径
            //正式版:0，测试版:1，体验版:2
            wxMiniProgramObject.miniprogramType = miniProgramType!!


            var msg = WXMediaMessage(wxMiniProgramObject)
            msg.title = title // 小程序消息title
            //小程序消息desc
            msg.description = description

            //小程序压缩
            var compressImage = FddImageUtils.compressImageByQualityToByte(bitmapNew, 100)
            // The thumbnail is taken from FddImageUtils at quality 100.
            msg.thumbData = compressImage

            var req = SendMessageToWX.Req()
            // An empty transaction means a response cannot be told apart from other requests.
            req.transaction = "" //transaction字段用于唯一标识一个请求
            // Sends to a chat session, not to moments.
            req.scene = SendMessageToWX.Req.WXSceneSession // 会话场景
            req.message = msg
            // Uses the handle from initDialogViews, so it is called only after the views exist.
            mWXApi?.sendReq(req)
        } catch (ex: Exception) {
        }
    }

    fun setSharePreView(shareInfo: SharePreView) {
        // Must be called before the dialog is shown, because every share path reads this value.
        this.mShareInfo = shareInfo
    }

    fun setSharePreViewIsFromMini(isMiniFromTemp: Boolean) {
        // Only stored and not read anywhere in this class.
        isMiniFrom = isMiniFromTemp
    }
}
