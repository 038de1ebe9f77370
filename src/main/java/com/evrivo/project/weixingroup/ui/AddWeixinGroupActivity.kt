/*
 * Screen for adding or editing a project's WeChat group: the user enters a name, picks an expiry
 * date and picks a QR code image. Picking a local image starts a background scan, and its outcome
 * returns through CustomHandler to showResult, which sets isCode. Tapping the right title text
 * runs uploadEntity, which checks the inputs and then asks the presenter to upload the images.
 * uploadImgSucceed builds the request from the first returned URL and calls edit or add. On
 * success it posts an empty WechatGroup on EventBus and closes the screen.
 */
package com.evrivo.project.weixingroup.ui

import android.os.Message
import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.pickerview.TimePickerView
import com.evrivo.project.R
import com.evrivo.project.entity.input.AddWechatGroup4ProjectReq
import com.evrivo.project.entity.output.WechatGroup
import com.evrivo.project.weixin.logic.AddWeixinGroupModel
import com.evrivo.project.weixin.logic.AddWeixinGroupPresent
import com.evrivo.project.weixin.logic.IAddWeixinGroupContract
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.scanningImage
import com.quavanor.mobile.utils.WeakReferenceHandler
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.Date

@Route(path = "/project/page/project_weixin_add")
class AddWeixinGroupActivity : BaseFrameActivity<AddWeixinGroupPresent, AddWeixinGroupModel>(), IAddWeixinGroupContract.View {

    /**
     * 参数：status: 添加或编辑(0:添加 1:编辑)
     * 编辑才会用到
     * 参数：wechatEntity:微信群信息
     */
    companion object {
        var EXTRA_CODE = "code"
            private set
        /**
         * Message what codes that the scan thread uses to report its outcome to CustomHandler.
         */
        private var PARSE_BARCODE_SUC = 1
        private var PARSE_BARCODE_FAIL = 2

        private class CustomHandler(reference: AddWeixinGroupActivity) : WeakReferenceHandler<AddWeixinGroupActivity>(reference) {
            /**
             * The progress dialog is closed for every message; a null message or an unknown what
             * code does nothing more.
             */
            override fun handleMessage(reference: AddWeixinGroupActivity, msg: Message?) {
                reference.closeProgressDialog()
                when (msg?.what) {
                    PARSE_BARCODE_SUC -> reference.showResult(msg.obj as String)

                    PARSE_BARCODE_FAIL -> {
                        reference.showToast("该二维码不可识别，请重新上传")
                        reference.closeProgressMsg()
                    }
                }
            }
        }
    }

    /**
     * Stays 0 when the intent has no projectId extra.
     */
    private var projectId: Long = 0L
    /**
     * 1 means edit; any other value, including the default 0, means add.
     */
    private var status: Int = 0
    private var mDatas: WechatGroup? = null
    private lateinit var mHandler: CustomHandler
    /**
     * True only after a local image scans to non-empty text; every new pick resets it to false.
     */
    private var isCode: Boolean = false
    /**
     * Snapshot of the picked media, so showResult can put the same images back after a successful
     * scan.
     */
    var mediasTemp: List<ImageMedia>? = null
    /**
     * Must be set before upload; it comes from the date picker or, in edit mode, from the existing
     * expiry time.
     */
    var startDate: Date? = null


    override fun getViewById() = R.layout.activity_weixin_group_add

    override fun initExtras() {
        super.initExtras()
        projectId = intent.getLongExtra("projectId", 0)
        status = intent.getIntExtra("status", 0)
        mDatas = intent.getSerializableExtra("wechatEntity") as WechatGroup?
    }

    override fun success() {
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<NameValueLayout>(R.id.nvl_weixin_valid).setOnClickListener {
            //选择开始时间
            val endDefault = DateUtils.getLong2Date(System.currentTimeMillis(), "yyyy.MM.dd")
            // The picker opens at the last chosen date; if none was chosen, it opens at the
            // current time run through DateUtils.getLong2Date with the "yyyy.MM.dd" pattern.
            CommonDialogUtils.showStartTimePickDialog(activity, startDate ?: endDefault, "", TimePickerView.OnTimeSelectListener { date, _ ->
                startDate = date
                findViewById<NameValueLayout>(R.id.nvl_weixin_valid).value = DateUtils.getYearMounthDay(date)
            })
        }

    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("新增微信群")
        mHandler = CustomHandler(this)
        findViewById<NameValueLayout>(R.id.nvl_weixin_name).setMaxLength(15)
        // Edit mode shows the stored code URL as the only image, so an http URL passes
        // uploadEntity without a rescan.
        if (status == 1) {
            mTitleBar.setTitleText("编辑微信群")
            findViewById<NameValueLayout>(R.id.nvl_weixin_name).value = mDatas?.wechatGroupName
            val medias = ArrayList<ImageMedia>()
            medias.add(ImageMedia(mDatas?.wechatGroupCodeUrl))
            findViewById<ImagePickerLayout>(R.id.image_picker_layout).medias = medias
            // The !! needs wechatQrcodeExpireTime to be present in edit mode, or this line throws.
            startDate = Date(mDatas?.wechatQrcodeExpireTime!!)
            findViewById<NameValueLayout>(R.id.nvl_weixin_valid).value = DateUtils.getDateFromTimestamp(mDatas?.wechatQrcodeExpireTime!!)
        }

        //完成按钮
        mTitleBar.setRightText("确定")

        val imagePickerLayout = findViewById<ImagePickerLayout>(R.id.image_picker_layout)
        // Only a finished pick starts a scan; deleting from the preview changes nothing here.
        imagePickerLayout.setMediaCompleteListener(object : ImagePickerLayout.OnMediaCompleteListener {
            override fun onMediaPreviewDeleteComplete() {
            }

            override fun onMediaPickComplete() {
                onMediaPick()
            }

        })
    }


