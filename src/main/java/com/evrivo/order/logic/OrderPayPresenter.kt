/*
 * Fetches payment data for an order screen. It uses a presenter bound to its view and a new
 * OrderDetailModel at construction, and has two requests. One fetches reprint records for a
 * customer's mobile number and converts them into print data before opening the reprint screen.
 * The other fetches cashier information for an order and opens the cashier with it. Each request
 * shows a progress message first and closes it on failure and again on completion.
 */
package com.evrivo.order.logic

import com.quavanor.fddpay.offline.network.response.LlReprintResp
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.nh.ddxf.option.output.order.OrderPayOutput
import com.quavanor.nh.ddxf.pojo.order.LianLianReprintInfo

class OrderPayPresenter(view: IOrderPayContract.View) : IOrderPayContract.Presenter() {

    init {
        // Attaching here means callers only construct the presenter; a separate attach step is not
        // needed before the methods below.
        attachVM(view, OrderDetailModel())
    }

    override fun getLlReprintInfo(custMobile: String) {
        mView.showProgressMsg("获取连连支付重打印信息...")
        addNewFlowable(mModel.getLlReprintInfo(custMobile), object : IRequestResult<List<LianLianReprintInfo>> {
            override fun onSuccess(result: List<LianLianReprintInfo>?) {
                if (null != result) {
                    // Each LianLianReprintInfo is copied field by field into a new LlReprintData,
                    // with amount taken from amountStr. An empty result still reaches toLlReprint
                    // as an empty list, and only a null result shows the failure toast.
                    val llReprintData = ArrayList<LlReprintResp.LlReprintData>()
                    result.forEach {
                        val data = LlReprintResp.LlReprintData()
                        data.amount = it.amountStr
                        data.cardNo = it.cardNo
                        data.merchantId = it.merchantId
                        data.payTime = it.payTime
                        data.sign = it.sign
                        data.signType = it.signType
                        data.tranId = it.tranId
                        llReprintData.add(data)
                    }
                    mView.toLlReprint(llReprintData)
                } else {
                    mView.showToast("获取连连支付重打印信息失败")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.showToast(rspMsg)
                // Progress is closed in onFail as well as in onComplete, so the screen is released
                // even if onComplete does not follow a failure.
                mView.closeProgressMsg()
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
    }

    /**
     * orderId and orderType may be null and are passed to the Model unchanged.
     */
    override fun getOrderPayDetail(orderId: Long?, orderType: Int?, amount: Long) {
        mView.showProgressMsg("获取支付信息...")
        addNewFlowable(mModel.getOrderPayDetail(orderId, orderType, amount), object : IRequestResult<OrderPayOutput> {
            override fun onSuccess(result: OrderPayOutput?) {
                if (null != result) {
                    mView.toCashier(result)
                } else {
                    mView.showToast("获取支付信息失败")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                // When rspMsg has no text according to StringUtils.hasText, a fixed failure
                // message is shown instead.
                if (StringUtils.hasText(rspMsg)) {
                    mView.showToast(rspMsg)
                } else {
                    mView.showToast("获取支付信息失败")
                }
                mView.closeProgressMsg()
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
    }

}
