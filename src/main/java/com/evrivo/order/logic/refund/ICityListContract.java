/*
 * Declares the roles for the city list: the model returns the cities as a Flowable, the presenter
 * fetches them, and the view shows the list or an empty state.
 */
package com.evrivo.order.logic.refund;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.pojo.city.CityModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface ICityListContract {

    interface View extends BaseView {
        void showCityList(List<CityModel> cityModelList);

        void showEmpty();
    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<List<CityModel>>> getCityList();
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getCityList();
    }
}
