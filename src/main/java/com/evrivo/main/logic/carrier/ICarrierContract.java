/*
 * Groups three roles for a carrier list: a Presenter bound to the Model and View types below, a
 * Model that returns a paged carrier response as a Flowable, and a View that receives a plain
 * list.
 */
package com.evrivo.main.logic.carrier;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.output.carrier.CarrierOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface ICarrierContract {


    public abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getCarrierList();
    }

    public interface View extends BaseView {

        /**
         * This takes the unwrapped list rather than the paged wrapper the Model returns.
         */
        void getCarrierList(List<CarrierOutput> carrierList);
    }

    public interface Model extends BaseModel {

        Flowable<CommonResponse<PageResultOutput<CarrierOutput>>> getCarrierList();
    }

}
