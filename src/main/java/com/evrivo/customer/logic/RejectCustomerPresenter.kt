/*
 * Submits a rejection for one pending customer by building a status-change request with status 0
 * and the given reason, sending it through the model, and reporting back with toasts. Missing
 * customer or dynamic data are sent as a null mobile and zero ids rather than stopping the
 * request. The model is cast to IUpdateCustomerStatusModel, so the model in use must implement
 * that interface or the cast throws.
 */
package com.evrivo.customer.logic

import android.text.TextUtils
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.option.input.customer.CustomerStatusInput
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutput
import com.quavanor.nh.ddxf.pojo.customer.CustomerInfo
import com.quavanor.nh.ddxf.pojo.customer.CustomerDynamic

class RejectCustomerPresenter : IRejectCustomerContract.Presenter() {
    override fun rejectCustomer(customerListOutput: CustomerListOutput, rejectReason: String) {
        mView?.showProgressMsg("正在提交拒收申请...")

        val input = CustomerStatusInput()
        input.actionType = 1 // 状态变更
        input.status = 0 // 标识拒绝
        input.reason = rejectReason

        val dynamic: CustomerDynamic? = customerListOutput.customerDynamic
        input.houseId = dynamic?.houseId ?: 0
        val customer: CustomerInfo? = customerListOutput.customer
        input.custMobile = customer?.custMobile
        input.dynamicId = dynamic?.dynamicId ?: 0
        addNewFlowable((mModel as IUpdateCustomerStatusModel).updateCustomerStatus(input),
                object : IRequestResult<Int?> {
                    // Any response that reaches onSuccess counts as rejected, whatever its value,
                    // and the view's onComplete is then called separately from the progress close
                    // below.
                    override fun onSuccess(result: Int?) {
                        mView?.showToast("已拒收，您可在全部客户列表中找到该客户")
                        mView?.onComplete()
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        if (TextUtils.isEmpty(rspMsg)) {
                            mView?.showToast("拒收失败")
                        } else {
                            mView?.showToast(rspMsg)
                        }
                    }

                    override fun onComplete() {
                        mView?.closeProgressMsg()
                    }
                })
    }
}
