/*
 * A bottom dialog that lets the user pick how to confirm a guided viewing: by an uploaded
 * certificate, by a reservation code, or by scanning a QR code. setData must run before the view
 * is built, because initDialogViews reads the guide type list to find the expected codes and the
 * certificate state. The code and QR paths each build a parameter map and pass it to the callback
 * set by setCallback. The certificate path opens the detail screen directly. Scan results arrive
 * through EventBus while the dialog is registered, and network work held in mRxManager is cleared
 * on dismiss.
 */
package com.evrivo.customer.dialog

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.customer.R
import com.evrivo.customer.event.ScanResultEvent
import com.evrivo.customer.net.CustomerRequestModel
import com.evrivo.customer.ui.CredencesCustomerListActivity
import com.evrivo.customer.ui.GuideConfirmDetailActivity
import com.quavanor.mobile.dialog.BaseBottomDialogFragment
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DataUtils
import com.quavanor.mobile.utils.LogUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutOption
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutput
import com.quavanor.nh.ddxf.option.output.customer.GuideConfirmDetailOutput
import com.quavanor.nh.ddxf.pojo.customer.GuideTypeDetail
import com.prinonia.net.api.PayLoad
import com.prinonia.net.api.rx.RxManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.ResourceSubscriber
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 确认带看弹框
 */
class ChooseLookMethodDialog : BaseBottomDialogFragment() {
    /**
     * Supplied by setData. Its confirmWay is overwritten with 5, 6 or 7 to record which method the
     * user chose, so whoever holds the same object sees the choice.
     */
    private var detail: GuideConfirmDetailOutput? = null
    private var callback: OnSuccessCallBack? = null
    private val mRxManager = RxManager()
    /**
     * Taken from the guideType 6 entry. If there is no such entry it stays without text, and the
     * hasText check in updateCustomerList then rejects every scan.
     */
    private var qrCode = ""
    /**
     * Taken from the guideType 7 entry and later compared exactly against what the user types.
     */
    private var reserveCode = ""
    override fun getLayoutId(): Int {
        return R.layout.dialog_choose_look_method
    }

    /**
     * Left empty, because each confirmation method is started from its own row's click listener.
     */
    override fun onSubmitClick() {
    }

    override fun initDialogViews(view: View?) {
        // Paired with the unregister in onDestroy. Without this call, updateCustomerList would
        // never receive ScanResultEvent.
        EventBus.getDefault().register(this)
        setTitle("选择确认带看方式")

        // A null list becomes an empty one, so the loop runs zero times and every row keeps its
        // default text.
        val guideTypeList = if (detail?.guideTypeDetailList == null) ArrayList<GuideTypeDetail>() else detail?.guideTypeDetailList
        var hasCertificate = false
        // The default is set before the loop. Only a type 5 entry with at least one media item
        // changes it to the uploaded text.
        getView()!!.findViewById<TextView>(R.id.tvCertificate).text = "未上传凭证"
        // 依次判断是否有凭证,以及预约码的文本信息,是否支持二维码确认带看
        guideTypeList!!.forEach {
            when (it.guideType) {
                5 -> {//凭证确认
                    val mediaList = DataUtils.getMediaListByUrs(it.attachmentUrls)
                    if (notEmpty(mediaList)) {
                        hasCertificate = true
                        getView()!!.findViewById<TextView>(R.id.tvCertificate).text = "已上传凭证"
                    }
                }
                7 -> {//预约码确认
                    // The row shows when the code was sent, not the code itself. The code is only
                    // kept for comparison.
                    getView()!!.findViewById<TextView>(R.id.tvReserveCode).text = "${detail?.applyGuideTime.toFullDateString()} 发送"
                    getView()!!.findViewById<View>(R.id.dividerCode).run { isVisible(this, true) }
                    reserveCode = it.confirmCode
                }
                6 -> {//二维码确认
                    qrCode = it.confirmCode
                }
            }
        }
        /**点击预约码确认带看*/
        getView()!!.findViewById<LinearLayout>(R.id.llReserveCode).setOnClickListener {
            showCodeDialog()
        }
        /**点击二维码确认带看*/
        getView()!!.findViewById<LinearLayout>(R.id.llQRCode).setOnClickListener {
            // The scanner runs on its own and reports back as a ScanResultEvent handled by
            // updateCustomerList. This dialog stays open meanwhile so it can receive that event.
            ARouter.getInstance().build("/customer/page/scan_qr").navigation()
        }
        getView()!!.findViewById<LinearLayout>(R.id.llCertificate).setOnClickListener {
            // hasCertificate is captured from the loop above, so it reflects the list as it was
            // when the view was built.
            if (hasCertificate == true) {
                detail?.confirmWay = 5
                GuideConfirmDetailActivity.toHere(activity!!, detail)
                dismissAllowingStateLoss()
            } else {
                AndroidUtils.showMsg(context, "尚未上传凭证");
            }
        }
    }

