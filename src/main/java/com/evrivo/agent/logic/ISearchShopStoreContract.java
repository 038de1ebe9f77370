package com.evrivo.agent.logic;

import com.evrivo.agent.entity.StoreProjectResp;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Contract for keyword store search with page size and index; the model returns a plain list of
 * StoreProjectResp without page info, so the view gets no hasMore flag.
 */
public interface ISearchShopStoreContract {

  abstract static class Presenter extends BasePresenter<Model, View> {

    public abstract void queryStoreList(long pageSize, long pageIndex, String keyword);
  }

  interface View extends BaseView {

    void showStoreList(List<StoreProjectResp> list);

    void showEmpty();

    void finishLoading();

  }

  interface Model extends BaseModel {

    /**
     * pageIndex is a boxed Long here, while the presenter takes a primitive long.
     */
    Flowable<CommonResponse<List<StoreProjectResp>>> queryStoreList(long pageSize, Long pageIndex, String keyword);
  }

}
