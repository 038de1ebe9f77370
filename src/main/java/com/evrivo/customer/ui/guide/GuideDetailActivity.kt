/*
 * Shows one guide order and lets the agent confirm it, mark it invalid, verify it by code or QR
 * scan, and attach proof. The guideId comes from the route and is injected in initExtras.
 * onRefresh asks the presenter for the detail, and every presenter answer comes back through
 * onSuccess, onFail and onComplete, told apart by request code. A detail result is stored in
 * guideInfo, then initPageValue fills the fields and finishes with initStatus, which switches the
 * action area by confirmation status. Action results and UploadResultEvent posts either reload
 * from the server or patch guideInfo in place and redraw.
 */
package com.evrivo.customer.ui.guide

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.customer.R
import com.evrivo.customer.dialog.ReferralConfirmDialog
import com.evrivo.customer.entity.GroupChatEntity
import com.evrivo.customer.entity.GuideDealText
import com.evrivo.customer.entity.GuideDetailInfo
import com.evrivo.customer.entity.GuideVerifyConfirmTypeRequest
import com.evrivo.customer.entity.ReferralTag
import com.evrivo.customer.entity.SelfHelpGuideProofInfo
import com.evrivo.customer.event.UploadResultEvent
import com.evrivo.customer.logic.report.IReportContract
import com.evrivo.customer.logic.report.ReportModel
import com.evrivo.customer.logic.report.ReportPresenter
import com.evrivo.customer.widget.AppointmentDialog
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.BaseDialogFragment
import com.quavanor.mobile.dialog.TipDialog
import com.quavanor.mobile.event.ReportRefreshEvent
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toAmountDynamicString
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.widget.HorizonGallery
import com.quavanor.mobile.widget.loading.LoadingHelper

import java.io.Serializable

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_guide_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Opened through ARouter at this path, and the caller must supply a "guideId" extra.
 */
@Route(path = "/customer/page/guide_detail")
class GuideDetailActivity : BaseFrameActivity<ReportPresenter, ReportModel>(), IReportContract.View {

    /**
     * Filled by ARouter.inject in initExtras. If the extra is missing it stays 0, and onRefresh
     * treats 0 or a negative value as a parameter error instead of querying.
     */
    @Autowired(name = "guideId")
    @JvmField
    var guideId = 0L

    private val REQUEST_SCAN = 803

    var mIMProjectId:Long = 0
    var mIMAgentId: Long = 0

    /**
     * If this is set and not hidden when a verify result with a non-null list arrives, it is
     * dismissed and the keyboard is hidden.
     */
    var dialog: AppointmentDialog? = null
    /**
     * One request object reused for every verification path. The QR scan click and requestResult
     * both write guideId into it first, and the 1012 branch forwards it to the appointment-code
     * page when several ids match.
     */
    var guideVerifyRequest = GuideVerifyConfirmTypeRequest()

    /**
     * The last loaded detail. It is null until the first 1016 success, and the click handlers and
     * renderers that dereference it assume that success has already happened. UploadResultEvent
     * changes it in place rather than replacing it.
     */
    var guideInfo: GuideDetailInfo? = null

    override fun getViewById(): Int {
        return R.layout.activity_guide_detail
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("带看单")
        // The retry action is onRefresh, so the loading view's retry reruns the same detail query.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.loadingView, Runnable { this.onRefresh() })
        onRefresh()
    }

    override fun initExtras() {
        // Sets guideId from the route extras, which onRefresh reads before it decides whether to
        // query.
        ARouter.getInstance().inject(this)
        super.initExtras()
    }

    /**
     * Shows the loading view before each query. A missing id goes to the base class's two-argument
     * onFail, not to the request-code override below.
     */
    private fun onRefresh() {
        mLoadingHelper.showLoading()
        if (guideId > 0) {
            mPresenter.queryGuideDetail(guideId)
        } else {
            onFail(-1, "数据参数异常")
        }
    }

