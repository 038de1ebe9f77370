/*
 * Drives the coupon code screen. It loads paged lists of ordinary and deal coupon codes, and it
 * submits exchanges. Each call hands a Model Flowable to addNewFlowable with an IRequestResult
 * that forwards the outcome to the View and finishes with View.onComplete. The two list loads show
 * no progress message and pass failures straight to View.onFail. An exchange shows progress and
 * reports failure as exchange(false) after a toast.
 */
package com.evrivo.order.logic.customer

import com.evrivo.project.entity.output.CouponCodeInfoResp
import com.evrivo.project.entity.output.DealCouponCodeInfo
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.constant.PageBusinessResultOutput
import com.quavanor.nh.ddxf.pojo.project.CouponExchangeRequest

import java.util.HashMap

/**
 * ClassName:CouponCodeDealPresenter
 */
class CouponCodeDealPresenter : ICouponCodeDealContract.Presenter() {

    override fun getCouponCodeList(req: HashMap<String,String>) {
        addNewFlowable(mModel.getCouponCodeList(req), object : IRequestResult<PageBusinessResultOutput<CouponCodeInfoResp>> {
            override fun onSuccess(result: PageBusinessResultOutput<CouponCodeInfoResp>) {
                mView?.success(result)
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.onFail(rspCode, rspMsg)
            }

            override fun onComplete() {
                mView?.onComplete()
            }
        })
    }

    override fun getDealCouponCodeList(req: HashMap<String, String>) {
        addNewFlowable(mModel.getDealCouponCodeList(req), object : IRequestResult<PageBusinessResultOutput<DealCouponCodeInfo>> {
            override fun onSuccess(result: PageBusinessResultOutput<DealCouponCodeInfo>) {
                mView?.onDealCouponCodeList(result)
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.onFail(rspCode, rspMsg)
            }

            override fun onComplete() {
                mView?.onComplete()
            }

        })
    }

    override fun exchange(couponCodeId: Long, req: CouponExchangeRequest,couponType:Int) {
        mView?.showProgressMsg("正在提交兑换...")
        // When couponType is 2, the call goes to exchangeDealCoupon. Any other value, for example
        // 1, uses the ordinary exchange. Both return a Boolean, so one callback serves both.
        addNewFlowable(if (couponType ==2) mModel.exchangeDealCoupon(couponCodeId,req) else mModel.exchange(couponCodeId, req), object : IRequestResult<Boolean> {
            override fun onSuccess(result: Boolean) {
                mView?.exchange(result)
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg)
                // Reporting false on failure lets the view take a single path for a rejected
                // exchange and for a request error.
                mView?.exchange(false)
            }

            override fun onComplete() {
                // closeProgressMsg is not called here; View.onComplete is the only end-of-request
                // call after the progress message shown above.
                mView?.onComplete()
            }
        })
    }
}
