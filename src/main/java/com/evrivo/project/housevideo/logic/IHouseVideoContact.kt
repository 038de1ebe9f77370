/*
 * Defines the three roles of the house-video screen. The View receives results keyed by request
 * code, and the Model returns one Flowable of CommonResponse per endpoint. The abstract Presenter
 * binds the two through BasePresenter's type parameters.
 */
package com.evrivo.project.housevideo.logic

import com.evrivo.project.entity.HouseVideoDetail
import com.quavanor.mobile.entities.HouseVideoListItemVo
import com.quavanor.mobile.entities.HouseVideoTag
import com.quavanor.mobile.entities.ProjectVideoVo
import com.quavanor.mobile.entities.ShareVideoInfo
import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.prinonia.net.api.CommonResponse
import io.reactivex.Flowable

interface IHouseVideoContact{

    interface View : BaseView {
        /**
         * result is typed Any, so the view must cast it by requestCode; for example,
         * REQUEST_HOUSE_VIDEO_LIST carries a List<HouseVideoListItemVo>.
         */
        fun onSuccess(requestCode: Int, msg: String, result: Any)

        fun onFail(requestCode: Int, rspCode: Int, rspMsg: String)

        fun onComplete(requestCode: Int)
    }
    interface Model : BaseModel {
        fun getHouseVideoList(map:Map<String, String>):Flowable<CommonResponse<List<HouseVideoListItemVo>>>

        fun getHouseVideoTag():Flowable<CommonResponse<List<HouseVideoTag>>>

        fun deleteHouseVideo(videoId: Int):Flowable<CommonResponse<Boolean>>

        fun addHouseVideo(requst: ProjectVideoVo):Flowable<CommonResponse<Int>>

        fun getHouseVideoDetail(projectId: Int, videoId: Int):Flowable<CommonResponse<HouseVideoDetail>>

        fun getHouseVideoShareInfo(videoId:Long, estateId:Long, projectId:Long):Flowable<CommonResponse<ShareVideoInfo>>
    }

    /**
     * Only three calls are abstract here. Tag, add and detail requests exist only on
     * HouseVideoPresenter, so callers need that concrete type to make them.
     */
    abstract class Presenter : BasePresenter<Model, View>(){
        abstract fun getHouseVideoList(projectId: Int)

        abstract fun deleteHouseVideo(videoId: Int)

        abstract fun getHouseVideoShareInfo(videoId:Long, estateId:Long, projectId:Long)
    }
}
