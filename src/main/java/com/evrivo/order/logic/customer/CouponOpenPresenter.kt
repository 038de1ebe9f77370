/*
 * Drives the coupon list screen. It loads paged ordinary and deal coupons, changes a coupon's
 * status, and fetches share data to open the poster template page. List loads and status updates
 * forward results to the View and end with View.onComplete. Their failures toast the message, and
 * a failed status update also reports false. queryShareInfoByAct differs: it shows a progress
 * message and closes it in onComplete, and on success it navigates through ARouter rather than
 * calling the View.
 */
package com.evrivo.order.logic.customer

import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.project.entity.projo.CouponInfoResp
import com.evrivo.project.entity.projo.CouponStatusReq
import com.evrivo.project.entity.projo.DealCouponInfo
import com.quavanor.mobile.entities.SharePreView
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.LogUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.nh.ddxf.constant.PageBusinessResultOutput

import java.util.HashMap

/**
 * ClassName:CouponOpenPresenter
 */
class CouponOpenPresenter : ICouponOpenContract.Presenter() {

    override fun getCouponListByPage( map: HashMap<String, String>) {
        addNewFlowable(mModel.getCouponListByPage(map), object : IRequestResult<PageBusinessResultOutput<CouponInfoResp>> {
            override fun onSuccess(result: PageBusinessResultOutput<CouponInfoResp>) {
                mView?.success(result)
            }

            // The message is both toasted here and handed to View.onFail.
            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg)
                mView?.onFail(rspCode, rspMsg)
            }

            override fun onComplete() {
                mView?.onComplete()
            }
        })

    }

    override fun getDealCouponList(map: HashMap<String, String>) {
        addNewFlowable(mModel.getDealCouponList(map), object : IRequestResult<PageBusinessResultOutput<DealCouponInfo>> {
            override fun onSuccess(result: PageBusinessResultOutput<DealCouponInfo>) {
                mView?.onDealCouponList(result)
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg)
                mView?.onFail(rspCode, rspMsg)
            }

            override fun onComplete() {
                mView?.onComplete()
            }
        })
    }

    override fun updateCouponStatus(couponId: Long, couponType: Int, req: CouponStatusReq) {
        mView?.showProgressMsg("更新优惠券状态...")
        // When couponType is 2, updateDealCouponStatus is called; any other value updates an
        // ordinary coupon. Both return a Boolean, so one callback handles either.
        addNewFlowable(if (couponType ==2)mModel.updateDealCouponStatus(couponId, req) else mModel.updateCouponStatus(couponId, req), object : IRequestResult<Boolean> {
            override fun onSuccess(result: Boolean) {
                mView?.updateCouponStatus(result)
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg)
                // Reporting false on failure lets the view use one path for a rejected update and
                // for a request error.
                mView?.updateCouponStatus(false)
            }

            override fun onComplete() {
                mView?.onComplete()
            }
        })
    }

    fun queryShareInfoByAct(projectId: Int, shareType: Int) {
        mView.showProgressMsg("正在获取推广数据...")
        // The map stays empty, so the share query is shaped only by projectId.
        val map = HashMap<String, String>()
        addNewFlowable(mModel.queryShareInfo(projectId, map), object : IRequestResult<SharePreView> {
            /**
             * 跳转到海报模板页
             */
            override fun onSuccess(result: SharePreView?) {
                // A null result is sent to this object's own onFail with code -1, which toasts the
                // message.
                if (result != null) {
                    // 分享类型 3、4 对应的海报模板类型
                    var actType = 0
                    // shareType 3 maps to actType 11 and 4 maps to 12; any other type keeps 0. The
                    // value goes with the templates to StringUtils.getPosterTemplateList, and the
                    // resulting string is sent as templateList.
                    try {
                        if (shareType == 3) {
                            actType = 11
                        } else if (shareType == 4) {
                            actType = 12
                        }
                        // The template page receives shareType, the H5 estate detail URL, the
                        // share image URL, the template list string and projectId widened to Long.
                        ARouter.getInstance()
                                .build("/project/page/templates")
                                .withInt("shareType", shareType)
                                .withString("shareUrl", result.estateDetailUrlH5)
                                .withString("wxShareImgUrl", result.shareImgUrl)
                                .withString("templateList", StringUtils.getPosterTemplateList(result.getTemplates(), actType))
                                .withLong("projectId", projectId.toLong())
                                .navigation()

                    } catch (e: Exception) {
                        // An exception from building or navigating is logged and not rethrown, so
                        // onSuccess returns normally.
                        LogUtils.logException(e)
                    }

                } else {
                    onFail(-1, "获取分享数据失败")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                // Unlike the other callbacks in this class, this override declares rspMsg as
                // non-null.
                mView.showToast(rspMsg)
            }

            override fun onComplete() {
                // This closes the progress message shown at the start of queryShareInfoByAct.
                // updateCouponStatus also shows a message, but it ends with View.onComplete
                // instead.
                mView.closeProgressMsg()
            }
        })
    }
}
