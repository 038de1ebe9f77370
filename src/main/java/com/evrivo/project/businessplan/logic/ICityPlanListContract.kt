package com.evrivo.project.businessplan.logic

import com.evrivo.project.entity.CityOperationPlan
import com.evrivo.project.entity.output.CityOperationPlanListOutput
import com.evrivo.project.entity.output.CityOperationPlanOutput
import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

/**
 * Contract for listing city operation plans and loading one plan by branch and month or by id.
 */
interface ICityPlanListContract {
    interface Model : BaseModel {
        /**
         * 获取城市经营计划列表
         *
         * Request:
         * -- branchId	Long	不必须	商圈 branchId
         * -- planYear	String	不必须	计划年份
         * -- status	Int	不必须	计划状态
         * -- pageNo	Int	必须	起始页
         * -- pageSize	Int	必须	分页大小
         *
         * Response:
         * -- CityOperationPlanListOutput 分页列表
         */
        fun getCityBusinessPlanList(paramMap: Map<String, Any>): Flowable<CommonResponse<PageResultOutput<CityOperationPlanListOutput>>>

        /**
         * 根据商圈id和月份
         */
        fun getCityBusinessPlan(branchId: Long, date: Long): Flowable<CommonResponse<PageResultOutput<CityOperationPlanListOutput>>>

        /**
         * 根据计划id
         *
         * Request:
         * Long	planId	城市经营计划id
         *
         * Response:
         * CityOperationPlanOutput
         */
        fun getCityBusinessPlan(planId: Long): Flowable<CommonResponse<CityOperationPlanOutput>>
    }

    /**
     * loadFail and finishLoading serve loading-more, while showEmpty and the base onFail serve the
     * first page.
     */
    interface View : BaseView {

        fun loadFail()

        fun finishLoading()

        fun showEmpty(emptyMsg: String)

        fun showPlanList(planList: List<CityOperationPlanListOutput>, isNew: Boolean)

        /**
         * Shared by both lookups so the add form and the detail form render the same type.
         */
        fun showBusinessPlan(detail: CityOperationPlan)

    }

    /**
     * Both getPlanList overloads end in the map-based one, which sets pageNo and pageSize itself.
     */
    abstract class Presenter : BasePresenter<Model, View>() {
        /**
         * 获取经营计划列表
         * @param branchId 商圈id
         * @param isNew 是否从第一页加载
         */
        abstract fun getPlanList(branchId: Long, isNew: Boolean)

        /**
         * 获取经营计划列表
         * @param paramMap
         * branchId	Long	不必须	商圈 branchId
         * planYear	String	不必须	计划年份
         * status	Int	不必须	计划状态
         * pageNo	Int	必须	起始页
         * pageSize	Int	必须	分页大小
         * @param isNew 是否从第一页加载
         */
        abstract fun getPlanList(paramMap: MutableMap<String, Any>, isNew: Boolean)


        /**
         * 获取经营计划详情
         * @param branchId 商圈id
         * @param date 月份
         */
        abstract fun getBusinessPlan(branchId: Long, date: Long)


        /**
         * 获取经营计划详情
         * @param planId 计划id
         */
        abstract fun getBusinessPlan(planId: Long)
    }
}
