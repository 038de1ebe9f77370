/*
 * Builds a share image for a property dynamic or a coupon from the launching intent and sends it
 * to WeChat as a mini-program card, sends it as an image to a chat or the timeline, or saves it as
 * a poster. initExtras reads boolean mode flags and one serializable payload, getViewById picks a
 * layout from those flags, initViews registers the WeChat API, and initViewsValue dispatches on
 * payload type. Each share path fills views, waits for an image load or a fixed delay, snapshots a
 * container view into a bitmap, and passes it to shareByWxSmail, shareByWxCircle or shareByDown.
 * The activity finishes after every path that reaches a snapshot; failed image loads fall back to
 * the text-only variants.
 */
package com.quavanor.mobile.ui.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.TextUtils
import android.util.Base64
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quavanor.mobile.R
import com.quavanor.mobile.app.BaseApplication
import com.quavanor.mobile.base.BaseActivity
import com.quavanor.mobile.dialog.share.ShareUtils
import com.quavanor.mobile.entities.HouseCircleShareInfo
import com.quavanor.mobile.entities.SharePreView
import com.quavanor.mobile.entities.ShareVideoInfo
import com.quavanor.mobile.helper.SaveImageHelper
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.FddImageUtils
import com.quavanor.mobile.utils.GlideUtils
import com.quavanor.mobile.utils.MD5Utils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.showToast
import com.quavanor.mobile.widget.FddRoundedImageView
import com.quavanor.mobile.widget.JZADScoreTextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The flags below are plain intent booleans, so several can be true at once; each method tests
 * them in its own order, and the first match wins.
 */
class ShareHouseCircleActivity : BaseActivity() {
    var isWx = false // 是否分享至微信好友
    var isFriendCircle = false //是否分享至朋友圈
    var isMiniProgram = false //是否为小程序分享
    var isSavePoster = false //是否为保存海报
    var isHouseCircle = false //是否为楼盘动态
    var isHouseVideo = false //是否楼盘视频
    var isCoupon = false //是否红包券
    /**
     * initExtras sets at most one of these three payload fields per launch, chosen in the order
     * house circle, video, coupon.
     */
    var mHouseCircleInfo: HouseCircleShareInfo? = null //楼盘动态
    var mHouseVideoInfo: ShareVideoInfo? = null //楼盘视频
    var mCouponInfo: SharePreView? = null //楼盘红包券
    /**
     * Created in initViews; every later use except isWxInstall dereferences it with !!, so
     * initViews must run before any share method.
     */
    var mWXApi: IWXAPI? = null

