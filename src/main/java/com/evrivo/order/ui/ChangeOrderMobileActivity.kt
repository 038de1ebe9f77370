/*
 * Provides the screen for requesting a change of a customer's mobile number on an order. It is
 * opened through toHere, which passes the order id, order type and customer as extras. The base
 * class's lifecycle hooks read those extras, fill the read-only fields, and wire the reason
 * counter and the buttons. On submit the input is validated, then either the picked images are
 * uploaded through the presenter, with the uploadImgSucceed override building the request, or for
 * order type 1 the request is posted without attachments. On success an EventBus event is posted
 * before the base success handling runs.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import com.evrivo.order.R
import com.evrivo.order.logic.tochange.ChangeMobileModel
import com.evrivo.order.logic.tochange.ChangeMobilePresenter
import com.evrivo.order.logic.tochange.IChangeOrderMobileContract
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.RegexUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout
import com.quavanor.nh.ddxf.option.input.neworder.CustomerMobileChangeAppealInput
import com.quavanor.nh.ddxf.pojo.customer.Customer
import com.quavanor.nh.ddxf.pojo.house.HouseResource

import org.greenrobot.eventbus.EventBus

class ChangeOrderMobileActivity :  BaseChangeOrderActivity<ChangeMobilePresenter, ChangeMobileModel>(), IChangeOrderMobileContract.View {
    var mCustomer: Customer? = null
    private var mOrderType: Int = 0
    var mOrderId: Long = 0

    override fun getViewById(): Int {
        return R.layout.activity_change_order_moible
    }

    override fun initExtras() {
        super.initExtras()
        // The default of 0L keeps the cast safe when the extra is absent. The key must match the
        // one toHere writes.
        mOrderId = getExtras(EXTRA_ORDER_ID, 0L) as Long
        // The cast is nullable, so a missing customer leaves mCustomer null and the old-mobile
        // field shows "--".
        mCustomer = getExtras(EXTRA_CUSTOMER) as Customer?
        mOrderType = getExtras("orderType", 0) as Int
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("变更客户手机")
    }

    override fun initViewsValue() {
        super.initViewsValue()
        val nvOrderId = findViewById<NameValueLayout>(R.id.nvOrderId)
        nvOrderId.setValue("" + mOrderId)
        // order type 2 is a purchase order, otherwise a reservation
        nvOrderId.setName(if (mOrderType == 2) "认购订单" else "预约单")
        val nvOldMobile = findViewById<NameValueLayout>(R.id.nvOldMobile)
        nvOldMobile.setValue(mCustomer?.custMobile ?: "--")

        val tv_content_count = findViewById<TextView>(R.id.tv_content_count)
        // The counter starts at 0/200. The afterTextChanged listener rewrites the same markup with
        // the current length, so 15 typed characters show 15/200.
        tv_content_count.text = Html.fromHtml(" <font color='#FE6D12'>0</font>/200")
    }

    override fun getImageLayout(): ImagePickerLayout? {
        return findViewById<ImagePickerLayout>(R.id.image_picker_layout)
    }

    override fun initEvent() {
        super.initEvent()
        val tvContent = findViewById<EditText>(R.id.tv_content)
        tvContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The length is read from the EditText found again by id rather than from the
                // listener's argument.
                val count = findViewById<EditText>(R.id.tv_content).length()
                val tv_content_count = findViewById<TextView>(R.id.tv_content_count)
                tv_content_count.text = Html.fromHtml(" <font color='#FE6D12'>${count}</font>/200")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        val btnSubmit = findViewById<TextView>(R.id.btnSubmit)
        btnSubmit.setOnClickListener {
            uploadEntity()
        }

        val btnCancel = findViewById<TextView>(R.id.btnCancel)
        btnCancel.setOnClickListener {
            finish()
        }
    }

    /**
     * The screen closes directly only when both the new mobile and the reason are empty. Text in
     * either one opens the confirmation dialog.
     */
    override fun onBackPressed() {
        //是否有输入信息
        val nvChangeMobile = findViewById<NameValueLayout>(R.id.nvChangeMobile)
        val changeMobile = nvChangeMobile.value
        if (changeMobile.isNullOrEmpty()) {
            val tvContent = findViewById<EditText>(R.id.tv_content)
            if (tvContent.text.toString().isEmpty()) {
                super.onBackPressed()
                return
            }
        }
        showConfirmBackDialog()
    }

    private fun showConfirmBackDialog() {
        ConfirmDialog.Builder(activity)
            .setTitle("温馨提示")
            .setContent("您的变更客户手机还未提交，返回将清除已填写的内容，是否确定返回？")
            .setOnConfirmListener {
                // This calls the superclass implementation, so this override and its dialog are
                // not entered again when the user confirms.
                super.onBackPressed()
            }
            .create().show(activity.supportFragmentManager.beginTransaction(), "back")
    }

    /**
     * The presenter reports the uploaded image strings here, and they become the request's
     * attachments.
     */
    override fun uploadImgSucceed(imgs: MutableList<String>) {
        postMobile(imgs)
    }

    override fun success() {
        val event = HouseResource()
        // 997 is a value on the event object, and the screen does not interpret it further.
        event.comeType = 997
        EventBus.getDefault().post(event)
        super.success()
    }

    private fun uploadEntity() {
        val nvChangeMobile = findViewById<NameValueLayout>(R.id.nvChangeMobile)
        val changeMobile = nvChangeMobile.value
        // The checks run in order. The first failure shows a toast and returns, so nothing is sent
        // to the presenter.
        if (changeMobile.isNullOrEmpty()) {
            showToast("请填写新客户手机号")
            return
        }
        val phoneLength = changeMobile.length
        // Only values 7 to 16 characters long that RegexUtils.isNumber accepts pass. A 5-character
        // value fails the length check, while an 11-digit number passes it.
        if ((7 > phoneLength || 16 < phoneLength) || !RegexUtils.isNumber(changeMobile)) {
            showToast("手机号码格式不正确")
            return
        }
        val tvContent = findViewById<EditText>(R.id.tv_content)
        if (tvContent.text.toString().isEmpty()) {
            showToast("请填写变更原因和说明")
            return
        }
        val imagePickerLayout = findViewById<ImagePickerLayout>(R.id.image_picker_layout)
        // If images were picked, they are uploaded first and posting continues in
        // uploadImgSucceed. With no images, only order type 1 posts at once with an empty list,
        // and any other type asks for proof.
        if (notEmpty(imagePickerLayout.medias)) {
            showProgressMsg("正在提交变更客户手机...")
            mPresenter.uploadImg(imagePickerLayout.medias)
        } else if (mOrderType == 1) {
            // order type 1 may be submitted without attachments
            showProgressMsg("正在提交变更客户手机...")
            postMobile(listOf())
        } else {
            showToast("请上传变更凭证")
        }
    }

    private fun postMobile(strings: List<String>) {
        val input = CustomerMobileChangeAppealInput()
        // attachUrls is left unset when the list is empty, so an order type 1 request without
        // images carries no attachment field value.
        if (notEmpty(strings)) {
            input.attachUrls = strings
        }
        input.orderId = mOrderId
        input.remark = findViewById<EditText>(R.id.tv_content).text.toString()
        input.customerMobile = findViewById<NameValueLayout>(R.id.nvChangeMobile).value
        // toByte keeps only the low 8 bits, so values outside -128..127 wrap around.
        input.orderType = mOrderType.toByte()
        mPresenter.changeOrderMobile(input)
    }

    companion object {
        private const val EXTRA_ORDER_ID = "orderId"
        private const val EXTRA_CUSTOMER = "cust"
        /**
         * The extra keys written here, including the literal "orderType", must stay identical to
         * those read in initExtras.
         */
        fun toHere(activity: Activity, orderType: Int, orderId: Long, customer: Customer) {
            val intent = Intent(activity, ChangeOrderMobileActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            intent.putExtra("orderType", orderType)
            intent.putExtra(EXTRA_CUSTOMER, customer)
            activity.startActivity(intent)
        }
    }

}
