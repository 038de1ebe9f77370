/*
 * Resolves a scanned QR code to a viewing record and then checks its credentials. getGuideByQRCode
 * queries records by qrCode and takes the first one. It adds that record's customer phone to the
 * same map and passes the map, with the record's dynamicId, to getCredences. getCredences then
 * shows the credentials or redirects to the record detail. Each dead end shows a toast and calls
 * onFinish on the view.
 */
package com.evrivo.customer.logic

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.CollectionUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutOption
import com.quavanor.nh.ddxf.option.output.customer.GuideListOutput

/**
 * 二维码验证凭证接口调用
 */
class GuideQRPresenter : IGuideQRCodeContract.Presenter() {

    override fun getGuideByQRCode(code: String, houseId: Int) {
        // The map is also handed to getCredences, so the qrCode key set here later decides its
        // redirect code.
        val map: MutableMap<String, Any?> = HashMap()
        map["qrCode"] = code //二维码ID
        if (houseId > 0) {
            map["houseIdList"] = Integer.toString(houseId)
        }
        mView?.showProgressMsg("获取带看信息...")
        addNewFlowable(mModel?.getGuideList(map), object : IRequestResult<GuideListOutput> {
            override fun onSuccess(result: GuideListOutput?) {
                if (result?.guideList.notEmpty()) {
                    // Only the first record is checked. A dynamicId of zero or less is handled the
                    // same way as an empty list.
                    val item = result?.guideList?.get(0) ?: throw NullPointerException()
                    val guideId = item.customerDynamic.dynamicId
                    if (guideId > 0) {
                        // The customer phone is added before the credential request, so that
                        // request carries both the code and the phone.
                        map["custMobile"] = item.customer.custMobile
                        getCredences(map, guideId)
                    } else {
                        mView.showToast("二维码无效或已失效")
                        mView.closeProgressMsg()
                        mView.onFinish()
                    }
                } else {
                    mView.showToast("二维码无效或已失效")
                    mView.closeProgressMsg()
                    mView.onFinish()
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                if (StringUtils.hasText(rspMsg)) {
                    mView.showToast(rspMsg)
                    mView.closeProgressMsg()
                } else {
                    mView.showToast("获取带看单失败")
                    mView.closeProgressMsg()
                }
                mView.onFinish()
            }

            override fun onComplete() {
            }
        })
    }


    //参数不能为空
    override fun getCredences(param: Map<String, Any?>, guideId: Long) {

        mView.showProgressMsg("验证凭证信息...")
        addNewFlowable(mModel?.getCredences(param), object : IRequestResult<CustomerListOutOption> {
            override fun onFail(rspCode: Int, rspMsg: String) {
                // When called from getGuideByQRCode, the map always holds qrCode, so the redirect
                // uses 6. The onFinish branch is reached only when neither qrCode nor confirmCode
                // is present.
                if (param["qrCode"] != null) {
                    mView?.rediectToGuideDetail(guideId, 6)
                } else if (param["confirmCode"] != null) {
                    mView?.rediectToGuideDetail(guideId, 7)
                } else {
                    mView.onFinish()
                }
            }

            override fun onSuccess(result: CustomerListOutOption?) {
                if (result != null && CollectionUtils.isNotEmpty(result.pageData)) {
                    mView.showCredences(result.pageData)
                } else {
                    if (param["qrCode"] != null) {
                        mView?.rediectToGuideDetail(guideId, 6)
                    } else if (param["confirmCode"] != null) {
                        mView?.rediectToGuideDetail(guideId, 7)
                    } else {
                        mView.onFinish()
                    }
                }
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
    }
}
