/*
 * Backs the customer detail screen: it loads a customer's detail by phone and house, accepts a
 * customer entry, fetches how a viewing was confirmed and checks credentials. Each method sends
 * one request through addNewFlowable and turns its outcome into view calls. The methods share no
 * state. Every method except getCustomerDetail shows a progress message first and closes it in
 * onComplete.
 */
package com.evrivo.customer.logic

import android.text.TextUtils
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.CollectionUtils
import com.quavanor.nh.ddxf.option.input.customer.CustomerStatusInput
import com.quavanor.nh.ddxf.option.output.customer.CustomerDetailOutput
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutOption
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutput
import com.quavanor.nh.ddxf.option.output.customer.GuideConfirmDetailOutput

/**
 * 客户相关接口
 */
class CustomerDetailPresenter : ICustomerDetailContract.Presenter() {

    /**
     * An empty phone sends no request and calls nothing on the view. A null detail is reported
     * through onFail with code -1 and a fixed message.
     */
    override fun getCustomerDetail(phone: String, houseId: Int) {
        if (!TextUtils.isEmpty(phone)) {
            addNewFlowable(mModel.getCustomerDetail(phone, houseId), object : IRequestResult<CustomerDetailOutput> {
                override fun onSuccess(result: CustomerDetailOutput?) {
                    if (result != null) {
                        mView.showDetail(result)
                    } else {
                        mView.onFail(-1, "加载客户详情失败")
                    }
                }

                override fun onFail(rspCode: Int, rspMsg: String) {
                    mView.onFail(rspCode, rspMsg)
                }

                override fun onComplete() {
                }

            })
        }

    }

    /**
     * Sends a status change built from the list item, with actionType and status both set to 1.
     * Only a result of exactly 1 counts as accepted and hands pos back so the view can update that
     * row; any other result shows a failure toast.
     */
    override fun acceptCustomer(item: CustomerListOutput, pos: Int) {
        mView.showProgressMsg("正在提交接收申请...")
        val input = CustomerStatusInput()
        input.custMobile = item.customer.custMobile
        input.houseId = item.customerDynamic.houseId
        input.dynamicId = item.customerDynamic.dynamicId
        input.actionType = 1
        input.status = 1

        addNewFlowable(mModel.updateCustomerStatus(input), object : IRequestResult<Int?> {
            override fun onSuccess(result: Int?) {
                if (result == 1) {
                    mView.showToast("已接收，您可在全部客户列表中找到该客户")
                    mView.acceptSuccess(pos)
                } else {
                    mView.showToast("接收失败")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                // A response code of 200 with an empty message gets the generic failure text
                // instead of an empty toast.
                if (rspCode == 200 && TextUtils.isEmpty(rspMsg)) {
                    mView.showToast("接收失败")
                } else {
                    mView.showToast(rspMsg)
                }
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
    }

    //获取带看信息
    override fun getGuideDetail(guideId: Long) {
        mView.showProgressMsg("获取带看方式...")
        addNewFlowable(mModel.getGuideConfirmDetail(guideId), object : IRequestResult<GuideConfirmDetailOutput> {
            override fun onSuccess(result: GuideConfirmDetailOutput?) {
                // A null result shows nothing; only the progress message is closed.
                if (result != null) {
                    mView.showConfirmGuide(result)
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.showToast(rspMsg)
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
    }

    //参数不能为空
    override fun getCredences(param: Map<String, Any>, guideId: Long) {

        mView.showProgressMsg("验证凭证信息...")
        addNewFlowable(mModel?.getCredences(param), object : IRequestResult<CustomerListOutOption> {
            override fun onFail(rspCode: Int, rspMsg: String) {
                // The redirect code depends on which key the parameters carry. qrCode gives 6;
                // otherwise confirmCode gives 7. With neither key, the view is not redirected. The
                // same choice is made here on failure and below on a null result or an empty
                // credential page.
                if (param["qrCode"] != null) {
                    mView?.rediectToGuideDetail(guideId, 6)
                } else if (param["confirmCode"] != null) {
                    mView?.rediectToGuideDetail(guideId, 7)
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
                    }
                }
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
    }
}
