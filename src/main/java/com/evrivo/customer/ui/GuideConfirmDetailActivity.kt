/*
 * Shows a single viewing-confirmation record and, while it is still pending, lets the user accept
 * or reject it. The record comes either ready-made through the intent or is fetched by the
 * presenter from an id. The presenter answers through showDetail, which fills every view. It
 * reports failures through onFail and finished actions through onComplete. initViews relies on the
 * fields that initExtras reads from the intent.
 */
package com.evrivo.customer.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Html
import android.widget.TextView
import com.evrivo.customer.R
import com.evrivo.customer.getHidePhone
import com.evrivo.customer.logic.CustomerModel
import com.evrivo.customer.logic.GuideConfirmPresenter
import com.evrivo.customer.logic.IGuideConfirmDetailContract
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.InputTextDialog
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DataUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.widget.imagepicker.ImagePickerAdapter
import com.quavanor.nh.ddxf.option.output.customer.GuideConfirmDetailOutput
import kotlinx.android.synthetic.main.activity_submit_look_finish.*

class GuideConfirmDetailActivity : BaseFrameActivity<GuideConfirmPresenter, CustomerModel>(), IGuideConfirmDetailContract.View {

    companion object {

        val EXTRA_GUIDE_ID = "guide_id"
        val EXTRA_GUIDE_DETAIL = "guide_detail"
        val EXTRA_CONFIRM_WAY = "confirm_way"

        /**
         * Launches by id, so the record is loaded over the network. A confirmWay of 0 means no
         * override. A positive value later replaces a zero confirmWay coming from the server.
         */
        fun toHere(activity: Activity, guideId: Long, confirmWay: Int = 0) {
            val intent = Intent()
            intent.setClass(activity, GuideConfirmDetailActivity::class.java)
            intent.putExtra(EXTRA_GUIDE_ID, guideId)
            intent.putExtra(EXTRA_CONFIRM_WAY, confirmWay)
            activity.startActivity(intent)
        }

        /**
         * Launches with a full record, so no fetch is needed. If detail is null, guideId stays 0
         * and the screen closes itself in initExtras.
         */
        fun toHere(activity: Activity, detail: GuideConfirmDetailOutput?) {
            val intent = Intent()
            intent.setClass(activity, GuideConfirmDetailActivity::class.java)
            intent.putExtra(EXTRA_GUIDE_DETAIL, detail)
            activity.startActivity(intent)
        }
    }

    private var guideId: Long = 0
    private var detail: GuideConfirmDetailOutput? = null
    // 0 means the launcher gave no confirmation way to fall back on.
    private var mConfirmWay: Int = 0
    private var mCustMoblie: String = ""

    override fun getViewById(): Int {
        return R.layout.activity_submit_look_finish
    }

    override fun initExtras() {
        super.initExtras()
        guideId = getExtras(EXTRA_GUIDE_ID, 0L)
        detail = getExtras(EXTRA_GUIDE_DETAIL)
        mConfirmWay = getExtras(EXTRA_CONFIRM_WAY, 0)
        // With neither an id nor a record, there is nothing to load or show.
        if (guideId == 0L && detail == null) finish()
    }

    override fun initViews() {
        super.initViews()

        mTitleBar.setTitleText("带看确认单")
        mTitleBar.setLeftIcon(R.string.icon_back)

        // A record passed in the intent takes priority over fetching by id.
        if (detail != null) {
            showDetail(detail!!)
        } else {
            mPresenter.getGuideConfirmDetail(guideId)
        }

        val tvHint = findViewById<TextView>(R.id.tvHint)
        tvHint.text = Html.fromHtml("请<font color='#FE6D12'>当天内</font>完成确认")
    }

    override fun onFail(rspCode: Int, rspMsg: String?) {
        super.onFail(rspCode, rspMsg)
        // The server message is shown as is and may be null.
        toShowToast(rspMsg)
    }

    override fun onComplete() {
        super.onComplete()
        // The screen closes once the presenter reports that an action has finished.
        finish()
    }

