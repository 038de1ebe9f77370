/*
 * One Model serves four contracts, and each method forwards to a CustomerServiceApi obtained from
 * getCommonNewApi. doConfirmArrive satisfies both the list and the detail contract, because their
 * signatures match. The arrival and trip-end calls wrap the bare id into a request body, while the
 * rest hand their argument straight to the API.
 */
package com.evrivo.customer.logic.sojourn;

import com.evrivo.customer.entity.TravelGuideInfo;
import com.evrivo.customer.entity.TravelRespone;
import com.evrivo.customer.net.CustomerRequestModel;
import com.quavanor.nh.ddxf.option.input.customer.TravelOrderConfirmArrivalReq;
import com.quavanor.nh.ddxf.option.input.customer.TravelOrderConfirmReq;
import com.quavanor.nh.ddxf.option.output.customer.TravelOrderDetailResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class SojournModel extends CustomerRequestModel implements ISojournContract.Model, IConfirmTravelContract.Model, ISojournDetailContract.Model, IConfirmGuideContract.Model {

    @Override
    public Flowable<CommonResponse<TravelRespone>> getSojournList(Map<String, Object> params) {
        // The result keeps the TravelRespone wrapper, so the list contract's implementation has to
        // extract the orders.
        return getCommonNewApi().querySojournList(params);
    }

    @Override
    public Flowable<CommonResponse<Integer>> doConfirmTravel(TravelOrderConfirmReq body) {
        return getCommonNewApi().doConfirmTravel(body);
    }

    @Override
    public Flowable<CommonResponse<TravelOrderDetailResp>> getSojournDetail(long travelOrderId) {
        // The id fills the {travelOrderId} segment of the GET path.
        return getCommonNewApi().getTravelDetail(travelOrderId);
    }

    @Override
    public Flowable<CommonResponse<Integer>> doConfirmArrive(long travelOrderId) {
        // The endpoint takes the id in a POST body rather than in the path, so the id is wrapped
        // in a request object.
        TravelOrderConfirmArrivalReq confirmReq = new TravelOrderConfirmArrivalReq(travelOrderId);
        return getCommonNewApi().doConfirmArrive(confirmReq);
    }

    @Override
    public Flowable<CommonResponse<Integer>> doConfirmTravelEnd(long travelOrderId) {
        // Uses the arrival request type again, with the same id-only body, but posts to the
        // trip-end endpoint instead.
        TravelOrderConfirmArrivalReq confirmReq = new TravelOrderConfirmArrivalReq(travelOrderId);
        return getCommonNewApi().doConfirmTravelEnd(confirmReq);
    }

    @NotNull
    @Override
    public Flowable<CommonResponse<Integer>> doConfirmGuide(@NotNull TravelGuideInfo traveGuideInfo) {
        // The TravelGuideInfo is sent as the request body without any change.
        return getCommonNewApi().guideTravelOrderProject(traveGuideInfo);
    }
}
