/*
 * A scanning screen that decodes QR codes from the live camera or from one image picked from the
 * album, then acts on the decoded text. Camera hits arrive through onScanQRCodeSuccess, while
 * album images are decoded on a worker thread and posted to mHandler, so both paths reach
 * showResult on the main thread. Text starting with "login_" goes to the web login page; any other
 * text is sent through the presenter as a guide verification request, and onSuccess routes by how
 * many guide ids come back. The fromAlbum and isFirst flags decide whether onStart restarts the
 * camera after it was stopped in onStop.
 */
package com.evrivo.customer.ui

import android.content.Context
import android.content.Intent
import android.hardware.Camera
import android.os.Handler
import android.os.Message
import android.os.Vibrator
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.customer.R
import com.evrivo.customer.entity.GuideVerifyConfirmTypeRequest
import com.evrivo.customer.logic.report.IReportContract
import com.evrivo.customer.logic.report.ReportModel
import com.evrivo.customer.logic.report.ReportPresenter
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.LogUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper
import com.gyf.barlibrary.ImmersionBar

import kotlinx.android.synthetic.main.activity_scan_qr.*

import java.io.Serializable

@Route(path = "/customer/page/scan_qr")
class ScanQRActivity : BaseFrameActivity<ReportPresenter, ReportModel>(), QRCodeView.Delegate, IReportContract.View {
    /**
     * Read from the EXTRA_CODE extra in initExtras, defaulting to 0 when the extra is absent.
     */
    private var code: Int = 0

    companion object {
        val EXTRA_CODE: String = "code"
    }

    /**
     * Set just before the album picker opens so the next onStart does not restart the camera;
     * cleared at the end of onStart or when the picker returns no data.
     */
    private var fromAlbum = false

    override fun getViewById(): Int {
        return R.layout.activity_scan_qr
    }

    override fun initExtras() {
        super.initExtras()
        code = getExtras(EXTRA_CODE, 0)
        // Any request passed in replaces the default, and showResult later overwrites its
        // confirmType and qrCode before sending it.
        guideVerifyRequest = getExtras("guideVerifyRequest", GuideVerifyConfirmTypeRequest())
    }

    override fun initViews() {
        super.initViews()
        try {
            scanQRView?.setDelegate(this)
            scanQRView?.startSpot()
            // Limits decoding to the scan box area rather than the whole preview.
            scanQRView?.scanBoxView?.setOnlyDecodeScanBoxArea(true)
            scanQRView?.setBackgroundResource(R.color.cm_black)
        } catch (e: Exception) {
            LogUtils.logException(e)
            finish()
        }

    }

    override fun initEvent() {
        super.initEvent()
        scanMyQr.setOnClickListener(View.OnClickListener {
            // 打开我的二维码页面
            ARouter.getInstance().build("/customer/page/scan_my_qr").navigation()
        })

        mTitleBar.setTitleText("扫一扫")
        mTitleBar.setRightText("相册")
        mTitleBar.setStyleType(3)
        mTitleBar.setBackgroundColor(getResColor(this, R.color.cm_transparent))
    }

