/*
 * Defines the contract that ties the house-management model, view and presenter together. The
 * Model exposes four requests as Flowables of CommonResponse. The View receives every outcome
 * through three callbacks keyed by an integer request code. The Presenter is an abstract
 * BasePresenter parameterised with both, so subclasses such as HouseManagePresenter work against
 * typed mModel and mView.
 */
package com.evrivo.project.housemanage.logic

import com.evrivo.project.entity.EsfSearchFilterVo
import com.evrivo.project.entity.HouseBuildingVo
import com.evrivo.project.entity.HouseManageHouseInfo
import com.evrivo.project.entity.HouseManageListVo
import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.prinonia.net.api.CommonResponse
import io.reactivex.Flowable

interface IHouseManageContact {
    interface Model : BaseModel {
        fun getHouseManageList(projectId: Int, paramMap: MutableMap<String, String>): Flowable<CommonResponse<HouseManageListVo>>
        fun getHouseBuildingList(estateId: Int): Flowable<CommonResponse<MutableList<HouseBuildingVo>>>
        fun editHousehold(requeset: HouseManageHouseInfo): Flowable<CommonResponse<Int>>


        fun getHouseManageFilter(type: Int): Flowable<CommonResponse<MutableList<EsfSearchFilterVo>>>
    }

    interface View : BaseView {
        /**
         * result is typed Any because it carries different payload types, so the view must cast it
         * according to requestCode.
         */
        fun onSuccess(requestCode: Int, msg: String, result: Any)
        fun onFail(requestCode: Int, rspCode: Int, rspMsg: String)
        fun onComplete(requestCode: Int)
    }

    abstract class Presenter : BasePresenter<Model, View>() {

    }
}
