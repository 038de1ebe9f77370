/*
 * Declares the travel-order detail contract: loading one order, confirming arrival and confirming
 * the trip's end, each keyed by travelOrderId and backed by SojournModel.
 */
package com.evrivo.customer.logic.sojourn;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.customer.TravelOrderDetailResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface ISojournDetailContract {

    interface Model extends BaseModel {
         Flowable<CommonResponse<TravelOrderDetailResp>> getSojournDetail(long travelOrderId);

         Flowable<CommonResponse<Integer>> doConfirmArrive(long travelOrderId);

        /**
         * Posts the same TravelOrderConfirmArrivalReq body as doConfirmArrive; only the endpoint
         * differs.
         */
        Flowable<CommonResponse<Integer>> doConfirmTravelEnd(long travelOrderId);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getSojournDetail(long travelOrderId);

        public abstract void doConfirmArrive(long travelOrderId);

        public abstract void doConfirmTravelEnd(long travelOrderId);
    }

    interface View extends BaseView {
         void showSojournDetail(TravelOrderDetailResp travelOrderDetailResp);

         /**
          * Unlike the list contract's callback, this one takes no id.
          */
         void confirmArriveSuccess();

        void confirmTravelEndSuccess();
    }
}
