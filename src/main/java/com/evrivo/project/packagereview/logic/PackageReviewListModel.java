/*
 * Builds the query map for the paged package list and sends it through the common API, adding each
 * filter only when it is set.
 */
package com.evrivo.project.packagereview.logic;

import com.evrivo.project.net.ProjectRequestModel;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.input.packages.PackageListInput;
import com.quavanor.nh.ddxf.option.output.packages.PackageListItem;
import com.quavanor.nh.settlement.api.dto.SettlementDetailDto;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class PackageReviewListModel extends ProjectRequestModel implements IPackageListContract.Model {

    @Override
    public Flowable<CommonResponse<PageResultOutput<PackageListItem>>> queryPackageList(
            PackageListInput input) {
        Map<String, Object> paramMap = new HashMap<>();
        // A null audit status or status is left out of the map rather than sent as null.
        if(input.getAuditStatus() != null) {
            paramMap.put("auditStatus", input.getAuditStatus());
        }
        if(input.getStatus() != null) {
            paramMap.put("status", input.getStatus());
        }
        // IDs of zero or below count as no filter, e.g. projectId 0 sends no projectId key at all.
        if(input.getProjectId() != null && input.getProjectId() > 0) {
            paramMap.put("projectId", input.getProjectId());
        }
        if(input.getBranchId() != null && input.getBranchId() > 0) {
            paramMap.put("branchId", input.getBranchId());
        }
        // The paging keys are always put in the map, even when the input leaves them null.
        paramMap.put("pageNo", input.getPageNo());
        paramMap.put("pageSize", input.getPageSize());
        return getCommonApi().queryPackageListByUser(paramMap);
    }

    @Override
    public Flowable<CommonResponse<PageResultOutput<SettlementDetailDto>>> getPackageList(
            PackageListInput input) {
        return null;
    }

}
