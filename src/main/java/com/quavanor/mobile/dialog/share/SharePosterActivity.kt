/*
 * Builds a property share poster from a SharePreView passed in the intent, then posts a screenshot
 * of it to the WeChat Moments timeline. initExtras reads the intent extras and initViews registers
 * the WeChat API and shows a progress message. initViewsValue fills the estate, price, agent and
 * QR code views, measures the layout and loads the portrait and house images with Glide. Capture
 * is gated on the house image: once it arrives the ScrollView is captured, shared through
 * shareByWxCircle and the activity finishes. If that image fails to load, a toast is shown and the
 * activity closes without sharing.
 */
package com.quavanor.mobile.dialog.share

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.quavanor.mobile.R
import com.quavanor.mobile.base.BaseActivity
import com.quavanor.mobile.entities.SharePreView
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.FddImageUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.widget.CircleImageView
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class SharePosterActivity : BaseActivity() {

    /**
     * Filled from the "shareInfo" extra; initViewsValue dereferences it with !!, so it must be set
     * before that hook runs.
     */
    var mShareInfo: SharePreView? = null
    /* 是否是小程序 或 海报分享 */
    var isMiniShow = false
    /**
     * Created and registered in initViews; shareByWxCircle and isWxInstall both depend on it.
     */
    var mWXApi: IWXAPI? = null

    override fun initInject() {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Android throws if requestWindowFeature is called after a content view has been set.
        this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
    }

    //设置布局文件
    override fun getViewById(): Int {
        return R.layout.view_share_poster
    }

    override fun initExtras() {
        mShareInfo = this.intent.getSerializableExtra("shareInfo") as SharePreView?
        isMiniShow = intent.getBooleanExtra("isMiniFrom",false)
    }

    override fun initViews() {
        super.initViews()
        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        mWXApi!!.registerApp("YOUR_WX_APP_ID")
        // The progress message stays up until the house image either loads or fails.
        toShowProgressMsg("正在生成海报...")
    }

    override fun initViewsValue() {
        findViewById<TextView>(R.id.houseName).text = mShareInfo?.estateName

        findViewById<TextView>(R.id.houseProfile)?.let {
            // Each non-empty part except the address gets a trailing space, so bedrooms "3 rooms",
            // area "89 m²" and a null address give "3 rooms 89 m² ".
            val housProfile = StringBuilder()
            housProfile.append(if (StringUtils.isNull(mShareInfo?.bedroomsDescription)) "" else  "${mShareInfo?.bedroomsDescription} ")
                .append(if (StringUtils.isNull(mShareInfo?.areaDescription)) "" else  "${mShareInfo?.areaDescription} ")
                .append(if (StringUtils.isNull(mShareInfo?.address)) "" else  "${mShareInfo?.address}")
            it.text = housProfile.toString()
        }

        // A price of zero or less shows the "price to be determined" text and hides the price
        // title.
        if (mShareInfo!!.unitAvgPrice > 0) {
            findViewById<TextView>(R.id.housePrice)?.let {
                it.text = "" + mShareInfo!!.unitAvgPrice
            }
        } else {
            findViewById<TextView>(R.id.housePrice)?.let {
                it.text = "售价待定"
            }
            findViewById<TextView>(R.id.housePriceTitle)?.visibility = View.GONE
        }

        // Zero or a negative timestamp hides the opening-time row; otherwise it is formatted as
        // yyyy.MM.dd.
        if (mShareInfo!!.initialOpenDate > 0) {
            findViewById<TextView>(R.id.houseOpenTime)?.let {
                it.text = "开盘时间: ${DateUtils.getDateFromTimestamp(mShareInfo!!.initialOpenDate, "yyyy.MM.dd")}"
            }
        } else {
            findViewById<TextView>(R.id.houseOpenTime)?.visibility = View.GONE
        }

        findViewById<TextView>(R.id.agentName)?.let {
            it.text = mShareInfo?.userName
        }

        findViewById<TextView>(R.id.agentPhone)?.let {
            it.text = mShareInfo?.userTel
        }

        // With no recommendation text, both the reason title and its body are hidden.
        if(StringUtils.isNull(mShareInfo?.recommendReason)) {
            findViewById<TextView>(R.id.shareReason)?.visibility = View.GONE
            findViewById<TextView>(R.id.houseReason)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.houseReason)?.let {
                it.text = mShareInfo?.recommendReason
            }
        }

        measureView(findViewById<LinearLayout>(R.id.shareLinearLayout))

        // The QR code arrives as Base64-encoded image bytes; decodeByteArray returns null for
        // bytes that are not an image, which leaves the view empty.
        if (!TextUtils.isEmpty(mShareInfo?.smallProgramQrCode)) {
            val smallByte: ByteArray = Base64.decode(mShareInfo?.smallProgramQrCode, Base64.DEFAULT)
            val smallBmp = BitmapFactory.decodeByteArray(smallByte, 0, smallByte.size)
            findViewById<ImageView>(R.id.smallCode)!!.setImageBitmap(smallBmp)
        }

        if (!StringUtils.isNull(mShareInfo?.userPortraitUrl)) {
            Glide.with(getActivity()).asBitmap().load(mShareInfo?.userPortraitUrl).into(object : BitmapImageViewTarget(findViewById<CircleImageView>(R.id.agentHead)!!) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    findViewById<CircleImageView>(R.id.agentHead)!!.setImageBitmap(resource)
                }

                // A failed portrait load is ignored and does not stop the poster.
                override fun onLoadFailed(errorDrawable: Drawable?) {

                }
            })
        }

        Glide.with(getActivity()).asBitmap().load(mShareInfo?.shareImgUrl).into(object : BitmapImageViewTarget(findViewById<ImageView>(R.id.houseImg)!!) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                findViewById<ImageView>(R.id.houseImg)!!.setImageBitmap(resource)

                // The 300 ms delay gives the view time to redraw with the new bitmap before the
                // ScrollView is captured.
                Handler().postDelayed({
                    toCloseProgressMsg()
                    shareByWxCircle(ShareUtils.shotScrollView(findViewById<ScrollView>(R.id.shareScrollView)))
                    // The activity finishes after this call whether or not WeChat was installed.
                    finish()
                }, 300)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                toShowToast("海报生成失败")
                toCloseProgressMsg()
                finish()
            }
        })
    }

    /**
     * A parent spec of 0 is UNSPECIFIED with size 0, so a fixed lp.width becomes an EXACTLY spec
     * of that width. MATCH_PARENT or WRAP_CONTENT become UNSPECIFIED. A positive fixed height is
     * exact; any other height is unspecified, so the content decides it.
     */
    private fun measureView(child: View) {
        var lp: ViewGroup.LayoutParams? = child.layoutParams
        if (lp == null) {
            lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        val childWidthSpec = ViewGroup.getChildMeasureSpec(0,
                0, lp.width)
        val lpHeight = lp.height
        val childHeightSpec: Int
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY)
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        child.measure(childWidthSpec, childHeightSpec)
    }

    /**
     * Returns early with a toast when WeChat is missing; otherwise wraps the bitmap as an image
     * message aimed at the Moments timeline.
     */
    fun shareByWxCircle(bitmap: Bitmap) {
        if (!isWxInstall) {
            Toast.makeText(getActivity(), "请先安装微信客户端", Toast.LENGTH_SHORT).show()
            return
        }
        val req = SendMessageToWX.Req()

        val imageObject = WXImageObject(bitmap)
        // The thumbnail is forced to 120×160 regardless of the source aspect ratio and compressed
        // at quality 100 into thumbData.
        val picData_thumb = Bitmap.createScaledBitmap(bitmap, 120, 160, true)
        bitmap.recycle()

        val msg = WXMediaMessage()
        msg.mediaObject = imageObject

        msg.thumbData = FddImageUtils.compressImageByQualityToByte(picData_thumb, 100)

        // The transaction is "img" followed by the current milliseconds, so a clock of 12345 gives
        // "img12345".
        req.transaction = buildTransaction("img")
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneTimeline

        mWXApi!!.sendReq(req)
    }

    private fun buildTransaction(type: String?): String {
        // A null type yields the bare millisecond string.
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }
    /**
     * 微信是否安装
     */
    private val isWxInstall: Boolean
        get() {
            // Reports false when the API was never created instead of dereferencing null.
            if (null == mWXApi) {
                return false
            }
            return mWXApi!!.isWXAppInstalled()
        }
}
