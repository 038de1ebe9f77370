/*
 * Binds together the model, view and presenter for a project's house resources; HouseModel
 * implements the model and HouseResourcePresenter the presenter.
 */
package com.evrivo.main.logic.house;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.house.HouseResourceOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IHouseResourceContract {
    interface Model extends BaseModel {
        Flowable<CommonResponse<HouseResourceOutput>> getHouseResource(int projectId);
    }

    interface View extends BaseView {
        /**
         * hasLoad tells the view whether the output holds a house resource map, because a null or
         * map-less output can still arrive here.
         */
        void showHouseResource(boolean hasLoad, HouseResourceOutput houseResourceOutput);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void getHouseResource(int projectId);
    }
}
