/*
 * Runs a paged store search described by a ShopListInput and feeds each page to the view. The
 * input object itself holds the paging state: pageNum 0 marks the first page and is increased
 * after each page handled. So the same input must be passed again to get the next page, and
 * pageNum must be 0 for the result to replace the list.
 */
package com.evrivo.agent.logic

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.CollectionUtils
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.input.business.ShopListInput
import com.quavanor.nh.ddxf.option.output.business.StoreInfo

/**
 * <p>
 * 门店搜索
 * </p>
 *
 */
class SearchShopPresenter : ISearchShopContract.Presenter() {
    override fun queryStoreList(input: ShopListInput) {
        // Overwrites any caller value; the finishLoading threshold of 10 below relies on it.
        input.pageSize = 10
        addNewFlowable(mModel.queryStoreList(input), object : IRequestResult<PageResultOutput<StoreInfo>> {
            override fun onSuccess(result: PageResultOutput<StoreInfo>?) {
                if (null != result) {
                    // Only an empty first page shows the empty state; an empty later page falls to
                    // the else branch, ends loading and still increases pageNum.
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
