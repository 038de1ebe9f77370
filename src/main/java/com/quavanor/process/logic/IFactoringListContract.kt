/*
 * Defines the model, view and presenter roles for the commission list. The presenter calls Model
 * methods and hands their Flowables to addNewFlowable. It reports results back through View: a
 * page of rows, an empty state, a failed later page, or the end of paging.
 */
package com.quavanor.process.logic

import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.settlement.api.dto.OrderCommissionStatisticsDto
import com.quavanor.process.entity.OrderSettableRemindReq
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

interface IFactoringListContract {
    interface Model : BaseModel {
        fun orderSettableRemind(req: OrderSettableRemindReq): Flowable<CommonResponse<Int>>
        fun getFactoringList(input: Map<String, Any>): Flowable<CommonResponse<PageResultOutput<OrderCommissionStatisticsDto>>>
    }

    interface View : BaseView {
        fun showFactoringList(workList: List<OrderCommissionStatisticsDto>, isNew: Boolean)
        fun showEmpty()
        fun loadFail()
        /**
         * Called when no further pages exist, either after an empty later page or after a short
         * one.
         */
        fun finishLoading()
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        /***
         * 提醒商服
         */
        abstract fun orderSettableRemind(orderId: Long)
        abstract fun initType(type: Int)
        /**
         * isNew defaults to false, so a call without it loads the next page; the search arguments
         * are optional.
         */
        abstract fun getFactoringList(projectId: Long,searchType: Int? = null, searchKey: String? = null, isNew: Boolean = false)
    }
}
