/*
 * Contract for store search: the presenter queries stores with a ShopListInput, the model returns
 * one PageResultOutput page of StoreInfo, and the view gets the list with a hasMore flag, an empty
 * state or a loading end.
 */
package com.evrivo.agent.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.input.business.ShopListInput;
import com.quavanor.nh.ddxf.option.output.business.StoreInfo;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ISearchShopContract {

    abstract static class Presenter extends BasePresenter<Model, View> {

        public abstract void queryStoreList(ShopListInput shopListInput);
    }

    interface View extends BaseView {

        void showStoreList(@NotNull List<StoreInfo> list, boolean hasMore);

        void showEmpty();

        void finishLoading();

    }

    interface Model extends BaseModel {

        Flowable<CommonResponse<PageResultOutput<StoreInfo>>> queryStoreList(ShopListInput shopListInput);
    }

}
