/*
 * Collects an original-channel refund application for the order passed in as an extra. initViews
 * asks the presenter for the order's POS entries, and the presenter calls addRefundInfo once per
 * entry, adding one RefundInfoLayout row to llRefundInfo each time. The city and the refund reason
 * are picked in other activities and come back through EventBus subscribers, which keep the chosen
 * objects in the views' tags. actionSubmit walks the rows, checks the inputs in a fixed order,
 * builds an OrderApplyRefundInput and hands it to the presenter with the picked media. close()
 * broadcasts a RefundEvent and finishes. mOrder is used with !! everywhere, so initExtras must
 * have filled it before initViews runs.
 */
package com.evrivo.order.ui.refund

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ViewGroup
import com.evrivo.order.R
import com.evrivo.order.event.RefundEvent
import com.evrivo.order.logic.refund.IRefundOriginalWayContract
import com.evrivo.order.logic.refund.RefundOriginalWayModel
import com.evrivo.order.logic.refund.RefundOriginalWayPresenter
import com.evrivo.order.widget.RefundInfoLayout
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.ObjectTansUtils
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toAmountLong
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout
import com.quavanor.nh.ddxf.option.input.order.ApplyRefundCustomerTicketDetailReq
import com.quavanor.nh.ddxf.option.input.order.OrderApplyRefundInput
import com.quavanor.nh.ddxf.pojo.city.CityModel
import com.quavanor.nh.ddxf.pojo.order.OrderDetailBase
import com.quavanor.nh.ddxf.pojo.order.OrderPosEntity
import kotlinx.android.synthetic.main.activity_refund_original_way.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 申请原渠道退款页面
 */
class RefundOriginalWayActivity : BaseFrameActivity<RefundOriginalWayPresenter, RefundOriginalWayModel>(), IRefundOriginalWayContract.View {

    private var mOrder: OrderDetailBase? = null

    companion object {
        /**
         * Shared key for writing the order in toHere and reading it back in initExtras.
         */
        private val EXTRA_ORDER = "order"

        fun toHere(activity: Activity, order: OrderDetailBase?) {
            val intent = Intent(activity, RefundOriginalWayActivity::class.java)
            intent.putExtra(EXTRA_ORDER, order)
            activity.startActivity(intent)
        }
    }

    override fun getViewById(): Int {
        return R.layout.activity_refund_original_way
    }

