/*
 * Runs the three visit-gift requests through one generic helper. The helper can show a progress
 * message, subscribes through addNewFlowable and forwards success, failure and completion to the
 * view with the matching request code.
 */
package com.evrivo.project.sales_center.logic

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.StringUtils
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

class VisitGiftPresenter : IVisitGiftContact.Presenter() {
    /**
     * Codes passed back to the view so it can tell the three responses apart.
     */
    companion object {
        val VISIT_GIFT_LIST_REQUEST = 101
        val PROJECT_VISIT_GIFT_STATISTIC = 102
        val UPDATE_VISIT_GIFT_STATUS = 103
    }

    override fun getVisitGiftList(projectId: Long) {
        pubRequest(VISIT_GIFT_LIST_REQUEST, mModel.getVisitGiftList(projectId), "")
    }

    override fun getProjectVisitGiftStatistic(projectId: Long) {
        pubRequest(PROJECT_VISIT_GIFT_STATISTIC, mModel.getProjectVisitGiftStatistic(projectId), "")
    }

    override fun updateVisitGiftStatus(activityId: Long, status: Int) {
        pubRequest(UPDATE_VISIT_GIFT_STATUS, mModel.updateVisitGiftStatus(activityId, status), "请稍候...")
    }

    fun <T> pubRequest(requestCode: Int, flowable: Flowable<CommonResponse<T>>, isShowValue: String) {
        // The progress message appears only when StringUtils.isNull rejects isShowValue, and of
        // the three callers only updateVisitGiftStatus passes visible text.
        if (!StringUtils.isNull(isShowValue) && mView != null) {
            mView.showProgressMsg(isShowValue)
        }
        addNewFlowable(flowable, object : IRequestResult<T> {
            override fun onSuccess(result: T) {
                // Each callback checks mView first, so results that arrive while mView is null are
                // dropped.
                if (mView != null) {
                    mView.onSuccess(requestCode, "", result)
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                if (mView != null) {
                    mView.onFail(requestCode, rspCode, rspMsg)
                }
            }

            override fun onComplete() {
                if (mView != null) {
                    mView.onComplete(requestCode)
                    // Uses the same test as the opening step, so the message is closed only if it
                    // was shown.
                    if (!StringUtils.isNull(isShowValue)) {
                        mView.closeProgressMsg()
                    }
                }
            }

        })
    }
}
