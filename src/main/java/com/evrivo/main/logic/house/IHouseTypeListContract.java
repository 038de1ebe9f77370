/*
 * Declares the flat list view, model and presenter roles; HouseTypeListModel and
 * HouseTypeListPresenter implement the model and the presenter.
 */
package com.evrivo.main.logic.house;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.pojo.house.Flat;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

/**
 * desc   : 户型列表协议类
 */

public interface IHouseTypeListContract {
    interface View extends BaseView{
        void showFlatList(List<Flat> flats);

    }

    interface Model extends BaseModel{
        Flowable<CommonResponse<List<Flat>>> getFlatList(int id);

    }

    /**
     * The presenter's abstract method is package-private, so outside callers can reach it only
     * through the public override in HouseTypeListPresenter.
     */
    abstract class Presenter extends BasePresenter<IHouseTypeListContract.Model,IHouseTypeListContract.View> {
        abstract void getFlatList(int id);
    }
}
