/*
 * Implements the Model side of the business-plan screens by turning each call into a request on
 * planApi or commonApi, which come from ProjectRequestModel, and handing the resulting Flowable of
 * CommonResponse back to the caller. Presenters call whichever method their contract needs. The
 * class declares no fields of its own, so no call depends on an earlier one. Most methods pass
 * their arguments straight through. A few build the request first: the add methods choose between
 * create and update from the input's id, two list methods fix a small first page, and the audit
 * and comment methods wrap their arguments in input objects.
 */
package com.evrivo.project.businessplan.logic

import com.evrivo.project.entity.CityOperationPlanProgressResp
import com.evrivo.project.entity.input.CityOperationPlanAuditInput
import com.evrivo.project.entity.input.CityOperationPlanInput
import com.evrivo.project.entity.input.CityPlanCommentInput
import com.evrivo.project.entity.input.PlanCommentInput
import com.evrivo.project.entity.input.ProjectOperationPlanAuditInput
import com.evrivo.project.entity.input.ProjectOperationPlanInput
import com.evrivo.project.entity.input.ProjectOperationProcessAuditInput
import com.evrivo.project.entity.output.CityOperatePlanReferenceResp
import com.evrivo.project.entity.output.CityOperationPlanListOutput
import com.evrivo.project.entity.output.CityOperationPlanOutput
import com.evrivo.project.entity.output.CityOperationPlanSummaryOutput
import com.evrivo.project.entity.output.ProjectOperationPlanSummaryOutput
import com.evrivo.project.entity.output.ProjectPlanListBaseOutput
import com.evrivo.project.net.ProjectRequestModel
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.input.project.OperationPlanProcessSendMailReq
import com.quavanor.nh.ddxf.option.output.project.BaseOperationPlanProcessResp
import com.quavanor.nh.ddxf.option.output.project.OperationPlanOutput
import com.quavanor.nh.ddxf.option.output.project.OperationPlanProcessResp
import com.quavanor.nh.ddxf.option.output.project.OperationProcessMonthDataResp
import com.quavanor.nh.ddxf.option.output.report.TargetMonthlyOutput
import com.quavanor.nh.ddxf.option.output.trade.OperationPlanProcessListResp
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

import java.util.HashMap

/**
 * One instance satisfies all eleven contract interfaces listed here. Where two contracts declare
 * the same signature, this single override serves both.
 */