    /**
     * 确认带看弹窗
     */
    fun showGuideConfirmDialog(statusSelect: Boolean?) {
        // statusSelect is passed through unchanged: sureGuide passes null and tvInvalidGuide
        // passes false.
        ReferralConfirmDialog.Builder()
                .setStatusSelect(statusSelect)
                .setType(1)
                .setOnReferralConfirmListener(object : ReferralConfirmDialog.OnReferralConfirmListener {
                    override fun onReferralConfirm(valid: Boolean, remark: String, tagList: List<String>) {
                        // This event is logged for both outcomes, before the branch adds its own
                        // outcome-specific event.
                        StatisticUtil.onEvent(activity, "1012_takeLookList_determine_click")

                        if (valid) {
                            StatisticUtil.onEvent(activity, "1012_takeLookList_ItWorks_click")
                            // A valid choice confirms with mode 0, the value showGuideWayDialog
                            // uses when online is not selected, plus the remark. An invalid choice
                            // sends the remark as the reason. Both answers return through
                            // onSuccess.
                            mPresenter.confirmGuide(guideId, 0, remark)
                        } else {
                            StatisticUtil.onEvent(activity, "1012_takeLookList_withoutSeeingIt_click")
                            mPresenter.invalidGuide(guideId, remark)
                        }
                    }
                })
                .setCancelListener(object : ReferralConfirmDialog.OnReferralCancelListener {
                    override fun onCancel() {
                        StatisticUtil.onEvent(activity, "1012_takeLookList_cancel_click")
                    }
                })
                .build()
                .show(supportFragmentManager, "ReferralConfirmDialog")
    }

    override fun initEvent() {
        super.initEvent()
        // Forwards the estate name, customer, agent and clueId from the loaded detail to the
        // feedback page.
        feedBackAgent.setOnClickListener { v ->
            ARouter.getInstance()
                    .build("/customer/page/agent_feedback")
                    .withString("houseName", guideInfo!!.estate?.estateName)
                    .withSerializable("customer", guideInfo!!.customer as Serializable?)
                    .withSerializable("agent", guideInfo!!.agent as Serializable?)
                    .withLong("clueId", guideInfo!!.clueId)
                    .navigation()
        }
        // Passes null, leaving the choice between valid and invalid open in the dialog.
        sureGuide.setOnClickListener { v ->
            StatisticUtil.onEvent(activity, "1012_takeLookList_checkItOut_click")
            showGuideConfirmDialog(null)
        }
        uploadVoucher.setOnClickListener { v ->
            StatisticUtil.onEvent(activity, "1012_takeLookList_uploadVoucher_click")
            // Sends the existing guideProof along so the voucher page can show what was already
            // uploaded.
            ARouter.getInstance().build("/customer/page/guide_voucher")
                    .withLong("guideId", guideId)
                    .withString("houseName", guideInfo!!.estate?.estateName)
                    .withSerializable("customer", guideInfo!!.customer as Serializable?)
                    .withSerializable("agent", guideInfo!!.agent as Serializable?)
                    .withSerializable("guideProof", guideInfo!!.guideProof as Serializable?)
                    .navigation()
        }
        uploadSelfImg.setOnClickListener { v ->
            StatisticUtil.onEvent(activity, "1012_takeLookList_uploadInformation_click")
            // isQuery is true only when a self-help record exists and already has proof uploaded.
            ARouter.getInstance()
                    .build("/customer/page/guide_self_voucher")
                    .withLong("referralId", guideInfo!!.referralId)
                    .withString("houseName", guideInfo!!.estate?.estateName)
                    .withSerializable("customer", guideInfo!!.customer as Serializable?)
                    .withSerializable("agent", guideInfo!!.agent as Serializable?)
                    .withBoolean("isQuery", guideInfo!!.selfHelpGuideProof != null && guideInfo!!.selfHelpGuideProof!!.isHasSelfHelpGuideProof)
                    .navigation()
        }
        sendMsg.setOnClickListener(RecordReservationClickListener(this))
        scanQr.setOnClickListener { v ->
            StatisticUtil.onEvent(activity, "1012_takeLookList_scanQRCode_click")
            // The id is written just before navigation so the scan page receives the current
            // guide's id in the shared request.
            guideVerifyRequest.guideId = guideId
            ARouter.getInstance().build("/customer/page/scan_qr")
                    .withSerializable("guideVerifyRequest", guideVerifyRequest as Serializable).navigation()
        }

        // A tapped thumbnail opens the preview for the whole URL list, starting at the tapped
        // index.
        voucherImg.setPictureSelectListener(object : HorizonGallery.onPictureSelectListener {
            override fun onPictureSelect(selectIndex: Int, selectUrl: String?, imageUrls: List<String>?) {
                previewMedia(getMediaListByUrls(imageUrls), selectIndex)
            }
        })

        // Passes false into the same confirm dialog that sureGuide opens with null.
        tvInvalidGuide.setOnClickListener {
            showGuideConfirmDialog(false)
        }

        tvContactAgent.setOnClickListener(ContactMerchantClickListener(this))
    }

