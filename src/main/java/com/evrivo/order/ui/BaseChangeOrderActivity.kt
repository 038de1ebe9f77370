/*
 * Base for order-change screens that attach images and submit a change appeal. Subclasses supply
 * the image layout, and a picker helper is created only when that layout exists. After a failed
 * upload, any media that already received an http URL keeps it as its path.
 */
package com.evrivo.order.ui

import com.evrivo.order.logic.IUploadImageContract
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout

abstract class BaseChangeOrderActivity<P : IUploadImageContract.Presenter<*, *>, M : IUploadImageContract.Model>
    : BaseFrameActivity<P, M>(), IUploadImageContract.View
{
    override fun onClickLeftTv()
    {
        onBackPressed()
    }

    override fun initImagePickerHelper(): ImagePickerHelper?
    {
        val imageLayout = getImageLayout()
        return if (imageLayout != null) ImagePickerHelper(arrayListOf(imageLayout)) else null
    }

    override fun uploadImgFailed(urlList: MutableList<String>)
    {
        // URLs are matched to media by index only when the counts are equal. Empty entries and
        // entries not starting with http leave the media path unchanged.
        if (urlList.size == getImageLayout()!!.medias.size)
            getImageLayout()!!.medias.forEachIndexed { index, media ->
                if (urlList[index].notEmpty() && urlList[index].startsWith("http")) media.path = urlList[index]
            }
    }

    override fun onComplete()
    {
        super.onComplete()
        // The progress dialog closes however the upload ends.
        closeProgressDialog()
    }

    override fun success()
    {
        toShowToast("发起变更申诉成功")
        finish()
    }

    /**
     * 获取图片组件
     */
    abstract fun getImageLayout(): ImagePickerLayout?
}
