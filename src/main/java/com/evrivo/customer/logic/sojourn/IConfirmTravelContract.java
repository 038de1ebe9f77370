package com.evrivo.customer.logic.sojourn;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.input.customer.TravelOrderConfirmReq;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

/**
 * Contract for confirming a travel order booking. The Model sends the request, the Presenter
 * drives it and the View is told the outcome.
 */
public interface IConfirmTravelContract {

    interface Model extends BaseModel {
         Flowable<CommonResponse<Integer>> doConfirmTravel(TravelOrderConfirmReq body);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void doConfirmTravel(TravelOrderConfirmReq body);
    }

    interface View extends BaseView {
         /**
          * Receives the order id: the one sent, or for a new order the Integer the Model returns.
          */
         void confirmTravelSuccess(long travelOrderId);
    }
}
