/*
 * Shows a screen for requesting the cancellation of a purchase order. It fills a read-only summary
 * from the order detail passed in by toHere, then collects a written reason and at least one
 * picked image. Submitting shows a confirm dialog and a progress message, then asks the presenter
 * to upload the images. The presenter reports the uploaded URLs to uploadImgSucceed, and
 * postPackage then sends the cancel request. The presenter answers with success, which navigates
 * away and finishes, or with failShow, which closes the progress message through onComplete.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.order.R
import com.evrivo.order.logic.tochange.CancelOrderModel
import com.evrivo.order.logic.tochange.CancelOrderPresenter
import com.evrivo.order.logic.tochange.ICancelOrderContract
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.CollectionUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout
import com.quavanor.nh.ddxf.option.order.OrderAppealBaseInput
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderDetailOutput

class CancelOrderActivity : BaseFrameActivity<CancelOrderPresenter, CancelOrderModel>(), ICancelOrderContract.View {

    /**
     * Stays 0 when the extra is missing, and it is used both for display and as the id in the
     * cancel request.
     */
    var mOrderId : Long = 0

    /**
     * When this is null, initViewsValue leaves every summary field and amount line unset.
     */
    var detailOutput : PurchaseOrderDetailOutput? = null

    override fun getViewById(): Int {
        return R.layout.activity_cancel_order
    }

    override fun initExtras() {
        super.initExtras()
        // The keys match those that toHere writes, so the activity expects to be started through
        // that method.
        mOrderId = getExtras(EXTRA_ORDER_ID, 0L)
        detailOutput = getExtras(EXTRA_DETAIL, null)
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("取消订单")
    }

    override fun initViewsValue() {
        super.initViewsValue()
        // The whole summary block is skipped if no detail was passed.
        detailOutput?.let {
            findViewById<NameValueLayout>(R.id.nvOrderId).setValue(mOrderId.toString())
            findViewById<NameValueLayout>(R.id.nvTime).setValue(it.purchaseDate.toDateString())
            findViewById<NameValueLayout>(R.id.nvProject).setValue("${it.estateName}(${it.projectId})")
            if (CollectionUtils.isNotEmpty(it.customers)) {
                // Only the first customer is shown, even when the order lists several.
                val customer = it.customers[0]
                customer?.let {
                    findViewById<NameValueLayout>(R.id.nvCustomer).setValue("${it.custName} ${it.custMobile}")
                }
            }
            // receivable type 1: customer side
            val orderReceivable = it.orderReceivableSummary.firstOrNull { it.receivableType == 1.toByte() }
            // If no summary entry has type 1, both customer lines show "--" in place of an amount.
            findViewById<TextView>(R.id.tv_cust_receivable).text = "应收${orderReceivable?.receivableAmountFormat ?: "--"}元"
            findViewById<TextView>(R.id.tv_cust_received).text = "已收${orderReceivable?.receiptAmountFormat ?: "--"}元"
            // receivable type 2: developer side
            val developerReceivable = it.orderReceivableSummary.firstOrNull { it.receivableType == 2.toByte() }
            findViewById<TextView>(R.id.tv_dev_received).text = "已收${developerReceivable?.receiptAmountFormat ?: "--"}元"
            findViewById<TextView>(R.id.tv_dev_receivable).text = "应收${developerReceivable?.receivableAmountFormat ?: "--"}元"
        }
        // The counter starts at 0 before any text is typed; afterTextChanged rewrites it in the
        // same markup.
        findViewById<TextView>(R.id.tv_content_count).text = Html.fromHtml(" <font color='#FE6D12'>0</font>/200")
    }

    override fun onClickLeftTv() {
        onBackPressed()
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<EditText>(R.id.tv_content).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Reads the length from the EditText rather than from s, for example showing
                // 12/200 after twelve characters are typed.
                findViewById<TextView>(R.id.tv_content_count).text = Html.fromHtml(" <font color='#FE6D12'>${findViewById<EditText>(R.id.tv_content).length()}</font>/200")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        findViewById<TextView>(R.id.tv_post).setOnClickListener {
            uploadEntity()
        }
        // Shares the back guard, so any unsaved input still triggers the confirmation dialog.
        findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed() {

        // The discard prompt appears only when there is typed text or at least one picked image;
        // an empty form closes at once.
        if (findViewById<EditText>(R.id.tv_content).text.isNotEmpty() || findViewById<ImagePickerLayout>(R.id.image_picker_layout).medias.notEmpty()!!) {
            showConfirmBackDialog()
        } else {
            super.onBackPressed()
        }
    }

    private fun showConfirmBackDialog() {
        val dialog = ConfirmDialog.Builder(activity)
                .setTitle("温馨提示")
                .setContent("您的取消订单还未提交，返回将清除已填写的内容，是否确定返回？")
                .setOnConfirmListener {
                    // Calls the superclass directly because calling this class's onBackPressed
                    // would run the guard again and reopen this dialog.
                    super@CancelOrderActivity.onBackPressed()
                }
                .create()
        dialog.show(activity.supportFragmentManager.beginTransaction(), "back")
    }

    private fun showConfirmUploadDialog() {
        val dialog = ConfirmDialog.Builder(activity)
                .setTitle("温馨提示")
                .setContent("取消后将无法恢复，确认要取消该认购订单吗？")
                .setOnConfirmListener {
                    // This progress message stays up through the upload and the cancel request,
                    // and it is closed only in onComplete.
                    showProgressMsg("正在取消订单...")
                    var urlList = findViewById<ImagePickerLayout>(R.id.image_picker_layout).medias
                    // The uploaded URLs come back through uploadImgSucceed, which builds and sends
                    // the request.
                    mPresenter.uploadImg(urlList)
                }
                .create()
        dialog.show(activity.supportFragmentManager.beginTransaction(), "back")
    }

    private fun uploadEntity() {
        // The reason is checked before the images, so a blank reason is reported first even when
        // no images are picked either.
        if (StringUtils.isNull(findViewById<EditText>(R.id.tv_content).text.toString())) {
            showToast("请填写取消原因和说明")
            return
        }
        if (findViewById<ImagePickerLayout>(R.id.image_picker_layout).medias.notEmpty()!!) {
            showConfirmUploadDialog()
        } else {
            showToast("请上传取消凭证")
        }
    }

    private fun postPackage(strings: List<String?>?) {
        var input = OrderAppealBaseInput()

        // attachUrls is set only when the upload returned at least one URL.
        if (strings.notEmpty()) {
            input.attachUrls = strings
        }
        input.orderId = mOrderId
        input.applyRemark = findViewById<EditText>(R.id.tv_content).text.toString()
        // The presenter replies with either success or failShow.
        mPresenter.cancelOrder(mOrderId, input)
    }

    override fun success() {
        showToast("已申请取消订单，请等待审核")
        // The purchase-book route opens before finish, so that screen replaces this one.
        ARouter.getInstance().build("/order/page/purchase_book").navigation()
        finish()
    }

    override fun uploadImgSucceed(strings: List<String?>?) {
        postPackage(strings)
    }

    override fun uploadImgFailed(urlList: List<String?>?) {

    }

    override fun failShow(code: String?, error: String?) {
        // Shows the server's message, then closes the progress dialog that showConfirmUploadDialog
        // opened.
        showToast(error)
        onComplete()
    }

    override fun onComplete() {
        super.onComplete()
        closeProgressDialog()
    }

    override fun initImagePickerHelper(): ImagePickerHelper {
        // The helper is bound to the same picker layout whose medias the back guard, the
        // validation and the upload read.
        return ImagePickerHelper(arrayListOf(findViewById<ImagePickerLayout>(R.id.image_picker_layout)))
    }

    companion object {
        private const val EXTRA_ORDER_ID: String = "orderId"

        private const val EXTRA_DETAIL: String = "PurchaseOrderDetailOutput"

        /**
         * The detail must be Parcelable or Serializable for putExtra, and initExtras reads both
         * values back under these keys.
         */
        fun toHere(activity: Activity, orderId: Long, outputPass: PurchaseOrderDetailOutput) {
            val intent = Intent(activity, CancelOrderActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            intent.putExtra(EXTRA_DETAIL, outputPass)
            activity.startActivity(intent)
        }
    }
}
