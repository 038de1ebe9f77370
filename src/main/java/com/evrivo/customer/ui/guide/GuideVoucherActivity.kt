/*
 * Shows a guide proof for one house, customer and agent, and submits an updated proof. initExtras
 * reads the proof, house name, customer and agent from the launch extras, and initViews copies
 * them into the views. The user picks a guide time, attaches images and writes a remark.
 * submitData checks the time and the image count, then asks the presenter to upload the images.
 * When the upload succeeds, uploadImgSucceed writes the returned URLs and the current time into
 * the same proof object and asks the presenter to save it; onSuccess then posts an
 * UploadResultEvent and closes the screen.
 */
package com.evrivo.customer.ui.guide

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.pickerview.TimePickerView
import com.bigkoo.pickerview.Type
import com.evrivo.customer.R
import com.evrivo.customer.entity.AgentInfo
import com.evrivo.customer.entity.CustomerInfo
import com.evrivo.customer.entity.GuideProofInfo
import com.evrivo.customer.event.UploadResultEvent
import com.evrivo.customer.logic.report.IImgUploadContract
import com.evrivo.customer.logic.report.ImgUploadPresenter
import com.evrivo.customer.logic.report.ReportModel
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout

import java.util.ArrayList
import java.util.Calendar

import kotlinx.android.synthetic.main.activity_guide_voucher.*

import org.greenrobot.eventbus.EventBus

@Route(path = "/customer/page/guide_voucher")
class GuideVoucherActivity : BaseFrameActivity<ImgUploadPresenter, ReportModel>(), IImgUploadContract.View {

    /**
     * Sent with the proof to saveGuideProof; it stays 0 when the extra is absent.
     */
    var guideId: Long = 0
    /**
     * Shared, mutable state across all callbacks. initExtras falls back to a fresh GuideProofInfo,
     * and the !! uses elsewhere rely on initExtras having run first.
     */
    var guideProofInfo: GuideProofInfo? = null
    var houseName = ""
    var customer: CustomerInfo? = null
    var agent: AgentInfo? = null

    override fun getViewById(): Int {
        return R.layout.activity_guide_voucher
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("带看凭证")

        tvHouseName.text = houseName
        customName.text = customer!!.customerName
        customPhone.text = customer!!.displayCustomerMobile

        agentName.text = agent!!.agentName
        agentPhone.text = agent!!.mobile
        agentPhone.setOnClickListener {
            CommonDialogUtils.showConfirmToCallDialog3(this@GuideVoucherActivity, agent!!.mobile)
        }

        // The time label shows uploadTime formatted as yyyy.MM.dd HH:mm; a value of 0 or less
        // leaves it blank.
        if (guideProofInfo!!.uploadTime > 0) {
            guideTime.text = DateUtils.getDateFromTimestamp(guideProofInfo!!.uploadTime, "yyyy.MM.dd HH:mm")
        } else {
            guideTime.text = ""
        }

        if (guideProofInfo!!.attachUrls != null && guideProofInfo!!.attachUrls.isNotEmpty()) {
            voucherImg.setMedias(getMediaListByUrls(guideProofInfo!!.attachUrls))
        }
        // The watcher is attached before the saved remark is set on the next lines, so the counter
        // also reflects that preloaded text.
        initAddTextChanged(voucherExplain, sellingPointSize)

        if (!StringUtils.isNull(guideProofInfo!!.remark)) {
            voucherExplain.setText(guideProofInfo!!.remark)
        }
    }

    override fun initExtras() {
        super.initExtras()
        guideId = getExtras("guideId", 0L)
        guideProofInfo = getExtras("guideProof", GuideProofInfo())
        houseName = getExtras("houseName", "")
        customer = getExtras("customer", CustomerInfo())
        agent = getExtras("agent", AgentInfo())
    }

    /**
     * A null or empty list gives a new empty list; otherwise each URL becomes one ImageMedia, in
     * the same order.
     */
    private fun getMediaListByUrls(urls: MutableList<String>?): ArrayList<ImageMedia> {
        if (urls.isNullOrEmpty()) {
            return arrayListOf()
        }
        return urls!!.mapTo(arrayListOf()) { ImageMedia(it) }
    }

    override fun initEvent() {
        super.initEvent()
        guideTime.setOnClickListener {
            // A confirmed selection updates the label and stores the date's epoch millis in
            // guideTime, which submitData requires to be positive. The year range runs from 2018
            // to the current year.
            val clickDate = TimePickerView.Builder(getActivity(), TimePickerView.OnTimeSelectListener { date, v ->
                guideTime.text = DateUtils.getTimeMinute(date)
                guideProofInfo!!.guideTime = date.time
            }).setType(Type.YEAR_MONTH_DAY_HOUR_MIN)
                    .setTitleText("选择带看时间")
                    .setTitleColor(getResColor(getActivity(), R.color.cm_text_01))
                    .setSubmitColor(getResColor(getActivity(), R.color.cm_text_blue))
                    .setRange(2018, Calendar.getInstance().get(Calendar.YEAR))
                    .setContentSize(15)
                    .setLabel("年", "月", "日", "时", "分", "")
                    .isNear(true)
                    .isDialog(false)
                    .setCancelColor(getResColor(getActivity(), R.color.cm_text_02))
                    .build()
            clickDate.show()
        }

        scanButton.setOnClickListener {
            // Closes the screen without saving anything.
            finish()
        }

        sureButton.setOnClickListener {
            submitData()
        }
    }

    fun initAddTextChanged(inputText: EditText, inputTextSize: TextView) {
        inputText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Shows the full text's character count, so "abc" gives "3".
                inputTextSize.text = inputText.text.toString().length.toString() + ""
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * The guide time is checked first, then that at least one image is attached; failing either
     * shows a toast and stops. The remark is copied before the upload so that the later save
     * includes it.
     */
    fun submitData() {
        if (guideProofInfo!!.guideTime <= 0) {
            toShowToast("请选择带看时间")
            return
        }
        if (voucherImg.mediaCount == 0) {
            toShowToast("请选择开带看凭证")
            return
        }
        guideProofInfo!!.remark = voucherExplain.text.toString()

        // The upload reports back through uploadImgSucceed or uploadImgFailed.
        mPresenter.uploadImg(voucherImg, voucherImg.medias)
    }

    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String?) {
        // Shows the response message for any failed request.
        toShowToast(rspMsg)
    }

    override fun initImagePickerHelper(): ImagePickerHelper {
        return ImagePickerHelper(arrayListOf(voucherImg))
    }

    /**
     * Second step of submission: the uploaded URLs replace attachUrls, and uploadTime is set to
     * now, before the proof is saved.
     */
    override fun uploadImgSucceed(chioseImg: ImagePickerLayout?, imgs: MutableList<String>?) {
        guideProofInfo!!.attachUrls = imgs
        guideProofInfo!!.uploadTime = System.currentTimeMillis()
        mPresenter.saveGuideProof(guideId, guideProofInfo)
    }

    /**
     * requestCode is not checked, so any success reported to this view shows the toast, posts the
     * proof in the event and finishes.
     */
    override fun onSuccess(requestCode: Int, msg: String?, result: Any?) {
        toShowToast("上传成功")
        EventBus.getDefault().post(UploadResultEvent(guideProofInfo, null, false))
        finish()
    }

    override fun uploadImgFailed(chioseImg: ImagePickerLayout?, urlList: MutableList<String>?) {
    }

    override fun onComplete(requestCode: Int) {
    }

}
