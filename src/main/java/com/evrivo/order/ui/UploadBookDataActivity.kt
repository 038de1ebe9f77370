/*
 * Shows a screen where the user picks booking-order images, uploads them and then updates the
 * order with the results. The order id, house id and any existing attachments arrive as intent
 * extras, which `toHere` writes and `initExtras` reads. The confirm button either sends the picked
 * images to `mPresenter.uploadImg` or sends an update that carries only the order id.
 * `uploadImgSucceed` turns the returned URLs into `AttachInfo` entries and passes them to
 * `mPresenter.updateOrder`. `close` posts the picker's images over `EventBus` before finishing, so
 * listeners get the final selection.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent

import com.evrivo.order.R
import com.evrivo.order.event.AttachmentOutput
import com.evrivo.order.logic.IUploadAttachContract
import com.evrivo.order.logic.UploadAttachPresent
import com.evrivo.order.logic.UploadAttachUpdateOrderModel
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout
import com.quavanor.nh.ddxf.pojo.order.AttachInfo
import com.quavanor.nh.ddxf.pojo.order.PurchaseAttachmentInfo

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_upload_order_data.*

import org.greenrobot.eventbus.EventBus

class UploadBookDataActivity : BaseFrameActivity<UploadAttachPresent, UploadAttachUpdateOrderModel>(), IUploadAttachContract.View {

    override fun getViewById(): Int = R.layout.activity_upload_order_data

    /**
     * Attachments already on the order, read from the extras and shown as the picker's starting
     * images.
     */
    private var attachment: List<AttachInfo>? = null
    private var orderId: Long = 0
    private var houseId: Int = 0
    private var isHaveAttach = false

    /**
     * A missing order id or house id reads as 0, which fails the `< 1` check, so the activity
     * finishes.
     */
    override fun initExtras() {
        super.initExtras()
        attachment = getExtras(ATTACH_PARAM, null)
        orderId = getExtras(ATTACH_ORDERID_PARAM, 0L)
        houseId = getExtras(HOUSE_ID, 0)
        if (orderId < 1 || houseId < 1) {
            finish()
        }
    }

    override fun onClickLeftTv() {
        showConfirmBackDialog()
    }

    override fun onBackPressed() {
        showConfirmBackDialog()
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("预约资料上传")
        mTitleBar.setRightText("确定")
        isHaveAttach = true
        // Each existing attachment becomes an `ImageMedia` built from an empty string, its
        // `attachUrl` and its `cacheUrl`; a null list starts the picker empty.
        imagePickerLayout.setMedias(attachment?.map { ImageMedia("", it.attachUrl, it.cacheUrl) } ?: emptyList())
    }

    override fun onClickRightTv() {
        // Only a selection of 1..MAX_IMG_COUNT images is uploaded; otherwise validate or update without images
        if (1 > imagePickerLayout.medias.size || MAX_IMG_COUNT < imagePickerLayout.medias.size) {
            // With 13 images this branch shows a toast and stops; an empty selection passes
            // through to the update below.
            if (imagePickerLayout.medias.size > MAX_IMG_COUNT) {
                toShowToast("预约单资料不能超过" + MAX_IMG_COUNT + "张，请确认")
                return
            }
            if (isHaveAttach) {
                showProgressMsg("正在更新预约单资料...")
                // The update object gets only `orderId`; `orderAttaches` stays unset.
                val info = PurchaseAttachmentInfo()
                info.orderId = orderId
                mPresenter.updateOrder(info)
            } else {
                toShowToast("请选择预约单资料")
            }
        } else {
            showProgressMsg("正在上传预约单资料...")
            mPresenter.uploadImg(imagePickerLayout.medias)
        }
    }

    override fun initImagePickerHelper(): ImagePickerHelper {
        return ImagePickerHelper(arrayListOf(imagePickerLayout))
    }

    /**
     * A null or empty URL list skips the update and closes straight away.
     */
    override fun uploadImgSucceed(urlList: List<String>?) {
        if (urlList.notEmpty()) {
            val info = PurchaseAttachmentInfo()
            info.orderId = orderId
            // The query string is cut from each URL, so "a.jpg?x=1" is stored as "a.jpg", and each
            // becomes an `AttachInfo` with type 1.
            info.orderAttaches = urlList?.map { AttachInfo(1, it.split("?")[0]) }
            mPresenter.updateOrder(info)
        } else
            close()
    }

    /**
     * The event is posted before `finish()` and carries the picker's current images tagged as
     * `bookAttach`.
     */
    override fun close() {
        EventBus.getDefault().post(AttachmentOutput().apply {
            setMedias(this@UploadBookDataActivity.imagePickerLayout.medias)
            setAttachType(AttachmentOutput.AttachTypeEnum.bookAttach)
        })
        finish()
    }

    /**
     * A null or empty input gives a new empty list; otherwise each URL is wrapped in its own
     * `ImageMedia`.
     */
    private fun getMediaListByUrls(urls: MutableList<String>?): ArrayList<ImageMedia> {
        return if (urls.isNullOrEmpty()) {
            ArrayList()
        } else urls!!.mapTo(ArrayList()) { ImageMedia(it) }
    }

    /**
     * On confirm, the dialog calls the superclass `onBackPressed` directly, because the overridden
     * one would only show this dialog again.
     */
    private fun showConfirmBackDialog() {
        ConfirmDialog.Builder(activity)
                .setContent("您的资料还未提交，是否确定返回？")
                .setOnConfirmListener { super@UploadBookDataActivity.onBackPressed() }
                .create()
                .show(activity.supportFragmentManager.beginTransaction(), "back")
    }

    companion object {
        private var MAX_IMG_COUNT = 12
        private var HOUSE_ID = "houseId"
        private var ATTACH_PARAM = "attachment_param"
        private var ATTACH_ORDERID_PARAM = "attachment_order_id_param"

        /**
         * The attachment list is put in the intent only when it is non-null, and the
         * `Serializable` cast needs the passed list to be serializable.
         */
        fun toHere(activity: Activity, orderId: Long, houseId: Int, baseMedias: MutableList<out AttachInfo>? = null) {
            val intent = Intent(activity, UploadBookDataActivity::class.java)
            baseMedias?.let { intent.putExtra(ATTACH_PARAM,baseMedias as Serializable) }
            intent.putExtra(ATTACH_ORDERID_PARAM, orderId)
            intent.putExtra(HOUSE_ID, houseId)
            activity.startActivity(intent)
        }
    }
}
