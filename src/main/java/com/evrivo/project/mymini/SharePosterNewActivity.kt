/*
 * Shows a swipeable set of poster templates and shares the selected poster, a web link or a mini
 * program card through the WeChat SDK, or saves the poster or a QR code to the album. Launch
 * extras are injected in initViews. initViewsValue then splits the comma-joined template strings,
 * sets which buttons show from mShareType and builds the pager. Image shares compress the current
 * poster on a worker thread into sourceArray and thumbArray, and mDataHandler sends the request on
 * the main thread. Link and mini program shares load their thumbnail with Glide and send from its
 * callback.
 */
package com.evrivo.project.mymini

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.evrivo.project.R
import com.evrivo.project.mymini.logic.TemplateModel
import com.evrivo.project.mymini.logic.TemplatePresent
import com.evrivo.project.mymini.view.SharePosterPagerAdapter
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.app.BaseApplication
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.helper.SaveImageHelper
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.FddImageUtils
import com.quavanor.mobile.utils.ImageUtils
import com.quavanor.mobile.utils.MD5Utils
import com.quavanor.mobile.utils.ShareUtil
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.widget.NumberIndicatorView
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlin.jvm.JvmField

/**
 * 项目海报
 */
@Route(path = "/project/page/templates")
class SharePosterNewActivity : BaseFrameActivity<TemplatePresent?, TemplateModel?>() {

    /**
     * Built in initViewPager from the template list. The share and save handlers use it to fetch
     * the poster fragment at the pager's current index.
     */
    var mAdapter: SharePosterPagerAdapter? = null
    /**
     * Created and registered in initViews. Every send and the install check go through it.
     */
    var mWXApi: IWXAPI? = null
    /**
     * Written by the worker thread in initShareBitmap and read by mDataHandler. Both are cleared
     * at the start of each share attempt, so a run that throws before assigning them leaves them
     * null.
     */
    var thumbArray: ByteArray? = null
    var sourceArray: ByteArray? = null
    /**
     * True from the moment a worker thread starts compressing until shareByWxCircle runs on the
     * main thread. Taps on either image-share button in between return at the guard in
     * initShareBitmap.
     */
    var isProcessBitmap = false

    /**
     * Selects which buttons initFunctionItem shows and which entry event initViews logs.
     */
    @JvmField
    @Autowired(name = "shareType")
    var mShareType = 0

    @JvmField
    @Autowired(name = "projectId")
    var mProjectId = 0L

    @JvmField
    @Autowired(name = "shareUrl")
    var mShareUrl = ""

    /**
     * Comma-joined template entries. An empty value makes initTemplateListInfo close the activity.
     */
    @JvmField
    @Autowired(name = "templateList")
    var mTemplateListStr = ""

    @JvmField
    @Autowired(name = "wxAppId")
    var mWxAppId = ""

    @JvmField
    @Autowired(name = "wxAppPath")
    var mWxAppPath = ""

    /**
     * Passed unchanged as the mini program object's miniprogramType.
     */
    @JvmField
    @Autowired(name = "miniprogramType")
    var mMiniprogramType = 0

    @JvmField
    @Autowired(name = "wxWebpageUrl")
    var mWxWebPageUrl = ""

    @JvmField
    @Autowired(name = "wxMiniProgramTitle")
    var mWxMiniProgramTitle = ""

    @JvmField
    @Autowired(name = "wxMiniProgramDescription")
    var mWxMiniProgramDescription = ""

    @JvmField
    @Autowired(name = "wxCircleTitle")
    var mWxCircleTitle = ""

    @JvmField
    @Autowired(name = "wxCircleDescription")
    var mWxCircleDescription = ""

    /**
     * Thumbnail source for both the link share and the mini program share. The link button does
     * nothing but log when it is empty.
     */
    @JvmField
    @Autowired(name = "wxShareImgUrl")
    var mWxShareImgUrl = ""

