/*
 * Lets the user crop a picture, given as a file path extra, to a circular area and returns the
 * saved crop to the caller. toHere starts it for a result. initExtras reads the path, and
 * initViews loads the bitmap and sets up the circular clip layer. The submit button crops, writes
 * a JPEG under external storage and returns its path as the "path" extra of a RESULT_OK result,
 * while cancel finishes without a result.
 */
package com.evrivo.setting.ui

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.evrivo.setting.R
import com.quavanor.mobile.base.BaseActivity
import com.quavanor.mobile.dialog.LoadingDialog
import com.quavanor.mobile.utils.FddImageUtils
import com.quavanor.mobile.utils.IOUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.showToast
import com.quavanor.mobile.widget.crop.clippath.ClipPathCircle
import com.quavanor.mobile.widget.crop.clippath.ClipPathLayerView
import com.quavanor.mobile.widget.crop.image.ColorMask
import kotlinx.android.synthetic.main.activity_crop_avatar.*
import java.io.File
import java.util.Calendar

class CropAvatarActivity :BaseActivity(){

    override fun isImmersionBarEnabled(): Boolean = false

    private lateinit var mSourcePath : String

    override fun initInject() {
        super.initInject()
        // requestWindowFeature only takes effect if it is called before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)  //设置全屏
    }

    override fun initExtras() {
        super.initExtras()
        mSourcePath = getExtras(EXTRA_IMG,"")
        // An empty path only shows a toast; initViews then skips loading and crop setup, leaving
        // the crop layout without an image.
        if(mSourcePath.isEmpty())showToast("打开图片失败")
    }

    override fun getViewById(): Int = R.layout.activity_crop_avatar

    override fun initViews() {
        super.initViews()
        if(mSourcePath.notEmpty()) {
            cr_layout.setImage(FddImageUtils.getBitmap(File(mSourcePath),800,800))
            defineCropParams()
        }
    }

    override fun initEvent() {
        tvCancel.setOnClickListener { finish()}
        tvSubmit.setOnClickListener {
            showProgress()
            val bitmap = cr_layout.crop()
            // The output goes to a ddxf folder under external storage, in a file named from the
            // current time's Date.toString text plus .jpg.
            var path : String = Environment.getExternalStorageDirectory().path + "/ddxf"
            IOUtils.createFolder(path,0)
            path = path + File.separator + Calendar.getInstance().time.toString() + ".jpg"
            IOUtils.createFile(path,1)
            // On a failed write the progress dialog is closed and a toast is shown; no result is set,
            // so the user can retry or cancel.
            if(FddImageUtils.writeImage(File(path),bitmap)) {
                closeProgress()
                val intent = Intent()
                intent.putExtra("path",path)
                setResult(Activity.RESULT_OK,intent)
                finish()
            } else {
                closeProgress()
                showToast("保存图片失败")
            }
        }
    }

    /**
     * 显示进度框
     */
    private fun showProgress(){
        val loadingDialog = LoadingDialog()
        loadingDialog.setHint("剪裁中...")
        // showNow commits the dialog synchronously, so closeProgress can find it by the "croping"
        // tag as soon as the crop finishes within the same click.
        loadingDialog.showNow(supportFragmentManager,"croping")
    }

    private fun closeProgress(){
        val fragment = supportFragmentManager.findFragmentByTag("croping")
        // Looking the dialog up by tag makes closing a no-op when none is shown, and
        // dismissAllowingStateLoss avoids an exception if instance state was already saved.
        if(fragment is DialogFragment) fragment.dismissAllowingStateLoss()
    }


    /**
     * 定义裁剪参数
     */
    private fun defineCropParams(){
        var clipPathLayerView = ClipPathLayerView(this)
        clipPathLayerView.setMask(ColorMask.getTranslucentMask())//设置透明遮罩
        clipPathLayerView.setShape(ClipPathCircle(300))//设置圆形裁剪区域
        cr_layout.setLayerView(clipPathLayerView)
        cr_layout.setRestrict(true)
    }

    companion object {
        val EXTRA_IMG = "imgPath"
        /**
         * The image path travels under EXTRA_IMG, which initExtras reads back; the caller gets the
         * cropped file path in onActivityResult under "path".
         */
        fun toHere(activity:Activity,imagePath:String,requestCode:Int){
            val intent = Intent(activity,CropAvatarActivity::class.java)
            intent.putExtra(EXTRA_IMG,imagePath)
            activity.startActivityForResult(intent,requestCode)
        }
    }
}
