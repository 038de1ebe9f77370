/*
 * Starts the picker library for camera capture or multi-image selection after asking for storage
 * read and write permissions, then turns the activity result into ImageMedia objects for a
 * listener. The owning screen must pass its activity results to onMediaComplete. That method hands
 * each result to every registered ImagePickerLayout. It then handles only results that match this
 * helper's own request code.
 */
package com.quavanor.mobile.widget.imagepicker

import android.Manifest
import android.app.Activity
import android.content.Intent

import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.app.BaseApplication
import com.quavanor.mobile.permission.Acp
import com.quavanor.mobile.permission.AcpListener
import com.quavanor.mobile.permission.AcpOptions
import com.quavanor.mobile.utils.AndroidUtils

import picker.Picker
import picker.utils.PicturePickerUtils

class ImagePickerHelper(private var reqCode: Int, private var mediaCompleteListener: OnMediaCompleteListener?) {

    private var imagePickerLayouts: List<ImagePickerLayout?>? = null

    /**
     * This constructor serves layouts only: reqCode is -1 and there is no listener, so
     * onMediaComplete only forwards results to the layouts. For example, three layouts get select
     * codes 0x9000, 0x9001 and 0x9002, and delete codes 0x9000+1000 through 0x9002+1000.
     */
    constructor(imagePickerLayouts: List<ImagePickerLayout?>?) : this(-1, null) {
        // Each layout gets its own select code; preview-delete codes are offset by 1000
        var startSelectCode = 0x9000
        imagePickerLayouts?.forEach {
            it?.selectCode = startSelectCode
            it?.previewDeleteCode = startSelectCode + 1000
            // The counter also advances for null entries, so a null slot still uses up a code.
            startSelectCode++
        }
        this.imagePickerLayouts = imagePickerLayouts?.filter { it != null }
    }

    interface OnMediaCompleteListener {
        fun onMediaPickComplete(imageMediaList: ArrayList<ImageMedia>)
    }

    fun onMediaComplete(requestCode: Int, data: Intent?) {
        // Each layout receives every result, whatever its code. The helper's own handling below
        // runs only for reqCode with non-null data.
        imagePickerLayouts?.forEach {
            it?.onMedialComplete(requestCode, data)
        }

        if (requestCode != reqCode || data == null) return
        val paths = PicturePickerUtils.obtainResult(BaseApplication.getApplication().contentResolver, data)

        val medias: ArrayList<ImageMedia> = java.util.ArrayList()
        for (path in paths) {
            medias.add(ImageMedia(path))
        }
        // The listener is not called when the result held no paths.
        if (medias.isEmpty()) return
        val result = java.util.ArrayList<ImageMedia>()
        result.addAll(medias)
        mediaCompleteListener?.onMediaPickComplete(result)
    }

    fun startCamera(activity: Activity) {
        val acpOptions: AcpOptions = AcpOptions.Builder()
            .setPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .build()

        // The picker opens only from onGranted. If permission is denied, a message is shown and
        // nothing is picked. The camera flow asks for a single image.
        Acp.getInstance(activity.applicationContext).request(acpOptions, object : AcpListener {
            override fun onGranted() {
                Picker.from(activity)
                    .enableCamera(true)
                    .count(1)
                    .setComeFrom(1)
                    .setGuideEngine()
                    .startCamera(true)
                    .forResult(reqCode)
            }

            override fun onDenied(permissions: List<String>) {
                AndroidUtils.showMsg(activity.applicationContext, "获取文件访问权限失败")
            }
        })
    }

    fun startMultiChoiceImage(activity: Activity, maxCount: Int, enbaleCamera: Boolean = true) {
        val acpOptions: AcpOptions = AcpOptions.Builder()
            .setPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .build()

        // Uses the same permission flow as startCamera, but opens the gallery for up to maxCount
        // images, with the camera entry controlled by enbaleCamera.
        Acp.getInstance(activity.applicationContext).request(acpOptions, object : AcpListener {
            override fun onGranted() {
                Picker.from(activity)
                    .enableCamera(enbaleCamera)
                    .count(maxCount)
                    .setComeFrom(1)
                    .setGuideEngine()
                    .forResult(reqCode)
            }

            override fun onDenied(permissions: List<String>) {
                AndroidUtils.showMsg(activity.applicationContext, "获取文件访问权限失败")
            }
        })
    }
}
