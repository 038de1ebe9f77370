/*
 * Saves a bitmap as a PNG in the external Pictures/Screenshots folder after requesting storage
 * permissions, then records it in MediaStore and starts a media scan. saveImageToLocal asks for
 * permission through Acp and writes the file on a new thread. It then posts the file path to a
 * Handler bound to the thread that built the helper, where the MediaStore insert, the scan and
 * onSuccess run. dateToken is shared between the two steps: each save overwrites it and the
 * handler reads the current value. cancel drops the Activity and any queued path messages.
 */
package com.quavanor.mobile.helper

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.util.Log
import com.quavanor.mobile.permission.Acp
import com.quavanor.mobile.permission.AcpListener
import com.quavanor.mobile.permission.AcpOptions
import com.quavanor.mobile.utils.AndroidUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * 保存图片帮助类
 */
class SaveImageHelper(private var context: Activity?) {

    /**
     * Created with no Looper argument, so it runs on the constructing thread's Looper; building
     * the helper on a thread without one throws.
     */
    private var handler: Handler
    /**
     * Holds the value from the most recent saveImageToLocal call, so overlapping saves all record
     * the latest value.
     */
    private var dateToken: Long = 0

    var saveCallback: OnSaveCallback? = null

    init {
        handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val path = msg.obj as String
                // The title is the last path segment; for example,
                // ".../Pictures/Screenshots/report.png" gives "report.png".
                val split = path.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val title = split[split.size - 1]
                try {
                    val values = ContentValues(7)
                    values.put(MediaStore.Images.ImageColumns.TITLE, title)
                    values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, title)
                    values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, dateToken)
                    values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")
                    values.put(MediaStore.Images.ImageColumns.DATA, path)
                    // After cancel, context is null and both the insert and the scan are skipped.
                    context?.contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }

                context?.let {
                    MediaScannerConnection.scanFile(it, arrayOf(path), arrayOf("image/jpeg"), object : MediaScannerConnection.OnScanCompletedListener {
                        override fun onScanCompleted(path: String?, uri: Uri?) {
                            Log.e("MediaScannerConnection", "onScanCompleted : $path")
                        }
                    })
                }

                // onSuccess runs on the handler's thread whether or not the insert and scan took
                // place.
                saveCallback?.onSuccess()
            }
        }
    }

    /**
     * 保存图片到本地
     */
    fun saveImageToLocal(bitName: String, dateToken: Long, bitmap: Bitmap) {
        // After cancel, the call returns silently without asking for permission or invoking any
        // callback.
        val context = this.context ?: return
        this.dateToken = dateToken
        Acp.getInstance(context)
                .request(AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).build(), object : AcpListener {
                    override fun onGranted() {
                        // Compression and file I/O run on a plain worker thread, keeping them off
                        // the calling thread.
                        Thread(object : Runnable {
                            override fun run() {
                                try {
                                    val sdCardDir = Environment.getExternalStorageDirectory()
                                    val folderPath = sdCardDir.path + "/Pictures/Screenshots"
                                    val fileFolder = File(folderPath)
                                    if (!fileFolder.exists()) {
                                        fileFolder.mkdirs()
                                    }
                                    val f = File(folderPath, "$bitName.png")
                                    // createNewFile returns false if the file already exists, so
                                    // saving the same bitName twice reports onFail instead of
                                    // overwriting.
                                    if (f.createNewFile()) {
                                        val outStream = FileOutputStream(f)
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream)
                                        val message = Message.obtain()
                                        message.obj = f.path
                                        // The what value 2 is the one cancel removes from the
                                        // queue.
                                        message.what = 2
                                        handler.sendMessage(message)
                                        outStream.flush()
                                        outStream.close()
                                    } else {
                                        // onFail is called on the worker thread, unlike onSuccess.
                                        saveCallback?.onFail()
                                    }
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                    saveCallback?.onFail()
                                }

                            }
                        }).start()
                    }

                    override fun onDenied(permissions: MutableList<String>) {
                        // On denial, only a toast is shown; saveCallback gets neither onSuccess
                        // nor onFail.
                        AndroidUtils.showMsg(this@SaveImageHelper.context, "获取文件访问权限失败")
                    }
                })

    }

    fun cancel() {
        context = null
        // Only messages still queued are removed; a worker thread already writing still finishes
        // its file.
        handler.removeMessages(2)
    }

    interface OnSaveCallback {
        fun onSuccess()

        fun onFail()
    }
}
