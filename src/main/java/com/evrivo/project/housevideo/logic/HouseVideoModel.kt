/*
 * Wraps the house-video endpoints of the API object returned by the inherited getCommonNewApi.
 * Each call's Flowable of CommonResponse goes straight back to the presenter with no mapping,
 * caching or error handling. The class keeps no state, so each method's parameters must match the
 * API method it forwards to in type and order.
 */
package com.evrivo.project.housevideo.logic

import com.evrivo.project.entity.HouseVideoDetail
import com.evrivo.project.net.ProjectRequestModel
import com.quavanor.mobile.entities.HouseVideoListItemVo
import com.quavanor.mobile.entities.HouseVideoTag
import com.quavanor.mobile.entities.ProjectVideoVo
import com.quavanor.mobile.entities.ShareVideoInfo
import com.prinonia.net.api.CommonResponse
import io.reactivex.Flowable

class HouseVideoModel : ProjectRequestModel(), IHouseVideoContact.Model {

    override fun getHouseVideoShareInfo(videoId: Long, estateId: Long, projectId: Long): Flowable<CommonResponse<ShareVideoInfo>> {
        return getCommonNewApi().getHouseVideoShareInfo(videoId, estateId, projectId)
    }

    override fun getHouseVideoDetail(projectId: Int, videoId: Int): Flowable<CommonResponse<HouseVideoDetail>> {
        return getCommonNewApi().getHouseVideoDetail(projectId, videoId)
    }

    override fun addHouseVideo(requst: ProjectVideoVo): Flowable<CommonResponse<Int>> {
        return getCommonNewApi().addHouseVideo(requst)
    }

    override fun getHouseVideoTag(): Flowable<CommonResponse<List<HouseVideoTag>>> {
        // Unlike the other endpoints, this one takes no arguments and is read with Kotlin property
        // syntax.
        return getCommonNewApi().houseVideoTag
    }

    /**
     * The map is passed on as built; HouseVideoPresenter fills it with a single projectId entry.
     */
    override fun getHouseVideoList(map: Map<String, String>): Flowable<CommonResponse<List<HouseVideoListItemVo>>> {
        return getCommonNewApi().getHouseVideoList(map)
    }

    override fun deleteHouseVideo(videoId: Int): Flowable<CommonResponse<Boolean>> {
        return getCommonNewApi().deleteHouseVideo(videoId)
    }

}