    @SuppressLint("SetTextI18n")
    override fun showDetail(output: GuideConfirmDetailOutput) {

        tvOrderNo.text = "申请单号: ${output.guideRecordId}"
        tvHouse.text = "楼盘: ${output.houseName ?: "--"}"
        tvClient.text = "客户: ${output.customer?.displayName ?: ""}"
        mCustMoblie = output.customer?.custMobile ?: ""

        // Both rows start hidden and are shown again only in the agent branch, so staff records
        // and records with no party never show them.
        isVisible(llBroker, false)
        isVisible(tvCompany, false)
        // Agent data takes precedence over staff data. When both are null, only the store line
        // gets a placeholder.
        if (output.agent != null) {
            tvAgentInfo.text = "${output.agent.agentName ?: "--"} ${output.agent.agentMobile ?: ""}"
            tvStore.text = "所属门店: ${output.agent.cityName ?: "--"} ${output.agent.storeName ?: ""}"
            tvCompany.text = "经纪公司: ${output.agent.companyName ?: "--"}"
            isVisible(tvCompany, notEmpty(output.agent.companyName))

            isVisible(llBroker, notEmpty(output.agent.brokerName))
            tvBroker.text = "商服专员: ${output.agent.brokerName}"
            tvBrokerPhone.text = output.agent.brokerMobile

            tvBrokerPhone.setOnLongClickListener {
                CommonDialogUtils.showCopyDialog(getActivity() as Activity?, output.agent.brokerMobile)
            }
            tvAgentInfo.setOnLongClickListener {
                CommonDialogUtils.showCopyDialog(getActivity() as Activity?, output.agent.agentMobile)
            }
        } else if (output.staff != null) {
            tvAgentInfo.text = "--"
            tvAgentInfo.text = "${output.staff.staffName ?: "--"} ${output.staff.staffMobile ?: ""}"
            tvStore.text = "所属门店: ${output.staff.cityName ?: "--"}"

            tvAgentInfo.setOnLongClickListener {
                CommonDialogUtils.showCopyDialog(getActivity() as Activity?, output.staff.staffMobile)
            }
        } else {
            tvStore.text = "所属门店: --"
        }

        isVisible(llGuideInfo, notEmpty(output.confirmName))

        // Maps the confirming role code to a label. Code 15 also changes the upload-time label
        // below and hides tvTime and icStatus at the end.
        val role = when (output.confirmByRole) {
            1 -> {
                "客户经理"
            }
            2 -> {
                "销售员"
            }
            15 -> {
                "旅居地接"
            }
            else -> {
                "--"
            }
        }
        tvGuideRole.text = "带看人: ${role}"

        tvGuideInfo.text = "${output.confirmName ?: "--"} ${output.confirmMobile ?: ""}"
        tvGuideInfo.setOnLongClickListener {
            CommonDialogUtils.showCopyDialog(getActivity() as Activity?, output.confirmMobile)
        }

        //隐号，显示号码处理
        tvCustPhone.text = if (output.customer != null) output.customer!!.getHidePhone() else null
        tvCustPhone.setOnLongClickListener {
            CommonDialogUtils.showCopyDialog(getActivity() as Activity?, output.customer?.custMobile)
        }
        //1 隐号，0 全号
        tvCustPhone.isEnabled = output.customer == null || output.customer.hideMobileFlag != 1
        tvHidePhone.text = if (output.customer?.hideMobileFlag == 1) {
            "隐号报备"
        } else {
            "全号报备"
        }

        tvCustPhone.setOnClickListener {
            CommonDialogUtils.showConfirmToCallDialog(getActivity(), output.customer?.custMobile, true)
        }

        tvTime.text = "申请带看时间: ${toDateString(output.applyGuideTime, "yyyy.MM.dd HH:mm", false)}"

        // For example, a server value of 0 combined with a launch value of 6 makes the record
        // count as confirmation way 6, so the QR row is shown.
        if (output.confirmWay == 0 && mConfirmWay > 0) {
            output.confirmWay = mConfirmWay
        }

        isVisible(llQRCode, output.confirmWay == 6)
        isVisible(llReserveCode, output.confirmWay == 7)
        isVisible(llCertificate, false)

        // A null list is treated as empty, which leaves the certificate row hidden.
        val list = output.guideTypeDetailList ?: arrayListOf()

        // Accumulated locally: any entry of type 5 or 8 forces way 5. The result is written back
        // onto output before accept or reject, so the presenter receives it. If several such
        // entries exist, the last one fills the photo and remark views.
        var confirmWay = output.confirmWay
        list.forEach { detail ->
            when (detail.guideType) {
                7 -> {
                    tvReserveCode.text = "客户预约码: ${detail.confirmCode}"
                }
                5,
                8 -> {
                    val photos = DataUtils.getMediaListByUrs(detail.attachmentUrls)
                    // The certificate row is shown only when the attachment URLs yield at least
                    // one photo.
                    isVisible(llCertificate, notEmpty(photos))
                    rvPhoto.setMedias(photos)
                    // A generateTime of 0 or less hides the time line, but its text is still set.
                    isVisible(tvUploadTime, detail.generateTime > 0)
                    tvUploadTime.text = if (output.confirmByRole == 15) {
                        "带看时间: ${toFullDateString(detail.generateTime)}"
                    } else {
                        "经纪人填写带看时间: ${toFullDateString(detail.generateTime)}"
                    }
                    rvPhoto.setOnImageItemClickListener(object : ImagePickerAdapter.OnImageItemClickListener {
                        override fun onClickImage(position: Int) {
                            // Previews from the adapter's current media list, starting at the
                            // tapped index.
                            previewMedia(rvPhoto.medias, position)
                        }

                        override fun onClickImageAdd() {
                        }
                    })

                    tvRemark.text = "备注: ${detail.remark ?: "无"}"
                    confirmWay = 5
                }
            }
        }

        // This runs after the visibility checks at 177–178, so those checks use the pre-loop
        // value, while the presenter receives the adjusted one.
        output.confirmWay = confirmWay

        // The action buttons and the same-day hint appear only while the status is 0, which means
        // pending.
        isVisible(llOpt, output.guideConfirmStatus == 0)
        isVisible(tvHint, output.guideConfirmStatus == 0)
        //0待确认，1确认，2拒绝
        when (output.guideConfirmStatus) {
            // Pending records hide the status icon and wire both actions to the same output
            // object.
            0 -> {
                isVisible(icStatus, false)

                tvReject.setOnClickListener {
                    // The dialog is prefilled with any earlier reason and limited to 250
                    // characters.
                    InputTextDialog.Builder()
                        .setTitle("带看拒绝")
                        .setContent(output.refuseGuideReason ?: "")
                        .setMaxLength(250)
                        .setHint("输入拒绝理由，250字以内")
                        .setOnConfirmListener {
                            // The typed reason is stored on the record before it is sent, so
                            // rejectGuide receives it inside output.
                            output.refuseGuideReason = it
                            mPresenter.rejectGuide(output)
                        }
                        .setAutoDismiss(true)
                        .create()
                        .show(supportFragmentManager, "reject_dialog")
                }

                tvAccept.setOnClickListener {
                    mPresenter.submitGuide(output)
                }
            }
            1 -> {
                // Status 1 means confirmed and shows the success icon.
                isVisible(icStatus, true)
                icStatus.setImageResource(R.drawable.ic_guide_success)
            }
            // Status 2 means rejected. The reason row is made visible only for a non-empty reason.
            // For an empty reason the placeholder text is set, but the row's visibility is left
            // unchanged here.
            2 -> {
                tvRejectReason.text = output.refuseGuideReason
                if (notEmpty(output.refuseGuideReason)) {
                    isVisible(llRejectReason, true)
                } else {
                    tvRejectReason.text = "未填写拒绝理由"
                }
                isVisible(icStatus, true)
                icStatus.setImageResource(R.drawable.ic_guide_fail)
            }
        }

        // Runs last so it overrides the icon that the status branch may have shown. Role 15
        // records never show the apply time or the status icon.
        if (output.confirmByRole == 15) {
            isVisible(tvTime, false)
            isVisible(icStatus, false)
        }

    }
}
