/*
 * Builds a poster from the share data passed in the launching intent and posts a screenshot of it
 * to the WeChat timeline, then closes itself. initExtras must load mShareInfo before
 * initViewsValue reads it, and initViews must create mWXApi before shareByWxCircle runs.
 * initViewsValue fills the poster's header, QR code and one inflated row per project through
 * projectView. It then waits four seconds before capturing the ScrollView, sharing the bitmap and
 * finishing, all without user input.
 */
package com.quavanor.mobile.dialog.share

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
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
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import com.quavanor.mobile.R
import com.quavanor.mobile.base.BaseActivity
import com.quavanor.mobile.utils.FddImageUtils
import com.quavanor.mobile.utils.GlideUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.widget.FddRoundedImageView
import com.quavanor.mobile.widget.ZpPhoneEditText
import com.quavanor.nh.ddxf.option.myminiprogram.PersonalStoreShareResp
import com.quavanor.nh.ddxf.option.myminiprogram.ProjectBriefDetailResp
import com.quavanor.nh.ddxf.pojo.Label
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * <p>
 *      生成小程序海报并分享到微信朋友圈
 * </p>
 */
class ShareMiniProgramPosterActivity : BaseActivity() {


    /**
     * Share payload read from the intent in initExtras; every later view-filling step reads from
     * it.
     */
    var mShareInfo:PersonalStoreShareResp? = null

    /**
     * 微信 API
     */
    var mWXApi: IWXAPI? = null

    /**
     * Both window changes are made here because a window feature must be requested before the
     * content view is set.
     */
    override fun initInject() {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun getViewById(): Int {
        return R.layout.view_share_mini_poster
    }

    override fun initExtras() {
        // The extra "personalStoreShareResp" is required: if it is absent the cast yields null and
        // the !! on the next line throws.
        mShareInfo = intent.getSerializableExtra("personalStoreShareResp") as PersonalStoreShareResp?;
        // Overwrites the H5 detail URL with the share image URL on the same object, so later
        // readers of estateDetailUrlH5 get the image URL.
        mShareInfo!!.estateDetailUrlH5 = mShareInfo!!.shareImgUrl
    }

    override fun initViews() {
        super.initViews()
        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        mWXApi!!.registerApp("YOUR_WECHAT_APP_ID")


        // The progress message stays up until the delayed task in initViewsValue closes it.
        this.toShowProgressMsg("正在生成海报...")

    }

    override fun initViewsValue() {
        findViewById<TextView>(R.id.tv_name).text = mShareInfo?.user?.userName+"为你推荐"


        findViewById<TextView>(R.id.tv_user_name).text = mShareInfo?.user?.userName
        findViewById<ZpPhoneEditText>(R.id.tv_user_phone).setText(mShareInfo?.user?.mobile)
        findViewById<TextView>(R.id.tv_share_tile).text = mShareInfo?.posterTitle
        val shareLinearLayout = findViewById<LinearLayout>(R.id.shareLinearLayout)
        // Measures the header layout with no parent constraints, so it has a computed size before
        // it is attached and laid out.
        measureView(shareLinearLayout)




        //解码二维码 base64
        if (!TextUtils.isEmpty(mShareInfo?.smallProgramQrCode)) {
            // The QR code arrives as Base64 text; it is decoded to bytes and then to a bitmap, and
            // is skipped when the field is null or empty.
            val bitmapArray = Base64.decode(mShareInfo?.smallProgramQrCode, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.size)
            findViewById<ImageView>(R.id.iv_qcode).setImageBitmap(bitmap)
        }

        // Running index of the project rows being added, passed to projectView to mark the last
        // row.
        var i = 0;
        if(!isNullOrEmpty(mShareInfo?.projects)) {
            mShareInfo?.projects!!.forEach {
                val view = View.inflate(this@ShareMiniProgramPosterActivity, R.layout.item_share_mini_store, null)

                projectView(view, it, i == mShareInfo?.projects!!.size)
                findViewById<LinearLayout>(R.id.project_list).addView(view)

                i++
            }
        }


        // The four-second delay gives the progress dialog, the inflated rows and the thumbnails
        // loaded by GlideUtils time to render before the ScrollView is captured; a shorter delay
        // could capture an incomplete poster.
        Handler().postDelayed(object : Runnable {
            override fun run() { //要执行的内容


                this@ShareMiniProgramPosterActivity.toCloseProgressMsg()

                // Captures the whole ScrollView, not only its visible part, into one bitmap that
                // becomes the shared image.
                val bitmap = ShareUtils.shotScrollView(findViewById<ScrollView>(R.id.shareScrollView))

                shareByWxCircle(bitmap!!)

                // The activity finishes right after the share request is handed to WeChat, whether
                // or not the share succeeded.
                finish()

            } //指定延时后运行

        }, 4000L) //设置延时运行多久
    }

    /**
     * Fills one project row: name, cover thumbnail, address line, optional recommendation and
     * commission blocks, and the factoring icon.
     */
    private fun projectView(itemView:View, item:ProjectBriefDetailResp, isLastView:Boolean) {
        itemView.findViewById<TextView>(R.id.tv_house_name).text = item.estateName
        GlideUtils.displayThumbnail(this, itemView.findViewById<FddRoundedImageView>(R.id.iv_house_icon), item.albumCoverImageUrl)
        // Joins the non-empty parts with two spaces. City "A", district "B" and section "C" give
        // "A  B  C". With an empty section the result is "A  B  ", with trailing spaces.
        val builder = StringBuilder()
        if (!item.cityName.isNullOrEmpty()) {
            builder.append(item.cityName)
            builder.append("  ")
        }

        if (!item.districtName.isNullOrEmpty()) {
            builder.append(item.districtName)
            builder.append("  ")
        }

        if (!item.sectionName.isNullOrEmpty()) {
            builder.append(item.sectionName)
        }

        itemView.findViewById<TextView>(R.id.tv_address).text = builder.toString()

        // A null recommendReason hides its whole container, so the row does not show an empty
        // label.
        if (!StringUtils.isNull(item.recommendReason)) {
            itemView.findViewById<LinearLayout>(R.id.licommendReason).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.recommendReason).text = item.recommendReason
        } else {
            itemView.findViewById<LinearLayout>(R.id.licommendReason).visibility = View.GONE
        }

        if (!StringUtils.isNull(item.commission)) {
            itemView.findViewById<LinearLayout>(R.id.licommission).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.commission).text = item.commission
        } else {
            itemView.findViewById<LinearLayout>(R.id.licommission).visibility = View.GONE
        }