    override fun initExtras() {
        super.initExtras()
        mOrder = getExtras(EXTRA_ORDER, null)
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("原渠道退款")
        // This fires before any rows exist, so rows are added later through addRefundInfo.
        mPresenter.getOrderPosList(mOrder!!.orderId, mOrder!!.orderType)
        btnCancelOrder.setOnClickListener {
            btnCancelOrder.isSelected = !btnCancelOrder.isSelected
        }

        //初始化退款原因
        countDownReason("")
        etRefundReason.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The counter shows the current length on every change, including deletions.
                countDownReason(s)
            }
        })

        tvTips.setOnClickListener {
            CommonDialogUtils.showTitleContentKnownDialog(getActivity(), "原渠道退款需提供的资料", "1.\u8ba4\u8d2d\u4eba\u8eab\u4efd\u8bc1\u590d\u5370\u4ef6\uff08\u6b63\u53cd\u9762\uff09\u53ca\u94f6\u884c\u5361\u590d\u5370\u4ef6\uff1b<br/>2.\u5237\u5361\u94f6\u884c\u5361\uff08\u4e0ePOS\u673a\u8d26\u53f7\u4e00\u81f4\u3001\u4e0e\u9000\u6b3e\u660e\u7ec6\u8868\u4e2d\u586b\u5199\u8d26\u53f7\u4e00\u81f4\uff09\u8d26\u53f7\u590d\u5370\u6e05\u6670\uff1b<br/>3.\u7528\u6237\u534f\u8bae\\POS\\\u5355\u6536\u636e\uff1b<br/>4.\u9884\u7ea6\u9000\u6b3e\u7533\u8bf7\uff1b<br/>5.\u8ba4\u8d2d\u9000\u6b3e\u4e0e\u9884\u7ea6\u9000\u6b3e\u7684\u533a\u522b\uff1a\u8ba4\u8d2d\u9000\u6b3e\u9700\u5728\u9884\u7ea6\u9000\u6b3e\u8d44\u6599\u57fa\u7840\u4e0a\uff0c\u63d0\u4f9b\u5f00\u53d1\u5546\u9000\u5b9a\u7533\u8bf7\u4e66\u3002")
        }
        nvlChooseCity.setOnClickListener {
            RefundChooseCityActivity.toHere(getActivity())
        }

        nvlRefundReason.setOnClickListener {
            RefundReasonListActivity.toHere(getActivity())
        }

        btnSubmit.setOnClickListener {
            actionSubmit()
        }
    }

    override fun addRefundInfo(orderPos: OrderPosEntity, totalSize: Int) {
        val info = RefundInfoLayout(getActivity())
        info.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        info.setRefundInfo(orderPos, totalSize)
        // The cancel-order button shows only when this row is checked and isAllRefund() finds no
        // row returning 0. Only the changed row's checked state is used here; other rows' checked
        // states are not looked at.
        info.setOnRefundStatusChange { isChecked ->
            btnCancelOrder.isVisible(isChecked && isAllRefund())
        }
        llRefundInfo.addView(info)
    }

    override fun close() {
        EventBus.getDefault().post(RefundEvent(mOrder!!.orderId, mOrder!!.orderType))
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectRefundReasonEvent(refundReason: RefundReasonListActivity.RefundReason?) {
        if (refundReason == null) return
        // The tag holds the whole RefundReason object because actionSubmit later reads its
        // refundReasonType.
        nvlRefundReason.setValue(refundReason.refundReason)
        nvlRefundReason.tag = refundReason
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectCityEvent(cityModel: CityModel?) {
        if (cityModel == null) return
        // The tag is the only record of the chosen city, and actionSubmit checks it for null.
        nvlChooseCity.setValue(cityModel.cityName)
        nvlChooseCity.tag = cityModel
    }

    private fun countDownReason(s: CharSequence) {
        // The length comes from the raw CharSequence, so spaces and newlines count toward the 200.
        tvReasonCount.text = Html.fromHtml("<font color='#FE6D12'>${s.length}</font><font color='#BFBFBF'>/200</font>")
    }

    private fun actionSubmit() {
        val input = OrderApplyRefundInput().apply {
            orderId = mOrder!!.orderId
            orderType = mOrder!!.orderType
            refundWay = 1
        }

        // The tag stays null until onSelectCityEvent has run at least once.
        if (nvlChooseCity.getTag() as CityModel? == null) {
            showToast("请选择项目助理所在城市")
            return
        }

        var totalRefundAmount = 0L
        val list: ArrayList<ApplyRefundCustomerTicketDetailReq> = ArrayList()
        val childCount = llRefundInfo.childCount
        var allRefundNumber = 0
        var success = true
        // Children that are not RefundInfoLayout are skipped. The first invalid row stops the
        // loop, and submission ends without a toast from this method.
        for (i in 0 until childCount) {
            val child = llRefundInfo.getChildAt(i)
            if (child is RefundInfoLayout) {
                if (!child.isInputValueAvailable()) {
                    success = false
                    break
                }
                // This counts the rows whose isAllRefund() returns 0. For example, rows returning
                // 0, 1 and 1 give allRefundNumber = 1, so refundType becomes 2 and
                // orderCancelStatus is left unset.
                allRefundNumber += if (child.isAllRefund() == 0) 1 else 0
                val apply = ApplyRefundCustomerTicketDetailReq()
                apply.refundAmount = child.getRefundAmount().toAmountLong()
                apply.originReceiptId = child.getOrderPos().receiptId
                list.add(apply)
                // This total comes from String2Long on the raw text, unlike the per-row
                // toAmountLong, and it is only used for the zero check below. For example, rows
                // "0" and "0" give 0 and show the toast.
                val refundAmountLong = ObjectTansUtils.String2Long(child.getRefundAmount())
                totalRefundAmount += refundAmountLong
            }
        }

        if (!success) return
        input.refundType = if (allRefundNumber > 0) 2 else 1

        if (totalRefundAmount == 0L) {
            showToast("退款金额不能为0")
            return
        }

        input.applyRefundCustomerTicketDetailReqList = list
        // Media is read from ipl, the single layout registered in initImagePickerHelper.
        val medias = ipl.getMedias()
        if (medias.isNullOrEmpty()) {
            showToast("请上传退款证明")
            return
        }
        val tag = nvlRefundReason.tag as RefundReasonListActivity.RefundReason?
        if (tag == null) {
            showToast("请选择退款原因")
            return
        }
        input.refundReasonType = tag.refundReasonType
        val remark = etRefundReason.text.toString()
        if (TextUtils.isEmpty(remark)) {
            showToast("请补充退款原因说明")
            return
        }
        input.refundReason = remark

        // estateId is converted to Long for the request field, while projectId is copied as is.
        input.estateId = mOrder!!.estateId.toLong()
        input.projectId = mOrder!!.projectId


        // orderCancelStatus is only set when no row returned 0: it is 1 if the cancel button is
        // selected and 0 otherwise.
        if (allRefundNumber == 0) {
            input.orderCancelStatus = if (btnCancelOrder.isSelected)  1.toByte() else  0.toByte()
        }

        // The request goes out only after every check above has passed.
        mPresenter.requestRefund(mOrder!!.orderId, input, medias)
    }


    override fun initImagePickerHelper(): ImagePickerHelper {
        // ipl is the only layout handed to the picker helper.
        return ImagePickerHelper(arrayListOf<ImagePickerLayout>(ipl))
    }

    // true when no refund item is a full refund
    private fun isAllRefund(): Boolean {
        // The method returns false as soon as one row returns 0 and true otherwise, including when
        // there are no rows.
        val childCount: Int = llRefundInfo.childCount
        for (i in 0 until childCount) {
            val child = llRefundInfo.getChildAt(i)
            if (child is RefundInfoLayout) {
                if (child.isAllRefund() == 0) {
                    return false
                }
            }

        }
        return true
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }
}
