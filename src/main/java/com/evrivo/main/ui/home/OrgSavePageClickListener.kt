package com.evrivo.main.ui.home

import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import com.evrivo.main.R
import com.quavanor.mobile.app.BaseApplication
import com.quavanor.mobile.dialog.share.ShareUtils
import com.quavanor.mobile.helper.SaveImageHelper
import com.quavanor.mobile.pop.DownPopCustWindow
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.MD5Utils

class OrgSavePageClickListener(private val fragment: OrgDataHomeFragment, private val popupWindow: DownPopCustWindow) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // Scrolls to the top first; the 150 ms delay gives the scroll time to settle before the
        // capture.
        fragment.moveToTop()
        val handler = Handler()
        handler.postDelayed({
            fragment.showProgressMsg("保存图片...")
            // The popup is dismissed before the screenshot so it does not show in the saved image.
            popupWindow.dismiss()
            val time = System.currentTimeMillis()
            val validHelper = SaveImageHelper(fragment.activity!!)
            validHelper.saveCallback = object : SaveImageHelper.OnSaveCallback{
                // Every callback closes the progress message opened above.
                override fun onSuccess() {
                    AndroidUtils.showMsg(BaseApplication.getApplication(), "保存图片成功")
                    fragment.closeProgressMsg()
                }

                override fun onFail() {
                    fragment.closeProgressMsg()
                    fragment.showToast("保存图片失败")
                }
            }
            // The file tag is the MD5 of the same timestamp passed with it, so each save gets its
            // own name.
            val tag = MD5Utils.stringToMD5(time.toString())
            // The title view and the full scroll content are captured together as one bitmap.
            val bitmap = ShareUtils.shotNestedScrollView(
                fragment.view!!.findViewById<RelativeLayout>(R.id.rlTitleView),
                    fragment.view!!.findViewById<NestedScrollView>(R.id.scrollView))
            validHelper.saveImageToLocal(tag,time,bitmap)
        }, 150L)
    }
}
