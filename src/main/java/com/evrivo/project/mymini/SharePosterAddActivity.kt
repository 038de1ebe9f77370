/*
 * Builds a share poster from one picked image shown above the sharer's name, phone and a QR code
 * of the share URL. Tapping share captures the scroll view into a bitmap and switches the same
 * screen to a result page. From that page the bitmap can be sent to the WeChat timeline or a chat,
 * or saved to the gallery. The visibility of shareImg and the isSharePage flag together decide
 * what back does: ask before discarding edits, return from the result page to editing, or finish.
 * The routed fields are filled in initViews and read by initViewsValue to fill the card.
 */
package com.evrivo.project.mymini

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.evrivo.project.R
import com.evrivo.project.mymini.logic.ITemplateContract
import com.evrivo.project.mymini.logic.TemplateModel
import com.evrivo.project.mymini.logic.TemplatePresent
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.app.BaseApplication
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.dialog.share.ShareUtils
import com.quavanor.mobile.entities.TempLateInfo
import com.quavanor.mobile.helper.SaveImageHelper
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.FddImageUtils
import com.quavanor.mobile.utils.MD5Utils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.android.synthetic.main.activity_share_project_poster_add.*

import java.util.ArrayList

/**
 * Passed both to createWXAPI and to registerApp in initViews.
 */
private const val WX_APP_ID = "YOUR_WX_APP_ID"

@Route(path = "/project/page/add_templates")
class SharePosterAddActivity : BaseFrameActivity<TemplatePresent, TemplateModel>(), ITemplateContract.View {

    /**
     * Filled from the "projectId" extra and sent as the houseId parameter with each click event
     * below; stays 0 when the extra is absent.
     */
    @JvmField
    @Autowired(name = "projectId")
    var mProjectId: Long = 0L

    /**
     * Screen width in pixels, set in initViews; getImageWidthHeight scales picked images to this
     * width.
     */
    var phoneWight: Int = 0
    /**
     * Null until initViews runs; isWxInstall treats null as WeChat not being installed.
     */
    var mWXApi: IWXAPI? = null
    /**
     * Screenshot taken when share is tapped; while it is null, sharing and saving show an error
     * toast instead.
     */
    var shareBitmap: Bitmap? = null
    /**
     * True while the result page is shown, so onBackPressed can return to editing instead of
     * finishing.
     */
    var isSharePage: Boolean = false

    @JvmField
    @Autowired(name = "shareUserName")
    var mShareUserName: String = ""
    @JvmField
    @Autowired(name = "shareUserTel")
    var mShareUserTel: String = ""
    @JvmField
    @Autowired(name = "shareUrl")
    var mShareUrl: String = ""


    override fun getViewById(): Int = R.layout.activity_share_project_poster_add

    override fun getStatusBarColor(): Int {

        return R.color.cm_text_01
    }

    override fun initViews() {
        // Fills the @Autowired fields from the launching Intent's extras.
        ARouter.getInstance().inject(this)
        super.initViews()
        StatisticUtil.onEventParams(activity, "新建海报")
        val display = windowManager
        val dm = DisplayMetrics()
        display.defaultDisplay.getMetrics(dm)
        phoneWight = dm.widthPixels

        mWXApi = WXAPIFactory.createWXAPI(this, WX_APP_ID)
        (mWXApi as IWXAPI).registerApp(WX_APP_ID)

        val layoutParams = cardview.getLayoutParams() as LinearLayout.LayoutParams
        // Makes the empty card fill the screen height minus 110dp; for example, a 1920px-tall
        // screen where 110dp is 330px gives a 1590px card.
        layoutParams.height = dm.heightPixels - AndroidUtils.dip2px(this, 110f)


        cardview.setLayoutParams(layoutParams)
    }


