package com.evrivo.project.businessplan.logic

import com.evrivo.project.entity.output.ProjectPlanListBaseOutput
import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.output.project.BaseOperationPlanProcessResp
import com.quavanor.nh.ddxf.option.output.project.OperationProcessMonthDataResp
import com.quavanor.nh.ddxf.option.output.trade.OperationPlanProcessListResp
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

/**
 * 新建经营子表 接口
 */
interface IAddManagerSubTableContract {
    /**
     * Network access for the operation sub-table screen; paging parameters are passed in a map
     * whose keys are listed per method.
     */
    interface Model : BaseModel {
        /**
         * 获取经营计划综合信息列表
         * @param paramMap
         * projectId	Long	必须	项目id
         * pageNo	Int	必须	起始页
         * pageSize	Int	必须	分页大小
         */
        fun getProjectBusinessPlanList(paramMap: Map<String, Any>): Flowable<CommonResponse<PageResultOutput<ProjectPlanListBaseOutput>>>

        /**
         * 获取经营子表计划列表信息
         * @param paramMap
         * projectId	Long	必须	项目id
         * planId	Long	必须	经营计划信息id
         * pageSize	Int	必须	分页大小
         * pageNo	Int	必须	起始页
         */
        fun getOperationPlanProcessList(paramMap: Map<String, Any>): Flowable<CommonResponse<PageResultOutput<OperationPlanProcessListResp>>>

        /**
         * 获取经营计划汇总
         *
         * @param projectId 项目ID
         * @param month 月份
         */
        fun getOperationProcessMonthData(projectId: Long, month: Long): Flowable<CommonResponse<OperationProcessMonthDataResp>>

        /**
         * 新建经营流程子表
         *
         * @param input      经营信息参数
         */
        fun addManageSubTable(input: BaseOperationPlanProcessResp): Flowable<CommonResponse<Int>>

        /**
         * 修改经营流程子表
         *
         * @param input      经营信息参数
         */
        fun updateManageSubTable(input: BaseOperationPlanProcessResp): Flowable<CommonResponse<Boolean>>
    }

    /**
     * Screen callbacks for creating a sub-table; isAuto is passed back unchanged from
     * getBusinessPlanList.
     */
    interface View : BaseView {
        fun showBusinessPlan(planList: List<ProjectPlanListBaseOutput>, isAuto: Boolean)

        fun showMonthData(data: OperationProcessMonthDataResp)

        fun loadMonthDataFail()

        fun addManageSubTableSuccess()

        /**
         * Receives the week list for the chosen month as plain integers.
         */
        fun showWeekList(planList: List<Int>)
    }

    /**
     * Implementations fetch through Model and report through View.
     */
    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun getBusinessPlanList(projectId: Long, isAuto: Boolean)

        /**
         * 获取部分经营流程数据
         *
         * @param projectId 项目ID
         * @param month 月份
         */
        abstract fun getMonthData(projectId: Long, month: Long)

        /**
         * @param input      经营信息参数
         */
        abstract fun addManageSubTable(input: BaseOperationPlanProcessResp)

        /**
         * Loads the weeks available for the given project and month.
         */
        abstract fun getWeekList(projectId: Long, month: Long)
    }
}
