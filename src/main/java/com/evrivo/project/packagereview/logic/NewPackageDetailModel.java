/*
 * Serves as the model for both the settlement detail contract and the factoring contract. Each
 * call becomes a ProjectServiceApi request whose Flowable is returned without transformation.
 * Detail, enable and agent-presentation calls go through getCommonNewApi. Factoring status and
 * cooperation plans go through getCommonApi, so the two groups use different network clients
 * configured against the same URL.
 */
package com.evrivo.project.packagereview.logic;

import com.evrivo.project.entity.input.PackageSettlementInput;
import com.evrivo.project.net.ProjectRequestModel;
import com.quavanor.nh.settlement.api.dto.SettlementAgentPresentationDto;
import com.quavanor.nh.settlement.api.dto.SettlementDetailDto;
import com.quavanor.nh.settlement.api.dto.UpdateSettlementDto;
import com.quavanor.nh.trade.api.dto.CooperationPlanDto;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public class NewPackageDetailModel extends ProjectRequestModel implements INewPackageDetailContract.Model, IPackageFactoringContract.Model  {

    @Override
    public Flowable<CommonResponse<SettlementDetailDto>> getPackageDetail(long id) {
        return getCommonNewApi().queryPackageDetail(id);
    }

    @Override
    public Flowable<CommonResponse<Integer>> enablePackage(long id, boolean isEnable) {
        // The id travels both as the first API argument and inside the body, with the flag encoded
        // as status 1 or 0; enablePackage(42, false) sends settlementId 42 with status 0.
        PackageSettlementInput packageSettlement = new PackageSettlementInput();
        packageSettlement.setSettlementId(id);
        packageSettlement.setStatus(isEnable ? 1 : 0);
        return getCommonNewApi().enablePackage(id, packageSettlement);
    }

    @Override
    public Flowable<CommonResponse<Integer>> settingAgentShow(long packageId, SettlementAgentPresentationDto settlementAgentPresentation) {
        return getCommonNewApi().settingAgentShow(packageId, settlementAgentPresentation);
    }

    @Override
    public Flowable<CommonResponse<Integer>> changeSettlementFactoringStatus(long packageId, UpdateSettlementDto updateSettlement) {
        return getCommonApi().changeSettlementFactoringStatus(packageId, updateSettlement);
    }

    @Override
    public Flowable<CommonResponse<List<CooperationPlanDto>>> getCooperationPlans(long settlementId) {
        return getCommonApi().getCooperationPlans(settlementId);
    }
}
