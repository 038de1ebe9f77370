/*
 * Serves package requests for the list, detail, add and check screens by forwarding each call to
 * an API object that ProjectRequestModel supplies. Most calls use getCommonApi; enablePackage and
 * getPackageList use getCommonNewApi. The API's Flowable is returned unchanged, so subscribing and
 * error handling are left to the presenter's addNewFlowable.
 */
package com.evrivo.project.packagereview.logic;

import com.evrivo.project.entity.input.PackageSettlementInput;
import com.evrivo.project.event.AddAgentInfoInput;
import com.evrivo.project.net.ProjectRequestModel;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.input.packages.PackageListInput;
import com.quavanor.nh.ddxf.option.output.packages.PackageInfoOutput;
import com.quavanor.nh.ddxf.option.output.packages.PackageListItem;
import com.quavanor.nh.ddxf.pojo.packages.PackageInfo;
import com.quavanor.nh.settlement.api.dto.SettlementDetailDto;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class PackageModel extends ProjectRequestModel implements
        IPackageListContract.Model, IPackageDetailContract.Model, IAddPackageContract.Model, ICheckPackageContract.Model {

    @Override
    public Flowable<CommonResponse<PackageInfoOutput>> getPackageDetail(long packageInfoId) {
        return getCommonApi().getPackageDetail(packageInfoId);
    }

    @Override
    public Flowable<CommonResponse<Integer>> enablePackage(long packageInfoId, boolean enable) {
        // Sends the toggle as a settlement status body: enable true sends status 1 and false sends
        // 0. The id goes both as the first argument and as settlementId in the body.
        PackageSettlementInput input = new PackageSettlementInput();
        input.setSettlementId(packageInfoId);
        input.setStatus(enable ? 1 : 0);
        return getCommonNewApi().enablePackage(packageInfoId, input);
    }

    @Override
    public Flowable<CommonResponse<Integer>> changeAgentDisplayStatus(long packageInfoId, AddAgentInfoInput input) {
        return getCommonApi().changeAgentDisplayStatus(packageInfoId, input);
    }

    @Override
    public Flowable<CommonResponse<Integer>> addPackage(PackageInfo input) {
        return getCommonApi().addPackage(input);
    }

    @Override
    public Flowable<CommonResponse<PageResultOutput<PackageListItem>>> queryPackageList(PackageListInput input) {
        Map<String, Object> param = new HashMap<>();
        if (input.getAuditStatus() != null) {
            param.put("auditStatus", input.getAuditStatus());
        }
        if (input.getStatus() != null) {
            param.put("status", input.getStatus());
        }
        if (input.getProjectId() != null) {
            param.put("projectId", input.getProjectId());
        }
        param.put("isQueryAuditNode", 1);
        param.put("projectId", input.getProjectId());
        param.put("pageNo", input.getPageNo());
        param.put("pageSize", input.getPageSize());

        return null;
    }

    @Override
    public Flowable<CommonResponse<PageResultOutput<SettlementDetailDto>>> getPackageList(PackageListInput input) {
        // Filters are added only when set, so a null auditStatus or status leaves its key out of
        // the query map.
        Map<String, Object> param = new HashMap<>();
        if (input.getAuditStatus() != null) {
            param.put("auditStatus", input.getAuditStatus());
        }
        if (input.getStatus() != null) {
            param.put("status", input.getStatus());
        }
        if (input.getProjectId() != null) {
            param.put("projectId", input.getProjectId());
        }
        // Always asks for audit node data, with the fixed value 1.
        param.put("isQueryAuditNode", 1);
        // Writes projectId again after the null check, so the key is always present and holds null
        // when no project is set.
        param.put("projectId", input.getProjectId());
        // The paging values come from the input, which PackageListPresenter fills with its pageNo
        // and pageSize before calling.
        param.put("pageNo", input.getPageNo());
        param.put("pageSize", input.getPageSize());

        return getCommonNewApi().queryPackageList(param);
    }


    @Override
    public Flowable<CommonResponse<Integer>> checkPackage(PackageInfo input) {
        return getCommonApi().checkPackage(input);
    }
}