    override fun onClickRightTv() {
        super.onClickRightTv()
        fromAlbum = true
        // Only the first picked media is used later in onMediaPickComplete.
        if (getImagePickerHelper() != null) getImagePickerHelper()!!.startMultiChoiceImage(getActivity()!!, 1, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null result means the picker was cancelled, so fromAlbum is cleared and the camera,
        // skipped by the onStart that already ran, is restarted here.
        if (data == null) {
            fromAlbum = false
            try {
                scanQRView?.startSpotAndShowRect() // 显示扫描框，并开始识别
            } catch (e: Exception) {

            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun initImagePickerHelper(): ImagePickerHelper {
        return ImagePickerHelper(17731,
                object : ImagePickerHelper.OnMediaCompleteListener {
                    override fun onMediaPickComplete(medias: ArrayList<ImageMedia>) {
                        if (medias.notEmpty()) {
                            val picturePath = medias[0].path

                            // syncDecodeQRCode blocks, so decoding runs on a new thread; results
                            // go back through mHandler so UI work happens on the main thread.
                            Thread(Runnable {
                                val result = scanningImage(picturePath)
                                if (!StringUtils.isNull(result)) {
                                    val m = mHandler.obtainMessage()
                                    m.what = PARSE_BARCODE_SUC
                                    m.obj = result
                                    mHandler.sendMessage(m)
                                } else {
                                    val m = mHandler.obtainMessage()
                                    m.what = PARSE_BARCODE_FAIL
                                    m.obj = "Scan failed!"
                                    mHandler.sendMessage(m)
                                }
                            }).start()
                        }
                    }
                })
    }


    // 识别图片的二维码
    fun scanningImage(path: String): String? {
        // An empty path returns null, while a decoder exception returns an empty string.
        if (TextUtils.isEmpty(path)) {
            return null
        }
        try {
            return QRCodeDecoder.syncDecodeQRCode(path)
        } catch (e: Exception) {
            return ""
        }

    }

    private val PARSE_BARCODE_SUC = 1
    private val PARSE_BARCODE_FAIL = 2
    /**
     * True only until the first onStart, which is skipped because initViews has already started
     * scanning.
     */
    private var isFirst: Boolean = true

    override fun onStart() {
        super.onStart()
        // On the first start isFirst skips this; returning from the album picker, fromAlbum skips
        // it; returning from any other screen restarts the scan box.
        if (!isFirst && !fromAlbum) {
            try {
                scanQRView?.startSpotAndShowRect() // 显示扫描框，并开始识别
            } catch (e: Exception) {

            }

        }
        isFirst = false
        fromAlbum = false
    }

    override fun onStop() {
        // Runs on every stop, so onStart is what brings the camera back.
        scanQRView?.stopCamera() // 关闭摄像头预览，并且隐藏扫描框
        super.onStop()
    }

    override fun onDestroy() {
        scanQRView?.onDestroy() // 销毁二维码扫描控件
        super.onDestroy()
    }

    /**
     * Created by a field initializer on the main thread, so handleMessage runs there even when the
     * message comes from the decode thread.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The dialog is closed for both outcomes before the message is dispatched.
            closeProgressDialog()
            when (msg.what) {
                PARSE_BARCODE_SUC -> showResult(msg.obj as String)
                PARSE_BARCODE_FAIL -> {
                    showToast("扫描失败")
                    // A failed album decode resumes camera scanning.
                    scanQRView?.startSpotAndShowRect()
                }
            }
        }
    }

    private var result: String = ""

    private fun showResult(result: String) {
        if (result.notEmpty()) {
            if (result.startsWith("login_")) {
                // The whole decoded string, prefix included, is passed as the token, and this
                // screen then finishes.
                ARouter.getInstance().build("/common/page/app_web_login")
                        .withString("token", result)
                        .navigation(activity)
                finish()
            } else {
                this.result = result
                // The camera stays stopped while the server verifies; onSuccess and onFail restart
                // scanning when no page is opened.
                scanQRView?.stopCamera()
                guideVerifyRequest.confirmType = 6
                guideVerifyRequest.qrCode = result
                mPresenter.verifyGuideConfirmType(guideVerifyRequest)
            }
        } else {
            showToast("扫描结果异常")
        }

    }

    /**
     * Vibrates for 200 ms as feedback for each decode callback.
     */
    private fun vibrate() {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
    }


    override fun onScanQRCodeSuccess(result: String) {
        vibrate()
        // An empty decode shows a toast and stops the camera without restarting it.
        if (TextUtils.isEmpty(result)) {
            toShowToast("扫描出错")
            scanQRView?.stopCamera()
        } else {
            showResult(result)
        }
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
    }

    /**
     * A camera open error releases the scanner and closes the screen.
     */
    override fun onScanQRCodeOpenCameraError() {
        toShowToast("打开相机出错")
        scanQRView?.stopCamera()
        scanQRView?.onDestroy()
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back returns RESULT_CANCELED; focus and camera keys are consumed so they do nothing
        // here.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED)
            finish()
            true
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Opens the default camera and writes its parameters back to check access; any Exception or
     * Throwable gives false, and a camera that was opened is released in finally.
     */
    fun isCameraCanUse(): Boolean {
        var canUse = true
        var mCamera: Camera? = null

        try {
            mCamera = Camera.open()
            val mParameters = mCamera!!.parameters
            mCamera.parameters = mParameters
        } catch (e: Exception) {
            canUse = false
        } catch (e: Throwable) {
            canUse = false
        } finally {
            try {
                if (mCamera != null) {
                    mCamera.release()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return canUse
    }


    /**
     * Shared by showResult, which fills it before verifying, and by onSuccess, which forwards it
     * to the guide list page.
     */
    var guideVerifyRequest = GuideVerifyConfirmTypeRequest()


    override fun onComplete(p0: Int) {
    }


    override fun onSuccess(requestCode: Int, msg: String?, result: Any?) {
        // Only responses for request code 1012 are handled. For example, a list of one id opens
        // that guide's detail page, three ids open the list page with all three, and an empty list
        // or a null result shows an error and resumes scanning.
        if (requestCode == 1012) {
            if (result != null) {
                var guideIds = result as List<Long>

                if (guideIds.size == 1) {
                    // 跳转导购详情
                    ARouter.getInstance().build("/customer/page/guide_detail")
                            .withLong("guideId", guideIds[0])
                            .navigation()
                    finish()
                } else if (guideIds.size > 1) {
                    // 跳转导购列表页
                    ARouter.getInstance().build("/customer/page/guide_appointment_code")
                            .withSerializable("guideIds", guideIds as Serializable)
                            .withSerializable("guideVerifyRequest", guideVerifyRequest )
                            .navigation()
                    finish()
                } else {
                    toShowToast("二维码有误，请核对后重试")
                    scanQRView?.startSpot()
                    // isFirst is already false and fromAlbum is cleared, so this call reaches
                    // startSpotAndShowRect and shows the scan box again.
                    onStart()
                }
            } else {
                toShowToast("二维码有误，请核对后重试")
                scanQRView?.startSpot()
                onStart()
            }
        }
    }

    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String?) {
        // Any failed request shows the server message and resumes scanning the same way as an
        // empty result.
        toShowToast(rspMsg)
        scanQRView?.startSpot()
        onStart()
    }

    override fun initImmersionBar() {
        // Makes the system bars transparent so the camera preview shows behind them.
        ImmersionBar.with(this)
                .transparentBar()
                .init()
    }
}
