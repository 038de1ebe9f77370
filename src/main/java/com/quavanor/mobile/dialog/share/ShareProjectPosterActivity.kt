/*
 * Builds a share poster for a housing project from the SharePreView passed in the intent, posts a
 * screenshot of it to WeChat Moments and then closes. initExtras must store mShareInfo and
 * initViews must create mWXApi before initViewsValue runs, because initViewsValue dereferences
 * mShareInfo with !! and the later share goes through mWXApi. initViewsValue fills the text,
 * labels, QR code and portrait. The house image load is what ends the flow: on success or failure
 * it waits 800 ms, hides the progress message, captures shareScrollView, sends the capture with
 * shareByWxCircle and calls finish.
 */
package com.quavanor.mobile.dialog.share

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.quavanor.mobile.R
import com.quavanor.mobile.base.BaseActivity
import com.quavanor.mobile.entities.SharePreView
import com.quavanor.mobile.utils.FddImageUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.nh.ddxf.pojo.Label
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.view_share_mini_project_poster.*

class ShareProjectPosterActivity: BaseActivity() {

    // Set only from the "shareInfo" intent extra; the poster fields and the forced unwrap in
    // initViewsValue all read it.
    var mShareInfo: SharePreView? = null

    // Created in initViews; while it is null, isWxInstall reports false, so shareByWxCircle stops
    // at the toast.
    var mWXApi: IWXAPI? = null

    override fun initInject() {
        // Full screen without a title bar; requestWindowFeature only works if it is called before
        // content is added to the window.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun getViewById(): Int {
        return R.layout.view_share_mini_project_poster
    }

    override fun initExtras() {
        // The cast is to a nullable type, so a missing extra gives null rather than an exception
        // here.
        mShareInfo = intent.getSerializableExtra("shareInfo") as SharePreView?
    }

    override fun initViews() {
        super.initViews()
        // Registering the app id lets the later sendReq reach the WeChat client.
        mWXApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER")
        (mWXApi as IWXAPI).registerApp("WX_APP_ID_PLACEHOLDER")
        // The progress message stays up until one of the house image callbacks closes it.
        toShowProgressMsg("正在生成海报...")
    }

    override fun initViewsValue() {
        dividerDashView.setDashColor(getResColor(R.color.cm_divider_color))
        dividerDashView.setDashGap(2f)
        dividerDashView.setDashWidth(4f)
        houseName.text = mShareInfo?.estateName

        // Each present part except the address gets a trailing space, e.g. "2 beds", "80 m2" and
        // "Main St" give "2 beds 80 m2 Main St".
        houseProfile?.text = (
                if (StringUtils.isNull(mShareInfo?.bedroomsDescription)) "" else "${mShareInfo?.bedroomsDescription} ") +
                (if (StringUtils.isNull(mShareInfo?.areaDescription)) "" else "${mShareInfo?.areaDescription} ") +
                (if (StringUtils.isNull(mShareInfo?.address)) "" else "${mShareInfo?.address}")

        // A price of 0 or less hides both the price title and the value and shows housePriceTemp
        // instead.
        if(mShareInfo!!.unitAvgPrice > 0L){
            housePrice?.text = "${mShareInfo?.unitAvgPrice}"
        }else{
            housePriceTemp.visibility = View.VISIBLE
            housePriceTitle.visibility = View.GONE
            housePrice.visibility = View.GONE
        }

        // Falls back to "--" only when userName is null, not when it is empty.
        agentName?.text = mShareInfo?.userName ?: "--"
        agentPhone?.text = mShareInfo?.userTel

        if(StringUtils.isNull(mShareInfo?.recommendReason)){
            shareReason?.visibility = View.GONE
            houseReason?.visibility = View.GONE
        }else{
            houseReason?.text = mShareInfo?.recommendReason
        }

        // One inflated tag view is added to cr_layout for each label, in list order.
        if (!mShareInfo?.labels.isNullOrEmpty()) {
            for (position in 0 until mShareInfo?.labels!!.size) {
                cr_layout.addView(createLabelView(mShareInfo?.labels!![position]))
            }
        }

        val v = findViewById<LinearLayout>(R.id.shareLinearLayout)
        // The share layout is measured here, before any image has loaded.
        measureView(v)

        if(!TextUtils.isEmpty(mShareInfo?.smallProgramQrCode)){
            // The QR code arrives as Base64-encoded image bytes; if they cannot be decoded,
            // decodeByteArray returns null and the view is left empty.
            val bytes = Base64.decode(mShareInfo?.smallProgramQrCode, Base64.DEFAULT)
            val bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            smallCode!!.setImageBitmap(bmp)
        }

        if(!StringUtils.isNull(mShareInfo?.userPortraitUrl)){
            // The portrait is loaded only when a URL is present; otherwise the layout's own image
            // stays.
            Glide.with(getActivity())
                    .asBitmap()
                    .load(mShareInfo?.userPortraitUrl)
                    .into(object : BitmapImageViewTarget(agentHead!! as ImageView) {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            agentHead!!.setImageBitmap(resource)
                        }
                    })
        }

