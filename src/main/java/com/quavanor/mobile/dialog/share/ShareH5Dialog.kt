/*
 * A bottom-sheet fragment that shares a web page to WeChat chat or Moments, or copies its link.
 * The caller sets content through a share overload and the visibility flags before the views are
 * built, because initDialogViews and initDialogTitle read those fields once. A button click goes
 * through shareByType, which first notifies mShareListener and then picks a path. The WeChat paths
 * choose a thumbnail source in shareToWeixinMoment and then build and send the request in
 * shareByWxCircleOrWx. autoDismiss decides whether a finished share closes the dialog.
 */
package com.quavanor.mobile.dialog.share

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quavanor.mobile.R
import com.quavanor.mobile.dialog.BaseBottomDialogFragment
import com.quavanor.mobile.utils.FddImageUtils
import com.quavanor.mobile.utils.ShareUtil
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.notEmpty
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class ShareH5Dialog : BaseBottomDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_share_h5
    }

    /**
     * Subtitle text; initDialogTitle hides the subtitle view when this is null or empty.
     */
    var vContent: String? = ""

    var vtitle: String? = ""

    var shareTitle: String? = ""

    var content: String? = ""

    var url: String? = ""

    var imageId: Int? = null

    var bitmapUrl: String? = null

    /**
     * Created in initDialogViews; the WeChat paths cast it to a non-null value, so they need the
     * views to be initialised first.
     */
    var mWXApi: IWXAPI? = null

    /**
     * Read only in initDialogViews; changing these flags after the views exist does not hide any
     * button.
     */
    var shareWx: Boolean = true
    var shareWxc: Boolean = true
    var shareCopy: Boolean = true
    var shareMiniProgram: Boolean = true


    fun setShareTypeWx(wx: Boolean) {
        shareWx = wx
    }

    fun setShareTypeWxc(wxc: Boolean) {
        shareWxc = wxc
    }

    fun setShareTypeCopy(copy: Boolean) {
        shareCopy = copy
    }

    fun setShareMiniprogram(miniProgram: Boolean) {
        shareMiniProgram = miniProgram
    }

    override fun initDialogViews(root: View?) {
        mWXApi = WXAPIFactory.createWXAPI(context!!.applicationContext, "YOUR_WECHAT_APP_ID")
        (mWXApi as IWXAPI).registerApp("YOUR_WECHAT_APP_ID")
        setTitleVisible(false)
        initDialogTitle()

        // Hidden buttons still get click listeners below, but a GONE view cannot be tapped.
        if (!shareWx) {
            view!!.findViewById<TextView>(R.id.tvWeixin).visibility = View.GONE
        }
        if (!shareWxc) {
            view!!.findViewById<TextView>(R.id.tvWeixinCircle).visibility = View.GONE
        }
        if (!shareCopy) {
            view!!.findViewById<TextView>(R.id.tvCopy).visibility = View.GONE
        }
        view!!.findViewById<TextView>(R.id.tvWeixin).setOnClickListener {
            shareByType(ShareEnum.WEIXIN)
        }
        view!!.findViewById<TextView>(R.id.tvCopy).setOnClickListener {
            shareByType(ShareEnum.COPY)
        }
        view!!.findViewById<TextView>(R.id.tvWeixinCircle).setOnClickListener {
            shareByType(ShareEnum.WEIXINCIRCLE)
        }
        view!!.findViewById<TextView>(R.id.cancelShare).setOnClickListener {
            this.dismissAllowingStateLoss()
        }
    }

    override fun setTitle(title: String?) {
        vtitle = title
    }

    fun initDialogTitle() {
        if (!StringUtils.isNull(vtitle)) {
            view!!.findViewById<TextView>(R.id.tvShareTitle).text = vtitle
        }
        if (StringUtils.isNull(vContent)) {
            view!!.findViewById<TextView>(R.id.tvShareTitleSec).visibility = View.GONE
        } else {
            view!!.findViewById<TextView>(R.id.tvShareTitleSec).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tvShareTitleSec).text = vContent
        }
    }

    interface OnShareListener {
        fun onShare(shareType: ShareEnum)
    }

    interface onDismissListener {
        fun onDismiss(dialogInterface: DialogInterface?)
    }

    var mShareListener: OnShareListener? = null

    //分享
    fun shareByType(shareType: ShareEnum) {
        mShareListener?.onShare(shareType)
        when (shareType) {
            ShareEnum.WEIXIN -> shareToWeixinMoment(0)
            ShareEnum.WEIXINCIRCLE -> shareToWeixinMoment(1)
            ShareEnum.COPY -> {
                shareByCopy()
                if (autoDismiss)
                    this.dismiss()
            }
            else -> {
            }
        }
    }

    /**
     *  分享简单信息
     *
     *  @param title  分享的标题
     *  @param content 分享内容
     *  @param url 网页的url地址
     */
    fun share(vContent: String?, title: String?, content: String?, url: String?, bitmapUrl: String?) {
        shareTitle = title
        this.content = content
        this.url = url
        this.bitmapUrl = bitmapUrl
        this.vContent = vContent
    }

    /**
     * Same as the overload above, but sets a drawable resource for the thumbnail, which
     * shareToWeixinMoment prefers over bitmapUrl.
     */
    fun share(vContent: String?, title: String?, content: String?, url: String?, imageId: Int?) {
        shareTitle = title
        this.content = content
        this.url = url
        this.imageId = imageId
        this.vContent = vContent
    }

    private fun buildTransaction(type: String?): String {
        // Gives each request a unique transaction id, for example "webpage" followed by the
        // current epoch milliseconds.
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    //copy链接
    fun shareByCopy() {
        // Copies the url, not the title or content; an empty url only shows an "empty content"
        // toast.
        if (url.notEmpty()) {
            ShareUtil.shareCopy(activity, url)
            Toast.makeText(activity, "已复制到剪切板", Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(activity, "分享内容为空", Toast.LENGTH_SHORT).show()
        }
    }

    private fun isWxInstall(): Boolean {
        return if (mWXApi == null) false else (mWXApi as IWXAPI).isWXAppInstalled
    }


    //微信或朋友圈分享
    fun shareByWxCircleOrWx(bitmap: Bitmap?, scene: Int, resource: Int) {
        val req: SendMessageToWX.Req
        val webpageObject = WXWebpageObject()
        webpageObject.webpageUrl = url
        val msg = WXMediaMessage(webpageObject)
        // Only for Moments with the special-title flag on, title "A" and content "B" give "A,B",
        // which puts the content where Moments shows it.
        msg.title = if (scene == 1 && isSepcialTitle) shareTitle + "," + content else shareTitle
        msg.description = content

        if (bitmap != null) {
            // Scales a supplied bitmap to 120x160. If scaling throws, it falls back to the app
            // icon; with no bitmap it decodes the given resource instead.
            var newBitmap: Bitmap?
            try {
                newBitmap = Bitmap.createScaledBitmap(bitmap, 120, 160, true)
            } catch (e: Exception) {
                newBitmap = BitmapFactory.decodeResource(resources, R.mipmap.icon_app)
            }
            msg.thumbData = FddImageUtils.compressImageByQualityToByte(newBitmap, 100)
        } else {
            msg.thumbData = FddImageUtils.compressImageByQualityToByte(BitmapFactory.decodeResource(resources, resource), 100)
        }

        req = SendMessageToWX.Req()
        req.transaction = buildTransaction("webpage")
        req.message = msg
        req.scene = scene
        (mWXApi as IWXAPI).sendReq(req)
        // Dismissal happens right after sendReq returns, without waiting for WeChat to report a
        // result.
        if (autoDismiss)
            dismissAllowingStateLoss()
    }


    /**
     * Handles both scenes despite its name. If WeChat is not installed, it dismisses even when
     * autoDismiss is off.
     */
    fun shareToWeixinMoment(scene: Int) {
        if (!isWxInstall()) {
            Toast.makeText(activity, "请先安装微信客户端", Toast.LENGTH_SHORT).show()
            this.dismiss()
            return
        }
        // Thumbnail priority is imageId, then bitmapUrl, then the app icon.
        if (imageId.notEmpty()) {
            shareByWxCircleOrWx(null, scene, imageId!!)
        } else {
            if (StringUtils.isNull(bitmapUrl)) {
                shareByWxCircleOrWx(null, scene, R.mipmap.icon_app)
            } else {
                // The load is asynchronous and sized 120x160, so the request is sent later from a
                // callback.
                Glide.with(this)
                        .asBitmap()
                        .load(bitmapUrl)
                        .into(object : SimpleTarget<Bitmap>(120, 160) {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                // The callback can arrive after the fragment has detached.
                                // shareByWxCircleOrWx reads resources and dismisses the fragment,
                                // so the share is dropped in that case.
                                if (!isAdded) return
                                shareByWxCircleOrWx(resource, scene, R.mipmap.icon_app)
                            }

                            // A failed download still shares, using the app icon as the thumbnail.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                if (!isAdded) return
                                shareByWxCircleOrWx(null, scene, R.mipmap.icon_app)
                            }
                        })
            }
        }

    }


    fun setShareListener(listener: OnShareListener) {
        mShareListener = listener
    }

    /**
     * Defaults to true. It controls the copy path and successful WeChat sends, but not the
     * not-installed path.
     */
    private var autoDismiss: Boolean = true
    fun isAutoDismiss(dismiss: Boolean) {
        autoDismiss = dismiss
    }

    /**
     * Read only when building the Moments title in shareByWxCircleOrWx.
     */
    private var isSepcialTitle: Boolean = false
    fun isSpecialTitle(specialTitle: Boolean) {
        isSepcialTitle = specialTitle
    }


    private var dismissListener: onDismissListener? = null
    fun setOnDismissListener(listener: onDismissListener) {
        dismissListener = listener
    }

    /**
     * Forwards every dismissal, whether from the cancel button, the share paths or the system, to
     * the optional listener after the base class handles it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (dismissListener != null && dismissListener != null) {
            dismissListener!!.onDismiss(dialog)
        }
    }

}
