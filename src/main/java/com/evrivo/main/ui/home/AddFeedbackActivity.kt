/*
 * Collects a feedback ticket from the user and submits it through FeedBackPresenter. mImagePath is
 * read only in initViews, so initExtras must have injected it by then. The time picker stores the
 * chosen millis in the nvTime view's tag, and the problem-type buttons form a single-choice group
 * whose tags hold the type code. checkParam gates doSubmit, which builds a TicketInput from those
 * views. On completion the activity sends a refresh event, sets a result and closes.
 */
package com.evrivo.main.ui.home

import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.TimePickerView
import com.bigkoo.pickerview.Type
import com.evrivo.main.R
import com.evrivo.main.logic.home.FeedBackPresenter
import com.evrivo.main.logic.home.FeedbackModel
import com.evrivo.main.logic.home.IFddBackContract
import com.evrivo.main.notEmpty
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.NumEditView
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout
import com.quavanor.nh.ddxf.option.input.ticket.TicketInput
import com.quavanor.nh.ddxf.option.output.ticket.TicketResp
import com.elroro.hydrofoil.Hydrofoil
import kotlin.jvm.JvmField

@Route(path = "/common/page/feedback_add")
class AddFeedbackActivity : BaseFrameActivity<FeedBackPresenter, FeedbackModel>(), IFddBackContract.View {


    override fun getViewById(): Int = R.layout.activity_add_feedback

    private lateinit var bugTypeViewArray: Array<TextView>

    @JvmField
    @Autowired(name = "image_url")
    var mImagePath: String? = null

    override fun initExtras() {
        super.initExtras()
        ARouter.getInstance().inject(this)
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("添加反馈")
        findViewById<NameValueLayout>(R.id.nvTime).setOnClickListener {
            CommonDialogUtils.showTimePickDialog(getActivity(), Type.YEAR_MONTH_DAY_HOUR_MIN, true, TimePickerView.OnTimeSelectListener { date, v ->
                findViewById<NameValueLayout>(R.id.nvTime).tag = date.time
                findViewById<NameValueLayout>(R.id.nvTime).setValue(date.time.toFullDateString())
            })
        }
        // 问题类型标记,提交时作为 type 上传
        findViewById<TextView>(R.id.tvBugType1).tag = 2
        findViewById<TextView>(R.id.tvBugType2).tag = 1
        findViewById<TextView>(R.id.tvBugType3).tag = 0

        bugTypeViewArray = arrayOf(findViewById(R.id.tvBugType1), findViewById(R.id.tvBugType2), findViewById(R.id.tvBugType3))

        // Clicking any button selects it and deselects the other two, so at most one is selected
        // at a time.
        bugTypeViewArray.forEach { tv ->
            tv.setOnClickListener {
                bugTypeViewArray.forEach { t: TextView ->
                    t.isSelected = t == tv
                }
            }
        }
        // A path passed in through the route is shown as an already picked image; with no path the
        // picker starts empty.
        if (mImagePath.notEmpty()) {
            findViewById<ImagePickerLayout>(R.id.image_picker_layout).setMedias(arrayListOf(ImageMedia(mImagePath)))
        }
        findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            if (checkParam()) {
                doSubmit()
            }
        }
    }

    override fun addFeedbackList(isNew: Boolean, dataList: List<TicketResp>) {
    }

    override fun finishLoading() {
    }

    /**
     * Runs once the presenter finishes adding. It broadcasts "refresh-feedback-list" with no
     * payload so a list screen can reload, then returns result code 512 to the caller.
     */
    override fun onComplete() {
        super.onComplete()
        showToast("添加反馈成功")
        Hydrofoil.getInstance().sendEvent("refresh-feedback-list", null)
        setResult(512)
        finish()
    }

    override fun initImagePickerHelper(): ImagePickerHelper? {
        // The helper wraps the same layout whose medias are uploaded in doSubmit.
        return ImagePickerHelper(arrayListOf(findViewById<ImagePickerLayout>(R.id.image_picker_layout)))
    }

    private fun doSubmit() {
        val input = TicketInput()
        // Falls back to the current time only if the tag isn't a Long; checkParam already requires
        // a tag to be set.
        input.occurrenceTime = findViewById<NameValueLayout>(R.id.nvTime).tag as? Long ?: System.currentTimeMillis()
        input.content = findViewById<NumEditView>(R.id.netReason).getText()
        input.initiatorId = userId_2.toInt()
        input.initiatorName = getSpManager().userName
        // Falls back to 0 when no button is selected, although checkParam rejects that case.
        input.type = bugTypeViewArray.find { it.isSelected }?.tag as? Int ?: 0
        // The title is the first 10 characters of the description, so a 25-character text gives
        // characters 0 to 9. Text of 10 characters or fewer is used whole.
        input.title = if (findViewById<NumEditView>(R.id.netReason).getText().length > 10) findViewById<NumEditView>(R.id.netReason).getText().substring(0, 10) else findViewById<NumEditView>(R.id.netReason).getText()
        mPresenter.addFeedback(input, findViewById<ImagePickerLayout>(R.id.image_picker_layout).medias)
    }

    /**
     * Checks the time, then the type, then the description. It toasts the first missing one and
     * returns false.
     */
    private fun checkParam(): Boolean {
        if (findViewById<NameValueLayout>(R.id.nvTime).tag == null) {
            showToast("请选择发生时间")
            return false
        }
        if (bugTypeViewArray.find { it.isSelected } == null) {
            showToast("请选择问题类型")
            return false
        }
        if (findViewById<NumEditView>(R.id.netReason).getText().isNullOrEmpty()) {
            showToast("请填写问题描述")
            return false
        }

        return true
    }

}
