/*
 * Declares the market-plan contract. Model lists the server calls, each returning a Flowable of
 * CommonResponse. Presenter, a BasePresenter over that Model and View, declares the actions a
 * screen triggers, and View receives their results through three callbacks. Several Presenter
 * methods take simpler arguments than their Model counterparts, such as an int id instead of a
 * parameter map, or ids instead of AddMarketCityInfo or DeleteMarketCityInfo. An implementation
 * therefore has to build the request values before calling the model.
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
import com.quavanor.mobile.entities.HintMobileEntity;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface IPlanContract {

    interface Model extends BaseModel {
        /**
         * PlanModel forwards this map unchanged, so the presenter decides which keys it holds.
         */
        Flowable<CommonResponse<List<ProjectMarketInfo>>> marketList(Map<String, Object> planListParams);

        Flowable<CommonResponse<Integer>> planAdd(HousePlanInfo info);

        /**
         * 获取市场包
         */
        Flowable<CommonResponse<List<ProjectPackageInfo>>> queryProjectPackages(Map<String, Object> param);

        /**
         * getMarketBaseInfo and getMarketDetail both return HousePlanInfo for a market id, but
         * they are separate server calls.
         */
        Flowable<CommonResponse<HousePlanInfo>> getMarketBaseInfo(long marketId);


        Flowable<CommonResponse<Integer>> editMarket(PlanBaseInfo info);

        Flowable<CommonResponse<Integer>> saveReferralRule(RuleReferralInfo info);

        Flowable<CommonResponse<RuleReferralInfo>> getReferralRule(long marketId);

        Flowable<CommonResponse<RuleGuideInfo>> getGuideRule(long marketId);

        Flowable<CommonResponse<Integer>> saveGuideRule(RuleGuideInfo info);

        Flowable<CommonResponse<Integer>> saveSettlementRule(RuleSettlementInfo info);

        Flowable<CommonResponse<RuleSettlementInfo>> getSettlementRule(long marketId);

        Flowable<CommonResponse<ManualInfo>> getManual(long marketId);

        Flowable<CommonResponse<Integer>> saveManual(ManualInfo info);

        /**
         * Overloaded with the two-argument form below. This form returns every city entry of a
         * market, while the other returns a single MarketACityListInfo for one cityId.
         */
        Flowable<CommonResponse<List<MarketACityListInfo>>> marketCities(long marketId);

        /**
         * Takes a map here but a single int cityId on the Presenter, so the presenter builds the
         * map.
         */
        Flowable<CommonResponse<List<MarketACityListInfo>>> queryCities(Map<String, Object> param);

        Flowable<CommonResponse<HousePlanInfo>> getMarketDetail(long marketId);

        /**
         * 试行或者保存市场
         */
        Flowable<CommonResponse<Integer>> operateMarket(long marketId, int operateType);

        Flowable<CommonResponse<Integer>> setDefaultMarket(long id);

        /**
         * Model takes a ready AddMarketCityInfo, while Presenter.setMarketCities takes a market id
         * and a List<Long>, so the presenter assembles this object.
         */
        Flowable<CommonResponse<Integer>> setMarketCities(AddMarketCityInfo data);

        /**
         * Model takes a ready DeleteMarketCityInfo, while Presenter.delMarketCities takes marketId
         * and relatedId, so the presenter assembles this object as well.
         */
        Flowable<CommonResponse<Integer>> delMarketCities(DeleteMarketCityInfo data);

        /**
         * 审核或者反审核
         */
        Flowable<CommonResponse<Integer>> auditMarketCitie(long marketId, int cityId, int auditStatus);

        /**
         * 获取市场配置者的数据
         */
        Flowable<CommonResponse<MarketACityListInfo>> marketCities(long marketId, int cityId);

        /**
         * Takes no arguments, so the hint list depends on no market or project.
         */
        Flowable<CommonResponse<List<HintMobileEntity>>> getHintMobileList();
    }


    interface View extends BaseView {
        /**
         * Every presenter action reports success through this one method, so the int type is what
         * tells them apart. obj carries the payload and has to be cast by the view according to
         * type.
         */
        void onSuccess(int type, String msg, Object obj);

        /**
         * Failure counterpart of onSuccess: code and msg describe the error, and type identifies
         * the action.
         */
        void onFail(int code, int type, String msg);

        /**
         * Takes only the action type and carries no result.
         */
        void onComplete(int type);
    }

    /**
     * Binds the abstract presenter to this contract's Model and View through BasePresenter's type
     * parameters.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void setDefaultMarket(long id);

        public abstract void operateMarket(long id, int op);

        /**
         * 添加市场
         */
        public abstract void planAdd(HousePlanInfo info);

        /***
         * 编辑市场信息
         */
        public abstract void editMarket(PlanBaseInfo info);

        /**
         * 获取引导规则
         */
        public abstract void getGuideRule(long marketId);

        /**
         * 保存引导规则
         */
        public abstract void saveGuideRule(RuleGuideInfo info);

        /**
         * 获取推荐规则
         */
        public abstract void getReferralRule(long marketId);

        /**
         * 保存推荐规则
         */
        public abstract void saveReferralRule(RuleReferralInfo info);

        /**
         * 获取结算规则
         */
        public abstract void getSettlementRule(long marketId);

        /***
         * 保存结算规则
         */
        public abstract void saveSettlementRule(RuleSettlementInfo info);

        /**
         * 获取市场基本信息
         */
        public abstract void getMarketBaseInfo(long marketId);

        /**
         * 获取手册
         */
        public abstract void getManual(long marketId);

        /**
         * 保存手册
         */
        public abstract void saveManual(ManualInfo info);

        /**
         * These Presenter overloads mirror the Model's two marketCities forms: all cities of a
         * market, or one market and city pair.
         */
        public abstract void marketCities(long marketId);

        public abstract void marketCities(long marketId, int cityId);

        /**
         * 获取市场包
         */
        public abstract void queryProjectPackages(int projectId);

        /**
         * 市场列表
         */
        public abstract void marketList(int projectId);

        /**
         * 获取城市列表
         */
        public abstract void queryCities(int cityId);

        /**
         * 获取市场详情
         */
        public abstract void getMarketDetail(long marketId);

        /**
         * 重置关联楼盘
         */
        public abstract void setMarketCities(long marketId, List<Long> cities);

        /**
         * 删除关联楼盘
         */
        public abstract void delMarketCities(long marketId, long relatedId);

        /**
         *
         * 提示信息
         * */
        public abstract void getHintMobileList();

        /**
         * 审核
         * */
        public abstract void auditMarketCitie(long marketId,int cityId,int auditStatus);

    }
}
