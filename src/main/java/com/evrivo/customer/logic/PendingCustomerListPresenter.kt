/*
 * Drives a paged customer list screen that shows either guide entries or record entries, and runs
 * the single-item actions launched from it. initParam must run first: it fixes the list type and
 * builds the shared paramMap. queryCustomerList then stamps that map with the inherited pageNo
 * before calling the model. Each request goes through addNewFlowable with an IRequestResult
 * callback that feeds the view, and the list callbacks advance pageNo after each page they
 * deliver, so the next call fetches the following page. The QR-code lookup chains into
 * getCredences, which either shows credentials or redirects to the guide detail.
 */
package com.evrivo.customer.logic

import com.evrivo.customer.toMapParam
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.CollectionUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.constant.CustomerStatus
import com.quavanor.nh.ddxf.option.input.customer.CustomerListInOption
import com.quavanor.nh.ddxf.option.input.customer.CustomerStatusInput
import com.quavanor.nh.ddxf.option.input.customer.RecordIdInput
import com.quavanor.nh.ddxf.option.output.customer.BatchReceiveOutput
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutOption
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutput
import com.quavanor.nh.ddxf.option.output.customer.GuideConfirmDetailOutput
import com.quavanor.nh.ddxf.option.output.customer.GuideListOutput
import com.quavanor.nh.ddxf.option.output.customer.RecordListOutput

class PendingCustomerListPresenter : IPendingCustomerListConstract.Presenter() {

    /**
     * List kind taken from the input and compared against the guide status to choose which list
     * endpoint to query; it stays 0 if initParam received null.
     */
    private var type: Int = 0
    /**
     * Query parameters shared by every list page request; initParam replaces the whole map, and
     * each query overwrites pageNo in place.
     */
    private var paramMap: HashMap<String, Any> = HashMap()

    /**
     * Does nothing on null input, leaving type at 0 and the map empty apart from the page number
     * that queryCustomerList adds. Page size is fixed at 20, and the callbacks below reuse 20 as
     * the threshold for detecting the last page.
     */
    override fun initParam(input: CustomerListInOption?) {
        if (input != null) {
            type = input.type
            paramMap = input.toMapParam()
            paramMap["pageSize"] = 20
        }
    }


    /**
     * isNew resets paging to the first page (pageNo 0); otherwise the current pageNo, already
     * advanced by the previous delivered page, is sent, which gives load-more behaviour.
     */
    override fun queryCustomerList(isNew: Boolean) {
        if (isNew) {
            pageNo = 0
        }
        paramMap["pageNo"] = pageNo

        if (type == CustomerStatus.GUIDE.status) {
            queryGuideList()
        } else {
            queryRecordList()
        }
    }

    private fun queryGuideList() {
        val presenter = this
        presenter.addNewFlowable(mModel?.getGuideList(paramMap),
                object : IRequestResult<GuideListOutput> {
                    override fun onSuccess(result: GuideListOutput?) {
                        if (result != null) {
                            // Totals refresh only on the first page, so a load-more does not
                            // redraw the counters.
                            if (presenter.pageNo == 0) {
                                presenter.mView?.updateTotal(result.pendingGuideTotal, result.guidedTotal)
                            }

                            // An empty first page shows the empty state and leaves pageNo at 0; an
                            // empty later page falls to the else branch and is treated as the end
                            // of the list.
                            if (presenter.pageNo == 0 && result.guideList.isNullOrEmpty()) {
                                presenter.mView?.showEmpty()
                            } else {
                                val isNewData = (presenter.pageNo == 0)
                                if (result.guideList != null) {
                                    presenter.mView?.showCustomerList(result.guideList, isNewData)
                                    // Fewer items than the page size of 20 means no more pages: 13
                                    // items reports the list finished, while exactly 20 leaves
                                    // load-more enabled even if the next page turns out empty.
                                    presenter.mView?.finishLoading(result.guideList.size < 20)
                                } else {
                                    presenter.mView?.finishLoading(true)
                                }
                                // Advanced only after a page is delivered, so a failed request
                                // retries the same page on the next query.
                                presenter.pageNo++
                            }
                        } else {
                            // A null body shows the empty state on any page and does not advance
                            // pageNo.
                            presenter.mView?.showEmpty()
                        }
                    }

                    override fun onFail(rspCode: Int, rspMsg: String) {
                        // Only a first-page failure reaches the view's error handler; later pages
                        // just toast and stop loading.
                        if (pageNo == 0) {
                            presenter.mView?.onFail(rspCode, rspMsg)
                        }
                        presenter.mView?.showToast(rspMsg)
                        // false is passed here, so the view is not told the list is exhausted and
                        // load-more stays available for a retry.
                        presenter.mView?.finishLoading(false)
                    }

                    override fun onComplete() {
                        presenter.mView?.onComplete()
                    }
                })
    }