    override fun initViewsValue() {
        // shareImg only becomes visible in completeMediaPick, so sharing is refused until an image
        // is picked.
        ivShare.setOnClickListener {
            if (shareImg.visibility == View.GONE) {
                showToast("请添加图片")
            } else {
                // change_img is hidden before the screenshot so it does not appear in the captured
                // bitmap if it sits inside scrollView.
                change_img.visibility = View.GONE
                shareBitmap = ShareUtils.shotScrollView(scrollView)
                shareButton.visibility = View.VISIBLE
                cardview.visibility = View.GONE
                cardviewResult.visibility = View.VISIBLE
                tv_title.visibility = View.VISIBLE
                ivShare.visibility = View.GONE
                shareImg.visibility = View.GONE

                // The result page shows the exact bitmap that will later be shared or saved.
                shareImgResult.setImageBitmap(shareBitmap)

                ivClose.setImageResource(R.drawable.btn_back)

                // From here on, back returns to editing instead of asking to discard.
                isSharePage = true

                StatisticUtil.onEventParams(activity, "新建海报_分享点击", "houseId", mProjectId.toString())
            }
        }
        tvWeixinCircle.setOnClickListener {
            StatisticUtil.onEventParams(activity, "新建海报_分享到朋友圈", "houseId", mProjectId.toString())

            // Timeline and chat sharing both go through shareByWxCircle and differ only in the
            // scene constant.
            shareByWxCircle(shareBitmap, SendMessageToWX.Req.WXSceneTimeline)
        }
        tvWeixinPre.setOnClickListener {
            StatisticUtil.onEventParams(activity, "新建海报_分享到微信好友", "houseId", mProjectId.toString())

            shareByWxCircle(shareBitmap, SendMessageToWX.Req.WXSceneSession)
        }
        tvPreview.setOnClickListener {
            StatisticUtil.onEventParams(activity, "新建海报_保存海报", "houseId", mProjectId.toString())

            // The progress message is closed by either save callback, or directly in shareByDowen
            // when there is no bitmap.
            toShowProgressMsg("正在保存...")
            shareByDowen(shareBitmap)
        }
        ivClose.setOnClickListener {
            StatisticUtil.onEventParams(activity, "新建海报_取消点击", "houseId", mProjectId.toString())

            onBackPressed()
        }

        // Both btnAdd and change_img open the picker for a single image, and the result replaces
        // the current one.
        btnAdd.setOnClickListener {
            onClickImageAdd()
            StatisticUtil.onEventParams(activity, "新建海报_添加图片点击", "houseId", mProjectId.toString())
        }

        change_img.setOnClickListener {
            StatisticUtil.onEventParams(activity, "新建海报_换一张点击", "houseId", mProjectId.toString())

            onClickImageAdd()
        }

        tv_user_name.text = mShareUserName
        tv_user_phone.setText(mShareUserTel)
        // The QR code is drawn only when a share URL was passed in.
        if (!TextUtils.isEmpty(mShareUrl)) {
            createQrCode(mShareUrl, iv_qcode)
        }
    }

    /**
     * Checked in order. While editing with an image, a confirm dialog appears. On the result page,
     * shareImg is gone, so the second branch restores the editing views. Otherwise, with no image
     * picked yet, the activity finishes.
     */
    override fun onBackPressed() {
        if (shareImg.visibility == View.VISIBLE) {
            showConcelDialog()
        } else if (isSharePage) {
            shareButton.visibility = View.GONE
            cardview.visibility = View.VISIBLE
            cardviewResult.visibility = View.GONE
            tv_title.visibility = View.GONE
            change_img.visibility = View.VISIBLE
            ivShare.visibility = View.VISIBLE
            shareImg.visibility = View.VISIBLE

            ivClose.setImageResource(R.drawable.ic_close_white)
            isSharePage = false
        } else {
            finish()
        }
    }

    private fun onClickImageAdd() {
        // Requests one image; activity!! throws if the activity reference is null.
        imagePickerHelper?.startMultiChoiceImage(activity!!, 1)
    }

    override fun initImagePickerHelper(): ImagePickerHelper {
        return ImagePickerHelper(17763, object : ImagePickerHelper.OnMediaCompleteListener {
            override fun onMediaPickComplete(_medias: ArrayList<ImageMedia>) {
                // Empty pick results are ignored, so the card keeps its current state.
                if (notEmpty(_medias)) {
                    completeMediaPick(_medias)
                }
            }
        })
    }