    /**
     * Null or empty input gives a new empty list. Otherwise each URL becomes one ImageMedia in the
     * same order, so ["a","b"] gives two items and index 1 is "b".
     */
    private fun getMediaListByUrls(urls: List<String>?): ArrayList<ImageMedia> {
        if (isNullOrEmpty(urls)) {
            return ArrayList()
        }
        val mediaList = ArrayList<ImageMedia>()
        for (url in urls!!) {
            mediaList.add(ImageMedia(url))
        }
        return mediaList
    }


    /**
     * Status 10 shows confirmed and 20 shows invalid: both hide the pending area and fill the
     * finished block. Status 0 is pending, and any other value is shown as expired with all four
     * action buttons disabled. It requires guideInfo to be loaded.
     */
    fun initStatus(status: Int) {
        if (status == 10 || status == 20) {
            reGuideStatus.setBackgroundResource(if (status == 10) R.drawable.bg_status_green else R.drawable.bg_status_gray)
            guideStatus.text = if (status == 10) "已确认" else "失效"
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's minimum size first. The expired branch below does the same.
            val drawable = resources.getDrawable(if (status == 10) R.mipmap.status2 else R.mipmap.status4)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            guideStatus.setCompoundDrawables(drawable, null, null, null)
            guideUnOver.isVisible(false)
            uploadVoucher.isVisible(false)
            uploadHint.isVisible(false)
            guideButton.isVisible(false)
            guideOver.isVisible(true)

            // The re-upload row and its divider appear only when proof was uploaded.
            if (guideInfo!!.guideProof != null) {
                reUploadGuide.isVisible(true)
                reUploadGuideLine.isVisible(true)
            } else {
                reUploadGuide.isVisible(false)
                reUploadGuideLine.isVisible(false)
            }

            // Each method that applies adds a label ending in " # ". The customer code label is
            // added only when no QR scan happened, so at most one of the first two appears.
            var guideTypeText = StringBuilder()
            guideTypeText.append(if (guideInfo!!.isHasScanQrCode) "示例平台二维码 # " else "")
            guideTypeText.append(if (!guideInfo!!.isHasScanQrCode && guideInfo!!.isHasVerifySmsCode) "客户预约码 # " else "")
            guideTypeText.append(if (guideInfo!!.selfHelpGuideProof != null && guideInfo!!.selfHelpGuideProof!!.isFinishSelfHelpGuide) "自助带看 # " else "")
            guideTypeText.append(if (guideInfo!!.guideProof != null) "凭证带看 # " else "")
            var guideWay = guideTypeText.toString()
            if (!StringUtils.isNull(guideWay)) {
                // Cuts the last two characters, the "#" and the space after it. For example "A # B
                // # " becomes "A # B ".
                guideWay = guideWay.substring(0, guideWay.length - 2)
                // A remaining "#" means two or more methods. That text goes through
                // getDiffColorHtmlText with "#", "|" and the grey color and is rendered as HTML,
                // while a single method is shown plain.
                if (guideWay.indexOf("#") >= 0) {
                    this.guideWay.text = Html.fromHtml(StringUtils.getDiffColorHtmlText(guideWay, "#", "|", "#E5E5E5"))
                } else {
                    this.guideWay.text = guideWay
                }
            } else {
                this.guideWay.text = ""
            }
            // Joins the confirmer's name and mobile with two spaces, and shows blank when there is
            // no confirmer.
            if (guideInfo!!.confirmUser != null) {
                guideSurePeople.text = guideInfo!!.confirmUser!!.userName + "  " + guideInfo!!.confirmUser!!.mobile
            } else {
                guideSurePeople.text = ""
            }
            // A timestamp of 0 or less means not confirmed yet and is shown blank.
            if (guideInfo!!.confirmGuideTime > 0) {
                guideSureTime.text = DateUtils.getDateFromTimestamp(guideInfo!!.confirmGuideTime, "yyyy.MM.dd HH:mm:ss")
            } else {
                guideSureTime.text = ""
            }

            msgValue.text = "系统发短信给客户，客户到案场出示给案场接待，经纪人也可手动发送给客户"

        } else {
            // Each action button and its matching "done" marker are shown exclusively by the same
            // flag.
            scanQr.isVisible(!guideInfo!!.isHasScanQrCode)
            scanQrOver.isVisible(guideInfo!!.isHasScanQrCode)
            sendMsg.isVisible(!guideInfo!!.isHasVerifySmsCode)
            sendMsgOver.isVisible(guideInfo!!.isHasVerifySmsCode)

            // The self-help row is adjusted only when the record exists. Otherwise it keeps its
            // layout visibility.
            if (guideInfo!!.selfHelpGuideProof != null) {
                uploadSelfImg.isVisible(!guideInfo!!.selfHelpGuideProof!!.isFinishSelfHelpGuide)
                uploadSelfImgOver.isVisible(guideInfo!!.selfHelpGuideProof!!.isFinishSelfHelpGuide)
                if (!guideInfo!!.selfHelpGuideProof!!.isFinishSelfHelpGuide) {
                    // Unfinished self-help shows "modify materials" when proof exists and "upload
                    // materials" when it does not.
                    uploadSelfImg.text = if (guideInfo!!.selfHelpGuideProof!!.isHasSelfHelpGuideProof) "修改材料" else "上传材料"
                }
            }

            // 待确认
            if (status == 0) {
                guideStatus.text = "待确认"
                // The plain hint is used when the code was already verified, there is no customer,
                // the number is hidden or empty, or the number is masked with "*". Only a full
                // visible number gets the tappable help suffix.
                if (guideInfo!!.isHasVerifySmsCode || guideInfo!!.customer == null || guideInfo!!.customer!!.isHideNum
                        || StringUtils.isNull(guideInfo!!.customer!!.customerMobile) || guideInfo!!.customer!!.customerMobile!!.indexOf("*") >= 0) {
                    msgValue.text = "系统发短信给客户，客户到案场出示给案场接待，经纪人也可手动发送给客户"
                } else {
                    val content = "系统发短信给客户，客户到案场出示给案场接待，经纪人也可手动发送给客户  客户收不到预约码?"
                    val note = "经纪人也可手动发送给客户"
                    // The note sits at index 22 with length 12, so the coloured range starts at
                    // 34. The content has 45 characters, so 34 to 45 covers the two spaces and the
                    // trailing question.
                    msgValue.text = StringUtils.getDiffColorText(content, content.indexOf(note) + note.length, 45, "#1890FF")
                    // Tapping the hint opens FindCodeActivity for this guide.
                    msgValue.setOnClickListener { v -> FindCodeActivity.toHere(this, guideId) }
                }
            } else {
                // Any status other than 0, 10 or 20 lands here. It greys the badge and disables
                // the scan, SMS, self-help and voucher buttons through initInvalid.
                reGuideStatus.setBackgroundResource(R.drawable.bg_status_gray)
                guideStatus.text = "已失效"
                val drawable = resources.getDrawable(R.mipmap.status3)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                guideStatus.setCompoundDrawables(drawable, null, null, null)
                guideButton.isVisible(false)
                initInvalid(scanQr)
                initInvalid(sendMsg)
                initInvalid(uploadSelfImg)
                initInvalid(uploadVoucher)
            }
        }
    }

