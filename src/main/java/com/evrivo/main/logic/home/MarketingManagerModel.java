/*
 * Implements the marketing manager Model by handing each request straight to the common API that
 * RequestModel provides through getCommonApi. It returns the API's Flowable as is, keeps no fields
 * and does no mapping, so any errors or empty results reach the presenter exactly as the API
 * streams emit them.
 */
package com.evrivo.main.logic.home;

import com.evrivo.main.entity.ExpandEstateEntity;
import com.evrivo.main.entity.ExpandEstateProgressEntity;
import com.evrivo.main.entity.MarketingOperationEntity;
import com.evrivo.main.entity.TeamExpandListResponse;
import com.evrivo.main.entity.WorkTableFuncDescEntity;
import com.evrivo.main.entity.WorkTableLinkResp;
import com.evrivo.main.net.RequestModel;
import com.quavanor.nh.ddxf.option.output.working.WorkOrderOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class MarketingManagerModel extends RequestModel implements IMarketingManagerContract.Model {
    /**
     * Served by the common API's work-order list call, which returns the same WorkOrderOutput type
     * as the org home Model's getWorkOrderList.
     */
    @Override
    public Flowable<CommonResponse<WorkOrderOutput>> getMarketingApplyInfo() {
        return getCommonApi().getWorkOrderList();
    }

    @Override
    public Flowable<CommonResponse<ExpandEstateEntity>> getExpandEstateInfo(Map<String, String> options) {
        return getCommonApi().getExpandInfo(options);
    }

    @Override
    public Flowable<CommonResponse<TeamExpandListResponse>> getMemberTeamExpandData(Map<String, String> map) {
        return getCommonApi().getMemberTeamExpandData(map);
    }

    @Override
    public Flowable<CommonResponse<TeamExpandListResponse>> getBranchTeamExpandData(Map<String, String> map) {
        return getCommonApi().getBranchTeamExpandData(map);
    }

    @Override
    public Flowable<CommonResponse<MarketingOperationEntity>> getMarketingOperationData(Map<String, String> map) {
        return getCommonApi().getMarketingOperationData(map);
    }

    @Override
    public Flowable<CommonResponse<ExpandEstateProgressEntity>> getExpandEstateProgress() {
        return getCommonApi().getExpandEstateProgress();
    }

    /**
     * Returns a list, unlike the single-object responses of the other methods here.
     */
    @Override
    public Flowable<CommonResponse<List<WorkTableFuncDescEntity>>> getWorkTableFuncDesc() {
        return getCommonApi().getWorkTableFuncDesc();
    }

    @Override
    public Flowable<CommonResponse<WorkTableLinkResp>> getWorkLinks() {
        return getCommonApi().getWorkLinks();
    }
}