    /**
     * Swaps the add prompt for the picked image. The card height is set to 131dp plus the image
     * height scaled to screen width, so the whole poster fits in the card.
     */
    private fun completeMediaPick(medias: List<ImageMedia>) {
        btnAdd.visibility = View.GONE
        addImg.visibility = View.GONE
        shareImg.visibility = View.VISIBLE
        change_img.visibility = View.VISIBLE
        // Only the first picked media is used.
        var bitmapWidthHeight = getImageWidthHeight(medias[0].path)
        var shareImgHeight = bitmapWidthHeight[1]
        val layoutParams = cardview.getLayoutParams() as LinearLayout.LayoutParams
        // A non-positive scaled height leaves the card at WRAP_CONTENT instead of a computed size.
        if (shareImgHeight > 0) {
            layoutParams.height = AndroidUtils.dip2px(this, 131f) + shareImgHeight
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        cardview.setLayoutParams(layoutParams)
        val layoutParams2 = shareImg.layoutParams as RelativeLayout.LayoutParams
        if (shareImgHeight > 0) {
            // The image view gets the height the picture has when scaled to the screen width.
            layoutParams2.height = shareImgHeight
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        shareImg.layoutParams = layoutParams2
        Glide.with(this).load(medias[0].path).into(shareImg)
    }


    /**
     * Reads only the file's bounds without decoding pixels. It returns the original width and the
     * height scaled to phoneWight. For example, a 1080x1440 image on a 720px-wide screen gives a
     * scale of 1.5 and returns [1080, 960].
     */
    fun getImageWidthHeight(path: String): IntArray {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        val ivScale = options.outWidth.toFloat() / phoneWight
        return intArrayOf(options.outWidth, (options.outHeight / ivScale).toInt())
    }

    /**
     * 分享图片至微信（朋友圈或好友）
     */
    fun shareByWxCircle(bitmap: Bitmap?, scene: Int) {
        // The install check runs before the bitmap check, so without WeChat the user always sees
        // the install prompt.
        if (!isWxInstall()) {
            Toast.makeText(activity, "请先安装微信客户端", Toast.LENGTH_SHORT).show()
            return
        }

        // The bitmap is null until the share button has captured the poster.
        if (bitmap == null) {
            Toast.makeText(activity, "请稍等，模版还未加载完", Toast.LENGTH_SHORT).show()
            return
        }

        val imgObj = WXImageObject(bitmap)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj
        // The full bitmap travels in WXImageObject; a 120x160 copy compressed at quality 50
        // becomes the message thumbnail.
        val compressBitmap = Bitmap.createScaledBitmap(bitmap, 120, 160, true)

        msg.thumbData = FddImageUtils.compressImageByQualityToByte(compressBitmap, 50)
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        req.message = msg
        req.scene = scene
        mWXApi?.sendReq(req)
    }

    /**
     * Makes each request's transaction unique by appending the current milliseconds to the type; a
     * null type yields the milliseconds alone.
     */
    private fun buildTransaction(type: String?): String {
        return if (type == null) {
            java.lang.String.valueOf(System.currentTimeMillis())
        } else {
            type + System.currentTimeMillis()
        }
    }

    /**
     * 判断是否已安装微信
     */
    private fun isWxInstall(): Boolean {
        if (mWXApi != null)
            return mWXApi!!.isWXAppInstalled()
        else
            return false
    }

    /**
     * 保存到系统相册
     */
    fun shareByDowen(bitmap: Bitmap?) {
        // The same millis value names the file, as the MD5 of its decimal string, and is passed to
        // saveImageToLocal.
        val millis = System.currentTimeMillis()
        val saveImageHelper = SaveImageHelper(activity!!)
        saveImageHelper.saveCallback = (object : SaveImageHelper.OnSaveCallback {
            override fun onSuccess() {
                toCloseProgressMsg()
                AndroidUtils.showMsg(BaseApplication.getApplication(), "已保存到相册")
            }

            override fun onFail() {
                toCloseProgressMsg()
                showToast("保存海报失败")
            }
        })
        // With no bitmap, no save callback will fire, so the progress message is closed here.
        if (bitmap != null) {
            val mfileName = MD5Utils.stringToMD5(millis.toString())
            saveImageHelper.saveImageToLocal(mfileName, millis, bitmap)
        } else {
            showToast("保存海报失败")
            toCloseProgressMsg()
        }

    }

    /**
     * Left empty: this screen does not show template results.
     */
    override fun queryTemplates(resp: List<TempLateInfo>?) {

    }

    /**
     * Only the confirm action finishes the activity; otherwise the user stays on the editing page.
     */
    private fun showConcelDialog() {
        ConfirmDialog.Builder(activity)
                .setContent("退出将丢失当前编辑记录，确定继续退出？")
                .setOnConfirmListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        this@SharePosterAddActivity.finish()
                    }
                })
                .create()
                .show(activity.supportFragmentManager.beginTransaction(), "dalog_back")
    }


    /**
     * Encodes the text as a 200dp-square UTF-8 QR code and shows it in iv_qcode. If encoding
     * throws WriterException, the stack trace is printed and the image is left unchanged.
     */
    private fun createQrCode(name: String, iv_qcode: ImageView) {

        //创建一个Qrcode生成器
        val writer = QRCodeWriter()
        //设置二维码内容, 宽高,也可以设置颜色
        val width = AndroidUtils.dip2px(this, 200f)
        val height = AndroidUtils.dip2px(this, 200f)
        val mapEncode = HashMap<EncodeHintType, Any>()
        mapEncode[EncodeHintType.CHARACTER_SET] = "utf-8"
        var bitMatrix: BitMatrix? = null
        try {
            bitMatrix = writer.encode(name, BarcodeFormat.QR_CODE,
                    width, height, mapEncode)
        } catch (e: WriterException) {
            e.printStackTrace()
        }

        if (bitMatrix != null) {
            // Row-major pixel buffer indexed y * width + x; the loop bounds can be swapped without
            // effect because width equals height.
            val pixels = IntArray(width * height)

            for (y in 0 until width) {
                for (x in 0 until height) {
                    if (bitMatrix.get(y, x)) {
                        // -0x1000000 is opaque black (0xFF000000) for set modules, and -0x1 is
                        // opaque white (0xFFFFFFFF) for the rest.
                        pixels[y * width + x] = -0x1000000
                    } else {
                        pixels[y * width + x] = -0x1
                    }

                }
            }
            val bitmap = Bitmap.createBitmap(pixels, width, height,
                    Bitmap.Config.RGB_565)
            iv_qcode.setImageBitmap(bitmap)
        }
    }

}