    /**
     * Greys the button and turns off both enabled and clickable.
     */
    fun initInvalid(button: TextView) {
        button.setBackgroundResource(R.drawable.btn_bg_gray)
        button.isEnabled = false
        button.isClickable = false
    }

    /**
     * Fills the header, customer, agent, proof, coupon and tag areas from guideInfo. initStatus
     * runs last so its visibility choices win, for example hiding uploadHint for statuses 10 and
     * 20 after the proof block showed it.
     */
    fun initPageValue() {
        if (guideInfo!!.estate != null) {
            houseName.text = guideInfo!!.estate!!.estateName
        }
        // Concatenating with "" turns the numeric id into text.
        billNumber.text = "" + guideInfo!!.guideId

        if (guideInfo!!.customer != null) {
            customName.text = guideInfo!!.customer!!.customerName
            customPhone.text = guideInfo!!.customer!!.displayCustomerMobile

            // The number counts as hidden when flagged, empty, or masked with "*". Tapping is then
            // disabled and it is labelled hidden-number. Otherwise tapping offers to call the real
            // customerMobile.
            if (guideInfo!!.customer!!.isHideNum || StringUtils.isNull(guideInfo!!.customer!!.customerMobile) || guideInfo!!.customer!!.customerMobile!!.indexOf("*") >= 0) {
                customPhone.isEnabled = false
                tvPhoneType.text = "隐号"
            } else {
                customPhone.setOnClickListener { view -> CommonDialogUtils.showConfirmToCallDialog(this@GuideDetailActivity, guideInfo!!.customer!!.customerMobile, false) }
                customPhone.isEnabled = true
                tvPhoneType.text = "全号"
            }
            // Long press copies the displayed number, whether or not it is masked.
            customPhone.setOnLongClickListener { v ->
                CommonDialogUtils.showCopyTextDialog(this@GuideDetailActivity,
                        "复制客户号码", guideInfo!!.customer!!.displayCustomerMobile)
            }

        } else {
            customName.text = ""
            customPhone.text = ""
            tvPhoneType.text = ""
        }
        if (guideInfo!!.agent != null) {
            agentName.text = guideInfo!!.agent!!.agentName
            agentPhone.text = guideInfo!!.agent!!.mobile
            agentPhone.setOnClickListener { v -> CommonDialogUtils.showConfirmToCallDialog3(this@GuideDetailActivity, guideInfo!!.agent!!.mobile) }
        } else {
            agentName.text = ""
            agentPhone.text = ""
        }
        if (guideInfo!!.createTime > 0) {
            createTime.text = DateUtils.getDateFromTimestamp(guideInfo!!.createTime, "yyyy.MM.dd HH:mm:ss")
        } else {
            createTime.text = ""
        }

        if (guideInfo!!.guideProof != null) {
            uploadGuide.isVisible(true)
            uploadHint.isVisible(false)

            if (guideInfo!!.guideProof!!.guideTime > 0) {
                uploadTime.text = DateUtils.getDateFromTimestamp(guideInfo!!.guideProof!!.guideTime, "yyyy.MM.dd HH:mm:ss")
            } else {
                uploadTime.text = ""
            }
            if (guideInfo!!.guideProof!!.uploadTime > 0) {
                guideTime.text = DateUtils.getDateFromTimestamp(guideInfo!!.guideProof!!.uploadTime, "yyyy.MM.dd HH:mm")
            } else {
                guideTime.text = ""
            }
            // The gallery appears only when there is at least one URL. The button text switches
            // between modify and upload voucher to match.
            if (guideInfo!!.guideProof!!.attachUrls != null && guideInfo!!.guideProof!!.attachUrls!!.size > 0) {
                voucherImg.isVisible(true)
                voucherImg.setData(guideInfo!!.guideProof!!.attachUrls)
                uploadVoucher.text = "修改凭证"
            } else {
                uploadVoucher.text = "上传凭证"
            }

            // The remark and its vertical divider are shown or hidden together.
            if (!StringUtils.isNull(guideInfo!!.guideProof!!.remark)) {
                voucherValue.text = guideInfo!!.guideProof!!.remark
                lineVertical.isVisible(true)
            } else {
                voucherValue.text = ""
                lineVertical.isVisible(false)
            }
        } else {
            uploadGuide.isVisible(false)
            uploadHint.isVisible(true)
        }

        //优惠券
        if (guideInfo!!.confirmStatus == 10) {
            if (guideInfo!!.coupon != null && !TextUtils.isEmpty(guideInfo!!.coupon!!.couponCode)) {
                val couponInfo = guideInfo!!.coupon

                ll_coupon_module.isVisible(true)
                tv_coupon_amount.text = "券面额: ${couponInfo!!.couponBaseAmount.toAmountDynamicString()}元"
                tv_costPayer.text = "成本承担方: ${couponInfo.costPayer}"
                tv_coupon_date.text = "有效期: ${couponInfo.startTime.toFullDateString("yyyy.MM.dd")} - ${couponInfo.expireTime.toFullDateString("yyyy.MM.dd")}"

                // The exchange actions and the total-budget line appear only when canExchange is
                // true.
                ll_coupon_deal_module.isVisible(couponInfo.canExchange)
                tv_coupon_all_amount.isVisible(couponInfo.canExchange)
                var amountExchangedStr = ""
                // A null or non-positive budget shows "no budget"; otherwise the amount gets the
                // yuan suffix, so 500 becomes "500元".
                val amountBudgetStr = if (couponInfo.couponMaxBudgets == null || couponInfo.couponMaxBudgets <= 0) "暂无预算" else "${couponInfo.couponMaxBudgets}元"
                if (couponInfo.canExchange) {
                    // The exchanged part is added only when the exchanged amount is above 0. It is
                    // red when overBudget and orange otherwise, so a budget of 500 with 120
                    // exchanged gives "总预算: 500元" followed by an orange " (已兑换: 120元)".
                    if (couponInfo.couponExchangedAmounts != null && couponInfo.couponExchangedAmounts > 0) {
                        amountExchangedStr = " (已兑换: ${couponInfo.couponExchangedAmounts}元)"
                        amountExchangedStr = if (couponInfo.overBudget) {
                            "<font color='#F25643'>$amountExchangedStr</font>"
                        } else {
                            "<font color='#FF943E'>$amountExchangedStr</font>"
                        }
                    }

                    tv_coupon_all_amount.text = Html.fromHtml("总预算: $amountBudgetStr$amountExchangedStr")
                }

                //优惠券状态部分
                ll_coupon_process_module.isVisible(true)
                // Status 0 hides the progress block. Any other status fills its date and title.
                if (couponInfo.currentCouponStatus == 0) {
                    ll_coupon_process_module.isVisible(false)
                } else {
                    tv_process_date.text = couponInfo.currentCouponStatusGenerateTime.toFullDateString()
                    tv_process_title.text = couponInfo.currentCouponStatusDesc
                }
                // Status 0 rebuilds the total line, this time without the leading space before the
                // exchanged part. Statuses 2 and 3 colour the title green, 4 and 6 orange, and 1
                // and 5 red with the reject reason shown ("--" when there is no remark). Other
                // values leave the colour as it was.
                when (couponInfo.currentCouponStatus) {
                    0 -> {
                        if (couponInfo.couponExchangedAmounts != null && couponInfo.couponExchangedAmounts > 0) {
                            amountExchangedStr = "(已兑换: ${couponInfo.couponExchangedAmounts}元)"
                            amountExchangedStr = if (couponInfo.overBudget) {
                                "<font color='#F25643'>$amountExchangedStr</font>"
                            } else {
                                "<font color='#FF943E'>$amountExchangedStr</font>"
                            }
                        }

                        tv_coupon_all_amount.text = Html.fromHtml("总预算: $amountBudgetStr$amountExchangedStr")
                    }
                    2,
                    3 -> tv_process_title.setTextColor(ContextCompat.getColor(this, R.color.cm_status_green))
                    4,
                    6 -> tv_process_title.setTextColor(ContextCompat.getColor(this, R.color.cm_status_orange))
                    1,
                    5 ->{
                        tv_process_title.setTextColor(ContextCompat.getColor(this, R.color.cm_status_red))
                        tv_process_reject_reason.isVisible(true)
                        tv_process_reject_reason.text = couponInfo.currentCouponStatusRemark ?: "--"
                    }
                }
                ll_coupon_module.isVisible(true)
                // Each deal button gets a listener built with this activity and the same
                // couponInfo.
                tv_reject_deal.setOnClickListener(RejectCouponClickListener(this, couponInfo))
                tv_online_deal.setOnClickListener(OnlineCouponClickListener(this, couponInfo))
                tv_onoff_deal.setOnClickListener(OfflineCouponClickListener(this, couponInfo))

            }
        }

        // Clears the old tags first, because initPageValue runs again after each refresh or event
        // and would otherwise add duplicates.
        llGuideTag.removeAllViews()
        if (!isNullOrEmpty(guideInfo!!.guideTags)) {
            initTags(llGuideTag, guideInfo!!.guideTags!!)
        }
        // Must run after the proof and coupon blocks so the status-driven visibility overrides
        // them.
        initStatus(guideInfo!!.confirmStatus)
    }

