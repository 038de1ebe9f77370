/*
 * Shows a list of files passed in by path, split by type: image paths go into a picker grid that
 * opens a preview on tap, and Word file paths go into a list. Tapping a list entry opens that file
 * through an ARouter page, but only if it still exists on disk. The title and paths arrive as
 * intent extras, which initExtras copies into lateinit fields. initViews reads those fields, so it
 * must run after initExtras or the first access throws.
 */
package com.quavanor.process.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.base.BaseTitleBarActivity
import com.quavanor.mobile.utils.FileUtils
import com.quavanor.mobile.widget.imagepicker.ImagePickerAdapter
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout
import com.quavanor.process.R
import com.quavanor.process.isVisible
import com.quavanor.process.notEmpty
import com.quavanor.process.ui.adpter.FactoringFileAdapter
import java.io.File
import java.io.Serializable

class FileListActivity : BaseTitleBarActivity() {

    companion object {
        val EXTRA_TITLE = "title"
        val EXTRA_CONTENT = "content"

        /**
         * Pass a List that is also Serializable, such as an ArrayList, because the cast on the
         * extra throws for any other list type.
         */
        fun toHere(activity: Activity, title: String?, files: List<String>) {
            val intent = Intent(activity, FileListActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_CONTENT, files as Serializable)
            activity.startActivity(intent)
        }
    }

    private lateinit var title: String

    private lateinit var files: List<String>

    override fun initExtras() {
        super.initExtras()
        // Missing extras fall back to a default title and an empty list, so an empty list hides
        // the image block and leaves the file list empty.
        title = getExtras<String>(EXTRA_TITLE, "解压文件")
        files = getExtras<List<String>>(EXTRA_CONTENT, emptyList())
    }

    override fun getViewById(): Int {
        return R.layout.process_activity_file_list
    }

    override fun initViews() {
        super.initViews()

        mTitleBar.setTitleText(title)
        // valueOf("END") gives TruncateAt.END, so together with single-line mode a long title is
        // cut with a trailing ellipsis.
        mTitleBar.titleTv.ellipsize = TextUtils.TruncateAt.valueOf("END")
        mTitleBar.titleTv.setSingleLine(true)

        var mediaList = ArrayList<ImageMedia>()
        // The image filter and the Word filter below are independent: a path that neither check
        // accepts is shown nowhere, and one that both accept appears in both places.
        files.filter {
            FileUtils.isImage(it)
        }.forEach {
            mediaList.add(ImageMedia(it))
        }

        findViewById<FrameLayout>(R.id.llImgs).isVisible(mediaList.notEmpty())
        if (mediaList.notEmpty()) {
            findViewById<ImagePickerLayout>(R.id.iplImgs).medias = mediaList

            findViewById<ImagePickerLayout>(R.id.iplImgs).setOnImageItemClickListener(object : ImagePickerAdapter.OnImageItemClickListener{
                override fun onClickImage(position: Int) {
                    // Reads the medias back from the layout, so the tapped position indexes the
                    // same list the grid displays.
                    previewMedia(findViewById<ImagePickerLayout>(R.id.iplImgs).medias, position)
                }

                override fun onClickImageAdd() {
                }

            })
        }

        var rvFiles = findViewById<RecyclerView>(R.id.rvFiles)
        var wordFiles = files.filter {
            FileUtils.isWordFile(it)

        }

        initRecyclerView(rvFiles, FactoringFileAdapter(wordFiles))
    }

    private fun initRecyclerView(recyclerView: RecyclerView, adapter: BaseQuickAdapter<*, BaseViewHolder>) {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.isSmoothScrollbarEnabled = true
        layoutManager.isAutoMeasureEnabled = true
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        //焦点解决
        recyclerView.isFocusable = false
        // Turning off nested scrolling keeps this list from scrolling on its own inside a
        // scrolling parent.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(LineItemDecoration(this, 15f))
        recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {

                val item = adapter.getItem(position)
                if (item is String) {

                    val file = File(item)

                    // Paths whose file no longer exists are ignored without feedback. For a path
                    // ending in /a/report.docx, the file name without its extension becomes the
                    // title, and the full path is sent as "url".
                    if (file.exists()) {
                        val fileTitle = FileUtils.getFileNameNoEx(file.name)
                        ARouter.getInstance()
                                .build("/common/page/im_tx_openfile")
                                .withString("url", item)
                                .withString("title", fileTitle)
                                .navigation()
                    }


                }
            }

        })
    }
}