    override fun onClickRightTv() {
        super.onClickRightTv()
        uploadEntity()
    }

    /**
     * Checks run in order: name, then date, then at least one image, then the first image must be
     * an http URL or a scanned code. Example: a local "/storage/a.jpg" whose scan failed leaves
     * isCode false, so the last check shows a toast and stops.
     */
    private fun uploadEntity() {
        var name = findViewById<NameValueLayout>(R.id.nvl_weixin_name).value
        if (name.isEmpty()) {
            showToast("请输入微信群名称")
            return
        }

        if (startDate == null) {
            showToast("请选择有效期截止时间")
            return
        }

        if (!findViewById<ImagePickerLayout>(R.id.image_picker_layout).medias.notEmpty()) {
            showToast("请选择二维码")
            return
        }

        val path = findViewById<ImagePickerLayout>(R.id.image_picker_layout).medias.get(0).path
        if (!path.startsWith("http") && !isCode) {
            showToast("不是有效的二维码，请重新选择")
            return
        }

        // All picked images are uploaded; the presenter answers through uploadImgSucceed or
        // uploadImgFailed.
        mPresenter.uploadImg(findViewById<ImagePickerLayout>(R.id.image_picker_layout).medias)
    }


    override fun addWechatGroup4ProjectSuccess() {
        // An empty WechatGroup is posted only as a change signal and carries no data.
        EventBus.getDefault().post(WechatGroup())
        finish()
    }

    override fun editWechatGroup4ProjectSuccess() {
        EventBus.getDefault().post(WechatGroup())
        finish()
    }


    internal fun onMediaPick() {
        mediasTemp = findViewById<ImagePickerLayout>(R.id.image_picker_layout).medias
        isCode = false
        if (mediasTemp.isNullOrEmpty()) {
            return
        }
        // Only the first image is looked at; an http path skips the scan and leaves isCode false.
        val path = mediasTemp?.get(0)?.path
        //网络文件地址不扫描
        if (path?.startsWith("http")!!) {
            return
        }
        showProgressMsg("正在扫描该图片...")
        // The scan runs off the main thread, and the handler carries the decoded text, or "Scan
        // failed!" on failure, back to the activity.
        Thread(Runnable {
            val result = path?.scanningImage(this@AddWeixinGroupActivity)
            if (result != null) {
                val message = mHandler.obtainMessage()
                message.what = PARSE_BARCODE_SUC
                message.obj = result.text
                mHandler.sendMessage(message)
            } else {
                val message = mHandler.obtainMessage()
                message.what = PARSE_BARCODE_FAIL
                message.obj = "Scan failed!"
                mHandler.sendMessage(message)
            }
        }).start()
    }

    override fun initImagePickerHelper(): ImagePickerHelper {
        return ImagePickerHelper(arrayListOf<ImagePickerLayout>(findViewById<ImagePickerLayout>(R.id.image_picker_layout)))
    }


    override fun uploadImgSucceed(imgs: MutableList<String>) {
        val req = AddWechatGroup4ProjectReq()
        req.projectId = projectId
        req.wechatGroupCodeUrl = imgs[0]
        req.wechatGroupName = findViewById<NameValueLayout>(R.id.nvl_weixin_name).value
        // The !! relies on uploadEntity having rejected a null startDate before the upload began.
        req.wechatQrcodeExpireTime = startDate!!.time
        // The edit call needs both status 1 and an existing wechatGroupId; if either is missing,
        // an add request is sent.
        if (status == 1 && mDatas != null && mDatas?.wechatGroupId != null) {
            req.wechatGroupId = mDatas?.wechatGroupId
            mPresenter.editWechatGroup4Project(req)
        } else {
            mPresenter.addWechatGroup4Project(req)
        }
    }

    override fun uploadImgFailed(urlList: MutableList<String>) {
        showToast("图片上传失败")
    }


    /**
     * On non-empty text, the picker is given a fresh list copied from mediasTemp, which keeps the
     * scanned image as the current selection.
     */
    protected fun showResult(result: String) {
        closeProgressMsg()
        if (result.notEmpty()) {
            isCode = true
            val list = ArrayList<ImageMedia>()
            if (!mediasTemp.isNullOrEmpty()) {
                list.addAll(mediasTemp!!)
                findViewById<ImagePickerLayout>(R.id.image_picker_layout).medias = list
            }
        } else {
            isCode = false
            showToast("该二维码不可识别，请重新上传")
        }
    }

}
