package com.evrivo.project.businessplan.logic

import com.evrivo.project.entity.output.ProjectPlanListBaseOutput
import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.output.project.OperationPlanOutput
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

/**
 * Contract for the project operation plan list and detail screens.
 */
interface IBusinessPlanListContract {
    interface Model : BaseModel {
        /**
         * 获取经营计划综合信息列表
         *
         * @param paramMap
         * planMonth	Long	不必须	经营计划月份
         * pageNo	Int	必须	起始页
         * pageSize	Int	必须	分页大小
         * projectId	Long	必须	项目id
         */
        fun getProjectBusinessPlanList(paramMap: Map<String, Any>): Flowable<CommonResponse<PageResultOutput<ProjectPlanListBaseOutput>>>

        /**
         * Looks up the plan for a project and month; the result comes back as a page even though
         * one plan is expected.
         */
        fun getBusinessPlan(projectId: Long, date: Long): Flowable<CommonResponse<PageResultOutput<ProjectPlanListBaseOutput>>>
    }

    /**
     * loadFail and finishLoading serve loading-more, while showEmpty serves an empty first page.
     */
    interface View : BaseView {

        fun loadFail()

        fun finishLoading()

        fun showEmpty(emptyMsg: String)

        fun showPlanList(planList: List<ProjectPlanListBaseOutput>, isNew: Boolean)

        fun showBusinessPlan(detail: OperationPlanOutput)

    }

    /**
     * isNew restarts paging from the first page; otherwise the next page is loaded.
     */
    abstract class Presenter : BasePresenter<Model, View>() {
        /**
         * 获取经营计划列表
         * @param projectId 项目id
         * @param isNew 是否从第一页加载
         */
        abstract fun getProjectBusinessPlanList(projectId: Long, isNew: Boolean)

        /**
         * 获取经营计划列表
         * @param branchId 商圈id
         * @param planDate 月份
         * @param key 关键词
         * @param isNew 是否从第一页加载
         */
        abstract fun getPlanList(branchId: Long, planDate: Long, key: String?, isNew: Boolean)


        /**
         * 获取经营计划列表
         * @param map
         * planMonth	Long	不必须	经营计划月份
         * pageNo	Int	必须	起始页
         * pageSize	Int	必须	分页大小
         * @param isNew 是否从第一页加载
         */
        abstract fun getPlanList(map: HashMap<String, Any>, isNew: Boolean)


        /**
         * 获取经营计划详情
         * @param projectId 项目id
         * @param date 月份
         * 0: 获取当前系统时间月份经营计划
         * 其他数字按照输入值
         * @param isAdd 是否是添加页面
         */
        abstract fun getBusinessPlan(projectId: Long, date: Long, isAdd: Boolean)

    }
}