        // The factoring icon is shown only when the byte value is exactly 1; null or any other
        // value hides it.
        if (item.isSupportFactoring != null && item.isSupportFactoring!! != null && item.isSupportFactoring == 1.toByte()) {
            itemView.findViewById<ImageView>(R.id.iv_house_yong).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.iv_house_yong).visibility = View.GONE
        }


    }

    /**
     * Builds measure specs as if the view had no parent: width from getChildMeasureSpec with a
     * zero, unspecified parent spec. Height is exact only for a positive pixel height, so a 200 px
     * height gives EXACTLY 200. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are not positive and fall
     * to UNSPECIFIED.
     */
    private fun measureView(child: View) {
        var p = child.layoutParams
        // A view not yet attached can lack layout params, so a default of full width and wrapped
        // height is used.
        if (p == null) {
            p = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        val childWidthSpec =  ViewGroup.getChildMeasureSpec(
       0,
            0,
            p.width
        )
        val lpHeight = p.height
        var childHeightSpec: Int
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(
                lpHeight,
                View.MeasureSpec.EXACTLY
            )
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
        }
        child.measure(childWidthSpec, childHeightSpec)
    }

    /**
     * Builds a tag view whose colors are stored without a leading '#': "FF6600" becomes "#FF6600"
     * and is used for both the stroke and the fill. Color.parseColor throws on a malformed value.
     */
    private fun createItemLabelView(label: Label): View {
        val view = LayoutInflater.from(this).inflate(R.layout.eeee_bbbb_tag, null)
        val tagView = view.findViewById<TextView>(R.id.tv_tag)
        if (!label.backgroundColor.isNullOrEmpty()) {
            val bg = tagView.background as GradientDrawable
            bg.setStroke(1,Color.parseColor("#${label.backgroundColor}"))
            bg.setColor(Color.parseColor("#${label.backgroundColor}"))
        }

        if (!label.textColor.isNullOrEmpty()) {
            tagView.setTextColor(Color.parseColor("#${label.textColor}"))
        }
        tagView.text = label.text

        return view
    }
    /**
     * Same tag layout as createItemLabelView, but the color strings are passed to Color.parseColor
     * as stored, so they must already include the '#'.
     */
    private fun createLabelView(label: Label): View {
        val view = LayoutInflater.from(this).inflate(R.layout.eeee_bbbb_tag, null)
        val tagView = view.findViewById<TextView>(R.id.tv_tag)
        if (!label.backgroundColor.isNullOrEmpty()) {
            tagView.setBackgroundColor(Color.parseColor(label.backgroundColor))
        }

        if (!label.textColor.isNullOrEmpty()) {
            tagView.setTextColor(Color.parseColor(label.textColor))
        }
        tagView.text = label.text

        return view
    }

    /**
     * 分享朋友圈
     */
    fun shareByWxCircle(bitmap: Bitmap) {
        try {
            // Without WeChat installed, or without an API instance, a toast is shown and nothing
            // is sent.
            if (!isWxInstall) {
                Toast.makeText(getActivity(), "请先安装微信客户端", Toast.LENGTH_SHORT).show()
                return
            }

            // Quality 40 keeps the image payload small; the result supplies both the full image
            // and the 120x160 thumbnail.
            val compressed = FddImageUtils.compressByQuality(bitmap, 40)
            val imgObj = WXImageObject(compressed)

            val msg = WXMediaMessage()
            msg.mediaObject = imgObj

            val thumbBmp = Bitmap.createScaledBitmap(
                    compressed,
                    120,
                    160,
                    true
            )
            // The compressed bitmap is recycled only after the thumbnail has been scaled from it.
            compressed.recycle()
            msg.thumbData = FddImageUtils.compressImageByQualityToByte(thumbBmp, 40)

            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("img")
            req.message = msg
            req.scene = SendMessageToWX.Req.WXSceneTimeline
            mWXApi!!.sendReq(req)
        } catch (e: Exception) {
            Toast.makeText(getActivity(), "生成海报失败", Toast.LENGTH_SHORT).show()
        }

    }



    /**
     * Makes a unique transaction tag from a type prefix and the current milliseconds, such as
     * "img123" for type "img" at time 123. A null type yields just the milliseconds.
     */
    private fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    /**
     * Reports false when mWXApi has not been created yet, so calling before initViews never
     * dereferences null.
     */
    private val isWxInstall: Boolean
        get() {
            return if (mWXApi != null) {
                mWXApi!!.isWXAppInstalled
            } else false
        }

}