    /**
     * Both calls change the window before content is set, which is when requestWindowFeature has
     * to be called for Android to accept it.
     */
    override fun initInject() {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * The layout depends on isMiniProgram and isHouseCircle, so it only matches the intent once
     * initExtras has read those flags. A mini-program share always gets the first layout, even for
     * a house circle.
     */
    override fun getViewById(): Int {
        return when {
            isMiniProgram -> {
                R.layout.activity_share_house_corcle
            }
            isHouseCircle -> {
                R.layout.activity_share_house_corcle_wxc

            }
            else -> R.layout.activity_share_wxc
        }

    }

    /**
     * Missing extras default to false. A shareInfo of a type other than the one the flags select
     * makes the cast throw; a missing one leaves the field null.
     */
    override fun initExtras() {
        isWx = intent.getBooleanExtra("isWx", false)
        isFriendCircle = intent.getBooleanExtra("isFriendCircle", false)
        isMiniProgram = intent.getBooleanExtra("isMiniProgram", false)
        isSavePoster = intent.getBooleanExtra("isSavePoster", false) //是否为保存海报
        isHouseCircle = intent.getBooleanExtra("isHouseCircle", false)
        isHouseVideo = intent.getBooleanExtra("isHouseVideo", false)
        isCoupon = intent.getBooleanExtra("isCoupon", false) //是否红包券
        // If isHouseCircle and isCoupon are both true, the payload is read as a
        // HouseCircleShareInfo and mCouponInfo stays null.
        if (isHouseCircle) {
            mHouseCircleInfo = intent.getSerializableExtra("shareInfo") as HouseCircleShareInfo?
        } else if (isHouseVideo) {
            mHouseVideoInfo = intent.getSerializableExtra("shareInfo") as ShareVideoInfo?
        } else if (isCoupon) {
            mCouponInfo = intent.getSerializableExtra("shareInfo") as SharePreView?
        }
    }

    /**
     * Uses the same WX_API_VALUE for creation and registration, so later sendReq calls go out
     * under that app id.
     */
    override fun initViews() {
        super.initViews()
        mWXApi = WXAPIFactory.createWXAPI(this, WX_API_VALUE) //注册到微信
        mWXApi!!.registerApp(WX_API_VALUE)
    }

    /**
     * Runs after initExtras. The null check only proves that one payload exists, not the one the
     * flags point at; for example, isCoupon with a house-circle payload passes here and then fails
     * on mCouponInfo!! in the coupon path.
     */
    override fun initViewsValue() {
        if (mHouseCircleInfo == null && mHouseVideoInfo == null && mCouponInfo == null) {
            toShowToast("分享数据有误")
            finish()
            return
        }
        // The progress message opened here is closed inside each share method's delayed or
        // fallback step, not here.
        if (isMiniProgram) {
            toShowProgressMsg("正在生成...")
            if (isHouseVideo) {
                //视频分享
                shareHouseVideoMiniProgram()
            } else if (isCoupon) {
                // 红包券分享
                shareCouponMiniProgram()
            } else if (isHouseCircle) {
                //楼盘动态
                shareHouseCircleMiniProgram()
            }
        } else {
            if (isHouseVideo) {
                // 楼盘视频不做微信或朋友圈分享
            } else if (isCoupon) {
                //红包 优惠券微信分享
                shareCouponFriendCircleOrWx()
            } else if (isHouseCircle) {
                //楼盘动态微信分享、朋友圈
                shareHouseCircleFriendCircleOrWx()
            }
        }
    }

    fun shareHouseVideoMiniProgram() {

    }

    /**
     * 红包券微信分享或朋友圈分享
     */
    fun shareCouponFriendCircleOrWx() {
        // Fills the coupon poster, then after 800 ms on the main thread snapshots shareUnImgWxc,
        // by which time the text and QR image set above have had time to be laid out.
        toShowProgressMsg("正在生成图片...")
        val tvHouseName: TextView = this.findViewById(R.id.tv_house_name2)
        tvHouseName.text = mCouponInfo!!.estateName
        val tvHouseAddress: TextView = this.findViewById(R.id.tv_house_address)
        tvHouseAddress.text = "${mCouponInfo!!.cityName} ${mCouponInfo!!.districtName} ${mCouponInfo!!.address}"

        val tvCommission: TextView = this.findViewById(R.id.tv_commission_value)
        tvCommission.text = mCouponInfo!!.commission

        val llCommission: LinearLayout = this.findViewById(R.id.ll_commission)
        // The commission row is shown only when commission is neither null nor empty.
        llCommission.isVisible(!mCouponInfo?.commission.isNullOrEmpty())

        mCouponInfo?.coupon?.let {
            val tvCouponValue: TextView = this.findViewById(R.id.tv_coupon_value)
            tvCouponValue.text = it.couponBaseAmount
            val tvCouponType: TextView = this.findViewById(R.id.tv_coupon_type)
            // couponType 1 maps to one label, and every other value, including 0 or unknown codes,
            // maps to the other.
            tvCouponType.text = if (it.couponType == 1) "带看券" else "现金券"
            val tvCouponTips: TextView = this.findViewById(R.id.tv_coupon_tips)
            tvCouponTips.text = "带看前先领券，轻松一点挣更多，带看有效期${DateUtils.getDateFromTimestamp(it.startTime)}至${DateUtils.getDateFromTimestamp(it.expireTime)}。数量有限，先到先得"
        }
        val managerName: TextView = this.findViewById(R.id.tvProjectManagerName)
        managerName.text = mCouponInfo!!.userName
        val managerPhone: TextView = this.findViewById(R.id.tvProjectManagerPhone)
        managerPhone.text = mCouponInfo!!.userTel

        // The QR code arrives as Base64 image bytes rather than a URL. When it is empty, the
        // layout's own iv_qcode image is left as it is.
        if (!TextUtils.isEmpty(mCouponInfo?.smallProgramQrCode)) {
            // Malformed Base64 throws from decode, and bytes that are not an image make
            // decodeByteArray return null, which clears the ImageView.
            val baseImg = Base64.decode(mCouponInfo?.smallProgramQrCode, Base64.DEFAULT)
            val bit: Bitmap?
            bit = BitmapFactory.decodeByteArray(baseImg, 0, baseImg.size)
            findViewById<ImageView>(R.id.iv_qcode).setImageBitmap(bit)
        }
        // The Handler is created on the main thread, so the snapshot and finish run there; finish
        // is called whether saving or sending is chosen.
        Handler().postDelayed({
            toCloseProgressMsg()
            if (isSavePoster) {
                // The !! throws if getCacheBitmapFromView returns null, so a view that cannot be
                // drawn ends the activity with a crash, not a toast.
                val bitmap: Bitmap = ShareUtils.getCacheBitmapFromView(this.findViewById(R.id.shareUnImgWxc))!!
                shareByDown(bitmap)
            } else {
                val bitmap: Bitmap = ShareUtils.getCacheBitmapFromView(this.findViewById(R.id.shareUnImgWxc))!!
                shareByWxCircle(bitmap)
            }
            finish()
        }, 800)
    }

    /**
     * 红包券小程序分享
     */
    fun shareCouponMiniProgram() {

        // Requires coupon to be non-null; unlike the non-mini-program path, there is no let guard
        // here.
        val couponValue: TextView = this.findViewById(R.id.tv_coupon_value2)
        couponValue.text = mCouponInfo!!.coupon!!.couponBaseAmount
        val couponType: TextView = this.findViewById(R.id.tv_coupon_type2)
        couponType.text = if (mCouponInfo!!.coupon!!.couponType == 1) "带看券" else "现金券"
        // The 300 ms delay precedes the snapshot of shareCoupon; shareByWxSmail accepts null and
        // then uses the app icon instead.
        Handler().postDelayed({
            toCloseProgressMsg()
            shareByWxSmail(ShareUtils.getCacheBitmapFromView(this.findViewById(R.id.shareCoupon)))
            finish()
        }, 300)
    }

    /**
     * 生成二维码
     */
    private fun createQrCode(content: String, imageView: ImageView) {
        // Renders the URL as a QR bitmap sized 80 dp on each side. Width and height come from the
        // same call, so the matrix is square; for example, if dip2px returns 160, pix holds 160 *
        // 160 = 25600 pixels.
        val writer = QRCodeWriter()
        val width = AndroidUtils.dip2px(this, 80f)
        val height = AndroidUtils.dip2px(this, 80f)
        val hints: MutableMap<EncodeHintType, Any> = hashMapOf()
        // The UTF-8 hint lets non-ASCII characters in the content be encoded.
        hints[EncodeHintType.CHARACTER_SET] = "utf-8"
        try {
            val encode = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints)
            val pix = IntArray(width * height)
            for (y in 0 until width) {
                for (x in 0 until height) {
                    // Each set matrix cell becomes a black pixel and each clear cell a white one,
                    // stored row by row at y * width + x.
                    pix[y * width + x] = if (encode.get(y, x)) Color.BLACK else Color.WHITE
                }
            }
            // RGB_565 stores no alpha, which is enough for a pure black and white image.
            val bitmap = Bitmap.createBitmap(pix, width, height, Bitmap.Config.RGB_565)
            imageView.setImageBitmap(bitmap)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
    }

    /**
     * 楼盘动态视频小程序分享
     */
    fun shareHouseCircleMiniProgram() {
        // Chooses among three card styles: first image, video cover, or text only. Both loading
        // branches fall back to the text style on failure.
        var dynamic = mHouseCircleInfo!!.dynamicDetailResp
        if (dynamic.imageList != null && dynamic.imageList.size > 0) {

            findViewById<ImageView>(R.id.ivPlay).isVisible(false)
            val tvTag2: JZADScoreTextView = this.findViewById(R.id.tv_tag2)
            tvTag2.text = dynamic.dynamicThemeInfo.themeTag
            // The SimpleTarget asks Glide for a 360 x 270 bitmap that is not bound to any view.
            // The image is set on playIoc by hand only after the delay, and then shareVideoImg is
            // snapshotted.
            Glide.with(getActivity()).asBitmap().load(dynamic.imageList[0]).into(object : SimpleTarget<Bitmap?>(360, 270) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    Handler().postDelayed({
                        toCloseProgressMsg()
                        findViewById<FddRoundedImageView>(R.id.playIoc).setImageBitmap(resource)
                        shareByWxSmail(ShareUtils.getCacheBitmapFromView(this@ShareHouseCircleActivity.findViewById<RelativeLayout>(R.id.shareVideoImg)))
                        finish()
                    }, 300)
                }

                // On failure the progress message stays open until shareHouseCircleTextMiniProgram
                // closes it after its own delay.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    toShowToast("分享图片下载失败")
                    shareHouseCircleTextMiniProgram()
                }
            })
        } else if (!StringUtils.isNull(dynamic.videoCoverUrl)) {
            // Unlike the image branch, ivPlay is left visible here, so the card keeps the play
            // icon over the video cover.
            val tvTag2: JZADScoreTextView = this.findViewById(R.id.tv_tag2)
            tvTag2.text = dynamic.dynamicThemeInfo.themeTag
            // BitmapImageViewTarget binds to playIoc, and the override sets the bitmap again
            // itself before waiting 500 ms to snapshot.
            Glide.with(getActivity()).asBitmap().load(dynamic.videoCoverUrl).into(object : BitmapImageViewTarget(this.findViewById(R.id.playIoc)) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    findViewById<FddRoundedImageView>(R.id.playIoc).setImageBitmap(resource)
                    Handler().postDelayed({
                        toCloseProgressMsg()
                        shareByWxSmail(ShareUtils.getCacheBitmapFromView(this@ShareHouseCircleActivity.findViewById<RelativeLayout>(R.id.shareVideoImg)))
                        finish()
                    }, 500)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    toShowToast("分享图片下载失败")
                    shareHouseCircleTextMiniProgram()
                }
            })
        } else {
            // Text-only dynamics write the theme tag into tv_tag, not tv_tag2, the field the image
            // branches use.
            val tvTag: JZADScoreTextView = this.findViewById(R.id.tv_tag)
            tvTag.text = dynamic.dynamicThemeInfo.themeTag
            shareHouseCircleTextMiniProgram()
        }
    }

    /**
     * 楼盘动态图文微信分享，朋友圈分享
     */
    fun shareHouseCircleFriendCircleOrWx() {
        toShowProgressMsg("正在生成图片...")
        // Fills the header shared by all three poster styles before the branch below picks the
        // body.
        GlideUtils.displayThumbnail(this, findViewById(R.id.iv_house_icon), mHouseCircleInfo!!.dynamicDetailResp?.estateCoverImage)
        findViewById<TextView>(R.id.tv_circle_title).text = mHouseCircleInfo!!.title
        findViewById<TextView>(R.id.tv_house_name).text = mHouseCircleInfo!!.dynamicDetailResp?.houseName
        // A null createTime is formatted as timestamp 0 instead of being left blank.
        findViewById<TextView>(R.id.tv_circle_time).text = "${DateUtils.getDateFromTimestamp(mHouseCircleInfo!!.dynamicDetailResp?.createTime?:0L,"yyyy.MM.dd HH:mm")}发布"
        val managerName: TextView = this.findViewById(R.id.tvProjectManagerName)
        managerName.text = mHouseCircleInfo!!.shareUserInfo?.shareUserName
        val managerPhone: TextView = this.findViewById(R.id.tvProjectManagerPhone)
        managerPhone.text = mHouseCircleInfo!!.shareUserInfo?.shareUserMobile
        val tips: TextView = this.findViewById(R.id.tvTips)
        tips.text = "长按识别二维码查看动态"
        // The QR code is generated locally from defaultPageUrl; if that is empty, iv_qcode keeps
        // its layout content.
        if (!TextUtils.isEmpty(mHouseCircleInfo?.shareConfigDto?.defaultPageUrl)) {
            createQrCode(mHouseCircleInfo?.shareConfigDto!!.defaultPageUrl, findViewById(R.id.iv_qcode))
        }
        var dynamic = mHouseCircleInfo!!.dynamicDetailResp
        if (dynamic.imageList != null && dynamic.imageList.size > 0) {
            var tvContent: TextView = this.findViewById(R.id.tv_circle_content)
            tvContent.text = dynamic?.content
            var tvTag2: JZADScoreTextView = this.findViewById(R.id.tv_tag3)
            tvTag2.text = dynamic.dynamicThemeInfo.themeTag
            // Image style: hide the play icon and the text block, and show the image container
            // img_void.
            findViewById<ImageView>(R.id.wxc_play_ico).isVisible(false)
            val wxcTextLayout: FrameLayout = this.findViewById(R.id.wxc_text_view)
            wxcTextLayout.isVisible(false)
            val imgVoidLayout: RelativeLayout = this.findViewById(R.id.img_void)
            imgVoidLayout.isVisible(true)
            // The override sets FIT_START and the bitmap itself, then waits 500 ms before
            // shotScrollView snapshots the whole ScrollView, including content scrolled out of
            // sight.
            Glide.with(getActivity()).asBitmap().load(dynamic.imageList[0]).into(object : BitmapImageViewTarget(this.findViewById(R.id.wxc_img)) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    findViewById<FddRoundedImageView>(R.id.wxc_img).scaleType = ImageView.ScaleType.FIT_START
                    findViewById<FddRoundedImageView>(R.id.wxc_img).setImageBitmap(resource)
                    Handler().postDelayed({
                        toCloseProgressMsg()
                        if (isSavePoster) {
                            val bitmap: Bitmap = ShareUtils.shotScrollView(this@ShareHouseCircleActivity.findViewById<ScrollView>(R.id.shareUnImgWxc))!!
                            shareByDown(bitmap)
                        } else {
                            val bitmap: Bitmap = ShareUtils.shotScrollView(this@ShareHouseCircleActivity.findViewById<ScrollView>(R.id.shareUnImgWxc))!!
                            shareByWxCircle(bitmap)
                        }
                        finish()
                    }, 500)
                }

                // A failed download switches to the text poster, which hides img_void again and
                // closes the progress message after its own 800 ms delay.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    toShowToast("分享图片下载失败")
                    shareHouseCircleTextFriendCircleOrWx()
                }
            })

        } else if (!StringUtils.isNull(dynamic.videoCoverUrl)) {
            // Video style: same fields as the image style; tv_circle_content is looked up and
            // filled twice with the same text.
            var tvContent: TextView = this.findViewById(R.id.tv_circle_content)
            tvContent.text = dynamic?.content
            var tvTag2: JZADScoreTextView = this.findViewById(R.id.tv_tag3)
            tvTag2.text = dynamic.dynamicThemeInfo.themeTag
            var tvContentWXC: TextView = this.findViewById(R.id.tv_circle_content)
            tvContentWXC.text = dynamic?.content

            // Replaces the QR hint set above, so the video poster shows its own prompt.
            this.findViewById<TextView>(R.id.tvTips).text = "长按识别二维码观看视频"
            findViewById<ImageView>(R.id.wxc_play_ico).isVisible(true)
            val wxcTextLayout: FrameLayout = this.findViewById(R.id.wxc_text_view)
            wxcTextLayout.isVisible(false)
            val imgVoidLayout: RelativeLayout = this.findViewById(R.id.img_void)
            imgVoidLayout.isVisible(true)
            // The video cover is shown in the same wxc_img view as the image style, with the play
            // icon visible over it.
            Glide.with(getActivity()).asBitmap().load(dynamic.videoCoverUrl).into(object : BitmapImageViewTarget(this.findViewById(R.id.wxc_img)) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    findViewById<FddRoundedImageView>(R.id.wxc_img).setImageBitmap(resource)
                    findViewById<FddRoundedImageView>(R.id.wxc_img).scaleType = ImageView.ScaleType.FIT_START
                    Handler().postDelayed({
                        toCloseProgressMsg()
                        if (isSavePoster) {
                            val bitmap: Bitmap = ShareUtils.shotScrollView(this@ShareHouseCircleActivity.findViewById<ScrollView>(R.id.shareUnImgWxc))!!
                            shareByDown(bitmap)
                        } else {
                            val bitmap: Bitmap = ShareUtils.shotScrollView(this@ShareHouseCircleActivity.findViewById<ScrollView>(R.id.shareUnImgWxc))!!
                            shareByWxCircle(bitmap)
                        }
                        finish()
                    }, 500)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    toShowToast("分享图片下载失败")
                    shareHouseCircleTextFriendCircleOrWx()
                }
            })
        } else {
            // The text-only poster follows isSavePoster, like the image and video branches.
            var tvTag2: JZADScoreTextView = this.findViewById(R.id.tv_tag4)
            // tv_tag4 holds the tag for the text poster; the image and video posters use tv_tag3.
            tvTag2.text = dynamic.dynamicThemeInfo.themeTag
            shareHouseCircleTextFriendCircleOrWx()
        }
    }

    /**
     * 楼盘动态文字（无图）小程序分享
     */
    fun shareHouseCircleTextMiniProgram() {
        // Only the content text is filled; the tag was set by the caller before this runs.
        this.findViewById<TextView>(R.id.shareValue).text = mHouseCircleInfo!!.dynamicDetailResp.content
        // Reached from the text branch and from both load-failure callbacks, so this is where
        // their progress message is closed.
        Handler().postDelayed({
            toCloseProgressMsg()
            shareByWxSmail(ShareUtils.getCacheBitmapFromView(this.findViewById(R.id.shareUnImg)))
            finish()
        }, 300)
    }

    /**
     * 楼盘动态文字（无图）微信分享或朋友圈分享
     */
    fun shareHouseCircleTextFriendCircleOrWx() {

        // Undoes what the image or video branch may already have shown, since a load failure calls
        // this after those views were set up.
        findViewById<TextView>(R.id.tv_circle_content).text = ""
        this.findViewById<TextView>(R.id.tv_circle_content).isVisible(false)
        this.findViewById<FrameLayout>(R.id.wxc_text_view).isVisible(true)
        this.findViewById<RelativeLayout>(R.id.img_void).isVisible(false)
        this.findViewById<TextView>(R.id.wxc_shareValue).text = mHouseCircleInfo!!.dynamicDetailResp.content
        Handler().postDelayed({
            toCloseProgressMsg()
            // This path uses getCacheBitmapFromView instead of shotScrollView, so only the part of
            // shareUnImgWxc being drawn ends up in the bitmap.
            val bitmap: Bitmap = ShareUtils.getCacheBitmapFromView(this.findViewById(R.id.shareUnImgWxc))!!
            if (isSavePoster) {
                shareByDown(bitmap)
            } else {
                shareByWxCircle(bitmap)
            }
            finish()
        }, 800)
    }

    /**
     * Sends the full bitmap as an image message with a 120 x 160 thumbnail. The scene is set to
     * the timeline only when isWx is false; otherwise the request keeps the scene it was built
     * with.
     */
    fun shareByWxCircle(bitmap: Bitmap) {
        var bitmap1 = bitmap
        try {
            var wxSupport = isWxInstall()
            // Without WeChat installed the method returns before building a message, and the
            // caller still finishes the activity.
            if (!wxSupport) {
                Toast.makeText(this.getActivity(), "请先安装微信客户端", Toast.LENGTH_SHORT).show()
                return
            }
            val imgObj = WXImageObject(bitmap1)
            val msg = WXMediaMessage()
            msg.mediaObject = imgObj
            // The thumbnail is scaled to exactly 120 x 160 whatever the source ratio, so a square
            // poster is stretched.
            bitmap1 = Bitmap.createScaledBitmap(bitmap1, 120, 160, true)
            bitmap.recycle()
            // Quality 100 keeps the thumbnail at full JPEG or PNG quality, whichever FddImageUtils
            // uses.
            msg.thumbData = FddImageUtils.compressImageByQualityToByte(bitmap1, 100)
            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("img")
            req.message = msg
            if (!isWx) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline
            }
            // sendReq is reached only if WeChat is installed and building the message threw
            // nothing.
            mWXApi!!.sendReq(req)
        } catch (e: Exception) {
            // Any exception while building or sending is reduced to this toast, with no logging.
            Toast.makeText(this.getActivity(), "生成海报失败", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Appends the current time to the type, so "img" at millis 12345 gives "img12345"; a null type
     * gives the digits alone.
     */
    private fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    /**
     * Sends a mini-program card to a chat. The snapshot is only a thumbnail here; the link data
     * comes from initMediaMessage.
     */
    fun shareByWxSmail(bitmap: Bitmap?) {
        var wxSupport = isWxInstall()
        if (!wxSupport) {
            Toast.makeText(this.getActivity(), "请先安装微信客户端", Toast.LENGTH_SHORT).show()
            return
        }
        // A null or recycled bitmap is replaced by the app icon, so the card always has a
        // thumbnail.
        val thumBmp: Bitmap = if (bitmap != null && !bitmap.isRecycled) {
            Bitmap.createBitmap(bitmap)
        } else {
            BitmapFactory.decodeResource(getResources(), R.mipmap.icon_app)
        }
        val req = SendMessageToWX.Req()
        req.transaction = ""
        req.scene = SendMessageToWX.Req.WXSceneSession  //默认发送至微信好友
        req.message = initMediaMessage(thumBmp)
        mWXApi!!.sendReq(req)
    }

    /**
     * Builds the card from whichever payload the flags select, with house circle checked before
     * coupon. A flag whose payload is null throws on !!.
     */
    private fun initMediaMessage(smallBitmap: Bitmap): WXMediaMessage {
        if (isHouseCircle) { //楼盘动态
            val miniProgramObj = WXMiniProgramObject()
            miniProgramObj.webpageUrl = mHouseCircleInfo!!.shareConfigDto?.defaultPageUrl // 兼容低版本的网页链接
            miniProgramObj.userName = mHouseCircleInfo!!.shareConfigDto?.wxAppId     // 小程序原始id
            miniProgramObj.path = mHouseCircleInfo!!.shareConfigDto?.pageUrl           //小程序页面路径
            miniProgramObj.miniprogramType = mHouseCircleInfo!!.shareConfigDto!!.miniprogramType
            val msg = WXMediaMessage(miniProgramObj)
            // For example, houseName "A" and title "B" give the title 【A】B; a null houseName shows
            // as the text null.
            msg.title = "【${mHouseCircleInfo!!.dynamicDetailResp?.houseName}】${mHouseCircleInfo!!.title}"
            msg.description = mHouseCircleInfo!!.dynamicDetailResp.content
            msg.thumbData = FddImageUtils.compressImageByQualityToByte(smallBitmap, 85)
            return msg

        } else if (isCoupon) { //红包券
            // The coupon card takes its link fields straight from SharePreView; unlike the
            // house-circle card, it sets no description.
            val miniProgramObj = WXMiniProgramObject()
            miniProgramObj.webpageUrl = mCouponInfo!!.webpageUrl // 兼容低版本的网页链接
            miniProgramObj.userName = mCouponInfo!!.wxAppId     // 小程序原始id
            miniProgramObj.path = mCouponInfo!!.wxAppPath
            miniProgramObj.miniprogramType = mCouponInfo!!.miniprogramType
            val msg = WXMediaMessage(miniProgramObj)
            msg.title = "快看！给你推荐一个挣钱的新方法\n手快有手慢无。"
            msg.thumbData = FddImageUtils.compressImageByQualityToByte(smallBitmap, 85)
            return msg
        }
        // Reached only when neither flag is set; the card then carries only the thumbnail set by
        // no one, since the caller still sends it.
        return WXMediaMessage()
    }

    /**
     * Returns false, not throwing, when the API was never created.
     */
    private fun isWxInstall(): Boolean {
        return mWXApi?.isWXAppInstalled ?: false
    }

    /**
     * Saves the bitmap through SaveImageHelper. The file name is the MD5 of the current millis
     * string, so two saves in the same millisecond share a name.
     */
    fun shareByDown(bitmap: Bitmap) {
        val timeMillis = System.currentTimeMillis();
        val helper = SaveImageHelper(getActivity()!!)
        helper.saveCallback = (object : SaveImageHelper.OnSaveCallback {
            override fun onSuccess() {
                AndroidUtils.showMsg(BaseApplication.getApplication(), "保存海报成功")
            }

            override fun onFail() {
                // The failure toast uses the activity as context, while the success message uses
                // the application context, so it can still show after finish.
                this@ShareHouseCircleActivity.showToast("保存海报失败")
            }
        })
        helper.saveImageToLocal(MD5Utils.stringToMD5(timeMillis.toString()), timeMillis, bitmap)
    }

    companion object {
        /**
         * Used both to create the IWXAPI and to register it, so the two always agree.
         */
        private const val WX_API_VALUE = "YOUR_WX_APP_ID"
    }
}
