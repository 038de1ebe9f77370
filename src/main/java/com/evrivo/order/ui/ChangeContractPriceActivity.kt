/*
 * Lets the user request a new contract total for one order. The order id and old amount arrive as
 * extras from toHere. Each edit of the new amount re-queries the commission review widget, and the
 * reason field keeps a live character counter. Submitting runs uploadEntity's checks in order,
 * stores the parsed amount in a field and asks the presenter to upload the evidence images.
 * uploadImgSucceed then hands the image list to postContract, which sends the request, and success
 * broadcasts the new amount over EventBus and closes the screen; while any input is filled, back
 * navigation asks for confirmation.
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
import com.evrivo.order.logic.tochange.ChangeAmountModel
import com.evrivo.order.logic.tochange.ChangeAmountPresenter
import com.evrivo.order.logic.tochange.IChangeAmoutContract
import com.evrivo.order.widget.CommissionChangeReviewLayout
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toAmountLong
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout
import com.quavanor.nh.ddxf.option.input.order.OrderContractAppealInput
import com.quavanor.nh.ddxf.pojo.house.HouseResource

import java.text.DecimalFormat

import org.greenrobot.eventbus.EventBus

class ChangeContractPriceActivity : BaseChangeOrderActivity<ChangeAmountPresenter, ChangeAmountModel>(),
    IChangeAmoutContract.View {

    /**
     * Read from the intent in initExtras, with 0 passed as the fallback when the extra is absent.
     */
    private var mOrderId: Long = 0

    /**
     * Parsed new total, set in uploadEntity and read later by postContract and success, after the
     * image upload has finished.
     */
    private var amount = 0.0

    /**
     * Old total as text from the intent; initViewsValue shows it only when StringUtils.isNull
     * rejects it as not null.
     */
    private var oldAmount = ""

    override fun getViewById(): Int = R.layout.activity_change_contact_price

    override fun initExtras() {
        super.initExtras()
        mOrderId = getExtras(EXTRA_ORDER_ID, 0L)
        oldAmount = getExtras(EXTRA_ORDER_AMOUNT, "")

    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("变更合同总价")
    }

    override fun getImageLayout(): ImagePickerLayout? {

        return findViewById<ImagePickerLayout>(R.id.image_picker_layout)
    }

    override fun initViewsValue() {
        super.initViewsValue()
        if (!StringUtils.isNull(oldAmount)) {
            findViewById<NameValueLayout>(R.id.nvOldContractAmount).setValue(oldAmount)
        }
        findViewById<NameValueLayout>(R.id.nvOrderId).setValue("" + mOrderId)
        // The counter starts at 0 out of 200; afterTextChanged below redraws it with the same
        // markup.
        findViewById<TextView>(R.id.tv_content_count).text = Html.fromHtml(" <font color='#FE6D12'>0</font>/200")
    }

    override fun onClickLeftTv() {
        onBackPressed()
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<EditText>(R.id.tv_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


            }

            // Counts every character in the field, not just the edit, so pasting 5 characters into
            // 10 shows 15/200.
            override fun afterTextChanged(s: Editable?) {
                val contentText = findViewById<EditText>(R.id.tv_content)
                val fontCount = contentText.length()
                val countTv = findViewById<TextView>(R.id.tv_content_count)
                countTv.text = Html.fromHtml(" <font color='#FE6D12'>$fontCount</font>/200")
            }
        })
        findViewById<NameValueLayout>(R.id.nvChangeContractAmount).etValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each edit re-queries the review widget with the text converted by toAmountLong; the
            // devSettleable and isCommissionRatioError checks in uploadEntity read that widget's
            // figures.
            override fun afterTextChanged(s: Editable?) {
                findViewById<CommissionChangeReviewLayout>(R.id.layoutCommissionChangeReview).fetchData(mOrderId,
                    s?.toString()?.toAmountLong())
            }
        })

        findViewById<TextView>(R.id.btnSubmit).setOnClickListener { view ->
            uploadEntity()
        }
    }

    /**
     * Back is intercepted while the new amount, the reason text or the picked media list is
     * non-empty; only a fully empty form leaves directly.
     */
    override fun onBackPressed() {
        val contractPrice = findViewById<NameValueLayout>(R.id.nvChangeContractAmount).value
        if (contractPrice.isNotEmpty()
            || findViewById<EditText>(R.id.tv_content).text.isNotEmpty()
            || notEmpty(findViewById<ImagePickerLayout>(R.id.image_picker_layout).medias)
        ) {
            showConfirmBackDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Confirm calls super.onBackPressed, which skips this class's check; calling onBackPressed
     * here instead would open the same dialog again.
     */
    private fun showConfirmBackDialog() {
        ConfirmDialog.Builder(activity)
            .setTitle("温馨提示")
            .setContent("您的变更合同总价还未提交，返回将清除已填写的内容，是否确定返回？")
            .setOnConfirmListener { super.onBackPressed() }
            .create()
            .show(activity.supportFragmentManager.beginTransaction(), "back")
    }

    private fun uploadEntity() {
        // Rounds to two decimals with DecimalFormat's default half-even mode, e.g. "12345.678"
        // becomes 12345.68; empty or non-numeric text throws and becomes 0.0.
        amount = try {
            val decimalFormat = DecimalFormat("#.00")
            decimalFormat.format(findViewById<NameValueLayout>(R.id.nvChangeContractAmount).value.toDouble())
                .toDouble()
        } catch (e: Exception) {
            0.0
        }

        // 0.0 covers both unparseable input and a typed zero, so both get the same prompt.
        if (amount == 0.0) {
            showToast("请填写变更后合同总价")
            return
        }
        // 10000.00 through 1000000000.00 pass and 9999.99 fails.
        if (amount !in 10000.0..1000000000.0) {
            showToast("合同总价应在1万~10亿之间")
            return
        }
        // Both commission checks use whatever figures the review widget holds for the typed amount
        // at the moment of submit.
        if (findViewById<CommissionChangeReviewLayout>(R.id.layoutCommissionChangeReview)
                .devSettleable < 0L
        ) {
            showToast("失败！调整后应结开发商基本佣金<0元，请先作废返现券之后再调整")
            return
        }
        if (findViewById<CommissionChangeReviewLayout>(R.id.layoutCommissionChangeReview)
                .isCommissionRatioError()
        ) {
            showToast("失败！调整后总应结>总应收，无法提交。")
            return
        }
        if (findViewById<EditText>(R.id.tv_content).text.toString().isEmpty()) {
            showToast("请填写变更原因")
            return
        }
        if (!notEmpty(findViewById<ImagePickerLayout>(R.id.image_picker_layout).medias)) {
            showToast("请上传变更凭证")
            return
        }
        // The progress message stays up while the images upload; the request itself is built later
        // in postContract.
        showProgressMsg("正在提交变更后合同总价...")
        mPresenter.uploadImg(findViewById<ImagePickerLayout>(R.id.image_picker_layout).medias)
    }

    /**
     * Builds the request from the uploaded URLs, the order id, the reason text and the stored
     * amount; attachUrls keeps its default when the list is null or empty.
     */
    private fun postContract(strings: List<String>?) {

        val orderContractAppealInput = OrderContractAppealInput()
        if (!strings.isNullOrEmpty()) {
            orderContractAppealInput.attachUrls = strings
        }
        orderContractAppealInput.orderId = mOrderId
        val contentStr = findViewById<EditText>(R.id.tv_content).text.toString()
        orderContractAppealInput.applyRemark = contentStr
        orderContractAppealInput.contractAmount = amount

        mPresenter.changeContractAmount(orderContractAppealInput)
    }

    /**
     * The event uses the stored amount rather than the field text, so listeners get the same value
     * that was posted.
     */
    override fun success() {
        val houseResource = HouseResource()
        houseResource.comeType = 999
        // The house resource keeps fen, e.g. 12345.68 is posted as 1234568; comeType 999 is the
        // marker listeners receive with this event.
        houseResource.contractAmount = amount.toString().toAmountLong()
        EventBus.getDefault().post(houseResource)
        finish()
    }

    override fun uploadImgSucceed(imgs: MutableList<String>) {
        // toMutableList makes a new list, so the request does not share the caller's list.
        postContract(imgs.toMutableList())
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<CommissionChangeReviewLayout>(R.id.layoutCommissionChangeReview).detachView()
    }

    companion object {
        private const val EXTRA_ORDER_ID = "orderId"
        private const val EXTRA_ORDER_AMOUNT = "amount"

        /**
         * The two extra keys must match those read in initExtras; amount is shown on screen as the
         * caller formatted it.
         */
        fun toHere(activity: Activity, orderId: Long, amount: String) {
            val intent = Intent(activity, ChangeContractPriceActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            intent.putExtra(EXTRA_ORDER_AMOUNT, amount)
            activity.startActivity(intent)
        }
    }

}
