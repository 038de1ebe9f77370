/*
 * Declares the model, view and presenter roles for collecting a house. The presenter loads houses
 * and submits a House for collection, the model turns these into Flowable requests, and the view
 * shows the list and can be told to refresh.
 */
package com.evrivo.main.logic.house;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.input.house.CollectionInput;
import com.quavanor.nh.ddxf.pojo.house.House;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface ICollectHouseContract {
    interface Model extends BaseModel {
        Flowable<CommonResponse<List<House>>> getHouseList();

        Flowable<CommonResponse<Integer>> collectHouse(CollectionInput input);
    }

    interface View extends BaseView {
        void showHouseList(List<House> houseList);

        void refreshView();
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void getHouseList();

        abstract void collectHouse(House house);
    }
}
