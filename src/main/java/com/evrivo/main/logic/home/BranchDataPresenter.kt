/*
 * Loads the user's org list once and keeps it in memory, and fetches the metric detail for one
 * branch selected by time, org type and org id.
 */
package com.evrivo.main.logic.home

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.option.output.report.DataMetricDetailResp
import com.quavanor.nh.ddxf.option.output.report.OrgResp

class BranchDataPresenter : IBranchDataContract.Presenter() {

    /**
     * This stays null until the first successful load. A failed load leaves it null, so the next
     * getUserOrgData call tries again.
     */
    private var mOrgResp: List<OrgResp>? = null

    override fun getUserOrgData() {
        if (mOrgResp == null) {
            mView.showProgressMsg("加载数据...")
            addNewFlowable(mModel.getUserOrgData(), object : IRequestResult<List<OrgResp>> {
                override fun onSuccess(result: List<OrgResp>) {
                    mOrgResp = result
                    mView.showCityList(result)
                    mView.onComplete()
                }

                override fun onFail(rspCode: Int, rspMsg: String) {
                    mView.showToast(rspMsg)
                }

                override fun onComplete() {
                    mView.closeProgressMsg()
                }
            })
        } else {
            // A cached list is shown directly, without a request or a progress message.
            mView.showCityList(mOrgResp!!)
        }
    }

    /**
     * This method opens no progress message itself but closes one in onComplete. Failures are only
     * shown as a toast and never reach mView.onFail.
     */
    override fun getBranchData(timeDimension: Long, orgType: Int?, orgId: Long?) {
        addNewFlowable(mModel.getSingleBranchData(timeDimension, orgType, orgId), object : IRequestResult<DataMetricDetailResp> {
            override fun onSuccess(result: DataMetricDetailResp) {
                mView.showTopData(result.topMetricCard)
                mView.showDetailCardData(result.dataMetricCards)
                mView.onComplete()
            }
            override fun onComplete() {
                mView.closeProgressMsg()
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.showToast(rspMsg)
            }
        })
    }
}
