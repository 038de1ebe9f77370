/*
 * Ties the flat-list screen's presenter, model and view together. One request, getFlatList, flows
 * from the presenter to the model, and its list comes back through showFlatList; the presenter
 * method is package-private.
 */
package com.evrivo.order.logic.house;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.pojo.house.Flat;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IHouseTypeListContract {

    abstract class Presenter extends BasePresenter<Model, View> {

        abstract void getFlatList(int projId);

    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<List<Flat>>> getFlatList(int id);
    }

    interface View extends BaseView {
        void showFlatList(List<Flat> list);
    }
}
