/*
 * Chooses which metric request to run from the user permission's indexType and shows the returned
 * top card with either detail cards or branch card blocks. refreshPage repeats this with the
 * current time and also reloads the work-order list.
 */
package com.evrivo.main.logic.home

import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.option.output.report.DataMetricDetailResp
import com.quavanor.nh.ddxf.option.output.report.DataMetricMajorResp
import com.quavanor.nh.ddxf.option.output.working.WorkOrderOutput

class BranchHomePresenter : IBranchHomeContract.Presenter() {

    override fun getData(timeDimension: Long) {
        // The when has no else branch, so a null permission, a null indexType or any value other
        // than 2, 3 or 4 starts no request.
        when (ConfigData.getInstance().userPermission?.indexType) {
            2 -> getSingleBranchData(timeDimension)
            3 -> getBranchesData(timeDimension)
            4 -> getCarrierData(timeDimension)
        }
    }

    private fun getSingleBranchData(timeDimension: Long) {
        // This request passes only the time; BranchDataPresenter uses a form that also takes an
        // org type and an org id.
        addNewFlowable(mModel.getSingleBranchData(timeDimension), object : IRequestResult<DataMetricDetailResp> {
            override fun onSuccess(result: DataMetricDetailResp) {
                mView.showTopData(result.topMetricCard)
                mView.showDetailCardData(result.dataMetricCards)
                mView.onComplete()
            }
            override fun onComplete() {
                mView.closeProgressMsg()
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.onFail(rspCode, rspMsg)
            }
        })
    }

    private fun getBranchesData(timeDimension: Long) {
        addNewFlowable(mModel.getBranchesData(timeDimension), object : IRequestResult<DataMetricMajorResp> {
            override fun onSuccess(result: DataMetricMajorResp) {
                mView.showTopData(result.topMetricCard)
                mView.showBranchCardData(result.dataMetricMajorCardBlocks)
                mView.onComplete()
            }
            // This variant and the carrier one call mView.onComplete in both onSuccess and
            // onComplete; the single-branch variant calls it only in onSuccess.
            override fun onComplete() {
                mView.closeProgressMsg()
                mView.onComplete()
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.onFail(rspCode, rspMsg)
            }
        })
    }

    private fun getCarrierData(timeDimension: Long) {
        addNewFlowable(mModel.getCarrierData(timeDimension), object : IRequestResult<DataMetricDetailResp> {
            override fun onSuccess(result: DataMetricDetailResp) {
                mView.showTopData(result.topMetricCard)
                mView.showDetailCardData(result.dataMetricCards)
                mView.onComplete()
            }
            override fun onComplete() {
                mView.closeProgressMsg()
                mView.onComplete()
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.onFail(rspCode, rspMsg)
            }
        })
    }

    /**
     * A work-order failure is only shown as a toast and never goes through mView.onFail, unlike
     * the metric requests.
     */
    override fun getWorkOrderList() {
        addNewFlowable(mModel.getWorkOrderList(), object : IRequestResult<WorkOrderOutput> {
            override fun onSuccess(result: WorkOrderOutput) {
                mView.showBeAuditOrders(result)
            }

            override fun onComplete() {

            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.showToast(rspMsg)
            }
        })
    }

    override fun refreshPage() {
        getData(System.currentTimeMillis())
        getWorkOrderList()
    }
}
