/*
 * Presenter for a paged commission list that can also send a reminder for one order, reporting
 * each outcome to the view. getFactoringList builds a filter map from the page counter inherited
 * from the base presenter, the type stored by initType and the search inputs. It then passes the
 * map to the model and advances the counter after each non-empty page. initType must run before
 * listing for the status filter to apply.
 */
package com.quavanor.process.logic

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.settlement.api.dto.OrderCommissionStatisticsDto
import com.quavanor.process.entity.OrderSettableRemindReq

class FactoringListPresenter : IFactoringListContract.Presenter() {
    private var mType: Int = -1

    override fun orderSettableRemind(orderId: Long) {
        mView.showProgressMsg("提醒商服...")
        addNewFlowable(
                mModel.orderSettableRemind(
                        OrderSettableRemindReq(
                                arrayListOf(orderId))), object : IRequestResult<Int> {
            override fun onSuccess(result: Int?) {
                // A null result counts as 0, so only a positive count is a success.
                if ((result ?: 0) > 0) {
                    mView.showToast("提醒商服成功")
                } else {
                    // Calls this callback's own onFail, so a zero count shows the same toast path
                    // as a request failure.
                    onFail(-1, "提醒商服失败")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView.showToast(rspMsg)
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
    }

    override fun initType(type: Int) {
        this.mType = type
    }

    override fun getFactoringList(projectId: Long, searchType: Int?, searchKey: String?, isNew: Boolean) {
        if (isNew) {
            // Without isNew, the request continues from the page left by the last non-empty
            // success.
            pageNo = 1
        }

        val map = HashMap<String, Any>()
        map["pageNo"] = pageNo
        map["pageSize"] = 10

        // A projectId of 0 or less sends no project filter.
        if(projectId>0) {
            map["projectId"] = projectId
        }

        // mType starts at -1, so no status filter is sent unless initType set a positive value.
        if (mType > 0) {
            map["commissionStatusType"] = mType
        }

        if (searchKey?.isNotEmpty() == true) {
            // Type 1 filters by customer, 2 by store name and 3 by order id; a null or other type
            // sends the key nowhere.
            when (searchType) {
                1 -> {
                    map["customer"] = searchKey
                }
                2 -> {
                    map["agentStoreName"] = searchKey
                }
                3 -> {
                    // A non-numeric key such as "abc" is dropped, leaving the request without a
                    // search filter.
                    val longKey = searchKey.toLongOrNull()
                    if (longKey != null) {
                        map["orderId"] = longKey
                    }
                }
            }
        }

        addNewFlowable(mModel?.getFactoringList(map), object : IRequestResult<PageResultOutput<OrderCommissionStatisticsDto>?> {
            override fun onSuccess(result: PageResultOutput<OrderCommissionStatisticsDto>?) {
                // An empty first page shows the empty state; an empty later page only stops
                // further loading.
                if (result?.pageData.isNullOrEmpty()) {
                    if (isNew) {
                        mView?.showEmpty()
                    } else {
                        mView?.finishLoading()
                    }
                } else {
                    mView?.showFactoringList(result!!.pageData!!, isNew)
                    // A page shorter than the 10 requested is the last one, for example 7 items.
                    if (result!!.pageData!!.size < 10) {
                        mView?.finishLoading()
                    }
                    // The counter moves only here, so an empty or failed load repeats the same
                    // page next time.
                    pageNo++
                }

            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                // On a first-page failure the server's code and message are replaced with a fixed
                // text.
                if (isNew) {
                    mView?.onFail(-1, "加载数据失败")
                } else {
                    mView?.loadFail()
                }
            }

            override fun onComplete() {
                mView?.onComplete()
            }
        })
    }
}
