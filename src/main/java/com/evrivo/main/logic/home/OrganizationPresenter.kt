/*
 * Drives the branch screen: it loads the branch list once and caches it, loads the region list for
 * a chosen branch, and updates a branch's staff count. Each request goes through addNewFlowable,
 * with callbacks that switch the view between progress, toast, empty and success states. Cached
 * data lets later list loads skip the network.
 */
package com.evrivo.main.logic.home

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.RegexUtils
import com.quavanor.nh.ddxf.option.input.org.GetRegionsInput
import com.quavanor.nh.ddxf.option.output.org.BranchOutput
import com.quavanor.nh.ddxf.option.output.org.RegionOutput

/**
 * desc   : 分子公司Presenter
 */
class OrganizationPresenter : IOrganizationContract.Presenter() {

    /**
     * Set only after a successful, non-null load and never cleared here, so getOrgList keeps
     * requesting until one load succeeds.
     */
    private var mOrgList: List<BranchOutput>? = null

    override fun getRegionInfo(item: BranchOutput) {
        val input = GetRegionsInput()
        input.branchId = item.branchId
        input.carrierId = item.carrierId
        mView.showProgressMsg("获取军战区信息")
        addNewFlowable(mModel?.getOrgRegionList(input), object : IRequestResult<List<RegionOutput>> {
            override fun onSuccess(result: List<RegionOutput>?) {
                // A null result is routed to onFail with code -1 so the user sees a message; an
                // empty list is still shown, followed by a toast.
                if (result != null) {
                    mView.showRegionInfo(item.branchId, result)
                    if (result.isEmpty()) {
                        mView?.showToast("军战区信息为空")
                    }
                } else {
                    onFail(-1, "加载失败")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.showToast(rspMsg)
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
    }


    public override fun getOrgList() {
        // After a successful load, later calls replay the cached list and call onComplete
        // directly, skipping showEmptyView and finishLoading.
        if (mOrgList == null) {
            addNewFlowable(mModel.getOrgList(), object : IRequestResult<List<BranchOutput>> {
                override fun onSuccess(result: List<BranchOutput>?) {
                    if (result != null) {
                        mOrgList = result
                        mView.showOrgList(result)
                        // An empty list is still passed to showOrgList before showEmptyView is
                        // called.
                        if (result.isEmpty()) {
                            mView.showEmptyView()
                        } else {
                            mView.finishLoading()
                        }
                    } else {
                        mView.showEmptyView()
                    }
                }

                override fun onFail(rspCode: Int, rspMsg: String) {
                    mView.onFail(rspCode, rspMsg)
                }

                override fun onComplete() {
                    mView.onComplete()
                }
            })
        } else {
            mView.showOrgList(mOrgList!!)
            mView.onComplete()
        }
    }

    public override fun changeActiveStaff(branchId: Int, staffNum: String): Boolean {
        // The input is validated before toInt. A false return means nothing was sent, and true
        // means only that the request was started, not that it succeeded.
        if (!RegexUtils.isNumber(staffNum)) {
            mView?.showToast("请输入数字")
            return false
        }
        mView.showProgressMsg("正在修改在职人数...")
        addNewFlowable(mModel?.changeBranchStaffNum(branchId, staffNum.toInt()), object : IRequestResult<Int> {
            override fun onSuccess(result: Int?) {
                // Only a result of exactly 1 counts as success; null or any other value is routed
                // to onFail with a failure message.
                if (result == null || result != 1) {
                    onFail(-1, "操作失败")
                } else {
                    // The view is updated with the parsed number only after the server confirms
                    // the change.
                    mView?.changeStaffSuccess(branchId, staffNum.toInt())
                    mView?.showToast("修改成功")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg)
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
        return true
    }

}