        // Both callbacks below end the activity, so the poster is shared whether or not the house
        // image loads.
        Glide.with(getActivity())
                .asBitmap()
                .load(mShareInfo?.shareImgUrl)
                .into(object : BitmapImageViewTarget(houseImg!!) {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        houseImg!!.setImageBitmap(resource)
                        // The capture runs 800 ms after the bitmap is set, so the view can redraw
                        // before shotScrollView reads it.
                        Handler().postDelayed({
                            toCloseProgressMsg()
                            shareByWxCircle(ShareUtils.shotScrollView(shareScrollView))
                            finish()
                        }, 800)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        // On failure the bundled default image takes its place, so the poster is
                        // still complete.
                        houseImg!!.setImageBitmap(BitmapFactory.decodeResource(resources, R.mipmap.project_share_default))
                        Handler().postDelayed({
                            toCloseProgressMsg()
                            shareByWxCircle(ShareUtils.shotScrollView(shareScrollView))
                            finish()
                        }, 800)
                    }
                })
    }

    // Height is EXACTLY lp.height when positive (300 gives exactly 300), otherwise UNSPECIFIED, so
    // WRAP_CONTENT (-2) measures to full content height; width comes from the layout params
    // against an unspecified parent spec.
    private fun measureView(child: View) {
        var lp: ViewGroup.LayoutParams? = child.layoutParams
        if (lp == null) {
            lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        val childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp!!.width)
        val lpHeight = lp!!.height
        val childHeightSpec: Int
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY)
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }

        child.measure(childWidthSpec, childHeightSpec)
    }

    private fun createLabelView(label: Label): View {
        // Inflated without a parent; cr_layout supplies the layout params when the view is added.
        val cView = LayoutInflater.from(this).inflate(R.layout.eeee_bbbb_tag, null)
        val textView = cView.findViewById<View>(R.id.tv_tag) as TextView
        // Colors come as hex without the leading '#', e.g. "FF5500" becomes "#FF5500"; null or
        // empty keeps the tag layout's colors.
        if (!label.backgroundColor.isNullOrEmpty()) {
            textView.setBackgroundColor(Color.parseColor("#" + label.backgroundColor!!))
        }
        if (!label.textColor.isNullOrEmpty()) {
            textView.setTextColor(Color.parseColor("#" + label.textColor!!))
        }
        textView.text = label.text
        return cView
    }

    // Sends the bitmap as an image to the WeChat Moments timeline, with a 120x160 thumbnail
    // compressed at quality 85; it only shows a toast when WeChat is not installed.
    fun shareByWxCircle(bitmap: Bitmap){
        if (!isWxInstall()) {
            Toast.makeText(getActivity(), "请先安装微信客户端", Toast.LENGTH_SHORT).show()
            return
        }

        val imgObj = WXImageObject(bitmap)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj

        val thump = Bitmap.createScaledBitmap(bitmap, 120, 160, true)
        bitmap.recycle()
        msg.thumbData = FddImageUtils.compressImageByQualityToByte(thump, 85)

        val req = SendMessageToWX.Req()
        // For example, a clock value of 1234 gives the transaction "img1234".
        req.transaction = buildTransaction("img")
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneTimeline
        (mWXApi as IWXAPI).sendReq(req)
    }

    private fun buildTransaction(type: String?): String {
        // A null type gives just the millisecond count as text.
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    /**
     * 当前设备是否安装微信
     */
    private fun isWxInstall(): Boolean {
        if (mWXApi == null) {
            return false
        }
        return (mWXApi as IWXAPI).isWXAppInstalled
    }
}
