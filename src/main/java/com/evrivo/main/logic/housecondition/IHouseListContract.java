/*
 * Declares the model, presenter and view roles for loading a house list: the model returns a
 * Flowable wrapped in CommonResponse, and the presenter passes the unwrapped list to
 * showHouseList.
 */
package com.evrivo.main.logic.housecondition;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.pojo.house.House;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IHouseListContract {
    interface Model extends BaseModel{
        Flowable<CommonResponse<List<House>> > getHouseList();
    }

    abstract class Presenter extends BasePresenter<Model, View>{
       /**
        * Package-private, so an implementing presenter has to sit in this package.
        */
       abstract void getHouseList();
    }

    interface View extends BaseView{

        void showHouseList(List<House> houses);
    }
}
