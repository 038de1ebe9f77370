/*
 * Uploads a new avatar image and then saves the resulting URL to the user's profile. updateAvatar
 * opens a progress message and uploads the image at input.avatarUrl through imgUpload. On success
 * it replaces avatarUrl with the first uploaded URL and calls updateAvatarInfo, which sends the
 * model request and reports the outcome to the view. Upload failures close the progress message
 * and show a toast.
 */
package com.evrivo.setting.logic

import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.option.input.user.UserAvatarInput

/**
 * @description 用户头像管理
 *
 */

class UserAvatarPresenter : IUserAvatarContract.Presenter() {

    /**
     * 更新用户头像
     */
    override fun updateAvatar(input: UserAvatarInput) {
        // The progress message stays open until uploadPartSucceed, uploadFailed or the model
        // request's onComplete closes it.
        mView.showProgressMsg("")

        imgUpload(arrayListOf(ImageMedia(input.avatarUrl)), 10001, object : BasePresenter.ImageUploadCallBack {
            override fun uploadSucceed(urlList: List<String>) {
                if (urlList.notEmpty()) {
                    // Overwriting input means updateAvatarSuccess later receives the uploaded URL
                    // rather than the original path.
                    input.avatarUrl = urlList[0]
                    updateAvatarInfo(input)
                }

            }

            // Only one image is sent, so partial success is treated as failure.
            override fun uploadPartSucceed(urlList: List<String>) {
                mView.showToast("上传头像失败,请稍后重试")
                mView.closeProgressMsg()
            }

            override fun uploadFailed(error: String) {
                mView.showToast("上传头像失败,请稍后重试")
                mView.closeProgressMsg()
            }
        })
    }

    private fun updateAvatarInfo(input: UserAvatarInput) {
        addNewFlowable(mModel.updateUserAvatar(input), object : IRequestResult<Int> {
            override fun onComplete() {
                mView.closeProgressMsg()
            }

            override fun onSuccess(output: Int) {
                // Only a result of 1 counts as saved; any other value goes through onFail so the
                // user sees the same failure toast.
                if (output == 1) {
                    mView.updateAvatarSuccess(input.avatarUrl)
                } else {
                    onFail(-1, "上传头像失败,请稍后重试")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.showToast(rspMsg)
            }
        })
    }
}