    @JvmField
    @Autowired(name = "shareUserName")
    var mShareUserName = ""

    @JvmField
    @Autowired(name = "shareUserTel")
    var mShareUserTel = ""

    @JvmField
    @Autowired(name = "roomId")
    var mRoomId = 0L

    @JvmField
    @Autowired(name = "shareFromPage")
    var shareFromPage = ""

    @JvmField
    @Autowired(name = "bannerId")
    var mBannerId = 0

    @JvmField
    @Autowired(name = "templateTypeList")
    var mTemplateTypeListStr = ""

    /**
     * One entry per pager page, filled from mTemplateListStr before the adapter is built.
     */
    private val mTemplateList = ArrayList<String>()

    /**
     * Filled from mTemplateTypeListStr in initViewsValue, before the template list is read.
     */
    var mTemplateTypeList = ArrayList<String>()


    override fun getViewById(): Int {
        return R.layout.activity_share_project_poster
    }

    override fun getStatusBarColor(): Int {
        return R.color.cm_text_01
    }

    override fun initViews() {
        // Injection runs first so the @Autowired fields hold the intent extras by the time the
        // branches below and initViewsValue read them.
        ARouter.getInstance().inject(this)
        super.initViews()
        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        mWXApi!!.registerApp("YOUR_WX_APP_ID")

        // Entry analytics: type 1 logs the banner id as position, and type 2 logs the project id
        // and room id. Other share types log nothing here.
        if (mShareType == 1) {
            StatisticUtil.onEventParams(getActivity(), "运营位海报分享页_页面进入", "position", mBannerId.toString())
        } else if (mShareType == 2) {
            StatisticUtil.onEventParams(getActivity(), "直播分享页面_页面进入", "houseId", mProjectId.toString(), "position", mRoomId.toString())
        }
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        // Both image buttons go through initShareBitmap. The type value comes back as the handler
        // message code, with 101 mapping to scene 1 and 102 to scene 0.
        findViewById<RelativeLayout?>(R.id.tvWeixinCircle).setOnClickListener {
            initShareBitmap(101)
            StatisticUtil.onEventParams(getActivity(), "1012_projectSharing_wechatMoments_click", "houseId", "" + mProjectId, "type", "" + mShareType)
        }

        findViewById<RelativeLayout?>(R.id.tvWeixinPre).setOnClickListener({
            initShareBitmap(102)
            StatisticUtil.onEventParams(getActivity(), "1012_projectSharing_wechatFriends_click", "houseId", "" + mProjectId, "type", "" + mShareType)
        })

        //分享小程序
        findViewById<RelativeLayout>(R.id.tvWeixinMin).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                StatisticUtil.onEventParams(getActivity(), "分享海报页_分享小程序", "houseId", "" + mProjectId, "type", "" + mShareType);
                initShareByWxMiniProgram()
            }
        })
        //保存相册
        findViewById<RelativeLayout>(R.id.tvPreview).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                StatisticUtil.onEvent(getActivity(), "1012_projectSharing_savePoster_click")
                // Saves the poster of the page currently shown. A null adapter or poster bitmap
                // reaches shareByDown as null and ends in its failure toast.
                val fragment = mAdapter?.getItem(findViewById<ViewPager>(R.id.vp_poster).currentItem)
                shareByDown(fragment?.getPosterBitmap())
            }
        })
        //复制链接
        findViewById<RelativeLayout>(R.id.tvCopy).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                StatisticUtil.onEventParams(getActivity(), "1012_projectSharing_copyLink_click", "houseId", "" + mProjectId, "type", "" + mShareType)
                shareByCopy()
            }
        })

        //新建海报
        findViewById<LinearLayout>(R.id.addPoster).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                StatisticUtil.onEventParams(getActivity(), "1012_projectSharing_newPoster_click", "houseId", "" + mProjectId, "type", "" + mShareType)
                // The new-poster page receives only the share URL and the user name and phone, not
                // the project or template data.
                ARouter.getInstance().build("/project/page/add_templates")
                        .withString("shareUrl", mShareUrl)
                        .withString("shareUserName", mShareUserName)
                        .withString("shareUserTel", mShareUserTel)
                        .navigation()
            }
        })


        //分享页面
        findViewById<RelativeLayout>(R.id.share_link).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                StatisticUtil.onEventParams(getActivity(), "1012_projectSharing_savePoster_click", "houseId", "" + mProjectId, "type", "" + mShareType)
                // With no thumbnail URL the click only logs the event. Otherwise the link is
                // shared to scene 1 after the load, and a failed load passes null so the app icon
                // becomes the thumbnail.
                if (!TextUtils.isEmpty(mWxShareImgUrl)) {
                    Glide.with(this@SharePosterNewActivity)
                            .asBitmap()
                            .load(mWxShareImgUrl)
                            .into(object : SimpleTarget<Bitmap?>(120, 160) {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                                    shareByWxCircleH5(resource, 1)
                                }

                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    super.onLoadFailed(errorDrawable)
                                    shareByWxCircleH5(null, 1)
                                }
                            })
                }
            }
        })


        findViewById<RelativeLayout>(R.id.qr_code).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                StatisticUtil.onEventParams(getActivity(), "分享海报页_复制二维码", "houseId", "" + mProjectId, "type", "" + mShareType)
                // An empty share URL ends the click after logging. Otherwise any exception thrown
                // while encoding or saving turns into the failure toast.
                if (TextUtils.isEmpty(mShareUrl)) {
                    return
                }
                try {
                    createQrCode(mShareUrl)
                    Toast.makeText(getActivity(), "已保存到相册", Toast.LENGTH_LONG).show()
                } catch (e: Exception) {
                    Toast.makeText(getActivity(), "图片保存失败", Toast.LENGTH_LONG).show()
                }

            }
        })
    }

    override fun initViewsValue() {

        // Button visibility is set before the template list is read, because initTemplateListInfo
        // may finish the activity when no templates were passed.
        initTemplateTypeList()

        initFunctionItem()

        initTemplateListInfo()
    }

    /**
     * Visibility per share type. Type 0 shows copy link, new poster, share link and QR code. Type
     * 1 hides all four. Type 2 shows only copy link. Any other value shows copy link, share link
     * and QR code but not new poster. The mini program button is hidden for every type.
     */
    private fun initFunctionItem() {
        //分享小程序
        isVisible(findViewById<RelativeLayout>(R.id.tvWeixinMin), false)
        //复制链接
        isVisible(findViewById<RelativeLayout>(R.id.tvCopy), mShareType != 1)
        //创建小海报
        isVisible(findViewById<LinearLayout>(R.id.addPoster), mShareType == 0)
        // 直播和运营位 不展示
        isVisible(findViewById<RelativeLayout>(R.id.share_link), mShareType != 1 && mShareType != 2)
        isVisible(findViewById<RelativeLayout>(R.id.qr_code), mShareType != 1 && mShareType != 2)

    }

    private fun initViewPager() {
        // Uses the activity's fragment manager. The adapter receives the already filled template
        // list, so this must run after mTemplateList is populated.
        mAdapter = SharePosterPagerAdapter(supportFragmentManager)
        mAdapter!!.setTemplateList(mTemplateList)
        findViewById<ViewPager>(R.id.vp_poster).adapter = mAdapter

        findViewById<ViewPager>(R.id.vp_poster).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                StatisticUtil.onEventParams(getActivity(), "1012_projectSharing_slidePoster_click", "houseId", "" + mProjectId, "type", "" + mShareType)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // The indicator count equals the template count, so "a,b,c" gives three pages and three
        // points.
        findViewById<NumberIndicatorView>(R.id.numberindicatorview).setPointCount(mTemplateList.size)
        findViewById<NumberIndicatorView>(R.id.numberindicatorview).bindViewPager(findViewById<ViewPager>(R.id.vp_poster))
    }


    /**
     * Shares mShareUrl as a web page with the circle title and description to the given scene.
     * When WeChat is not installed it shows an install prompt and returns without sending.
     */
    fun shareByWxCircleH5(bitmap: Bitmap?, scene: Int) {

        if (!isWxInstall()) {
            Toast.makeText(getActivity(), "请先安装微信客户端", Toast.LENGTH_SHORT).show()
            return
        }

        val webpage = WXWebpageObject()
        webpage.webpageUrl = mShareUrl

        val msg = WXMediaMessage(webpage)
        msg.title = mWxCircleTitle
        msg.description = mWxCircleDescription

        // The compressed thumbnail comes from a scaled copy, bitmap1. The loaded bitmap belongs to
        // Glide, so it is not recycled here. Every other case falls back to the app icon at
        // quality 100.
        if (bitmap != null && !bitmap.isRecycled) {
            val quality = 50
            val bitmap1 = Bitmap.createScaledBitmap(bitmap, 120, 160, true)
            msg.thumbData = FddImageUtils.compressImageByQualityToByte(bitmap1, quality)
        } else {
            val bmp = BitmapFactory.decodeResource(getResources(), com.quavanor.mobile.R.mipmap.icon_app)
            msg.thumbData = FddImageUtils.compressImageByQualityToByte(bmp, 100)
        }
        val req = SendMessageToWX.Req()
        // The transaction is the "webpage" prefix followed by the current time in milliseconds.
        req.transaction = buildTransaction("webpage")
        req.message = msg
        req.scene = scene
        mWXApi!!.sendReq(req)
    }

    /**
     * Called on the main thread from mDataHandler. The flag is cleared first so a new share can
     * start even when this one fails.
     */
    fun shareByWxCircle(sourceData: ByteArray?, thumbData: ByteArray?, scene: Int) {
        isProcessBitmap = false

        // Null source bytes, as left when the worker throws before assigning them, end with a
        // failure toast and no request.
        if (sourceData == null) {
            showToast("生成图片失败")
            return
        }
        val wxImageObject = WXImageObject(sourceData)
        val msg = WXMediaMessage()
        msg.mediaObject = wxImageObject
        // Without thumbnail bytes, the message is sent with no thumbData set.
        if (thumbData != null) {
            msg.thumbData = thumbData
        }
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        req.message = msg
        req.scene = scene
        mWXApi!!.sendReq(req)
    }

    /**
     * 生成唯一标示
     */
    private fun buildTransaction(type: String?): String? {
        // For example, type "img" with a clock reading of 123 yields "img123", while a null type
        // yields just "123".
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    private fun isWxInstall(): Boolean {
        // Returns false when the API object has not been created yet.
        return mWXApi?.isWXAppInstalled() ?: false
    }

    private fun initTemplateListInfo() {
        if (TextUtils.isEmpty(mTemplateListStr)) {
            toShowToast("未查询到相关海报")
            finish()
            return
        }

        //海报数据
        val templist: List<String> = mTemplateListStr.split(",")
        if (!templist.isNullOrEmpty()) {
            for (temp in templist) {
                mTemplateList.add(temp)
            }
            // The pager is built only after every entry is added, because the adapter receives the
            // list up front.
            initViewPager()
        } else {
            toShowToast("未查询到相关海报")
            finish()
        }
    }

    private fun initTemplateTypeList() {
        if (TextUtils.isEmpty(mTemplateTypeListStr)) {
            return
        }
        // Uses the same comma split as the template list. An empty string leaves the list empty.
        var templist: List<String> = mTemplateTypeListStr.split(",")
        for (temp in templist) {
            mTemplateTypeList.add(temp)
        }
    }

    /**
     * 分享到小程序
     */
    fun initShareByWxMiniProgram() {
        // Glide delivers a 360 by 360 bitmap. On a failed load the default project share image is
        // used instead, and any exception from that fallback is swallowed.
        var targetWidth = 360
        var targetHeight = 360
        Glide.with(getActivity()!!)
                .asBitmap()
                .load(mWxShareImgUrl)
                .into(object : SimpleTarget<Bitmap?>(targetWidth, targetHeight) {
                    override fun onResourceReady(resource: Bitmap, animation: Transition<in Bitmap?>?) {
                        shareByWxSmail(mWxWebPageUrl, resource, mWxMiniProgramTitle, mWxMiniProgramDescription, mWxAppPath,
                                mWxAppId, mMiniprogramType)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        try {
                            shareByWxSmail(mWxWebPageUrl, BitmapFactory.decodeResource(getResources(), R.mipmap.project_share_default), mWxMiniProgramTitle, mWxMiniProgramDescription, mWxAppPath,
                                    mWxAppId, mMiniprogramType)
                        } catch (e: Exception) {
                            //拦截失败 不处理
                        }
                    }
                })
    }

    /**
     * Builds a mini program card for the chat session scene with its thumbnail compressed at
     * quality 100, using the app icon when the bitmap is null. Any exception, including a null
     * miniProgramType reaching !!, is caught and ends without sending.
     */
    fun shareByWxSmail(url: String?, bitmap: Bitmap?, title: String?, description: String?, pagePath: String?, appId: String?, miniProgramType: Int?) {
        try {
            if (!isWxInstall()) {
            Toast.makeText(getActivity(), "请先安装微信客户端", Toast.LENGTH_SHORT).show()
            return
        }
        var bmp: Bitmap? = if (bitmap == null) BitmapFactory.decodeResource(getResources(), com.quavanor.mobile.R.mipmap.icon_app) else Bitmap.createBitmap(bitmap)
        var miniProgramObj = WXMiniProgramObject()
        miniProgramObj.webpageUrl = url
        miniProgramObj.userName = appId // 小程序原始id
        miniProgramObj.path = pagePath //小程序页面路径
        miniProgramObj.miniprogramType = miniProgramType!! //正式版:0，测试版:1，体验版:2
        val msg = WXMediaMessage(miniProgramObj)
        msg.title = title // 小程序消息title
        msg.description = description
        msg.thumbData = FddImageUtils.compressImageByQualityToByte(bmp, 100)
        val req = SendMessageToWX.Req()
        // The transaction id is empty here, while the other shares build theirs with
        // buildTransaction.
        req.transaction = ""
        req.scene = SendMessageToWX.Req.WXSceneSession
        req.message = msg
        mWXApi!!.sendReq(req)
        } catch (e:Exception){
            //拦截失败 不处理
        }
    }

    /**
     * The file name is the MD5 of the current time in milliseconds as a string, and the same time
     * value goes to the helper. The callbacks show the success or failure message.
     */
    fun shareByDown(bitmap: Bitmap?) {
        if (bitmap == null) {
            showToast("保存海报失败")
            return
        }
        val time = System.currentTimeMillis()
        val helper = SaveImageHelper(getActivity()!!)
        helper.saveCallback = (object : SaveImageHelper.OnSaveCallback {
            override fun onSuccess() {
                AndroidUtils.showMsg(BaseApplication.getApplication(), "已保存到相册")
            }

            override fun onFail() {
                showToast("保存海报失败")
            }
        })
        val md5Name = MD5Utils.stringToMD5(time.toString() + "")
        helper.saveImageToLocal(md5Name, time, bitmap)
    }

    fun shareByCopy() {
        if (!TextUtils.isEmpty(mShareUrl)) {
            ShareUtil.shareCopy(getActivity(), mShareUrl)
            Toast.makeText(getActivity(), "已复制到剪切板", Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(getActivity(), "分享内容为空", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Encodes the URL as a UTF-8 QR code on a square of 160 dp converted to pixels. Set modules
     * are painted black and the rest white into a row-major pixel array, and the RGB_565 bitmap is
     * saved to the album. When encoding throws WriterException, the stack trace is printed and
     * nothing is saved.
     */
    private fun createQrCode(url: String?) {
        val qrCodeWriter = QRCodeWriter()
        val width = AndroidUtils.dip2px(this, 160f)
        val height = AndroidUtils.dip2px(this, 160f)
        val hints = HashMap<EncodeHintType, Any?>()
        hints[EncodeHintType.CHARACTER_SET] = "utf-8"
        var matrix: BitMatrix? = null
        try {
            matrix = qrCodeWriter.encode(url, BarcodeFormat.QR_CODE, width, height,
                    hints)
        } catch (e: WriterException) {
            e.printStackTrace()
        }

        if (matrix != null) {
            val pixels = IntArray(width * height)
            for (y in 0 until width) {
                for (x in 0 until height) {
                    if (matrix[y, x]) {
                        // The index is row times width plus column, so with a width of 480 px, row
                        // 2 column 5 lands at 965.
                        pixels[y * width + x] = 0xff000000.toInt()
                    } else {
                        pixels[y * width + x] = 0xffffffff.toInt()
                    }
                }
            }
            val bitmap = Bitmap.createBitmap(pixels, width,
                    height, Bitmap.Config.RGB_565)
            ImageUtils.saveBitmapToAlbum(getActivity(), bitmap)
        }
    }

    /**
     * Created with the no-argument Handler constructor while the activity is constructed, so it
     * uses the main thread's looper and moves the worker's result back onto the UI thread.
     */
    var mDataHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Code 101 comes from the first image button and sends to scene 1, and 102 comes
                // from the second and sends to scene 0. In the WeChat SDK, scene 0 is the chat
                // session and scene 1 is the timeline.
                101 -> {
                    shareByWxCircle(sourceArray, thumbArray, 1)
                }
                102 -> {
                    shareByWxCircle(sourceArray, thumbArray, 0)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Clears the previous byte arrays, then returns early if a run is in progress, WeChat is
     * missing or the current poster has no bitmap yet. None of these early returns sets
     * isProcessBitmap.
     */
    private fun initShareBitmap(type: Int) {
        thumbArray = null
        sourceArray = null
        if (isProcessBitmap) {
            return
        }

        if (!isWxInstall()) {
            Toast.makeText(getActivity(), "请先安装微信客户端", Toast.LENGTH_SHORT).show()
            return
        }
        val fragment = mAdapter?.getItem(findViewById<ViewPager>(R.id.vp_poster).currentItem)

        val bitmap = fragment!!.getPosterBitmap()
        if (bitmap == null) {
            showToast("请稍等，模版还未加载完")
            return
        }

        // The mutable ARGB_8888 copy feeds the thumbnail, so scaling works on its own bitmap while
        // the original is compressed into the full image.
        val copy = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        showToast("正在生成图片...")
        // Set before the thread starts, so a second tap during compression returns at the guard
        // above.
        isProcessBitmap = true
        Thread(Runnable {
            try {
                sourceArray = FddImageUtils.compressImageByQualityToByte(bitmap, 480)
                thumbArray = getWechatThumbData(copy)
                mDataHandler.sendEmptyMessage(type)
            } catch (e: Exception) {
                // The message is sent even after an exception so that shareByWxCircle still runs
                // and resets isProcessBitmap. With sourceArray still null, it shows the failure
                // toast.
                mDataHandler.sendEmptyMessage(type)
            }
        }).start()
    }

    /**
     * Scales to 120 by 160 and compresses at quality 32, a lower setting than the quality 50 used
     * for link-share thumbnails.
     */
    private fun getWechatThumbData(bitmap: Bitmap?): ByteArray? {
        if (bitmap == null) {
            return null
        }

        val bitmap1 = Bitmap.createScaledBitmap(bitmap, 120, 160, true)
        return FddImageUtils.compressImageByQualityToByte(bitmap1, 32)
    }


}
