/*
 * Screen that creates a new project live room or edits an existing one, depending on whether a
 * room arrives in the launch intent. Extras are read first; in edit mode the room's values then
 * fill the form. Submit runs checkParam, builds a create or update request from the fields, checks
 * the cover's aspect ratio and passes the request and picked media to the presenter. The time
 * picker stores its chosen milliseconds in the time field's tag, which is the value submit sends.
 * After a successful add, the screen opens the success page and closes.
 */
package com.evrivo.project.live.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View

import com.evrivo.project.R
import com.evrivo.project.entity.LiveGuestInfo
import com.evrivo.project.entity.LiveRoom
import com.evrivo.project.entity.input.CreateLiveRoomRequest
import com.evrivo.project.entity.input.UpdateLiveRoomRequest
import com.evrivo.project.live.adpater.LiveImagePickerAdapter
import com.evrivo.project.live.logic.AddLivePresenter
import com.evrivo.project.live.logic.IAddLiveContract
import com.evrivo.project.live.logic.LiveModel
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.StringUtils.isEmptyOrSpace
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper

import com.bigkoo.pickerview.Type
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DateUtils
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.pro_activity_add_live.*

/**
 * @Description:  项目楼盘直播
 */
class AddProjectLiveActivity : BaseFrameActivity<AddLivePresenter, LiveModel>(),
        IAddLiveContract.View, DialogInterface.OnDismissListener {
    companion object {

        /**
         * Intent extra keys; toHere writes them and initExtras reads them back, so the two must
         * stay in step.
         */
        private const val EXTRA_HOUSE_ID = "houseId"
        private const val EXTRA_PROJECT_ID = "projectId"
        private const val EXTRA_ROOM = "room"

        /**
         * Passing a room opens the screen in edit mode, and leaving it null opens create mode;
         * both ids are always put, even when zero.
         */
        fun toHere(activity: Activity, houseId: Long, projectId: Long, room: LiveRoom? = null) {
            val intent = Intent()
            intent.setClass(activity, AddProjectLiveActivity::class.java)
            intent.putExtra(EXTRA_HOUSE_ID, houseId)
            intent.putExtra(EXTRA_PROJECT_ID, projectId)
            if (room != null)
                intent.putExtra(EXTRA_ROOM, room)
            activity.startActivity(intent)
        }
    }

    // Zero means not supplied; submit copies only a nonzero id into a create request.
    private var mHouseId: Long = 0L
    private var mProjectId: Long = 0L
    // When non-null, the screen is in edit mode: initViewsValue prefills the form and submit sends
    // an UpdateLiveRoomRequest.
    private var mRoom: LiveRoom? = null

    override fun getViewById(): Int = R.layout.pro_activity_add_live

    override fun initExtras() {
        super.initExtras()
        mHouseId = getExtras(EXTRA_HOUSE_ID, 0L)
        mProjectId = getExtras(EXTRA_PROJECT_ID, 0L)
        mRoom = getExtras(EXTRA_ROOM)
        // The screen closes only when an id is missing and no room is given. For example, houseId
        // 0 and projectId 5 with no room finishes, but both ids zero with a room continues in edit
        // mode.
        if (mHouseId == 0L || mProjectId == 0L) {
            if (mRoom == null) finish()
        }
    }

    override fun getStatusBarColor() = R.color.cm_text_01

    override fun initViews() {
        super.initViews()
        // Labels of required fields get a red asterisk.
        tvLiveTitle.text = Html.fromHtml("直播主题<font color='#FF0000'>*</font> ")
        tvLiveTime.text = Html.fromHtml("直播时间<font color='#FF0000'>*</font> ")
        tvLiveDesc.text = Html.fromHtml("直播内容<font color='#FF0000'>*</font> ")
        tvLiveCover.text = Html.fromHtml("直播封面(比例为16:10)<font color='#FF0000'>*</font> ")
        tvTestLive.text = Html.fromHtml("是否为测试直播<font color='#FF0000'>*</font> ")
        etLiveAnchorDesc.getEtView().setTextColor(getResColor(this, R.color.white))
        etLiveAnchorDesc.getTotalTextView().setTextColor(getResColor(this, R.color.cm_text_02))
        etLiveContent.getEtView().setTextColor(getResColor(this, R.color.white))
        etLiveContent.getTotalTextView().setTextColor(getResColor(this, R.color.cm_text_02))
        ipLayoutImgs.setAdapter(LiveImagePickerAdapter(activity as Context, 0, 0, 1))
        etLiveTitle.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon is shown only while the title has text.
                ivClearTitle.isVisible(etLiveTitle.text.isNotEmpty())
            }
        })

        ivClose.setOnClickListener {
            onBackPressed()
        }
        ivClearTitle.setOnClickListener {
            etLiveTitle.setText("")
            ivClearTitle.isVisible(false)
        }
        etLiveTime.setOnClickListener {
            CommonDialogUtils.showTimePickDialog(this@AddProjectLiveActivity, Type.MONTH_DAY_HOUR_MIN) { date, v ->

                if (date != null) {
                    // The time is accepted only when this check returns true. The raw milliseconds
                    // go into the tag, which submit later casts to Long, and the text is only the
                    // display form; on false a toast is shown and any earlier choice stays.
                    val timesTamp = DateUtils.getRelativeDateTimeSpan(date.time)

                    if (timesTamp) {
                        etLiveTime.setTag(date.time)
                        etLiveTime.text = date.time.toDateString("yyyy.MM.dd HH:mm")
                    } else {
                        showToast("选择直播的时间不能小于当前时间")
                    }
                }
            }
        }
        btnSubmit.setOnClickListener {
            if (checkParam()) {
                val request = if (mRoom == null) {
                    CreateLiveRoomRequest()
                } else {
                    UpdateLiveRoomRequest()
                }
                request.title = etLiveTitle.text.toString().trim()
                request.desc = etLiveContent.getText()

                // The tag is set together with the time text, either here by the picker or in
                // initViewsValue, so checkParam's non-empty time check ensures the cast has a
                // value.
                request.subscribeTime = (etLiveTime.tag as Long).toDateString("yyyy-MM-dd HH:mm:ss")
                // The "no" test option maps to isOpen 1 and "yes" to 0; initViewsValue reverses
                // the same mapping when prefilling.
                request.isOpen = if (tvTestLiveFalse.isSelected)
                    1
                else {
                    0
                }
                // Guest info is attached only when both name and introduction are non-blank.
                // Because checkParam rejects one without the other, either both are sent or
                // neither is.
                val liveGuestInfo = LiveGuestInfo()
                if (mRoom == null) {
                    if (mHouseId != 0L)
                        request.estateId = mHouseId
                    if (mProjectId != 0L)
                        request.projectId = mProjectId
                    liveGuestInfo.guestName = etLiveAnchor.text.toString()
                    liveGuestInfo.guestIntroduction = etLiveAnchorDesc.getText()
                    if (!(isEmptyOrSpace(liveGuestInfo.guestName) || isEmptyOrSpace(liveGuestInfo.guestIntroduction)))
                        request.liveGuestInfo = liveGuestInfo

                    // The cover is the first media item, and checkParam has ensured the list is
                    // not empty. If the aspect check fails, a toast is shown and no request is
                    // sent.
                    if (isCoverValid(ipLayoutImgs.medias[0].path)) mPresenter.addLiveRoom(request, ipLayoutImgs.medias)


                } else {
                    (request as UpdateLiveRoomRequest).roomID = mRoom!!.roomId
                    // The room id is set on both the request and the guest info.
                    liveGuestInfo.roomId = mRoom!!.roomId
                    liveGuestInfo.guestName = etLiveAnchor.text.toString()
                    liveGuestInfo.guestIntroduction = etLiveAnchorDesc.getText()
                    if (!(isEmptyOrSpace(liveGuestInfo.guestName) || isEmptyOrSpace(liveGuestInfo.guestIntroduction)))
                        request.liveGuestInfo = liveGuestInfo
                    // The cover's thumbnailPath becomes coverUrl, and the branch below uses it to
                    // decide whether the local aspect check applies.
                    request.coverUrl = ipLayoutImgs.medias[0].thumbnailPath
                    // A remote cover is already uploaded and needs no local check
                    if (!request.coverUrl.isNullOrEmpty() && request.coverUrl.contains("http")) {
                        mPresenter.updateLiveRoom(request, ipLayoutImgs.medias)
                    } else {
                        // A locally picked cover that replaced the remote one still goes through
                        // the aspect check.
                        if (isCoverValid(ipLayoutImgs.medias[0].path)) mPresenter.updateLiveRoom(request, ipLayoutImgs.medias)
                    }

                }

            }
        }
        llPreview.setOnClickListener {
            // Opens the preview page by route without passing any data.
            ARouter.getInstance().build("/project/page/live_pic_preview").navigation()
        }
        tvTestLiveTrue.setOnClickListener {
            // The two test options act as an exclusive pair; until one is tapped or prefilled,
            // neither is selected, and checkParam rejects that state.
            tvTestLiveTrue.isSelected = true
            tvTestLiveFalse.isSelected = false
        }
        tvTestLiveFalse.setOnClickListener {
            tvTestLiveTrue.isSelected = false
            tvTestLiveFalse.isSelected = true

        }
    }

    /**
     * 判断图片是否合法
     */
    private fun isCoverValid(path: String): Boolean {
        // Only the image bounds are read; no pixels are decoded.
        val op = BitmapFactory.Options()
        op.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, op)
        val width = op.outWidth
        val height = op.outHeight

        // Width must be at least height. 1600x1000 and 1000x1000 pass, but 1000x1600 fails; the
        // 16:10 ratio named in the label is not itself checked.
        return if (width < height) {
            showToast("图片的宽/高比不能小于1")
            false
        } else {
            true
        }
    }


    // Back presses, including those from the close icon, ask for confirmation; only confirming
    // finishes the screen.
    override fun onBackPressed() {
        ConfirmDialog.Builder(this)
                .setTitle("确定要放弃创建直播间吗?")
                .setOnConfirmListener(View.OnClickListener { finish() })
                .create()
                .show(supportFragmentManager, "finish")
    }

    override fun initViewsValue() {
        super.initViewsValue()
        if (mRoom != null) {
            etLiveTitle.setText(mRoom!!.title)
            etLiveContent.setText(mRoom!!.desc)
            // The cover list is replaced by a single ImageMedia built from the stored cover URL.
            ipLayoutImgs.medias = arrayListOf(ImageMedia(mRoom!!.coverUrl))
            etLiveTime.text = mRoom!!.subscribeTime.toFullDateString()
            // The tag keeps the stored time, so submit can format it without the picker being
            // reopened.
            etLiveTime.tag = mRoom!!.subscribeTime
            if (mRoom!!.liveGuestInfo != null) {

                etLiveAnchor.setText(mRoom!!.liveGuestInfo.guestName)
                etLiveAnchorDesc.setText(mRoom!!.liveGuestInfo.guestIntroduction)
            }
            // isOpen 0 selects "yes" and 1 selects "no"; any other value leaves neither selected,
            // so checkParam asks again.
            tvTestLiveTrue.isSelected = mRoom!!.isOpen == 0
            tvTestLiveFalse.isSelected = mRoom!!.isOpen == 1
        }
    }

    override fun addLiveSuccess(result: LiveRoom) {
        // The flag is set on the result before it is handed on, and both ids are forwarded to the
        // success page.
        result.isNeedRefresh = true
        AddProjectLiveSuccessActivity.toHere(activity, result, mProjectId, mHouseId)
        finish()
    }

    override fun initImagePickerHelper(): ImagePickerHelper {
        // The picker helper is bound only to the cover layout.
        return ImagePickerHelper(arrayListOf(ipLayoutImgs))
    }

    // Hides the keyboard whenever a dialog reporting to this listener is dismissed.
    override fun onDismiss(dialog: DialogInterface) {
        hideKeyboard()
    }

    // Checks run in order and stop at the first failure, so each tap shows at most one toast. The
    // network check comes last, which means field errors are reported even when offline.
    private fun checkParam(): Boolean {
        if (etLiveTitle.text.trim().isEmpty()) {
            showToast("请填写直播主题")
            return false
        }
        if (etLiveTime.text.isEmpty()) {
            showToast("请选择直播时间")
            return false
        }
        // Anchor name and introduction are optional but must be given together; both blank or both
        // filled pass.
        if (isEmptyOrSpace(etLiveAnchor.text.toString()) && !isEmptyOrSpace(etLiveAnchorDesc.getText())) {
            showToast("请输入主播姓名")
            return false
        }

        if (!isEmptyOrSpace(etLiveAnchor.text.toString()) && isEmptyOrSpace(etLiveAnchorDesc.getText())) {
            showToast("请输入主播介绍")
            return false
        }
        if (etLiveContent.getText().trim().isEmpty()) {
            showToast("请填写直播内容")
            return false
        }
        // This check is what makes medias[0] in the submit handler safe to read.
        if (ipLayoutImgs.medias.isEmpty()) {
            showToast("请设置直播封面")
            return false
        }
        if (!tvTestLiveTrue.isSelected && !tvTestLiveFalse.isSelected) {
            showToast("请选择是否为测试直播")
            return false
        }

        return if (!AndroidUtils.isNetworkValid(this)) {
            showToast(getString(R.string.tips_warm_network_connect_failed))
            false
        } else {
            true
        }
    }
}
