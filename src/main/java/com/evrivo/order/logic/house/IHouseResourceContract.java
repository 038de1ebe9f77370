/*
 * Binds together the presenter, model and view of the house-resource screen. The presenter calls
 * the model's Flowable-returning requests and delivers the results through the view's show
 * methods.
 */
package com.evrivo.order.logic.house;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.house.HouseResourceOutput;
import com.quavanor.nh.ddxf.pojo.house.Flat;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IHouseResourceContract {

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * These methods are package-private, so only a subclass in this package can implement
         * them.
         */
        abstract void getHouseResource(int orderId);

        abstract void getFlatList(int id);

    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<HouseResourceOutput>> getHouseResource(int orderId);

        Flowable<CommonResponse<List<Flat>>> getFlatList(int id);
    }

    interface View extends BaseView {
        void showHouseResource(HouseResourceOutput houseResourceOutput);

        void showFlatList(List<Flat> list);
    }
}
