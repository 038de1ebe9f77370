/*
 * Lets the user replace their avatar: a picked album or camera image is sent to
 * CropAvatarActivity, and the cropped file is uploaded through the presenter. The picker callback
 * starts the crop with REQUEST_CROP. onActivityResult keeps the cropped path in cropUri and calls
 * updateAvatar, and updateAvatarSuccess stores the returned path, shows the local crop and posts
 * UpdateAvatarEvent. The presenter drives the upload dialog through showProgressMsg and
 * closeProgressDialog, which share the "uploading" tag.
 */
package com.evrivo.setting.ui

import android.content.Intent
import android.util.Log
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.setting.R
import com.evrivo.setting.logic.IUserAvatarContract
import com.evrivo.setting.logic.SettingModel
import com.evrivo.setting.logic.UserAvatarPresenter
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.LoadingDialog
import com.quavanor.mobile.event.UpdateAvatarEvent
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.GlideUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper
import com.quavanor.nh.ddxf.option.input.user.UserAvatarInput
import kotlinx.android.synthetic.main.activity_user_avatar.*
import org.greenrobot.eventbus.EventBus

/**
 * @description: 设置个人头像
 */
@Route(path = "/setting/page/user_avatar")
class UserAvatarActivity : BaseFrameActivity<UserAvatarPresenter,SettingModel>(),IUserAvatarContract.View{


    override fun getViewById() : Int =  R.layout.activity_user_avatar

    override fun initViewsValue() {
        super.initViewsValue()
        mTitleBar.setTitleText("设置个人头像")
        mTitleBar.showBottomLine(false)
        GlideUtils.displayImage(activity,ivAvatar,spManager.imageUrl,R.drawable.cm_ic_default_avatar_big)

    }

    override fun initEvent() {
        super.initEvent()
        tvAlbumPic.setOnClickListener { imagePickerHelper?.startMultiChoiceImage(this,1,false) }
        tvCameraPic.setOnClickListener { imagePickerHelper?.startCamera(this) }
    }

    override fun initImagePickerHelper(): ImagePickerHelper? {
        return ImagePickerHelper(17763,object : ImagePickerHelper.OnMediaCompleteListener{
            override fun onMediaPickComplete(medias: ArrayList<ImageMedia>) {
                if(medias.notEmpty()) {
                    // Only the first picked media is cropped; an empty list does nothing.
                    CropAvatarActivity.toHere(activity, medias[0].path,REQUEST_CROP)
                }
            }
        })
    }


    /**
     * 更新头像成功
     */
    override fun updateAvatarSuccess(path:String) {
        Log.e("avatar",path)
        // The path from the presenter is stored as the saved image URL, while the view is filled
        // from cropUri, the local cropped file.
        spManager.imageUrl = path
        GlideUtils.displayImage(activity,ivAvatar,cropUri,R.drawable.cm_ic_default_avatar_big)
        EventBus.getDefault().post(UpdateAvatarEvent())
        AndroidUtils.showToastWithImg(activity,"上传成功",R.drawable.cm_ic_success)
    }

    override fun showProgressMsg(msg: String?) {
        val loadingDialog = LoadingDialog()
        loadingDialog.setHint("上传中...")
        // msg is ignored; the hint text is fixed.
        loadingDialog.show(supportFragmentManager,"uploading")
    }

    override fun closeProgressDialog() {
        val fragment = supportFragmentManager.findFragmentByTag("uploading")
        if(fragment is DialogFragment) fragment.dismissAllowingStateLoss()
    }

    val REQUEST_CROP = 2054
    private var cropUri : String = ""
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked. Cancelling the crop finishes it without setting a result, so
        // data is null and nothing is uploaded.
        if(requestCode == REQUEST_CROP && data != null){
            val path = data.extras!!.getString("path")
            if(path.notEmpty()) {
                // cropUri is kept so that updateAvatarSuccess can display it after the upload
                // returns.
                cropUri = path
                mPresenter.updateAvatar(UserAvatarInput(spManager.userId, path))
            }
        }
    }
}
