/*
 * Turns view actions into house-video requests and sends every outcome back to the view, tagged
 * with a request code from the companion object. Most calls go through pubRequest, which shows
 * optional progress text and subscribes the model's Flowable via the inherited addNewFlowable. It
 * then routes success, failure and completion to the view. Upload-token fetching and image upload
 * bypass pubRequest and report through the view's two-argument onFail with fixed or
 * upload-supplied messages.
 */
package com.evrivo.project.housevideo.logic

import android.util.Log
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.entities.ProjectVideoVo
import com.quavanor.mobile.entities.UploadTokenResponse
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.model.UploadTokenModel
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.notEmpty
import com.prinonia.net.api.CommonResponse
import io.reactivex.Flowable
import java.util.HashMap

class HouseVideoPresenter : IHouseVideoContact.Presenter() {

    /**
     * The view tells results apart by these codes, so each must stay distinct; private set stops
     * them from being reassigned outside the class.
     */
    companion object {
        var REQUEST_HOUSE_VIDEO_LIST: Int = 100
            private set

        var REQUEST_HOUSE_VIDEO_TAG: Int = 101
            private set

        var REQUEST_DELETE_HOUSE_VIDEO: Int = 102
            private set

        var REQUEST_ADD_HOUSE_VIDEO: Int = 103
            private set

        var REQUEST_ADD_HOUSE_VIDEO_TOKEN: Int = 104
            private set

        var REQUEST_ADD_HOUSE_VIDEO_IMG_UPLOAD: Int = 105
            private set

        var REQUEST_ADD_HOUSE_VIDEO_DETAIL: Int = 106
            private set

        var REQUEST_SHARE_HOUSE_VIDEO: Int = 107
            private set
    }

    override fun getHouseVideoList(projectId: Int) {
        val map = HashMap<String, String>()
        // For projectId 42 the map is {"projectId" to "42"}; the empty message means no progress
        // text is shown.
        map["projectId"] = projectId.toString()
        // mModel?. followed by !! throws NullPointerException when no model is attached, before
        // any request starts.
        pubRequest(
            REQUEST_HOUSE_VIDEO_LIST, mModel?.getHouseVideoList(map)!!, ""
        )
    }

    fun getHouseVideoTag() {
        pubRequest(REQUEST_HOUSE_VIDEO_TAG, mModel?.getHouseVideoTag()!!, "正在加载视频标签...")
    }

    override fun deleteHouseVideo(videoId: Int) {
        pubRequest(REQUEST_DELETE_HOUSE_VIDEO, mModel?.deleteHouseVideo(videoId)!!, "正在删除...")
    }

    fun addHouseVideo(requst: ProjectVideoVo) {
        pubRequest(REQUEST_ADD_HOUSE_VIDEO, mModel?.addHouseVideo(requst)!!, "正在发布...")
    }

    fun getHouseVideoDetail(projectId: Int, videoId: Int) {
        pubRequest(REQUEST_ADD_HOUSE_VIDEO_DETAIL, mModel?.getHouseVideoDetail(projectId, videoId)!!, "")
    }

    override fun getHouseVideoShareInfo(videoId: Long, estateId: Long, projectId: Long) {
        pubRequest(REQUEST_SHARE_HOUSE_VIDEO, mModel?.getHouseVideoShareInfo(videoId, estateId, projectId)!!, "正在查询分享信息")
    }

    fun <T> pubRequest(requestCode: Int, flowable: Flowable<CommonResponse<T>>, isShowValue: String) {
        // Progress appears only when StringUtils.isNull rejects the message and a view is
        // attached. onComplete closes it under the same message test, so opening and closing stay
        // paired.
        if (!StringUtils.isNull(isShowValue) && mView != null) {
            mView?.showProgressMsg(isShowValue)
        }
        addNewFlowable(flowable, object : IRequestResult<T> {
            override fun onSuccess(result: T) {
                if (mView != null) {
                    // result!! throws if the payload is null, so a null result is never handed to
                    // the view.
                    mView?.onSuccess(requestCode, "", result!!)
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                if (mView != null) {
                    mView?.onFail(requestCode, rspCode, rspMsg)
                }
            }

            override fun onComplete() {
                if (mView != null) {
                    mView?.onComplete(requestCode)
                    if (!StringUtils.isNull(isShowValue)) {
                        mView?.closeProgressMsg()
                    }
                }
            }
        })
    }

    fun getUploadToken() {
        Log.e("------","updateToken")
        UploadTokenModel().getUploadToken(
            10001,
            object : IRequestResult<UploadTokenResponse> {
                override fun onSuccess(result: UploadTokenResponse?) {
                    // A missing or empty uptoken counts as failure and is reported with the same
                    // fixed text as a request error.
                    if (result?.uptoken.notEmpty()) {
                        mView.onSuccess(REQUEST_ADD_HOUSE_VIDEO_TOKEN, "", result!!.uptoken)
                    } else {
                        mView.onFail(REQUEST_ADD_HOUSE_VIDEO_TOKEN, "上传失败")
                    }
                }

                // The server's rspCode and rspMsg are discarded; the view only sees the fixed
                // message.
                override fun onFail(rspCode: Int, rspMsg: String?) {
                    mView.onFail(REQUEST_ADD_HOUSE_VIDEO_TOKEN, "上传失败")
                }

                override fun onComplete() {

                }
            })
    }


    fun uploadImg(medias: List<ImageMedia>) {
        imgUpload(medias, 10001, object : BasePresenter.ImageUploadCallBack {
            override fun uploadSucceed(urlList: List<String>) {
                mView.onSuccess(
                    REQUEST_ADD_HOUSE_VIDEO_IMG_UPLOAD,
                    "",
                    urlList
                )
            }

            // Partial success is treated as failure: the URLs that did upload are dropped and the
            // view gets a retry message.
            override fun uploadPartSucceed(urlList: List<String>) {
                mView.onFail(REQUEST_ADD_HOUSE_VIDEO_IMG_UPLOAD, "上传图片失败,请重试")
            }

            override fun uploadFailed(error: String) {
                mView.onFail(REQUEST_ADD_HOUSE_VIDEO_IMG_UPLOAD, error)
            }
        })
    }

}