    /**
     * Wraps one record id in a single-element list for the model call; pos is handed back to the
     * view so it can update that row.
     */
    override fun finishRecord(recordId: Long, pos: Int) {
        val recordIdList = java.util.ArrayList<Long>()
        recordIdList.add(recordId)
        val input = RecordIdInput()
        input.recordIds = recordIdList
        mView?.showProgressMsg("正在提交接收申请...")
        addNewFlowable(mModel?.finishRecord(input),
                object : IRequestResult<Int?> {
                    override fun onSuccess(result: Int?) {
                        // Only a result of exactly 1 counts as done; null or any other value
                        // neither updates the row nor shows a message, though the progress dialog
                        // still closes in onComplete.
                        if (result != null && result == 1) {
                            mView?.finishRecordSuccess(pos)
                            mView?.showToast("该报备已处理完成")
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

    /**
     * Sends the forward flag through the model without reporting success or failure to the view.
     */
    override fun updateForword(actionId: Long, actionType: Int, forworded: Int) {
        addNewFlowable(mModel?.updateForword(actionId, actionType, forworded), object : IRequestResult<Int> {
            override fun onSuccess(result: Int?) {
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * Same paging flow as queryGuideList, plus the batch-receive control, which is set from the
     * first page's canBatchRecvTotal and left untouched on later pages.
     */
    private fun queryRecordList() {
        val presenter = this
        presenter.addNewFlowable(mModel?.getRecordList(paramMap),
                object : IRequestResult<RecordListOutput> {
                    override fun onSuccess(result: RecordListOutput?) {
                        if (result != null) {
                            if (presenter.pageNo == 0) {
                                presenter.mView?.updateTotal(result.pendingRecordTotal, result.recordedTotal)
                            }

                            if (presenter.pageNo == 0 && result.recordList.isNullOrEmpty()) {
                                presenter.mView?.showEmpty()
                                presenter.mView?.showBatchReceive(0L)
                            } else {
                                val isNewData = (presenter.pageNo == 0)
                                if (isNewData) {
                                    // 显示批量接收控件
                                    presenter.mView?.showBatchReceive(result.canBatchRecvTotal)
                                }

                                if (result.recordList != null) {
                                    presenter.mView?.showCustomerList(result.recordList, isNewData)
                                    presenter.mView?.finishLoading(result.recordList.size < 20)
                                } else {
                                    presenter.mView?.finishLoading(true)
                                }
                                presenter.pageNo++
                            }
                        } else {
                            presenter.mView?.showEmpty()
                        }
                    }

                    override fun onFail(rspCode: Int, rspMsg: String) {
                        if (pageNo == 0) {
                            presenter.mView?.onFail(rspCode, rspMsg)
                        }
                        presenter.mView?.showToast(rspMsg)
                        presenter.mView?.finishLoading(false)
                    }

                    override fun onComplete() {
                        presenter.mView?.onComplete()
                    }
                })
    }

    /**
     * Identifies the record by the item's customer mobile and its dynamic's houseId and dynamicId;
     * pos is returned to the view on success so that row can be updated.
     */
    override fun acceptCustomer(item: CustomerListOutput, pos: Int) {
        val presenter = this
        presenter.mView?.showProgressMsg("正在提交接收申请...")
        val input = CustomerStatusInput()
        input.custMobile = item.customer.custMobile
        input.houseId = item.customerDynamic.houseId
        input.dynamicId = item.customerDynamic.dynamicId
        input.actionType = 1 // 状态变更
        input.status = 1 // 标识接受
        presenter.addNewFlowable(mModel?.updateCustomerStatus(input),
                object : IRequestResult<Int?> {
                    override fun onSuccess(result: Int?) {
                        // Only a result of exactly 1 is success; null or any other value toasts a
                        // failure and leaves the row in place.
                        if (result == null || result != 1) {
                            mView?.showToast("接收失败")
                        } else {
                            mView?.showToast("已接收，您可在全部客户列表中找到该客户")
                            mView?.acceptSuccess(pos)
                        }
                    }

                    override fun onFail(rspCode: Int, rspMsg: String) {
                        if (rspCode == 200) {
                            mView?.showToast("接收失败")
                        } else {
                            mView?.showToast(rspMsg)
                        }
                    }

                    override fun onComplete() {
                        presenter.mView?.closeProgressMsg()
                    }
                })
    }


    /**
     * Loads the confirmation detail for one guide and passes it to the view; a null result only
     * closes the progress dialog.
     */
    override fun getGuideDetail(guideId: Long) {
        mView?.showProgressMsg("")
        addNewFlowable(mModel?.getGuideConfirmDetail(guideId),
                object : IRequestResult<GuideConfirmDetailOutput?> {
                    override fun onSuccess(result: GuideConfirmDetailOutput?) {
                        if (result != null) {
                            mView?.showConfirmGuide(result)
                        }
                    }

                    override fun onFail(rspCode: Int, rspMsg: String) {
                        mView?.showToast(rspMsg)
                    }

                    override fun onComplete() {
                        mView?.closeProgressMsg()
                    }
                })
    }

    /**
     * Reuses the guide list endpoint as a lookup, with a map holding the QR code and, when houseId
     * is positive, the house id as a string. The same map is later extended with the customer
     * mobile and forwarded to getCredences, so it still carries the qrCode key that selects the
     * redirect there.
     */
    override fun getGuideByQRCode(code: String, houseId: Int) {
        val map = HashMap<String, Any>()
        map["qrCode"] = code
        if (houseId > 0) {
            map["houseIdList"] = houseId.toString()
        }
        mView?.showProgressMsg("获取带看信息...")
        addNewFlowable(mModel?.getGuideList(map),
                object : IRequestResult<GuideListOutput?> {
                    override fun onSuccess(result: GuideListOutput?) {
                        if (result?.guideList.notEmpty()) {
                            // Only the first matching guide is used, and its dynamicId serves as
                            // the guide id.
                            val guide = result!!.guideList[0]
                            val guideId = guide.customerDynamic.dynamicId
                            // A non-positive id is handled the same way as no match.
                            if (guideId > 0) {
                                map["custMobile"] = guide.customer.custMobile
                                getCredences(map, guideId)
                            } else {
                                mView?.showToast("二维码无效或已失效")
                                mView?.closeProgressMsg()
                            }
                        } else {
                            mView?.showToast("二维码无效或已失效")
                            mView?.closeProgressMsg()
                        }
                    }

                    override fun onFail(rspCode: Int, rspMsg: String) {
                        if (StringUtils.hasText(rspMsg)) {
                            mView?.showToast(rspMsg)
                            mView?.closeProgressMsg()
                        } else {
                            mView?.showToast("获取带看单失败")
                            mView?.closeProgressMsg()
                        }
                    }

                    // Progress is left open on the success path because getCredences shows its own
                    // message and closes it in its onComplete; the other branches close it
                    // themselves.
                    override fun onComplete() {

                    }
                })
    }

    /**
     * param qrCode  带看二维码
     * param confirmCode 带看确认码
     */
    override fun getCredences(param: Map<String, Any>, guideId: Long) {
        // The param keys decide the fallback: with qrCode present it takes the QR branch,
        // otherwise with confirmCode present it takes the confirm-code branch. If neither key is
        // present, an empty result or a failure changes nothing in the view except closing the
        // progress dialog.
        mView?.showProgressMsg("验证凭证信息...")
        addNewFlowable(mModel?.getCredences(param),
                object : IRequestResult<CustomerListOutOption?> {
                    override fun onSuccess(result: CustomerListOutOption?) {
                        if (result != null && CollectionUtils.isNotEmpty(result.pageData)) {
                            mView?.showCredences(result.pageData)
                        } else if (param["qrCode"] != null) {
                            mView?.rediectToGuideDetail(guideId, 6)// 二维码
                        } else if (param["confirmCode"] != null) {
                            mView?.rediectToGuideDetail(guideId, 7)// 确认码
                        }
                    }

                    // Failures never toast; they fall through to the same guide detail redirect
                    // used when no credentials were found.
                    override fun onFail(rspCode: Int, rspMsg: String) {
                        if (param["qrCode"] != null) {
                            mView?.rediectToGuideDetail(guideId, 6)// 二维码
                        } else if (param["confirmCode"] != null) {
                            mView?.rediectToGuideDetail(guideId, 7)// 确认码
                        }
                    }

                    override fun onComplete() {
                        mView?.closeProgressMsg()
                    }
                })

    }

    /**
     * The public entry fixes the source type to 1 and passes the house id as the business id.
     */
    override fun batchReceive(houseId: Int) {
        batchReceive(1, houseId)
    }

    private fun batchReceive(sourceType: Int, businessId: Int) {
        mView?.showProgressMsg("正在接收客户...")
        addNewFlowable(mModel?.batchReceive(sourceType, businessId),
                object : IRequestResult<BatchReceiveOutput?> {
                    override fun onSuccess(result: BatchReceiveOutput?) {

                        // Success requires at least one received customer; for example, 0
                        // succeeded with 3 failed shows the failure toast instead of the result
                        // counts.
                        if (result != null && result.succeedTotal > 0) {
                            mView?.showRecvResult(result.succeedTotal, result.failureTotal)
                        } else {
                            mView?.showToast("批量接收失败")
                        }

                        // The view is asked to reload after every response that reaches onSuccess,
                        // including zero-success ones, but not after onFail.
                        mView?.updateData()
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        if (rspMsg == null || rspMsg.isEmpty()) {
                            mView?.showToast("批量接收失败")
                        } else {
                            mView?.showToast(rspMsg)
                        }
                    }

                    override fun onComplete() {
                        mView?.closeProgressMsg()
                    }
                })
    }

    /**
     * The view always receives a string: a null result or any failure becomes an empty string, so
     * both cases reach it through one path.
     */
    override fun getShareInfo(recordId: Long) {
        mView?.showProgressMsg("获取分享信息")
        addNewFlowable(mModel?.getShareInfo(recordId), object : IRequestResult<String?> {
            override fun onSuccess(result: String?) {
                mView?.updateShareInfo(result ?: "")
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.updateShareInfo("")
            }

            override fun onComplete() {
                mView?.closeProgressMsg()
            }

        })
    }
}
