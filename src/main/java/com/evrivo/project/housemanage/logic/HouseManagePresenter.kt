/*
 * Turns screen actions into house-management requests. Each request method builds the model's
 * Flowable and hands it to pubRequest with a fixed request code and an optional progress message.
 * pubRequest subscribes through the inherited addNewFlowable and forwards success, failure and
 * completion to the view, tagged with that code, so one set of view callbacks can tell the four
 * requests apart. The presenter also keeps a lazily built list of sales-status labels keyed by
 * integer code, used to turn a status into text.
 */
package com.evrivo.project.housemanage.logic

import com.evrivo.project.entity.HouseManageHouseInfo
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.StringUtils
import com.prinonia.net.api.CommonResponse
import io.reactivex.Flowable

class HouseManagePresenter : IHouseManageContact.Presenter() {


    /**
     * These codes are handed back to the view with each result so it can route the result; the
     * setters are private, so only this class can reassign them.
     */
    companion object {
        var REQUEST_HOUSE_MANAGE_EDIT = 1000
            private set
        var REQUEST_GET_HOUSE_FILTER = 1001
            private set
        var REQUEST_GET_HOUSE_BUILDING_LIST = 1002
            private set
        var REQUEST_GET_HOUSE_MANAGE_LIST = 1003
            private set
    }


    var salesStatus = ArrayList<KeyValue>()

    fun getHouseBuildingList(estateId: Int) {
        pubRequest(REQUEST_GET_HOUSE_BUILDING_LIST, mModel.getHouseBuildingList(estateId), "正在加载楼栋列表...")
    }

    fun getHouseManageList(projectId: Int, buildingId: Int, unitNo: String, filterStr: String) {
        var map = HashMap<String, String>()
        map["buildingId"] = buildingId.toString()
        map["unitNo"] = unitNo

        // buildingId and unitNo are always sent, but an empty filterStr leaves out the filterStr
        // key entirely.
        if (!filterStr.isNullOrEmpty()) {
            map["filterStr"] = filterStr
        }

        pubRequest(REQUEST_GET_HOUSE_MANAGE_LIST, mModel.getHouseManageList(projectId, map), "")
    }

    fun getHouseManageFilter() {
        // The filter type is fixed at 1 for this screen.
        pubRequest(REQUEST_GET_HOUSE_FILTER, mModel.getHouseManageFilter(1), "")
    }

    fun editHousehold(requeset: HouseManageHouseInfo) {
        pubRequest(REQUEST_HOUSE_MANAGE_EDIT, mModel.editHousehold(requeset), "正在保存...")
    }


    fun <T> pubRequest(requestCode: Int, flowable: Flowable<CommonResponse<T>>, isShowValue: String) {
        // The same isShowValue test guards showing the progress message here and closing it in
        // onComplete, which keeps the open and close calls paired.
        if (!StringUtils.isNull(isShowValue) && mView != null) {
            mView.showProgressMsg(isShowValue)
        }

        addNewFlowable(flowable, object : IRequestResult<T> {
            override fun onSuccess(result: T) {
                if (mView != null) {
                    // The view's onSuccess takes a non-null Any, so the payload is asserted
                    // non-null before it is forwarded.
                    mView.onSuccess(requestCode, "", result!!)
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
                    if (!StringUtils.isNull(isShowValue)) {
                        mView.closeProgressMsg()
                    }
                }
            }
        })
    }

    /**
     * Clears before adding, so repeated calls never duplicate entries. Codes 0 to 4 map to the
     * labels for not for sale, pending sale, on sale, reserved and sold.
     */
    fun getSalesStatus_2(): List<KeyValue> {
        salesStatus.clear()
        salesStatus.add(KeyValue("不可售", 0))
        salesStatus.add(KeyValue("待售", 1))
        salesStatus.add(KeyValue("在售", 2))
        salesStatus.add(KeyValue("预定", 3))
        salesStatus.add(KeyValue("已售", 4))
        return salesStatus
    }

    fun getSalesStatusValue(key: Int): String {
        // Builds the list on first use, then scans it linearly for the entry whose value equals
        // key. For example, key 2 returns the on-sale label, and any code outside 0 to 4 returns
        // an empty string.
        if (salesStatus.size == 0) {
            getSalesStatus_2()
        }

        salesStatus.forEach {
            if (it.value == key) {
                return it.key
            }
        }
        return ""
    }
}
