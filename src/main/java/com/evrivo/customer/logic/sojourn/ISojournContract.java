/*
 * Declares the travel-order list contract. Its Model returns Flowables of CommonResponse that
 * SojournModel gets from CustomerServiceApi, and its View receives the order list and the id of
 * each confirmed arrival.
 */
package com.evrivo.customer.logic.sojourn;

import com.evrivo.customer.entity.TravelRespone;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.customer.TravelOrderResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface ISojournContract {

    interface Model extends BaseModel {
         /**
          * SojournModel passes params to querySojournList unchanged, and each entry becomes a
          * query parameter.
          */
         Flowable<CommonResponse<TravelRespone>> getSojournList(Map<String, Object> params);

         Flowable<CommonResponse<Integer>> doConfirmArrive(long travelOrderId);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getSojournList(Map<String, Object> params);
        public abstract void doConfirmArrive(long travelOrderId);
    }

    interface View extends BaseView {
         /**
          * Takes a list of TravelOrderResp, not the TravelRespone the Model yields.
          */
         void getSojournList(List<TravelOrderResp> travelOrderResps);

         /**
          * Takes back the id that was confirmed.
          */
         void confirmArriveSuccess(long travelOrderId);
    }
}
