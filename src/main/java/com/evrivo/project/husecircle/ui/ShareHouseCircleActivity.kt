/*
 * Turns a house-circle post passed in the intent into a thumbnail image and sends it to a WeChat
 * chat as a mini-program card, then closes itself. initExtras stores the post in mShareInfo and
 * initViews creates the WeChat API in mWXApi. initViewsValue then picks one image source: the
 * first picture of the post, else the video cover drawn into a layout, else a text card built from
 * the author, time and content. Each path captures a bitmap, passes it to shareByWxSmail and
 * finishes the activity. shareByWxSmail relies on both fields already being set.
 */
package com.evrivo.project.husecircle.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.evrivo.project.R
import com.evrivo.project.entity.output.HouseCircleShareInfo
import com.quavanor.mobile.base.BaseActivity
import com.quavanor.mobile.dialog.share.ShareUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.FddImageUtils
import com.quavanor.mobile.utils.StringUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class ShareHouseCircleActivity : BaseActivity() {

    var mWXApi: IWXAPI? = null
    var mShareInfo: HouseCircleShareInfo? = null

    override fun initInject() {
        // requestWindowFeature only takes effect before the content view is set, so this hook has
        // to run before the layout is inflated.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun getViewById(): Int {
        return R.layout.activity_share_house_corcle
    }

    override fun initExtras() {
        // A missing extra gives null, which initViewsValue handles. An extra of another type would
        // throw a ClassCastException here.
        mShareInfo = intent.getSerializableExtra("info") as HouseCircleShareInfo?
    }

    override fun initViews() {
        super.initViews()

        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        mWXApi!!.registerApp("YOUR_WX_APP_ID")
    }

    override fun initViewsValue() {
        // Without share data the activity closes at once, so none of the later non-null assertions
        // on mShareInfo can fail here.
        if (mShareInfo == null) {
            toShowToast("分享数据有误")
            finish()
            return
        }

        toShowProgressMsg("正在生成图片...")

        // Only the first picture is used, even when the post has several.
        if (mShareInfo!!.dynamicDetailResp.imageList != null
                && mShareInfo!!.dynamicDetailResp.imageList.size > 0) {
            // The 360 by 270 target size, together with centerCrop, sets the size of the bitmap
            // handed to onResourceReady.
            Glide.with(getActivity())
                    .load(mShareInfo!!.dynamicDetailResp.imageList[0])
                    .asBitmap().centerCrop()
                    .into(object : SimpleTarget<Bitmap>(360, 270) {

                        override fun onResourceReady(resource: Bitmap, animation: GlideAnimation<in Bitmap>?) {
                            // The progress dialog stays open for 300 ms before the share starts.
                            // The activity finishes whether or not the share was sent.
                            Handler().postDelayed({
                                toCloseProgressMsg()
                                shareByWxSmail(resource)
                                finish()
                            }, 300)
                        }

                        // If the download fails, no message is sent and the activity just closes.
                        override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                            toShowToast("分享图片下载失败")
                            toCloseProgressMsg()
                            finish()
                        }
                    })
        } else if (!StringUtils.isNull(mShareInfo!!.dynamicDetailResp.videoCoverUrl)) {
            Glide.with(getActivity())
                    .load(mShareInfo!!.dynamicDetailResp.videoCoverUrl)
                    .into(object : SimpleTarget<GlideDrawable>() {

                        override fun onResourceReady(resource: GlideDrawable, animation: GlideAnimation<in GlideDrawable>?) {
                            // The cover is placed in the playIoc view so that it is part of the
                            // shareVideoImg layout when that layout is captured below.
                            val icon = findViewById<ImageView>(R.id.playIoc)!!
                            icon.setImageDrawable(resource)

                            // The 500 ms wait comes between setting the drawable and capturing the
                            // layout.
                            Handler().postDelayed({
                                toCloseProgressMsg()
                                val bitmap = ShareUtils.getCacheBitmapFromView(findViewById<RelativeLayout>(R.id.shareVideoImg))
                                shareByWxSmail(bitmap)
                                finish()
                            }, 500)
                        }

                        override fun onLoadFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
                            toShowToast("分享图片下载失败")
                            toCloseProgressMsg()
                            finish()
                        }
                    })
        } else {
            // This is the text-only case. It fills the shareUnImg card with the author name, the
            // time formatted as month.day hour:minute, and the post content.
            findViewById<TextView>(R.id.shareUserName).text = mShareInfo!!.dynamicDetailResp.user.realName
            findViewById<TextView>(R.id.shareTime).text = DateUtils.getDateFromTimestamp(mShareInfo!!.dynamicDetailResp.createTime, "MM.dd HH:mm")
            findViewById<TextView>(R.id.shareValue).text = mShareInfo!!.dynamicDetailResp.content

            Handler().postDelayed({
                toCloseProgressMsg()
                val bitmap = ShareUtils.getCacheBitmapFromView(findViewById<RelativeLayout>(R.id.shareUnImg))
                shareByWxSmail(bitmap)
                finish()
            }, 300)
        }

    }

    /**
     * Sends a mini-program message to a WeChat session with the given bitmap as its thumbnail. It
     * does nothing beyond a toast when WeChat is missing.
     */
    fun shareByWxSmail(srcBitmap: Bitmap?) {

        if (!isWxInstall()) {
            Toast.makeText(getActivity(), "请先安装微信客户端", Toast.LENGTH_SHORT).show()
            return
        }

        // A null or recycled bitmap falls back to the app icon, so the thumbnail data is never
        // built from an unusable bitmap.
        var bitmap = if (srcBitmap == null || srcBitmap.isRecycled)
            BitmapFactory.decodeResource(getActivity().resources, R.mipmap.icon_app)
        else
            Bitmap.createBitmap(srcBitmap)

        val miniProgramObj = WXMiniProgramObject()
        miniProgramObj.webpageUrl = mShareInfo!!.shareConfigDto.defaultPageUrl // 兼容低版本的网页链接
        miniProgramObj.userName = mShareInfo!!.shareConfigDto.wxAppId// 小程序原始id
        miniProgramObj.path = mShareInfo!!.shareConfigDto.pageUrl                // 小程序页面路径

        val msg = WXMediaMessage(miniProgramObj)
        msg.title = mShareInfo!!.title                    // 小程序消息title
        msg.description = mShareInfo!!.dynamicDetailResp.content;               // 小程序消息desc
        // The thumbnail is compressed at quality 85 into the byte array that WeChat carries with
        // the message.
        msg.thumbData = FddImageUtils.compressImageByQualityToByte(bitmap, 85)

        val req = SendMessageToWX.Req()
        req.transaction = ""
        req.scene = SendMessageToWX.Req.WXSceneSession  // 目前支持会话
        req.message = msg
        mWXApi!!.sendReq(req)
    }

    /**
     * 判断是否安装了微信
     */
    private fun isWxInstall(): Boolean {
        // Before initViews has run, mWXApi is null, so this returns false and the share stops at
        // the install check.
        return mWXApi?.isWXAppInstalled ?: false
    }

}