class BusinessPlanModel : ProjectRequestModel(), IBusinessPlanListContract.Model, IAddCityPlanContract.Model, ICityPlanContract.Model,
        IReviewProjectPlanContract.Model, IAddProjectPlanContract.Model, IProjectPlanSummaryContract.Model, ICityPlanListContract.Model,
        ICityPlanSummaryContract.Model,  IManagerSubTableContract.Model,IAddManagerSubTableContract.Model,IOperationPlanProcessListContract.Model{

    override fun getCityPlanSummaryInfo(paramMap: MutableMap<String, Any>?): Flowable<CommonResponse<CityOperationPlanSummaryOutput>>? {
        return null
    }

    override fun addProjectPlanComment(input: PlanCommentInput): Flowable<CommonResponse<Long>> {
        return planApi.addProjectPlanComment(input)
    }

    override fun getBusinessPlan(planId: Long): Flowable<CommonResponse<OperationPlanOutput>> {
        return planApi.getBusinessPlan(planId)
    }

    override fun addCityPlanComment(input: CityPlanCommentInput): Flowable<CommonResponse<Long>> {
        return planApi.addCityPlanComment(input)
    }

    override fun addBusinessPlan(input: ProjectOperationPlanInput): Flowable<CommonResponse<Int>> {
        return with(input){
            // A non-null, positive projectOperatePlanId marks a plan that already exists, so it is
            // updated. A null, zero or negative id creates a new plan. For example, id 42 goes to
            // updateBusinessPlan and id 0 goes to addBusinessPlan.
            if (projectOperatePlanId!=null && projectOperatePlanId>0)
                planApi.updateBusinessPlan(input)
            else
                planApi.addBusinessPlan(input)
        }
    }

    /**
     * Builds the query itself and always asks for page 1 with page size 3. It suits a short
     * preview of the project's plans for one month. The date is sent unchanged as planMonth, so
     * its unit must be the one the server expects.
     */
    override fun getBusinessPlan(projectId: Long, date: Long): Flowable<CommonResponse<PageResultOutput<ProjectPlanListBaseOutput>>> {
        val map = HashMap<String, Any>()
        map["planMonth"] = date
        map["projectId"] = projectId
        map["pageNo"] = 1
        map["pageSize"] = 3
        return planApi.getProjectBusinessPlanList(map)
    }

    override fun auditCityBusinessPlan(cityOperationPlanId: Long, auditStatus: Int, opinion: String?): Flowable<CommonResponse<Int>> {
        // The caller's auditStatus goes into status unchanged. The opinion may be null and is sent
        // as remark.
        val input = CityOperationPlanAuditInput().apply {
            this.status = auditStatus
            this.cityOperatePlanId = cityOperationPlanId
            this.remark = opinion
        }
        return planApi.auditCityBusinessPlan(input)
    }

    override fun auditProjectPlan(projectOperationPlanId: Long, auditStatus: Int, opinion: String?): Flowable<CommonResponse<Int>> {
        // This is the same audit body shape as the city audit, but it is keyed by
        // projectOperatePlanId and sent to the project audit endpoint.
        val input = ProjectOperationPlanAuditInput().apply {
            this.status = auditStatus
            this.projectOperatePlanId = projectOperationPlanId
            this.remark = opinion
        }
        return planApi.auditProjectBusinessPlan(input)
    }

    /**
     * This is the city counterpart of the project preview above. It is keyed by branchId and also
     * fixed to page 1 with page size 3.
     */
    override fun getCityBusinessPlan(branchId: Long, date: Long): Flowable<CommonResponse<PageResultOutput<CityOperationPlanListOutput>>> {
        val map = HashMap<String, Any>()
        map["planMonth"] = date
        map["branchId"] = branchId
        map["pageNo"] = 1
        map["pageSize"] = 3
        return planApi.getCityBusinessPlanList(map)
    }

    override fun getCityBusinessPlan(planId: Long): Flowable<CommonResponse<CityOperationPlanOutput>> {
        return planApi.getCityBusinessPlan(planId)
    }

    override fun addCityBusinessPlan(input: CityOperationPlanInput): Flowable<CommonResponse<Long>> {
        return with(input){
            // The elvis turns a null id into 0L, so null and any non-positive id create a plan,
            // and only a positive id updates one. This is the same rule as addBusinessPlan,
            // written as one expression.
            if ((cityOperatePlanId?:0L) >0)
                planApi.updateCityBusinessPlan(input)
            else
                planApi.addCityBusinessPlan(input)
        }
    }

    /**
     * The map goes through untouched, so the caller must supply every filter and paging key.
     * Nothing is defaulted here, unlike the fixed-page getBusinessPlan overload.
     */
    override fun getProjectBusinessPlanList(paramMap: Map<String, Any>): Flowable<CommonResponse<PageResultOutput<ProjectPlanListBaseOutput>>> {
        return planApi.getProjectBusinessPlanList(paramMap)
    }

    override fun deleteProjectPlan(operationPlanId: Long): Flowable<CommonResponse<Int>> {
        return planApi.deleteBusinessPlan(operationPlanId)
    }

    /**
     * Always calls the update endpoint and accepts a null input. addBusinessPlan is the method
     * that picks update or create from the id.
     */
    override fun updateBusinessPlan(input: ProjectOperationPlanInput?): Flowable<CommonResponse<Int>> {
        return planApi.updateBusinessPlan(input)
    }

    override fun getProjectPlanSummaryInfo(paramMap: MutableMap<String, Any>?): Flowable<CommonResponse<ProjectOperationPlanSummaryOutput>> {
        return planApi.getProjectBusinessPlanSummary(paramMap)
    }


    override fun deleteCityBusinessPlan(cityOperationPlanId: Long): Flowable<CommonResponse<Int>> {
        return planApi.deleteCityBusinessPlan(cityOperationPlanId)
    }

    /**
     * As with the project list, the caller owns every query key in paramMap.
     */
    override fun getCityBusinessPlanList(paramMap: Map<String, Any>): Flowable<CommonResponse<PageResultOutput<CityOperationPlanListOutput>>> {
        return planApi.getCityBusinessPlanList(paramMap)
    }

    override fun getManagerSubTable(planId: Long): Flowable<CommonResponse<OperationPlanProcessResp>> {
        return planApi.getManageSubTable(planId)
    }

    override fun auditManagerSubTable(planId: Long, auditStatus: Int, opinion: String?): Flowable<CommonResponse<Boolean>> {
        // planId is sent twice: as the path argument and as processId in the body. The status goes
        // in approveStatus, not in the status field the plan audits use.
        val input = ProjectOperationProcessAuditInput().also {
            it.approveStatus = auditStatus
            it.remark = opinion
            it.processId = planId
        }
        return planApi.auditProjectManageSubTable(planId, input)
    }

    override fun deleteManagerSubTable(planId: Long): Flowable<CommonResponse<Boolean>> {
        return planApi.deleteManagerSubTable(planId)
    }

    /**
     * The query map is forwarded as given, including whatever paging keys the caller set.
     */
    override fun getOperationPlanProcessList(paramMap: Map<String, Any>): Flowable<CommonResponse<PageResultOutput<OperationPlanProcessListResp>>> {
        return planApi.getOperationPlanProcessList(paramMap)
    }

    override fun addManageSubTable(input: BaseOperationPlanProcessResp): Flowable<CommonResponse<Int>> {
        return planApi.addManageSubTable(input)
    }

    override fun updateManageSubTable(input: BaseOperationPlanProcessResp): Flowable<CommonResponse<Boolean>> {
        return planApi.updateManageSubTable(input)
    }

    override fun getOperationProcessMonthData(projectId: Long, month: Long): Flowable<CommonResponse<OperationProcessMonthDataResp>> {
        return planApi.getOperationProcessMonthData(projectId, month)
    }

    override fun addOperationProcessComment(processId: Long, opinion: String?): Flowable<CommonResponse<Boolean>> {
        // Reuses the process audit body for a comment. approveStatus is fixed at 2 whatever the
        // caller wants, so every comment carries that same status, and the opinion travels as
        // remark.
        val input = ProjectOperationProcessAuditInput().also {
            it.approveStatus = 2
            it.remark = opinion
            it.processId = processId
        }
        return planApi.addOperationProcessComment(processId, input)
    }

    /**
     * branchIds is a single nullable String passed as-is, so the caller must format several ids
     * into it.
     */
    override fun getCityPlanReference(branchIds: String?, planMonth: Long): Flowable<CommonResponse<CityOperatePlanReferenceResp>> {
        return planApi.getCityPlanReference(branchIds, planMonth)
    }

    override fun emailProjectProcessPlan(processId: Long, email: String?): Flowable<CommonResponse<Boolean>> {
        // Unlike the plan calls, this one goes through commonApi. It wraps the process id and a
        // possibly null email address in the mail request.
        return commonApi.emailProjectProcessPlan(OperationPlanProcessSendMailReq(processId, email))
    }

    /**
     * This overload looks up monthly targets by project and time. The one below looks them up by
     * plan id alone.
     */
    override fun getTargetMonthly(projectId: Long, time: Long): Flowable<CommonResponse<TargetMonthlyOutput>> {
        return commonApi.getTargetMonthly(projectId, time)
    }

    override fun getTargetMonthly(planId: Long): Flowable<CommonResponse<TargetMonthlyOutput>> {
        return commonApi.getTargetMonthly(planId)
    }

    /**
     * The progress response comes from the city plan monthly-target endpoint on commonApi, not
     * from planApi.
     */
    override fun getPlanProgress(planId: Long): Flowable<CommonResponse<CityOperationPlanProgressResp>> {
        return commonApi.getCityPlanTargetMonthly(planId)
    }
}
