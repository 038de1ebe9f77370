/*
 * Presenter for the store's mini-program editing screens. Each request method shows a progress
 * message and gets a flowable from mModel. It registers that flowable through addNewFlowable with
 * an IRequestResult callback. Failures toast the server message, and onComplete closes the
 * progress message. Every view call goes through mView with a null check.
 */
package com.evrivo.project.mymini.logic

import com.evrivo.project.entity.RegionInfo
import com.evrivo.project.entity.input.ContactInfoEditReq
import com.evrivo.project.entity.input.StoreDistrictReq
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.option.myminiprogram.StoreAdvantageReq
import com.quavanor.nh.ddxf.option.myminiprogram.StoredCityInfo
import java.util.HashMap

class AdvantagePresent : IMyMiniAdvanageContract.Presenter() {
    /**
     * The Boolean result is not read, so any successful response leads to editSuccess.
     */
    override fun editContactInfo(req: ContactInfoEditReq?) {
        mView?.showProgressMsg("正在提交...")
        addNewFlowable(mModel.editContactInfo(req), object : IRequestResult<Boolean> {
            override fun onSuccess(result: Boolean) {
                mView?.editSuccess()
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg);
            }

            override fun onComplete() {
                mView?.closeProgressMsg()
            }
        })
    }

    /**
     * Reports through the same editSuccess as editContactInfo.
     */
    override fun editStoreAdvantage(req: StoreAdvantageReq) {
        mView?.showProgressMsg("正在提交...")
        addNewFlowable(mModel.editStoreAdvantage(req), object : IRequestResult<Boolean> {
            override fun onSuccess(result: Boolean) {
                mView?.editSuccess()
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg);
            }

            override fun onComplete() {
                mView?.closeProgressMsg()
            }
        })
    }

    override fun getMyCitys(citys: List<Long>?) {
        mView?.showProgressMsg("正在获取数据...")
        val map = HashMap<String, String>()
        // Sends the city ids as one comma-joined string, e.g. [3, 7] becomes "3,7". A null or
        // empty list sends an empty string.
        map["cityIds"] = listToString(citys)
        addNewFlowable(mModel.getMyCitys(map), object : IRequestResult<List<RegionInfo>> {
            override fun onSuccess(result: List<RegionInfo>) {
                // An empty list is toasted as a failure, so getMyCitysSuccess only receives a
                // non-empty list.
                if (result.size > 0) {
                    mView?.getMyCitysSuccess(result)
                } else {
                    mView?.showToast("主营城市区域获取失败");
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg)
            }

            override fun onComplete() {
                mView?.closeProgressMsg()
            }
        })
    }

    override fun editStoreRegion(storeId: Long, regionInfoList: List<StoredCityInfo>?) {
        mView?.showProgressMsg("正在保存数据...")
        var req = StoreDistrictReq();
        req.regionInfoList = regionInfoList
        req.storeId = storeId
        addNewFlowable(mModel.editStoreRegion(req), object : IRequestResult<Boolean> {
            override fun onSuccess(result: Boolean) {
                // Only a true result notifies the view, and it passes back the submitted
                // regionInfoList rather than data from the response.
                if (result) {
                    mView?.editStoreRegionSuccess(regionInfoList)
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg);
            }

            override fun onComplete() {
                mView?.closeProgressMsg()
            }
        })
    }


    /**
     * Appends a comma after every element except the last, so [5] gives "5" and [1, 2, 3] gives
     * "1,2,3".
     */
    fun listToString(list: List<Long>?): String {
        val stringBuilder = StringBuilder()
        if (null != list && list.isNotEmpty()) {
            for (i in list.indices) {
                if (i < list.size - 1) {
                    stringBuilder.append(list[i].toString() + ",")
                } else {
                    stringBuilder.append(list[i].toString())
                }
            }
        }
        return stringBuilder.toString()
    }
}