    /**
     * Adds one small outlined TextView per tag, with a 5dp left margin. If parsing the colour or
     * styling fails, the exception is swallowed and the tag is still added with its text and
     * default style.
     */
    private fun initTags(layout: LinearLayout, tagList: List<ReferralTag>) {
        for (bean in tagList) {
            val tag = TextView(this)
            tag.text = bean.text
            try {
                tag.setTextColor(Color.parseColor(bean.color))
                tag.textSize = 11f
                // mutate() gives this tag its own drawable state, so changing the stroke does not
                // recolour other users of the same resource.
                val drawable = resources.getDrawable(R.drawable.rect_stroke_1890ff_r2_solid_white).mutate()
                // The cast expects a GradientDrawable, and a failed cast also ends in the empty
                // catch.
                val straightLine = drawable as GradientDrawable
                straightLine.setStroke(AndroidUtils.dip2px(this, 0.5f), Color.parseColor(bean.color))
                tag.setBackgroundDrawable(straightLine)
                tag.setPadding(AndroidUtils.dip2px(this, 2f), 0, AndroidUtils.dip2px(this, 2f), 0)
            } catch (e: Exception) {
            }

            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.setMargins(AndroidUtils.dip2px(this, 5f), 0, 0, 0)
            layout.addView(tag, params)
        }
    }


