/*
 * Supplies the visit-gift network calls by passing each argument straight to the API object from
 * ProjectRequestModel's getCommonNewApi, with no mapping or caching.
 */
package com.evrivo.project.sales_center.logic

import com.evrivo.project.entity.VisitGiftEntity
import com.evrivo.project.entity.VisitGiftStatisticEntity
import com.evrivo.project.net.ProjectRequestModel
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

class VisitGiftModel : ProjectRequestModel(), IVisitGiftContact.Model {

    override fun getVisitGiftList(projectId: Long): Flowable<CommonResponse<MutableList<VisitGiftEntity>>> {
        return getCommonNewApi().getVisitGiftList(projectId)
    }

    override fun getProjectVisitGiftStatistic(projectId: Long): Flowable<CommonResponse<VisitGiftStatisticEntity>> {
        return getCommonNewApi().getProjectVisitGiftStatistic(projectId)
    }

    /**
     * The status is sent as given, and the adapter produces 1 or 0.
     */
    override fun updateVisitGiftStatus(activityId: Long, status: Int): Flowable<CommonResponse<Long>> {
        return getCommonNewApi().updateVisitGiftStatus(activityId, status)
    }
}
