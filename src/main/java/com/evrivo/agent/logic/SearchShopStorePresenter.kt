/*
 * Fetches, in one unpaged request, every store matching key for a branch and city. A non-empty
 * result is shown and loading ends at once; an empty one shows the empty state.
 */
package com.evrivo.agent.logic

import com.evrivo.agent.entity.StoreProjectResp
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.notEmpty

class SearchShopStorePresenter : ISearchShopStoreContract.Presenter() {
    override fun queryStoreList(branchId: Long, cityId: Long, key: String?) {
        addNewFlowable(mModel.queryStoreList(branchId, cityId, key), object : IRequestResult<List<StoreProjectResp>> {
            override fun onSuccess(result: List<StoreProjectResp>) {
                if (result.notEmpty()) {
                    mView.showStoreList(result)
                    // Called right after showing because the whole list arrives in one response
                    // and there is no further page to load.
                    mView.finishLoading()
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
