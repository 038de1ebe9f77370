/*
 * Defines the MVP contract for a paged list of operation plan process records. The presenter asks
 * the model for one page through a parameter map and passes the results to the view. The view can
 * then add or replace rows, show an empty message, report a load failure or stop further loading.
 */
package com.evrivo.project.businessplan.logic

import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.output.trade.OperationPlanProcessListResp
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

interface IOperationPlanProcessListContract {

    interface View : BaseView {
        fun showOperationPlanProcessList(planList: List<OperationPlanProcessListResp>, isNew: Boolean)
        fun loadFail()
        fun showEmpty(msg: String)
        fun finishLoading()
    }

    interface Model : BaseModel {

        fun getOperationPlanProcessList(paramMap: Map<String, Any>): Flowable<CommonResponse<PageResultOutput<OperationPlanProcessListResp>>>
    }

    abstract class Presenter : BasePresenter<Model, View>() {

        abstract fun getOperationPlanProcessList(projectId: Long, isNew: Boolean)

        abstract fun getOperationPlanProcessList(map: HashMap<String, Any>, isNew: Boolean)
    }

}
