/*
 * Drives the coupon list screen: it loads the coupons for a marketId, deletes a coupon, and
 * changes a coupon's status, all as model requests run through addNewFlowable. Update and delete
 * show a progress message before the request, and each onComplete closes it. When the server
 * returns false, onSuccess calls its own onFail with a fixed message, so the failure handling also
 * runs on that path. setEntity builds sample entries locally, with no request.
 */
package com.evrivo.order.logic.customer

import com.evrivo.project.entity.projo.CouponInfoResp
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.StringUtils

import java.util.ArrayList

class GouponListPresenter : IGouponListContract.Presenter() {

    override fun updateCouponStatus(couponId: Long, status: Int, marketId: Long) {
        mView?.showProgressMsg("更新优惠券状态...")
        addNewFlowable(mModel.updateCouponStatus(couponId, status, marketId), object : IRequestResult<Boolean>{
            override fun onSuccess(result: Boolean) {
                // For false, onFail runs first (a toast plus updateFail), and then
                // updateSuccess(false) still runs, so the view receives both calls.
                if (!result) {
                    onFail(-1, "更新券状态失败")
                }
                mView?.updateSuccess(result)
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg)
                // A null or empty server message is replaced by the fixed failure text; otherwise
                // the server's text is passed to updateFail.
                if (StringUtils.isNull(rspMsg)) {
                    mView?.updateFail("更新券状态失败")
                } else {
                    mView?.updateFail(rspMsg!!)
                }
            }

            override fun onComplete() {
                mView?.closeProgressMsg()
            }
        })
    }

    override fun delGoupon(couponId: Long) {
        mView?.showProgressMsg("正在删除奖券...")
        addNewFlowable(mModel.delGouponList(couponId), object : IRequestResult<Boolean> {
            override fun onSuccess(result: Boolean) {
                if (result) {
                    mView?.showToast("删除成功")
                } else {
                    // A false result is reported only as a toast through onFail; in both cases the
                    // outcome goes to the view through updateSuccess.
                    onFail(-1, "删除失败")
                }

                mView?.updateSuccess(result)
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg)
            }

            override fun onComplete() {
                mView?.closeProgressMsg()
            }
        })
    }

    override fun getGouponList(marketId: Long) {
        addNewFlowable(mModel.getGouponList(marketId), object : IRequestResult<List<CouponInfoResp>>{
            override fun onSuccess(result: List<CouponInfoResp>) {
                mView?.success(result)
            }

            // Failure both shows a toast and forwards the code and message, so the view must not
            // show the message a second time.
            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg)
                mView?.onFail(rspCode, rspMsg)
            }

            override fun onComplete() {
                mView?.closeProgressMsg()
            }
        })
    }

    /**
     * Builds five entries with couponId and couponWorkflowStatus equal to the index. Both
     * startTime and expireTime are set to the current time.
     */
    fun setEntity(): List<CouponInfoResp> {
        val list = ArrayList<CouponInfoResp>()
        // 0..4 is inclusive, so the loop runs five times, for indices 0 to 4.
        for (i: Int in 0..4) {
            val resp = CouponInfoResp()
            resp.couponBaseAmount = 20
            resp.couponExchangableAmounts = 200
            resp.couponId = i.toLong()
            resp.couponMaxBudgets = 12000
            resp.startTime = System.currentTimeMillis()
            resp.expireTime = System.currentTimeMillis()
            resp.couponExchangableAmounts = 200
            resp.lastActionDescription = "最进一步时间和动作$i"
            resp.couponWorkflowStatus = i
            resp.valid = true
            list.add(resp)
        }
        return list
    }
}
