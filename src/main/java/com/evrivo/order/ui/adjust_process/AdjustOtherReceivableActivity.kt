/*
 * Lets the user file a receivable adjustment for one order, with an optional outside-commission
 * amount. On start it asks the presenter for the order's current figures by order id and adjust
 * type, and success(container) fills the read-only fields. Submitting first validates the inputs
 * and uploads the picked images. Only uploadImgSucceed builds the ticket and posts it, and
 * success(Int) reports the outcome. hasData decides whether leaving the screen asks for
 * confirmation.
 */
package com.evrivo.order.ui.adjust_process

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.TextWatcher

import com.evrivo.order.R
import com.evrivo.order.logic.adjust.IOperateAdjustContract
import com.evrivo.order.logic.adjust.OperateAdjustModel
import com.evrivo.order.logic.adjust.OperateAdjustPresent
import com.evrivo.order.util.OrderAmountUtil
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toAmountLong
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.option.output.order.AddReceivableSettleableTicketDto
import com.quavanor.nh.ddxf.option.output.order.OrderReceivableSettleableContainerResp
import com.quavanor.nh.ddxf.option.output.order.OrderReceivableSettleableResp

import kotlinx.android.synthetic.main.activity_other_adjust_receivable.*

class AdjustOtherReceivableActivity : BaseFrameActivity<OperateAdjustPresent, OperateAdjustModel>(), IOperateAdjustContract.View {

    override fun getViewById(): Int {
        return R.layout.activity_other_adjust_receivable
    }

    // Comes from the extras, defaulting to 2. It picks the type label (3, 5 and 7 have their own
    // labels; any other value gets the generic one) and is sent in the ticket as a byte.
    var adjustType: Int = 0
    private var orderId: Long = 0
    // Set in success(container) to contractAmount when it is positive, otherwise to salesAmount.
    var amount: Long = 0L
    // Becomes true only after the first successful load, so a back press before then closes the
    // screen without a dialog.
    var hasData = false
    var receive_result_fit = true
    var pay_result_fit = true
    
    override fun initExtras() {
        super.initExtras()
        // The keys read here must match the ones toHere writes, or the defaults (type 2, order 0)
        // are used.
        adjustType = getExtras(EXTRA_TYPE, 2)
        orderId = getExtras(EXTRA_ORDER_ID, 0L)
    }

