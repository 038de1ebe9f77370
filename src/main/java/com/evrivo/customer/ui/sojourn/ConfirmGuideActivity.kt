/*
 * Confirms a guided viewing for an order by collecting a viewing time, proof images and a remark.
 * `toHere` launches the screen with a `SojournGuideBasicInfo` extra, which `initExtras` reads into
 * `mBasicInfo`. On submit, the images are uploaded first through the presenter. The presenter then
 * calls back `uploadImgSucceed`, which sends a `TravelGuideInfo` through `doConfirmGuide`, or
 * `uploadImgFailed`. A successful confirm reaches `confirmGuideSuccess`, which posts an event and
 * closes the screen. The chosen time travels from the picker to the time row's `tag`, then to
 * `guideTime` for use after the asynchronous upload.
 */
package com.evrivo.customer.ui.sojourn

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.TimePickerView
import com.bigkoo.pickerview.Type
import com.evrivo.customer.R
import com.evrivo.customer.entity.SojournGuideBasicInfo
import com.evrivo.customer.entity.TravelGuideInfo
import com.evrivo.customer.event.ConfirmTravelEvent
import com.evrivo.customer.logic.sojourn.GuideConfirmPresenter
import com.evrivo.customer.logic.sojourn.IConfirmGuideContract
import com.evrivo.customer.logic.sojourn.SojournModel
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.NumEditView
import com.quavanor.mobile.widget.imagepicker.ImagePickerAdapter
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout

import java.util.Calendar
import java.util.Date

import org.greenrobot.eventbus.EventBus

class ConfirmGuideActivity : BaseFrameActivity<GuideConfirmPresenter, SojournModel>(), IConfirmGuideContract.View {
    companion object {
        private val EXTRA_ORDER_INFO = "info"

        fun toHere(activity: Activity, info: SojournGuideBasicInfo) {
            // Elvis binds tighter than `>`, so a null `orderId` counts as 0 and the screen is not
            // started; only a positive id launches it.
            if (info.orderId ?: 0L > 0L) {
                val intent = Intent(activity, ConfirmGuideActivity::class.java)
                intent.putExtra(EXTRA_ORDER_INFO, info)
                activity.startActivity(intent)
            }
        }

        private val MAX_IMG_COUNT = 9
    }

    private lateinit var mBasicInfo: SojournGuideBasicInfo

    private var guideTime: Long = 0L

    override fun initExtras() {
        super.initExtras()
        // A missing extra falls back to an empty `SojournGuideBasicInfo`, so `mBasicInfo` is
        // always initialised before `initViews` reads it.
        mBasicInfo = getExtras(EXTRA_ORDER_INFO, SojournGuideBasicInfo())
    }

    override fun getViewById(): Int {
        return R.layout.cust_activity_confirm_guide
    }

    override fun initViews() {
        super.initViews()

        mTitleBar.setTitleText("确认带看")
        findViewById<TextView>(R.id.tvHouseName).text = mBasicInfo.houseName ?: "--"
        findViewById<TextView>(R.id.tvHouseInfo).text = "楼盘ID: ${mBasicInfo.houseId ?: "--"} ${mBasicInfo.cityName
                ?: ""}"
        findViewById<TextView>(R.id.tvBranchInfo).text = "项目ID: ${mBasicInfo.projectId} ${mBasicInfo.branchName
                ?: ""}"

        // `MAX_IMG_COUNT` caps the picker at 9 proof images.
        findViewById<ImagePickerLayout>(R.id.image_picker_layout).setAdapter(ImagePickerAdapter(activity,
                1,
                0, MAX_IMG_COUNT))

        findViewById<NameValueLayout>(R.id.nvCust).setValue("${mBasicInfo.custName ?: "--"} ${mBasicInfo.custMobile
                ?: ""}")

        findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            if (checkParam()) {
                // The cast holds because `checkParam` rejected a null tag and only `onTimeSelect`
                // assigns it, always with a `Date`. The time is copied to a field because it is
                // needed later, in the upload callback.
                guideTime = (findViewById<NameValueLayout>(R.id.nvGuideTime).tag as Date).time
                // Only the upload starts here; the confirm request is sent from `uploadImgSucceed`
                // once the image URLs are back.
                mPresenter.uploadImg(findViewById<ImagePickerLayout>(R.id.image_picker_layout).medias)
            }
        }
    }

    override fun confirmGuideSuccess(orderId: Long) {
        EventBus.getDefault().post(ConfirmTravelEvent(orderId, 2))
        finish()
    }

    override fun uploadImgSucceed(imgs: List<String>) {
        val info = TravelGuideInfo()
        info.attachUrls = imgs
        info.guideTime = guideTime
        info.remark = findViewById<NumEditView>(R.id.etRemark).getText()
        info.travelOrderId = mBasicInfo.orderId
        info.projectId = mBasicInfo.projectId

        // The presenter reports success through `confirmGuideSuccess`, which posts the event and
        // finishes.
        mPresenter.doConfirmGuide(info)
    }

    override fun uploadImgFailed(urlList: List<String>) {
        // If the layout or its media is null, the count becomes -1, which never equals a list
        // size, so nothing changes. Entries are matched by index, so a count mismatch skips the
        // whole update.
        if (urlList.size == findViewById<ImagePickerLayout>(R.id.image_picker_layout)?.medias?.size ?: -1) {
            findViewById<ImagePickerLayout>(R.id.image_picker_layout)?.medias?.withIndex()?.forEach { (index, media) ->
                if (urlList[index].notEmpty() && urlList[index].startsWith("http")) {
                    media.path = urlList[index]
                }
            }
        }
    }

    override fun initImagePickerHelper(): ImagePickerHelper {
        return ImagePickerHelper(arrayListOf(findViewById<ImagePickerLayout>(R.id.image_picker_layout)))
    }

    override fun initEvent() {
        super.initEvent()

        findViewById<NameValueLayout>(R.id.nvGuideTime).setOnClickListener {
            CommonDialogUtils.initTimePickDialog(activity, object : TimePickerView.OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View?) {
                    findViewById<NameValueLayout>(R.id.nvGuideTime).tag = date
                    findViewById<NameValueLayout>(R.id.nvGuideTime).setValue(date.time.toFullDateString())
                }
            }).setType(Type.YEAR_MONTH_DAY_HOUR_MIN)
                    .setTitleText("选择带看时间")
                    .setRange(2018, Calendar.getInstance().get(Calendar.YEAR)).build().show()
        }
    }

    private fun checkParam(): Boolean {
        // The time is checked before the images, so only the first missing item is reported in a
        // toast.
        return if (findViewById<NameValueLayout>(R.id.nvGuideTime).tag == null) {
            showToast("请选择带看时间")
            false
        } else if (findViewById<ImagePickerLayout>(R.id.image_picker_layout).getMediaCount() == 0) {
            showToast("请提交带看凭证")
            false
        } else {
            true
        }
    }
}
