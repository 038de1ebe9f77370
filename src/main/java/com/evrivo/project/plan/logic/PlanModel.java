/*
 * Implements every IPlanContract.Model call by forwarding its arguments unchanged to the matching
 * method of getCommonNewApi from ProjectRequestModel and returning that Flowable. Nothing here
 * caches, checks or transforms data, so the shape of each request and its error handling rest with
 * the presenter and addNewFlowable. Unlike PackageModel, no call here goes through getCommonApi.
 */
package com.evrivo.project.plan.logic;

import com.evrivo.project.entity.AddMarketCityInfo;
import com.evrivo.project.entity.DeleteMarketCityInfo;
import com.evrivo.project.entity.HousePlanInfo;
import com.evrivo.project.entity.ManualInfo;
import com.evrivo.project.entity.MarketACityListInfo;
import com.evrivo.project.entity.PlanBaseInfo;
import com.evrivo.project.entity.ProjectMarketInfo;
import com.evrivo.project.entity.ProjectPackageInfo;
import com.evrivo.project.entity.RuleGuideInfo;
import com.evrivo.project.entity.RuleReferralInfo;
import com.evrivo.project.entity.RuleSettlementInfo;
import com.evrivo.project.net.ProjectRequestModel;
import com.quavanor.mobile.entities.HintMobileEntity;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class PlanModel extends ProjectRequestModel implements IPlanContract.Model {

    @Override
    public Flowable<CommonResponse<List<ProjectMarketInfo>>> marketList(Map<String, Object> planListParams) {
        return getCommonNewApi().marketList(planListParams);
    }

    @Override
    public Flowable<CommonResponse<Integer>> planAdd(HousePlanInfo info) {

        return getCommonNewApi().planAdd(info);
    }

    /**
     * 获取市场包
     */
    @Override
    public Flowable<CommonResponse<List<ProjectPackageInfo>>> queryProjectPackages(Map<String, Object> param) {
        return  getCommonNewApi().queryProjectPackages(param);
    }

    @Override
    public Flowable<CommonResponse<HousePlanInfo>> getMarketBaseInfo(long marketId) {
        return getCommonNewApi().getMarketBaseInfo(marketId);
    }

    @Override
    public Flowable<CommonResponse<Integer>> editMarket(PlanBaseInfo info) {
        return getCommonNewApi().editMarket(info);
    }

    @Override
    public Flowable<CommonResponse<Integer>> saveReferralRule(RuleReferralInfo info) {
        return getCommonNewApi().saveReferralRule(info);
    }

    @Override
    public Flowable<CommonResponse<RuleReferralInfo>> getReferralRule(long marketId) {
        return getCommonNewApi().getReferralRule(marketId);
    }

    @Override
    public Flowable<CommonResponse<RuleGuideInfo>> getGuideRule(long marketId) {
        return getCommonNewApi().getGuideRule(marketId);
    }

    @Override
    public Flowable<CommonResponse<Integer>> saveGuideRule(RuleGuideInfo info) {
        return  getCommonNewApi().saveGuideRule(info);
    }

    @Override
    public Flowable<CommonResponse<Integer>> saveSettlementRule(RuleSettlementInfo info) {
        return  getCommonNewApi().saveSettlementRule(info);
    }

    @Override
    public Flowable<CommonResponse<RuleSettlementInfo>> getSettlementRule(long marketId) {
        return  getCommonNewApi().getSettlementRule(marketId);
    }

    @Override
    public Flowable<CommonResponse<ManualInfo>> getManual(long marketId) {
        return  getCommonNewApi().getManual(marketId);
    }

    @Override
    public Flowable<CommonResponse<Integer>> saveManual(ManualInfo info) {
        return  getCommonNewApi().saveManual(info);
    }

    @Override
    public Flowable<CommonResponse<List<MarketACityListInfo>>> marketCities(long marketId) {
        return  getCommonNewApi().marketCities(marketId);
    }

    @Override
    public Flowable<CommonResponse<List<MarketACityListInfo>>> queryCities(Map<String, Object> param) {
        return  getCommonNewApi().queryCities(param);
    }

    @Override
    public Flowable<CommonResponse<HousePlanInfo>> getMarketDetail(long marketId) {
        return  getCommonNewApi().getMarketDetail(marketId);
    }

    @Override
    public Flowable<CommonResponse<Integer>> operateMarket(long marketId,int operateType) {
        return  getCommonNewApi().operateMarket(marketId,operateType);
    }

    @Override
    public Flowable<CommonResponse<Integer>> setDefaultMarket(long marketId) {
        return getCommonNewApi().setDefaultMarket(marketId);
    }

    @Override
    public Flowable<CommonResponse<Integer>> setMarketCities(AddMarketCityInfo info) {
        return getCommonNewApi().setMarketCities(info);
    }

    @Override
    public Flowable<CommonResponse<Integer>> delMarketCities(DeleteMarketCityInfo info) {
        return getCommonNewApi().delMarketCities(info);
    }

    @Override
    public Flowable<CommonResponse<Integer>> auditMarketCitie(long marketId, int cityId, int auditStatus) {
        return getCommonNewApi().auditMarketCitie(marketId, cityId, auditStatus);
    }

    @Override
    public Flowable<CommonResponse<MarketACityListInfo>> marketCities(long marketId, int cityId) {
        return getCommonNewApi().marketCities(marketId,cityId);
    }

    @Override
    public Flowable<CommonResponse<List<HintMobileEntity>>> getHintMobileList() {
        return getCommonNewApi().getHintMobileList();
    }

}