    override fun onSuccess(requestCode: Int, msg: String?, result: Any?) {
        // 1016 is the detail query; the deal text is requested only after the detail arrives
        // because it needs the project id from the estate, and it is skipped if estate is null.
        if (requestCode == 1016) {
            guideInfo = result as GuideDetailInfo
            guideInfo!!.estate?.let { mPresenter.getGuideDealText(it.projectId) }
            initPageValue()
        } else if (requestCode == 1013 || requestCode == 1023) {
            // 1013 and 1023 post a refresh event for other subscribers and then reload this page.
            EventBus.getDefault().post(ReportRefreshEvent(true))
            onRefresh()
        } else if (requestCode == 1012) {

            if (result != null) {

                // 1012 carries the ids that matched. One id means success and a reload, several
                // open the appointment-code page to choose among them, and none shows the
                // wrong-code toast, as a null result does.
                val guideIds = result as List<Long>
                if (dialog != null && !dialog!!.isHidden) {
                    dialog!!.dismissAllowingStateLoss()
                    hideKeyboard()
                }

                if (guideIds.size == 1) {
                    toShowToast("验证成功")
                    onRefresh()
                } else if (guideIds.size > 1) {
                    ARouter.getInstance().build("/customer/page/guide_appointment_code")
                            .withSerializable("guideIds", guideIds as Serializable)
                            .withSerializable("guideVerifyRequest", guideVerifyRequest as Serializable).navigation()
                } else {
                    toShowToast("预约码有误，请核对后重试")
                }
            } else {
                toShowToast("预约码有误，请核对后重试")
            }
        } else if (requestCode == 1021) {
            // 1021 only triggers a reload.
            onRefresh()
        } else if (requestCode == 1027) {
            // Saves the valid and invalid texts into user preferences. This is requested only
            // after a detail load whose estate is not null.
            val guideDealText = result as GuideDealText
            UserSpManager.getInstance(activity).spfGuideValidText = guideDealText.guideValidText
            UserSpManager.getInstance(activity).spfGuideInvalidText = guideDealText.guideInvalidText
        }else if (requestCode == 1022){
            // Opens the group chat using cloudGroupId and groupName, with isGroup set to 1.
            val groupChatEntity = result as GroupChatEntity
            ARouter.getInstance().build("/common/page/im_tx_chat")
                    .withString("id", groupChatEntity.cloudGroupId)
                    .withString("title", groupChatEntity.groupName)
                    .withInt("isGroup", 1)
                    .navigation()
        }
    }

