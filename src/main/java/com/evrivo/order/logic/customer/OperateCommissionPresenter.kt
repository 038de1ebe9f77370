/*
 * Presenter for the commission screen that turns view actions into server requests and routes each
 * reply back to the view. Every request method takes its request from mModel cast to
 * IOperaterCommissionContract.Model, registers it with addNewFlowable, and handles the reply
 * through an IRequestResult with onSuccess, onFail and onComplete. Most requests open a progress
 * message before sending and close it in onComplete, so the dialog closes whether the call
 * succeeds or fails. The only shared state is orderId, which checkAppealEnable reads; every other
 * method takes the order id as a parameter.
 */
package com.evrivo.order.logic.customer

import com.evrivo.order.event.OrderAppealStatusOutput
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.option.commission.ApplyFactoringInfoDto
import com.quavanor.nh.ddxf.option.commission.CalGrossProfitMarginReq
import com.quavanor.nh.ddxf.option.commission.CalGrossProfitMarginResp
import com.quavanor.nh.ddxf.option.commission.CommissionDetailResp
import com.quavanor.nh.ddxf.option.commission.FactoringInfo
import com.quavanor.nh.ddxf.option.input.order.ApplyCommissionInput
import com.quavanor.nh.ddxf.option.input.order.ConfirmSettleableInput
import com.quavanor.nh.ddxf.option.input.order.EndCommissionApplyInput

class OperateCommissionPresenter :IOperaterCommissionContract.Presenter() {
    /**
     * Starts at 0 and must be assigned before checkAppealEnable is called, because that is the
     * only method that reads it.
     */
    var orderId = 0L

