/*
 * Request model for creating settlement packages. addPackage, checkPackage and getCooperationPlans
 * each forward their argument to the matching ProjectServiceApi call obtained from getCommonNewApi
 * and return that call's Flowable without transformation.
 */
package com.evrivo.project.packagereview.logic;

import com.evrivo.project.net.ProjectRequestModel;
import com.quavanor.nh.trade.api.dto.AddSettlementDto;
import com.quavanor.nh.trade.api.dto.CooperationPlanDto;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public class NewPackageModel extends ProjectRequestModel implements INewAddPackageContract.Model {

    @Override
    public Flowable<CommonResponse<Integer>> addPackage(AddSettlementDto addSettlement) {
        return getCommonNewApi().addNewPackage(addSettlement);
    }

    @Override
    public Flowable<CommonResponse<Integer>> checkPackage(AddSettlementDto addSettlement) {
        return getCommonNewApi().checkNewPackage(addSettlement);
    }

    @Override
    public Flowable<CommonResponse<List<CooperationPlanDto>>> getCooperationPlans(int projectId) {
        return getCommonNewApi().getCooperationPlans(projectId);
    }
}