    /**
     * Only a failed detail load goes to the base handler. Other failures just show the server
     * message as a toast, keeping the current page.
     */
    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String?) {
        if (requestCode == 1016) {
            super.onFail(rspCode, rspMsg)
        } else {
            toShowToast(rspMsg)
        }
    }

    /**
     * Only the detail query owns the loading view, so only its completion hides it.
     */
    override fun onComplete(requestCode: Int) {
        if (requestCode == 1016) {
            mLoadingHelper.hide()
        }
    }

    /**
     * Fills the shared request with this guide's id, confirmType 7 and the entered code before
     * sending it, so a later multi-match in the 1012 branch forwards these same values.
     */
    fun requestResult(smsCode: String) {
        guideVerifyRequest.guideId = guideId
        guideVerifyRequest.confirmType = 7
        guideVerifyRequest.smsCode = smsCode
        mPresenter.verifyGuideConfirmType(guideVerifyRequest)
    }

    /**
     * reportRefresh below is an EventBus subscriber, so this returns true.
     */
    override fun isEventBusEnable(): Boolean {
        return true
    }

    /**
     * 带看单状态改变瞬间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reportRefresh(event: UploadResultEvent) {
        // Checked in order: an explicit refresh reloads from the server. New proof info is copied
        // into guideInfo, and referral info marks self-help proof as present, creating the record
        // if missing. Both then redraw locally without a request.
        if (event.isRefresh) {
            onRefresh()
        } else if (event.guideProofInfo != null) {
            guideInfo!!.guideProof = event.guideProofInfo
            initPageValue()
        } else if (event.referralInfo != null) {
            if (guideInfo!!.selfHelpGuideProof == null) {
                guideInfo!!.selfHelpGuideProof = SelfHelpGuideProofInfo()
            }
            guideInfo!!.selfHelpGuideProof!!.isHasSelfHelpGuideProof = true
            initPageValue()
        }
    }

    /**
     * 输入失效原因
     */
    private fun showInvalidGuideDialog() {
        // Inflated with no parent, and the dialog supplies the container.
        val invalidView =  layoutInflater.inflate(R.layout.dialog_invalid_guide, null, false)
        val etContent : EditText = invalidView.findViewById(R.id.et_content) as EditText

        activity!!.let {
            TipDialog.Builder(it)
                    .setCustomerView(invalidView)
                    .setSubmitText("确认")
                    .noMargin()
                    .showCancel(true)
                    .cancelOutside(false)
                    .setConfirmDismissByParent(false)
                    .setOnSubmitWithDialogListener(object : TipDialog.onSubmitWithDialogListener {
                        // Empty or whitespace-only input shows a toast and returns. Because parent
                        // dismissal is off, the dialog stays open and closes only after the
                        // request is sent.
                        override fun onSubmit(fragment: BaseDialogFragment) {
                            val content = etContent.text.toString()
                            if (StringUtils.isEmptyOrSpace(content)) {
                                showToast("请输入无效带看原因")
                                return
                            }
                            mPresenter.invalidGuide(guideId, content)
                            fragment.dismissAllowingStateLoss()
                        }
                    })
                    .create().apply {
                        // Shown in a new fragment transaction, tagged with the dialog class's
                        // simple name.
                        show(this@GuideDetailActivity.supportFragmentManager.beginTransaction(), this.javaClass.simpleName)
                    }

        }
    }
    /**
     * 选择带看方式
     */
    private fun showGuideWayDialog() {
        // The offline option starts selected, and the two row listeners receive both icons so they
        // can switch the selection between them.
        val guideWayView =  layoutInflater.inflate(R.layout.dialog_guide_way, null, false)
        val layoutOnlineGuide : LinearLayout = guideWayView.findViewById(R.id.llOnlineGuide) as LinearLayout
        val tvOnlineGuide : ImageView = guideWayView.findViewById(R.id.tvOnlineGuide) as ImageView

        val layoutOfflineGuide : LinearLayout = guideWayView.findViewById(R.id.llOfflineGuide) as LinearLayout
        val tvOfflineGuide : ImageView = guideWayView.findViewById(R.id.tvOfflineGuide) as ImageView

        tvOfflineGuide.isSelected = true

        layoutOnlineGuide.setOnClickListener(ShowGuideWayOnlineClickListener(tvOnlineGuide, tvOfflineGuide))
        layoutOfflineGuide.setOnClickListener(ShowGuideWayOfflineClickListener(tvOnlineGuide, tvOfflineGuide))

            activity!!.let {
            TipDialog.Builder(it)
                    .setCustomerView(guideWayView)
                    .setSubmitText("确认")
                    .noMargin()
                    .showCancel(true)
                    .cancelOutside(false)
                    .setConfirmDismissByParent(false)
                    .setOnSubmitWithDialogListener(object : TipDialog.onSubmitWithDialogListener {
                        override fun onSubmit(fragment: BaseDialogFragment) {
                            // Having neither option selected blocks submission. Otherwise online
                            // sends mode 1 and offline sends 0 with an empty remark.
                            if (!tvOnlineGuide.isSelected && !tvOfflineGuide.isSelected){
                                showToast("请选择带看方式")
                                return
                            }

                            //带看确认
                            mPresenter.confirmGuide(guideId,if (tvOnlineGuide.isSelected) 1 else {0},"")
                            fragment.dismissAllowingStateLoss()
                        }
                    })
                    .create().apply {
                        show(this@GuideDetailActivity.supportFragmentManager.beginTransaction(), this.javaClass.simpleName)
                    }

        }
    }
}