    override fun checkAppealEnable(appealType: Int) {
        mView.showProgressMsg("变更申诉校验...")
        addNewFlowable((mModel as IOperaterCommissionContract.Model).checkAppealEnable(2, orderId, appealType), object : IRequestResult<OrderAppealStatusOutput> {
            override fun onSuccess(result: OrderAppealStatusOutput?) {
                // Once the result is non-null and not appealing, the last argument to
                // showAppealSubmitDialog simply mirrors isHasSettlement; for example,
                // isAppealing=false with isHasSettlement=true opens the dialog with true.
                when {
                    result == null -> mView?.showToast("暂时无法进行操作")
                    //判断是否正在申诉
                    result.isAppealing -> mView?.showToast(result.appealTypeDesc ?: "暂时无法进行操作")
                    !result.isAppealing && result.isHasSettlement -> mView?.showAppealSubmitDialog(appealType, result.appealTypeDesc ?: "暂时无法进行操作", true)
                    !result.isAppealing && !result.isHasSettlement -> mView?.showAppealSubmitDialog(appealType, result.appealTypeDesc ?: "暂时无法进行操作", false)
                    else -> mView?.showToast("暂时无法进行操作")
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
    override fun getCommissionDetail(orderId: Long) {
        // Failures are passed to the view's onFail with both the code and the message, not shown
        // as a toast, so the view decides how to present them.
        addNewFlowable((mModel as IOperaterCommissionContract.Model).getCommissionDetail(orderId),object :IRequestResult<CommissionDetailResp>{
            override fun onSuccess(result: CommissionDetailResp) {
                mView.showCommissionDetailRespInfo(result)
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.onFail(rspCode, rspMsg)
            }

            override fun onComplete() {
                mView?.closeProgressMsg()
            }
        })
    }

    override fun getApplyFactoringInfo(orderId:Long, commissionType: Int,programType:Int) {

        mView.showProgressMsg("请稍候...")
        addNewFlowable((mModel as IOperaterCommissionContract.Model).getApplyFactoringInfo(orderId, commissionType,programType), object : IRequestResult<ApplyFactoringInfoDto> {
            override fun onSuccess(result: ApplyFactoringInfoDto?) {

                if (result == null) {
                    return
                }

                // When programType is 1 the reply fills the confirm-settleable form, and any other
                // value fills the factoring application form. A null reply shows neither, and
                // onComplete still closes the progress message.
                if(programType == 1){
                    mView.showConfirmSettleableInfo(result)
                }else {
                    mView.showApplyFactoringInfo(result)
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

    override fun confirmSettleable(orderId: Long, commissionType: Int,applyAmount:Double) {
        val input = ConfirmSettleableInput()
        input.orderId = orderId
        input.commissionType = commissionType
        // The amount arrives in yuan and is sent in fen, so 12.34 becomes 1234.
        input.applyAmount = applyAmount.toBigDecimal().movePointRight(2).toLong()

        mView.showProgressMsg("请稍候...")
        addNewFlowable((mModel as IOperaterCommissionContract.Model).confirmSettleable(input), object : IRequestResult<Int> {
            override fun onSuccess(result: Int?) {

                // A null result counts as neither success nor failure: the view gets no success
                // callback, and only onComplete runs to close the dialog.
                if (result == null) {
                    return
                }

                mView.confirmSettleableSuccess()
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg)
            }

            override fun onComplete() {
                mView?.closeProgressMsg()
            }
        })
    }

    override fun applyFactoring(objList: List<EndCommissionApplyInput>?,
                                imageList: List<String>, remark: String) {
        // The detail list, attachment URLs and remark are copied into the input unchanged; objList
        // may be null and is sent as null.
        val input = ApplyCommissionInput()
        input.applyFactoringDetails = objList
        input.attachUrls = imageList
        input.remark = remark

        mView.showProgressMsg("请稍候...")
        addNewFlowable((mModel as IOperaterCommissionContract.Model).applyFactoring(input), object : IRequestResult<Int> {
            override fun onSuccess(result: Int?) {

                if (result == null) {
                    return
                }

                mView.applyFactoringSuccess()
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg)
            }

            override fun onComplete() {
                mView?.closeProgressMsg()
            }
        })
    }

    override fun uploadImg(medias: List<ImageMedia>?) {
        mView.showProgressMsg("正在上传图片...")
        // This callback has no onComplete, so each branch closes the progress message itself. A
        // partial upload is handled like a total failure, so the URLs that did upload never reach
        // uploadImgSucceed.
        imgUpload(medias, object : BasePresenter.ImageUploadCallBack {
            override fun uploadSucceed(urlList: MutableList<String>) {
                mView?.closeProgressMsg()
                mView.uploadImgSucceed(urlList)
            }

            override fun uploadPartSucceed(urlList: MutableList<String>) {
                mView?.closeProgressMsg()
                mView.showToast("上传图片失败")
            }

            override fun uploadFailed(error: String) {
                mView?.closeProgressMsg()
                mView.showToast("上传图片失败")
            }
        })
    }


    /**
     * 校验闪佣支持
     */
    override fun checkFactoring(orderId:Long, commissionType: Int) {
        mView.showProgressMsg("申请闪佣校验...")

        addNewFlowable((mModel as IOperaterCommissionContract.Model).checkFactoring(orderId, commissionType), object : IRequestResult<Int> {
            override fun onSuccess(result: Int?) {
                // The Int result is not read, so any success, including a null body, reports
                // checkFactoringSuccess. It passes back the commissionType that was requested so
                // the view knows which type passed.
                mView.checkFactoringSuccess(commissionType)
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                // 大于1000，对申请闪佣进行限制提示框
                if (rspCode > 1000) {
                    mView?.applyFactoringFail(rspMsg)
                } else {
                    mView?.showToast(rspMsg)
                }
            }

            override fun onComplete() {
                mView?.closeProgressMsg()
            }
        })
    }

    override fun getOrderProfitRateValue(orderId: Long, factoringInfos: List<FactoringInfo>, toSubmit: Boolean) {
        mRxManager.clear()
        // When toSubmit is true, the call shows a progress message and, after the margin is
        // displayed, continues into doSubmit. When it is false, the call quietly refreshes the
        // displayed margin.
        if (toSubmit) {
            mView.showProgressMsg("获取订单毛利率...")
        }
        addNewFlowable((mModel as IOperaterCommissionContract.Model).getOrderProfitRateValue(CalGrossProfitMarginReq(orderId, factoringInfos)), object : IRequestResult<List<CalGrossProfitMarginResp>> {
            override fun onSuccess(result: List<CalGrossProfitMarginResp>) {
                mView.showOrderProfitRateValue(result)
                if (toSubmit) {
                    mView?.closeProgressMsg()
                    mView.doSubmit()
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                // showOrderProfitRateValueFail runs on every failure, but the error toast appears
                // only on the submit path.
                mView.showOrderProfitRateValueFail()
                if (toSubmit) {
                    mView?.closeProgressMsg()
                    mView.showToast(rspMsg)
                }
            }

            // No progress dialog is closed here because the background (non-submit) calls never
            // open one, and the submit path closes its dialog in onSuccess or onFail.
            override fun onComplete() {
            }
        })
    }

    override fun getPredictValue(orderId: Long, discountAmount: Long, recvPaymentPredictTime: Long,index:Int) {
        // All three values are sent as strings under fixed keys. index is never sent; it is handed
        // back with the reply so the view can match each answer to the item that asked for it.
        val map = HashMap<String, String>()
        map.put("orderId", orderId.toString())
        map.put("discountAmount", discountAmount.toString())
        map.put("recvPaymentPredictTime", recvPaymentPredictTime.toString())
        addNewFlowable((mModel as IOperaterCommissionContract.Model).getPredictValue(map), object : IRequestResult<String> {
            override fun onSuccess(result: String?) {
                // A null success body throws at the !! instead of reaching the view.
                mView.getPredictValue(result!!,index)
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                // On failure the view receives an empty string for the same index, so the slot is
                // still answered.
                mView.getPredictValue("",index)
            }

            override fun onComplete() {
            }
        })
    }
}
