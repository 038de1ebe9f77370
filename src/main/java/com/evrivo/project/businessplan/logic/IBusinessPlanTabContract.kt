/*
 * Defines the tab screen's contract: a model that fetches the area list, a view with no extra
 * members, and a presenter that runs that fetch. The presenter stores whatever list arrives in the
 * ConfigData singleton and then reports to the view through onComplete or onFail.
 */
package com.evrivo.project.businessplan.logic

import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.pojo.user.AreaOutput
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

interface IBusinessPlanTabContract {
    interface Model : BaseModel {
        fun getAreaList(): Flowable<CommonResponse<List<AreaOutput>>>
    }

    interface View : BaseView

    class Presenter : BasePresenter<Model, View>() {

        fun getAreaList() {
            addNewFlowable(mModel.getAreaList(), object : IRequestResult<List<AreaOutput>> {
                override fun onSuccess(result: List<AreaOutput>) {
                    // The list is stored even when it is empty, so an empty response still
                    // replaces any areas saved earlier.
                    ConfigData.getInstance().areaOutputs = result
                    if (result.notEmpty()) {
                        mView.onComplete()
                    } else {
                        // An empty list counts as a failure and is reported with code -1 and a
                        // no-data message.
                        mView.onFail(-1, "暂无数据")
                    }
                }

                // The server's code is replaced by -1, so the view receives the same code for
                // every failure.
                override fun onFail(rspCode: Int, rspMsg: String) {
                    mView.onFail(-1, rspMsg)
                }

                override fun onComplete() {

                }
            })
        }
    }
}
