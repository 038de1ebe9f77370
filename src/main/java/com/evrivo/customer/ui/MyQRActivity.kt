/*
 * Shows a QR code image and closes when the scan label is tapped. initViews creates a Handler and
 * sends it one message, and the handler draws the code when that message is processed.
 */
package com.evrivo.customer.ui

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder

import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.customer.R
import com.quavanor.mobile.base.BaseTitleBarActivity

@Route(path = "/customer/page/scan_my_qr")
class MyQRActivity : BaseTitleBarActivity(){
    private lateinit var handler : Handler

    override fun getViewById(): Int {
        return R.layout.activity_my_qr
    }

    override fun initExtras() {
        super.initExtras()
    }

    override fun initViews() {
        super.initViews()

        handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)

                // Encodes a fixed string into a 200-pixel bitmap on the thread the handler was
                // created on.
                findViewById<ImageView>(R.id.myQr).setImageBitmap(QRCodeEncoder.syncEncodeQRCode("1212",200))
            }
        }
        // The handler must be assigned first, because it is lateinit and initMyQr sends to it.
        initMyQr()
    }

    fun initMyQr(){
        handler.sendEmptyMessage(1)
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<TextView>(R.id.scanQr).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })
    }

}
