/*
 * Drives a store list screen with three independent requests: the authorised cities, the filter
 * options for one city, and a paged store list. Each result goes straight to the view with no
 * caching. As in the search presenter, paging state lives in ShopListInput.pageNum, where 0 is the
 * first page and each handled page increases it by one.
 */
package com.evrivo.agent.logic

import com.evrivo.agent.entity.CityEntity
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.CollectionUtils
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.input.business.ShopListInput
import com.quavanor.nh.ddxf.option.output.business.Filter
import com.quavanor.nh.ddxf.option.output.business.StoreInfo

/**
 * <p>
 * 门店列表
 * </p>
 */
class ShopListPresenter : IShopListContract.Presenter() {
    override fun getAuthoritiedCity(isAuto: Boolean) {
        mView.showProgressMsg("获取城市列表...")
        addNewFlowable(mModel.getAuthoritiedCity(), object : IRequestResult<List<CityEntity>> {
            override fun onSuccess(result: List<CityEntity>) {
                // The list is passed on unchanged, empty or not, together with isAuto for the view
                // to use.
                mView.updateCityList(result, isAuto)
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.showToast(rspMsg)
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
    }

    override fun getAgentShopFilter(cityId: Int) {
        addNewFlowable(mModel?.getAgentShopFilter(cityId), object : IRequestResult<Filter> {
            override fun onSuccess(result: Filter?) {
                mView.updateFilter(result)
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                // A failure sends null, the same as a null success result, so the view handles
                // both cases the same way.
                mView.updateFilter(null)
            }

            // Nothing to do here, as no progress dialog was opened for this request.
            override fun onComplete() {}
        })
    }

    override fun queryStoreList(input: ShopListInput) {
        input.pageSize = 10
        addNewFlowable(mModel.queryStoreList(input), object : IRequestResult<PageResultOutput<StoreInfo>> {
            override fun onSuccess(result: PageResultOutput<StoreInfo>?) {
                if (null != result) {
                    // Example: with pageNum 1 and 4 items returned, the items are appended (the
                    // flag is false), loading ends because 4 < 10, and pageNum becomes 2.
                    if ((input.pageNum == 0 && CollectionUtils.isEmpty(result.pageData))) {
                        mView.showEmpty()
                    } else {
                        mView.showStoreList(result.pageData, input.pageNum == 0)
                        if (CollectionUtils.isEmpty(result.pageData) || result.pageData.size < 10) {
                            mView.finishLoading()
                        }
                        input.pageNum++
                    }
                } else {
                    mView.showEmpty()
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.onFail(rspCode, rspMsg)
            }

            override fun onComplete() {
                mView.onComplete()
            }
        })
    }
}
