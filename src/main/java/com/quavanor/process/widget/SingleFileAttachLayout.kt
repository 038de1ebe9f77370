/*
 * Shows a horizontal row with a title and one file name, and tapping anywhere on the row asks the
 * file presenter to download that file. The presenter answers through the IFileContract.View
 * overrides, which open the file in the in-app viewer or list a zip's contents when the host
 * context is an Activity. Progress and toasts go to the BaseView set by attachBaseView, which is
 * cleared on detach.
 */
package com.quavanor.process.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.quavanor.mobile.iface.BaseView
import com.quavanor.mobile.utils.FileUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.nh.ddxf.pojo.CommonAttach
import com.quavanor.process.R
import com.quavanor.process.logic.IFileContract
import com.quavanor.process.ui.FileListActivity

class SingleFileAttachLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),  IFileContract.View  {

    private var mPresenter: IFileContract.Presenter = IFileContract.Presenter()
    /**
     * This is null before attachBaseView and after detach, and every forwarding call then does
     * nothing.
     */
    private var baseView: BaseView? = null

    init {
        // The presenter is bound to this view before the layout is inflated.
        mPresenter.attachVM(this,null)
        initView()
    }
    private fun initView() {
        inflate(context, R.layout.layout_process_single_attach, this)
        orientation=HORIZONTAL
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
        // Navigation runs only when the host context is an Activity.
        if (baseView?.getMyContext() is Activity) {
            ARouter.getInstance().build("/common/page/im_tx_openfile")
                .withString("url", filePath)
                .withString("title", title)
                .navigation()
        }
    }

    override fun showZipFiles(title: String?, fileList: List<String>?) {
        // A null or empty list skips to the empty-archive toast.
        if (fileList.notEmpty()) {
            if (baseView?.getMyContext() is Activity) {
                //压缩包过滤只剩下文档和图片就显示
                val filterList = fileList?.filter { FileUtils.isWordFile(it) || FileUtils.isImage(it) }
                // At least one entry must be a document or an image for the list screen to open.
                if (filterList.notEmpty()) {
                    FileListActivity.toHere(baseView?.getMyContext() as Activity, title, fileList!!)
                } else showToast("压缩包中的内容不支持预览")
                // This return skips the empty-archive toast after either branch.
                return
            }
        }
        showToast("压缩包内容为空")
    }

    fun attachBaseView(baseView: BaseView) {
        this.baseView = baseView
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        baseView = null
    }

    /**
     * The row has no click action until this is called; a later call replaces the listener.
     */
    fun initViews(title: String, fileName: String?, fileUrl: String?) {
        findViewById<NameValueLayout>(R.id.nvTitle).setName(title)
        // When fileName is null, a fixed default label is shown.
        findViewById<TextView>(R.id.tvFileName).text =  (fileName?:"合同")
        setOnClickListener {
            // The name and URL captured at this call are wrapped into a CommonAttach, and either
            // value may be null.
            mPresenter.downloadFile(CommonAttach(fileName, fileUrl))
        }
    }


}
