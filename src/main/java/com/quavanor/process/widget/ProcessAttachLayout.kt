/*
 * Shows a titled section of attachments: document and zip entries go into a vertical RecyclerView,
 * and image entries go into an image grid that opens a full-screen preview. Tapping a document row
 * passes that attachment to the file presenter. The presenter answers through the
 * IFileContract.View overrides: openFile routes to an in-app file viewer, and showZipFiles opens a
 * file list screen. Progress and toast calls are forwarded to a BaseView that the host supplies
 * through attachBaseView. Until then, and after the view is detached, these calls do nothing, and
 * navigation needs that BaseView's context to be an Activity.
 */
package com.quavanor.process.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.quavanor.media.FddMedia
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.iface.BaseView
import com.quavanor.mobile.utils.FileUtils
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.imagepicker.ImageDataPreviewActivity
import com.quavanor.mobile.widget.imagepicker.ImagePickerAdapter
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout
import com.quavanor.nh.ddxf.pojo.CommonAttach
import com.quavanor.process.R
import com.quavanor.process.logic.IFileContract
import com.quavanor.process.ui.FileListActivity
import com.quavanor.process.ui.adpter.FactoringRiskEvaluateAdapter

class ProcessAttachLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),  IFileContract.View  {

    /**
     * Each view creates its own presenter and binds it in init, so results of downloadFile come
     * back to this instance's overrides.
     */
    private var mPresenter: IFileContract.Presenter = IFileContract.Presenter()
    /**
     * The host-supplied sink for progress and toasts is null before attachBaseView and after
     * detach, and every forwarding call is then a no-op.
     */
    private var baseView: BaseView? = null

    init {
        // The presenter is bound with this as its view and null as the second argument.
        mPresenter.attachVM(this,null)
        initView()
    }
    private fun initView() {
        inflate(context, R.layout.layout_process_attach, this)
        orientation=VERTICAL
    }

    override fun closeProgressMsg() {
        baseView?.closeProgressMsg()
    }

    override fun showToast(msg: String?) {
        baseView?.showToast(msg)
    }

    override fun showProgressMsg(msg: String?) {
        baseView?.showProgressMsg(msg)
    }

    override fun openFile(title: String?, filePath: String?) {
        // Navigation happens only when the host context is an Activity; otherwise the call is
        // dropped and the progress message stays open.
        if (baseView?.getMyContext() is Activity) {
            closeProgressMsg()
            // The router path receives the file path as "url" and the display title as "title".
            ARouter.getInstance().build("/common/page/im_tx_openfile")
                .withString("url", filePath)
                .withString("title", title)
                .navigation()
        }
    }

    override fun showZipFiles(title: String?, fileList: List<String>?) {
        // A null or empty list falls through to the empty-archive toast below.
        if (fileList.notEmpty()) {
            if (baseView?.getMyContext() is Activity) {
                //压缩包过滤只剩下文档和图片就显示
                val filterList = fileList?.filter { FileUtils.isWordFile(it) || FileUtils.isImage(it) }
                // At least one entry must be a document or an image, so a list holding only
                // "b.exe" gives the unsupported-preview toast.
                if (filterList.notEmpty()) {
                    FileListActivity.toHere(baseView?.getMyContext() as Activity, title, fileList!!)
                } else showToast("压缩包中的内容不支持预览")
                // Once the context is an Activity, this return skips the empty-archive toast in
                // both branches.
                return
            }
        }
        // This is also reached when the list is non-empty but the host is missing or its context
        // is not an Activity.
        showToast("压缩包内容为空")
    }

    fun attachBaseView(baseView: BaseView) {
        this.baseView = baseView
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping the host reference here means attachBaseView must be called again if the view
        // is re-attached.
        baseView = null
    }

    /**
     * The layout is always made visible, even when values is null or empty.
     */
    fun setValues(title: String, values: List<CommonAttach>?) {
        visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvResourceTitle).text = title
        // With no values, only the no-data text shows and the image frame is hidden; the document
        // list is left untouched.
        if (isNullOrEmpty(values)) {
            findViewById<TextView>(R.id.tvNoData).isVisible(true)
            findViewById<FrameLayout>(R.id.llImgs).isVisible(false)
        } else {
            //文档
            val docFile = values!!.filter { FileUtils.isWordFileOrZip(it.url) }
            initRecyclerView(findViewById(R.id.rvFile), FactoringRiskEvaluateAdapter(docFile))

            //图片
            val imgMedias = ArrayList<ImageMedia>().apply {
                values.filter { FileUtils.isImage(it.url) }.forEach {
                    add(ImageMedia(it.url))
                }
            }
            findViewById<FrameLayout>(R.id.llImgs).isVisible(imgMedias.notEmpty())

            // The divider shows only when there is at least one document.
            findViewById<View>(R.id.div).isVisible(docFile.notEmpty())
            // The no-data text shows when nothing matched either filter, for example when all
            // attachments are .mp4 files.
            findViewById<TextView>(R.id.tvNoData).isVisible(docFile.isEmpty() && imgMedias.isEmpty())
            // The grid contents and click listener are set only when images exist; otherwise the
            // grid is not updated and only its frame is hidden.
            if (imgMedias.notEmpty()) {
                findViewById<ImagePickerLayout>(R.id.iplImgs).setMedias(imgMedias)
                findViewById<ImagePickerLayout>(R.id.iplImgs).setOnImageItemClickListener(object :
                    ImagePickerAdapter.OnImageItemClickListener {
                    override fun onClickImage(position: Int) {
                        // The preview receives every image and starts at the tapped index.
                        FddMedia.get().preview(
                            context, ImageDataPreviewActivity::class.java,
                            imgMedias, position
                        )
                    }

                    // The add-image callback does nothing here.
                    override fun onClickImageAdd() {
                    }
                })
            }
        }
    }

    /**
     * The list measures itself to its full height with nested scrolling and focus turned off, so
     * it sits inside the enclosing layout instead of scrolling on its own.
     */
    private fun initRecyclerView(recyclerView: RecyclerView, adapter: BaseQuickAdapter<*, BaseViewHolder>) {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.isSmoothScrollbarEnabled = true
        layoutManager.isAutoMeasureEnabled = true
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.isFocusable = false
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = adapter
        recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                (adapter.getItem(position) as? CommonAttach)?.let {
                    mPresenter.downloadFile(it)
                }
            }
        })
    }

}