    companion object {
        private var EXTRA_TYPE = "type"
        private var EXTRA_ORDER_ID = "orderId"

        fun toHere(activity: Activity, orderId: Long, type: Int) {
            val intent = Intent(activity, AdjustOtherReceivableActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            intent.putExtra(EXTRA_TYPE, type)
            activity.startActivity(intent)
        }
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("调整应收")
        // The loading view's retry action runs onRefresh again, so a failed load can be repeated.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.loading, Runnable { onRefresh() })
        onRefresh()
    }

    override fun onClickLeftTv() {
        showRuleConfirmBackDialog()
    }

    private fun onRefresh() {
        // The spinner stays up until success(container) hides it or ReceivableFail replaces it
        // with the error view.
        mLoadingHelper?.showLoading()
        mPresenter?.getAdjustBasic(orderId, adjustType)
    }

    override fun initViewsValue() {
        super.initViewsValue()
        tvPackageStatus.isSelected = false
        tv_content_count.text = Html.fromHtml(" <font color='#FE6D12'>0</font>/200")
    }

    override fun initEvent() {
        super.initEvent()
        // Each tap flips the selected state and makes ll_close_hidden visible to match. That
        // visibility later decides both what is validated and which ticket type is sent.
        tvPackageStatus.setOnClickListener {
            tvPackageStatus.isSelected = !tvPackageStatus.isSelected
            ll_close_hidden.isVisible(tvPackageStatus.isSelected)
        }
        btnSubmit.setOnClickListener {
            uploadEntity()
        }
        btnCancel.setOnClickListener {
            showRuleConfirmBackDialog()
        }
        // The counter shows the current length against 200; this watcher does not cut the text.
        tv_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val length = tv_content.length()
                tv_content_count.text = Html.fromHtml(" <font color='#FE6D12'>$length</font>/200")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        nvAllAmount.etValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each change passes the text to OrderAmountUtil.setEditViewDigitNum with 2, the
                // same digit count used for the payable field.
                OrderAmountUtil.setEditViewDigitNum(s, nvAllAmount.etValue, 2)
            }
        })
        nvPayAdjustAmount.etValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                OrderAmountUtil.setEditViewDigitNum(s, nvPayAdjustAmount.etValue, 2)
            }
        })
    }


    // The checks run in order: amount given, amount not negative, payable amount when its section
    // is shown, at least one image, and a non-empty note. The first failure shows a toast and
    // stops. Posting the ticket waits for the image upload callback.
    private fun uploadEntity() {
        val value = nvAllAmount.value
        if (value.isEmpty()) {
            showToast("请填写应收金额")
            return
        }

        if (OrderAmountUtil.etValue(nvAllAmount.value.toString()) < 0) {
            showToast("不允许输入负值金额")
            return
        }

        if (ll_close_hidden.isVisible()) {

            // The outside-commission amount is required only while its section is visible.
            if (nvPayAdjustAmount.value.isEmpty()) {
                showToast("填写应结外佣金额")
                return
            }

            if (OrderAmountUtil.etValue(nvPayAdjustAmount.value.toString()) < 0) {
                showToast("不允许输入负值金额")
                return
            }
        }

        if (image_picker_layout.medias.isNullOrEmpty()) {
            showToast("请上传证明材料")
            return
        }

        if (tv_content.text.isEmpty()) {
            showToast("请填写说明")
            return
        }

        showProgressMsg("正在提交...")
        mPresenter.uploadImg(image_picker_layout.medias)
    }


    override fun onBackPressed() {
        if (hasData) showRuleConfirmBackDialog() else finish()
    }

    override fun success(result: OrderReceivableSettleableContainerResp) {
        mLoadingHelper?.hide()
        hasData = true

        // Example: contractAmount null or 0 gives salesAmount; contractAmount 500 gives 500.
        amount = if (result.contractAmount != null && result.contractAmount > 0) result.contractAmount else result.salesAmount
        val jumpPointLabel = "开发商跳点佣金"

        val premiumLabel = "包销溢价"
        val rewardLabel = "开发商奖励"

        val reasonType = when (adjustType) {
            3 -> jumpPointLabel
            7 -> premiumLabel
            5 -> rewardLabel
            else -> "其他应收"
        }
        nvReceableType.value = reasonType
        // Only the first summary is shown. With no summaries, a default-constructed response
        // supplies the displayed amounts.
        var summary = OrderReceivableSettleableResp()
        if (!result.summaries.isNullOrEmpty()) {
            summary = result.summaries[0]
        }
        nvReceableAmount.value = summary.receivableAmount.toAmountString()
        nvPayAmount.value = summary.settleableAmount.toAmountString()
    }

    override fun success() {

    }

    override fun ReceivableFail(msg: String) {
        // The presenter's message is ignored and a fixed error text is shown with code -1.
        onFail(-1, "Oops！数据好像迷路了\n点击刷新看看~")
    }

    override fun uploadImgSucceed(imgs: MutableList<String>) {
        // Receives the uploaded image addresses in picker order and continues the submit.
        postAdjust(imgs.toMutableList())
    }

    private fun postAdjust(adjustImgList: MutableList<String>) {
        val entity = AddReceivableSettleableTicketDto()
        entity.orderId = orderId
        entity.ticketAttaches = adjustImgList
        // Type 3 when the payable section is visible, otherwise 1. settleableAmount is filled only
        // for type 3, so a payable value typed and then hidden is not sent.
        entity.ticketType = if (ll_close_hidden.isVisible()) 3.toByte() else 1.toByte()
        entity.receivableAmount = toAmountLong(nvAllAmount.value.toString())
        if (entity.ticketType == 3.toByte()) {
            entity.settleableAmount = toAmountLong(nvPayAdjustAmount.value.toString())
        }
        entity.adjustType = adjustType.toByte()
        entity.ticketNote = tv_content.text.toString()
        mPresenter.postAdjustReceivable(entity)
    }

    override fun uploadImgFailed(urlList: MutableList<String>) {
        // Works only when there is one result per picked media. Entries whose result is a
        // non-empty http address get that address as their path; the others keep their local path.
        if (urlList.size == image_picker_layout!!.medias.size) {
            image_picker_layout!!.medias.forEachIndexed { index, media ->
                if (notEmpty(urlList[index]) && urlList[index].startsWith("http")) {
                    media.path = urlList[index]
                }
            }
        }
    }

    override fun success(result: Int) {
        // A positive result is the review number shown in the dialog, and closing the dialog
        // finishes the screen. Zero or negative shows the failure dialog and keeps the screen
        // open.
        if (result > 0) {
            CommonDialogUtils.showTipDialog(this, "提交成功", "您调整应收的申请已发送给财务审核，审核单号:$result，请等待确认！", "success") {
                finish()
            }
        } else {
            CommonDialogUtils.showTipDialog(this, "提交失败", "该应收项前期调整尚未确认!", "fail") {}
        }
    }

    override fun initImagePickerHelper(): ImagePickerHelper {
        // The helper is built around the single image_picker_layout, whose medias are validated
        // and uploaded on submit.
        return ImagePickerHelper(arrayListOf(image_picker_layout))
    }
}