    //显示用户输入预约码的弹框
    private fun showCodeDialog() {
        // This dialog dismisses itself right after showing the code dialog. The submit listener
        // therefore runs later, but it still reads reserveCode, detail and callback from this
        // instance.
        val dialog = CodeDialog()
        dialog.setOnSubmitClickListener(object : CodeDialog.OnSubmitClickListener {
            override fun onSubmit(code: String) {
                // An exact string match is required. On a mismatch a message is shown and the code
                // dialog still closes, so the user has to start again from the beginning.
                if (reserveCode == code) {
                    detail?.confirmWay = 7
                    val param = HashMap<String, Any>().apply {
                        put("custMobile", detail?.customer?.custMobile ?: "")
                        put("confirmCode", reserveCode)
                        // The key is houseIdList, but its value is the single houseId, or 0 when
                        // the id is absent.
                        put("houseIdList", detail?.houseId ?: 0)
                    }
                    callback?.onSuccess(param)
                } else {
                    AndroidUtils.showMsg(dialog.activity, "预约码验证不通过");
                }
                dialog.dismissAllowingStateLoss()
            }
        })
        dialog.show(activity!!.supportFragmentManager, dialog.javaClass.simpleName)
        dismissAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    interface OnSuccessCallBack {
        fun onSuccess(param: HashMap<String, Any>)
    }

    fun setData(detail: GuideConfirmDetailOutput?) {
        this.detail = detail
    }

    fun setCallback(callback: OnSuccessCallBack) {
        this.callback = callback
    }

    /**接受到二维码扫描完毕消息*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCustomerList(event: ScanResultEvent) {
        // A scan succeeds only when a QR code was expected and the result matches it exactly. In
        // every case the dialog is dismissed afterwards.
        if (StringUtils.hasText(qrCode) && event.result == qrCode) {
            detail?.confirmWay = 6
            val param = HashMap<String, Any>().apply {
                put("custMobile", detail?.customer?.custMobile ?: "")
                put("qrCode", qrCode)
                put("houseIdList", detail?.houseId ?: 0)
            }
            callback?.onSuccess(param)
        } else {
            AndroidUtils.showMsg(context, "二维码错误");
        }
        dismissAllowingStateLoss()
    }


    /**
     * Exceptions thrown by showing the fragment are logged instead of being propagated to the
     * caller.
     */
    override fun show(manager: FragmentManager?, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }

    internal fun getCredences(param: Map<String, Any>) {
        // The request runs on the io thread and its result is delivered on the main thread.
        // PayLoad unwraps the response into CustomerListOutOption before it reaches onNext.
        val disposable = CustomerRequestModel().getCommonApi().getCredences(param)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(PayLoad<CustomerListOutOption>())
                .subscribeWith(object : ResourceSubscriber<CustomerListOutOption?>() {
                    override fun onNext(t: CustomerListOutOption?) {
                        // The fragment may already be detached when the response arrives, so
                        // navigation is skipped in that case.
                        if (this@ChooseLookMethodDialog.activity != null) {
                            if (t != null && notEmpty(t.pageData)) {
                                val host = this@ChooseLookMethodDialog.activity!!
                                // The tip dialog appears for one or more results.
                                if (t.pageData.size >= 1) {
                                    CommonDialogUtils.showTipDialog(this@ChooseLookMethodDialog.activity,
                                            this@ChooseLookMethodDialog.activity?.layoutInflater?.inflate(R.layout.dialog_guide_tip, null, false),
                                            "去确认",
                                            "tip",
                                            View.OnClickListener {
                                                // One result opens the detail screen by its dynamic
                                                // id with confirm way 6. Several results, for
                                                // example three, open the list screen with all of
                                                // them.
                                                if (t.pageData.size == 1) {
                                                    val item = t.pageData[0] as CustomerListOutput
                                                    // A result without customerDynamic falls back to the
                                                    // id 0L.
                                                    val dynamicId = item.customerDynamic?.dynamicId ?: 0L
                                                    GuideConfirmDetailActivity.toHere(host, dynamicId, 6)
                                                } else if (t.pageData.size > 1) {
                                                    CredencesCustomerListActivity.toHere(host, t.pageData)
                                                }
                                            })
                                }
                            } else {
                                // A null or empty result falls back to the detail screen for the
                                // current detail.
                                GuideConfirmDetailActivity.toHere(activity!!, detail)
                            }
                        }
                        // The dialog closes after every response. The tip dialog is built on the
                        // activity, so it stays on screen after this dismissal.
                        dismissAllowingStateLoss()
                    }

                    override fun onError(e: Throwable) {
                        if (this@ChooseLookMethodDialog.activity != null) {
                            // On a request failure the flow falls back to the same detail screen
                            // that an empty result opens.
                            GuideConfirmDetailActivity.toHere(activity!!, detail)
                        }
                        dismissAllowingStateLoss()
                    }

                    override fun onComplete() {
                    }
                })
        mRxManager.add(disposable)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Pending requests are disposed here so their handlers cannot run after the dialog has
        // gone.
        mRxManager.clear()
    }
}
