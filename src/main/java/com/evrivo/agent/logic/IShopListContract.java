/*
 * Contract for the store list screen: the presenter queries stores, loads the shop filter for a
 * company and loads authorized cities. The model returns a store page, the city list and the
 * filter, and the view shows stores with a hasMore flag, the filter and cities, plus empty and
 * loading end states.
 */
package com.evrivo.agent.logic;

import com.evrivo.agent.entity.CityEntity;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.input.business.ShopListInput;
import com.quavanor.nh.ddxf.option.output.business.Filter;
import com.quavanor.nh.ddxf.option.output.business.StoreInfo;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IShopListContract {

    abstract static class Presenter extends BasePresenter<Model, View> {

        public abstract void queryStoreList(ShopListInput shopListInput);

        public abstract void getAgentShopFilter(int companyId);

        /**
         * The model's getAuthoritiedCity takes no arguments, so this flag cannot be passed to it;
         * the view's updateCityList carries a flag of the same name.
         */
        public abstract void getAuthoritiedCity(boolean isLoadMore);
    }

    interface View extends BaseView {

        void showStoreList(@NotNull List<StoreInfo> list, boolean hasMore);

        void showEmpty();

        void finishLoading();

        void updateFilter(Filter filter);

        /**
         * @param isLoadMore 是否分页加载，true 分页加载，false 第一页
         */
        void updateCityList(@NotNull List<CityEntity> list, boolean isLoadMore);
    }

    interface Model extends BaseModel {

        Flowable<CommonResponse<PageResultOutput<StoreInfo>>> queryStoreList(ShopListInput shopListInput);

        Flowable<CommonResponse<List<CityEntity>>> getAuthoritiedCity();

        Flowable<CommonResponse<Filter>> getAgentShopFilter(int companyId);
    }

}
