/*
 * Captures the title bar and card list as one bitmap and saves it locally, showing a progress
 * message until the save callback reports back. The click handler scrolls to the top, opens the
 * progress message, builds the bitmap and hands it to SaveImageHelper. SaveCallback closes the
 * progress message on both success and failure.
 */
package com.evrivo.main.ui.home

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.evrivo.main.R
import com.quavanor.mobile.app.BaseApplication
import com.quavanor.mobile.dialog.share.ShareUtils
import com.quavanor.mobile.helper.SaveImageHelper
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.MD5Utils

internal class SavePageClickListener(private val fragment: BranchDataHomeFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.moveToTop()
        fragment.showProgressMsg("保存图片...")
        val time = System.currentTimeMillis()
        val helper = SaveImageHelper(fragment.activity!!)
        helper.saveCallback = SaveCallback(this)
        // One timestamp gives both the MD5 key and the time passed to the save, so the two always
        // match.
        val key = MD5Utils.stringToMD5(time.toString())
        val bitmap: Bitmap = ShareUtils.shotRecyclerView(
            fragment.view!!.findViewById<RelativeLayout>(R.id.rlTitleView),
            fragment.view!!.findViewById<RecyclerView>(R.id.rvCardData)
        )
        helper.saveImageToLocal(key, time, bitmap)
    }

    /**
     * Keeps the listener only to reach its fragment. Success shows a message through the
     * application context, and failure shows a fragment toast.
     */
    class SaveCallback(private val listener: SavePageClickListener) : SaveImageHelper.OnSaveCallback {

        override fun onSuccess() {
            AndroidUtils.showMsg(BaseApplication.getApplication() as Context, "保存图片成功")
            listener.fragment.closeProgressMsg()
        }

        override fun onFail() {
            listener.fragment.closeProgressMsg()
            listener.fragment.showToast("保存图片失败")
        }
    }
}
