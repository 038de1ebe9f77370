/*
 * Opens the camera scanner and, on a successful read, posts the scanned text together with the
 * code the screen was started with as a ScanResultEvent, then closes. The activity never inspects
 * the scanned text; any matching is left to the subscribers of the event. A camera failure ends
 * the screen with a toast and posts nothing.
 */
package com.evrivo.customer.ui

import android.view.View
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.customer.R
import com.evrivo.customer.event.ScanResultEvent
import com.quavanor.mobile.base.BaseTitleBarActivity
import org.greenrobot.eventbus.EventBus

/**
 * 扫描带看二维码：扫到的内容交给订阅 ScanResultEvent 的页面（确认带看弹框比对带看码），然后关闭
 */
@Route(path = "/customer/page/scan_guide")
class ScanGuideQRActivity : BaseTitleBarActivity(), QRCodeView.Delegate {

    /**
     * Read from the extra keyed by ScanQRActivity.EXTRA_CODE, defaulting to 0, and sent back
     * unchanged with every scan result.
     */
    private var code = 0

    override fun getViewById(): Int {
        return R.layout.activity_scan_qr
    }

    override fun initExtras() {
        super.initExtras()
        code = getExtras(ScanQRActivity.EXTRA_CODE, 0)
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("扫描带看二维码")
        // The scanMyQr view of the shared layout is hidden on this screen.
        findViewById<View>(R.id.scanMyQr).visibility = View.GONE
        findViewById<QRCodeView>(R.id.scanQRView).setDelegate(this)
        // The delegate is set before scanning starts, so the very first read already reaches
        // onScanQRCodeSuccess.
        findViewById<QRCodeView>(R.id.scanQRView).startSpotAndShowRect()
    }

    override fun onScanQRCodeSuccess(result: String) {
        EventBus.getDefault().post(ScanResultEvent(result, code))
        finish()
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
    }

    override fun onScanQRCodeOpenCameraError() {
        toShowToast("打开相机出错")
        finish()
    }

    override fun onDestroy() {
        findViewById<QRCodeView>(R.id.scanQRView).onDestroy()
        // The scanner view is released before the base onDestroy runs.
        super.onDestroy()
    }
}
