/*
 * Screen for asking to change an order's purchase date. The order id and old date arrive as launch
 * extras and are shown read-only, while the user picks a new date, writes a reason and attaches
 * certificate images. On submit, the inputs are checked, the presenter uploads the images, and
 * uploadImgSucceed then builds an OrderDateAppealInput from the returned URLs and sends it through
 * the presenter. The picked date lives in the date row's tag, which validation, back handling and
 * the request all read.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent

import com.evrivo.order.R
import com.evrivo.order.logic.ChangeOrderModel
import com.evrivo.order.logic.ChangePurchaseDatePresenter
import com.evrivo.order.logic.IChangePurchaseDateContract
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout
import com.quavanor.nh.ddxf.option.input.order.OrderDateAppealInput

import kotlinx.android.synthetic.main.activity_change_purchase_date.*

import java.util.Date

/**
 * Desc  变更认购日期Activity
 */
class ChangePurchaseDateActivity : BaseChangeOrderActivity<ChangePurchaseDatePresenter, ChangeOrderModel>(), IChangePurchaseDateContract.View {

    private var orderId: Long = 0
    var oldDate: Long = -1

    override fun getViewById(): Int {
        return R.layout.activity_change_purchase_date
    }

    override fun initExtras() {
        super.initExtras()
        // Both casts fail if the extra is absent or not a Long; toHere always puts both as Long.
        orderId = getExtras(ChangePurchaseDateActivity.EXTRA_ORDER_ID) as Long
        oldDate = getExtras(ChangePurchaseDateActivity.EXTRA_DATE) as Long
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("变更认购日期")

        nvOrderId.setValue(orderId.toString())
        nvOldPurchaseDate.setValue(oldDate.toDateString())

        nvChangePurchaseDate.setOnClickListener {
            // The picker opens on the old date, or on the current time when the conversion returns
            // null.
            val date = DateUtils.getLong2Date(oldDate, "yyyy.MM.dd") ?: Date()
            CommonDialogUtils.showTimePickDialog(getActivity(), date,
                { d: Date, _->
                    nvChangePurchaseDate.setValue(DateUtils.getYearMounthDay(d))
                    // The Date object itself is kept in the tag, so a null tag means no new date
                    // was chosen.
                    nvChangePurchaseDate.tag = d
                })
        }

        btnSubmit.setOnClickListener {
            if (checkParam()) {
                // Only the images are sent here; the appeal request follows in uploadImgSucceed
                // once the presenter returns their URLs.
                mPresenter.uploadImg(iplCertificate.medias)
            }
        }

        btnCancel.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onClickLeftTv() {
        onBackPressed()
    }

    override fun onBackPressed() {
        // The screen closes at once only when nothing was entered. The reason is not trimmed here,
        // so a reason of only spaces still brings up the confirmation.
        if (nvChangePurchaseDate.tag == null && etChangeReason.text.isEmpty() && iplCertificate.medias.isNullOrEmpty()) {
            super.onBackPressed()
            return
        }
        showConfirmBackDialog()
    }

    private fun showConfirmBackDialog() {
        val dialog = ConfirmDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setContent("您的变更认购日期还未提交，返回将清除已填写的内容，是否确定返回？")
                .setOnConfirmListener {
                    // This calls the superclass directly, so the confirmation check is not run
                    // again.
                    super.onBackPressed()
                }
                .create()
        dialog.show(getActivity().supportFragmentManager.beginTransaction(), "back")
    }

    override fun getImageLayout(): ImagePickerLayout? {
        return iplCertificate
    }

    override fun uploadImgSucceed(imgs: MutableList<String>) {
        val input = OrderDateAppealInput()
        input.orderId = orderId
        input.applyRemark = etChangeReason.text.toString()
        input.attachUrls = imgs
        (nvChangePurchaseDate.tag as? Date)?.let {
            input.purchaseDate = it.time
            mPresenter.orderDateAppeal(input)
        }
    }

    private fun checkParam(): Boolean {
        // The checks run in order and only the first missing input is reported. For example, with
        // no date and no reason, only the date message shows.
        when {
            nvChangePurchaseDate.tag == null -> showToast("请选择新的认购日期")
            etChangeReason.text.trim().isEmpty() -> showToast("请填写变更原因和说明")
            iplCertificate.medias.isNullOrEmpty() -> showToast("请上传变更凭证")
            else -> return true
        }
        return false
    }

    companion object {

        private const val EXTRA_ORDER_ID = "orderId"
        private const val EXTRA_DATE = "date"

        /**
         * This is the entry point that supplies the two extras initExtras expects.
         */
        fun toHere(activity: Activity, orderId: Long, oldDate: Long) {
            val intent = Intent(activity, ChangePurchaseDateActivity::class.java)
            intent.putExtra(ChangePurchaseDateActivity.EXTRA_ORDER_ID, orderId)
            intent.putExtra(ChangePurchaseDateActivity.EXTRA_DATE, oldDate)
            activity.startActivity(intent)
        }
    }
}
