/*
 * Serves as the single model behind the work-list, workbench, process-type, factoring,
 * commission-transfer and operation-plan contracts. Every method forwards to the shared API object
 * from ProcessRequestModel and returns its Flowable. Only getWorkList does more work: it builds a
 * query map and uses logicType to choose between the applied list and the audit list.
 */
package com.quavanor.process.logic;

import androidx.annotation.NonNull;

import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.output.process.FactoringCommissionOutput;
import com.quavanor.nh.ddxf.option.output.process.FactoringDetailOutput;
import com.quavanor.nh.ddxf.option.output.project.OperationPlanOutput;
import com.quavanor.nh.ddxf.option.output.working.AuditProcessOutput;
import com.quavanor.nh.ddxf.option.output.working.ProcessTypeOutput;
import com.quavanor.process.net.ProcessRequestModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProcessModel extends ProcessRequestModel implements IProcessListContract.Model,IWorkBenchContract.Model,
        IProcessTypeContract.Model,IFactoringContract.Model,
        IFactoringCommissionContract.Model,IBusinessPlanReviewContract.Model
{

    @NonNull
    @Override
    public Flowable<CommonResponse<PageResultOutput<AuditProcessOutput>>> getWorkList(final int logicType, long branchId, int processType, int pageStatus, int pageNo, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        // The branch filter is added only when branchId is positive, so 0 or a negative value
        // leaves the list without a branch filter.
        if (branchId > 0) {
            params.put("branchId", branchId);
        }

        // The process-type filter is likewise sent only when processType is positive.
        if (processType > 0) {
            params.put("processType", processType);
        }

        // The audit status, page number and page size are always sent, even when they are zero.
        params.put("auditStatus", pageStatus);
        params.put("pageNo", pageNo);
        //当前界面展示的条数
        params.put("pageSize", pageSize);
        // A logicType of 1 selects the applied list. Any other value, for example 2, selects the
        // audit list.
        if (logicType == 1) {
            return getCommonNewApi().getWorkApplyList(params);
        } else {
            return getCommonNewApi().getWorkAuditList(params);
        }
    }

    @Override
    public Flowable<CommonResponse<List<ProcessTypeOutput>>> getProcessTypeList() {
        return getCommonNewApi().getProcessTypeList();
    }

    @Override
    public Flowable<CommonResponse<FactoringCommissionOutput>> getFactoringCommissionDetail(long id) {
        return getCommonNewApi().getFactoringCommissionDetail(id);
    }

    @Override
    public Flowable<CommonResponse<FactoringCommissionOutput>> getFactoringCommissionDetailWithApplyId(long applyId) {
        return getCommonNewApi().getFactoringCommissionDetail(applyId);
    }

    @Override
    public Flowable<CommonResponse<Integer>> cancelFactoringCommission(long commissionId) {
        return getCommonNewApi().cancelFactoringCommission(commissionId);
    }



    @Override
    public Flowable<CommonResponse<FactoringDetailOutput>> getFactoringDetail(long flowId) {
        return getCommonNewApi().getFactoringDetail(flowId);
    }

    @Override
    public Flowable<CommonResponse<OperationPlanOutput>> getBusinessPlan(long projectId) {
        return getCommonNewApi().getBusinessPlan(projectId);
    }


}
