/*
 * Loads three kinds of order change records (trade changes, customer phone changes and refund
 * appeals) and converts each page into CommonEntityOutput rows so that one view can list them.
 * Each load hands a model request and a callback to addNewFlowable. On success the rows go to
 * showRecordList, while an empty page shows the empty state. A failure shows a toast and then the
 * empty state. onComplete closes the progress message.
 */
package com.evrivo.order.logic.tochange

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.CollectionUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.order.OrderCustomerRefundChangeOutput
import com.quavanor.nh.ddxf.option.output.order.CommonEntityOutput
import com.quavanor.nh.ddxf.option.output.order.OrderPosAppealChangeOutput
import com.quavanor.nh.ddxf.option.output.process.ChangeMobileOutput

class CommonRecordPresenter : ICommonRecordContract.Presenter() {

    /**
     * Trade-change records: the status text is derived here from wfIsEnd rather than taken from
     * the server, and the type label is fixed.
     */
    override fun getServiceChangeList(orderId: Long, orderType: Int) {

        addNewFlowable(mModel.getServiceChangeList(orderId, orderType),
                object : IRequestResult<PageResultOutput<OrderPosAppealChangeOutput>> {
                    override fun onSuccess(result: PageResultOutput<OrderPosAppealChangeOutput>?) {
                        // Rows are built only when notEmpty reports page data; otherwise the empty
                        // state is shown.
                        if (result?.pageData.notEmpty()) {
                            val commonEntityOutputs =
                                    result!!.pageData?.map {
                                        CommonEntityOutput().apply {
                                            // wfIsEnd is converted with toInt, so a null value or
                                            // any code other than 0, 1, 3 or 4 gives "--". For
                                            // example, wfIsEnd 3 gives 审核通过 (approved) and 4 gives
                                            // 审核拒绝 (rejected).
                                            appealStatusDesc = when (it.wfIsEnd?.toInt()) {
                                                0 -> "审核中"
                                                3 -> "审核通过"
                                                4 -> "审核拒绝"
                                                1 -> "已结束"
                                                else -> "--"
                                            }
                                            changeId = it.changeId
                                            createTime = it.createTime
                                            wfIsEnd = it.wfIsEnd
                                            // The this. prefix makes the row's property the
                                            // target, while the plain orderId on the right is the
                                            // function parameter, so every row gets the requested
                                            // order id.
                                            this.orderId = orderId
                                            appealTypeDesc = "交易变更"
                                        }

                                    }

                            mView.showRecordList(commonEntityOutputs as ArrayList<CommonEntityOutput>?)
                        } else {
                            mView.showEmpty()
                        }
                    }

                    // Both the toast and the empty state are shown on failure.
                    override fun onFail(rspCode: Int, rspMsg: String) {
                        mView.showToast(rspMsg)
                        mView.showEmpty()
                    }

                    // This class never opens the progress message; it only closes it here.
                    override fun onComplete() {
                        mView.closeProgressMsg()
                    }

                })
    }

    /**
     * Phone-change records: the model call takes orderType before orderId, the reverse order of
     * the other two loads.
     */
    override fun getChangeMobileRecorderList(orderId: Long, orderType: Int) {
        addNewFlowable(mModel.getMobileRecords(orderType, orderId),
                object : IRequestResult<PageResultOutput<ChangeMobileOutput>> {
                    override fun onSuccess(result: PageResultOutput<ChangeMobileOutput>?) {
                        if (result?.pageData.notEmpty()) {
                            val commonEntityOutputs =
                                    result!!.pageData!!.map {
                                        CommonEntityOutput().apply {
                                            appealStatusDesc = it.approveStatusDesc
                                            changeId = it.changeId
                                            // applyTime is placed in createTime so that rows from
                                            // all three sources share one time field.
                                            createTime = it.applyTime
                                            wfIsEnd = it.wfIsEnd
                                            // This second assignment replaces the
                                            // approveStatusDesc value set above, so the shown
                                            // status uses the same wfIsEnd mapping as the
                                            // trade-change list.
                                            appealStatusDesc = when (it.wfIsEnd?.toInt()) {
                                                0 -> "审核中"
                                                3 -> "审核通过"
                                                4 -> "审核拒绝"
                                                1 -> "已结束"
                                                else -> "--"
                                            }
                                            this.orderId = orderId
                                            appealTypeDesc = "客户手机变更"
                                        }

                                    }

                            mView.showRecordList(commonEntityOutputs as ArrayList<CommonEntityOutput>)
                        } else {
                            mView.showEmpty()
                        }
                    }

                    override fun onFail(rspCode: Int, rspMsg: String) {
                        mView.showToast(rspMsg)
                        mView.showEmpty()
                    }

                    override fun onComplete() {
                        mView.closeProgressMsg()
                    }

                })
    }

    /**
     * Refund records: unlike the other two loads, the status, type label and order id all come
     * from each record, and the ticket id fills changeId.
     */
    override fun getRefoundList(orderId: Long, orderType: Int) {

        addNewFlowable(mModel.getRefoundList(orderId, orderType),
                object : IRequestResult<PageResultOutput<OrderCustomerRefundChangeOutput>> {
                    override fun onSuccess(result: PageResultOutput<OrderCustomerRefundChangeOutput>?) {
                        // Emptiness is checked here with CollectionUtils.isNotEmpty instead of
                        // notEmpty; an empty page still leads to the empty state.
                        if (CollectionUtils.isNotEmpty(result?.pageData)) {
                            val commonEntityOutputs =
                                    result!!.pageData.map {
                                        CommonEntityOutput().apply {
                                            appealStatusDesc = it.appealStatusDesc
                                            changeId = it.ticketId
                                            createTime = it.submitTime
                                            wfIsEnd = it.wfIsEnd
                                            appealTypeDesc = it.appealTypeDesc
                                            // The order id is taken from the record, not from the
                                            // orderId parameter.
                                            this.orderId = it.orderId
                                        }

                                    }

                            mView.showRecordList(commonEntityOutputs as ArrayList<CommonEntityOutput>)
                        } else {
                            mView.showEmpty()
                        }
                    }

                    override fun onFail(rspCode: Int, rspMsg: String) {
                        mView.showToast(rspMsg)
                        mView.showEmpty()
                    }

                    // Runs the same progress-closing step as the other two loads.
                    override fun onComplete() {
                        mView.closeProgressMsg()
                    }

                })
    }

}
