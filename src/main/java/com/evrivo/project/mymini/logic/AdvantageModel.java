/*
 * Supplies the network side of the advantage contract. Each of its four methods passes its
 * argument unchanged to the same-named call on getCommonNewApi() and returns that Flowable as is.
 * Nothing here adds operators, keeps state or checks CommonResponse, so threading and failures are
 * handled by whoever subscribes.
 */
package com.evrivo.project.mymini.logic;

import com.evrivo.project.entity.RegionInfo;
import com.evrivo.project.entity.input.ContactInfoEditReq;
import com.evrivo.project.entity.input.StoreDistrictReq;
import com.evrivo.project.net.ProjectRequestModel;
import com.quavanor.nh.ddxf.option.myminiprogram.StoreAdvantageReq;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class AdvantageModel extends ProjectRequestModel implements IMyMiniAdvanageContract.Model {
    @Override
    public Flowable<CommonResponse<Boolean>> editStoreAdvantage(StoreAdvantageReq request) {
        return getCommonNewApi().editStoreAdvantage(request);
    }

    @Override
    public Flowable<CommonResponse<Boolean>> editContactInfo(ContactInfoEditReq request) {
        return getCommonNewApi().editContactInfo(request);
    }

    /**
     * Unlike the other three, this takes a string map rather than a request object, while the
     * contract's presenter accepts a list of ids, so a caller there must turn those ids into this
     * map.
     */
    @Override
    public Flowable<CommonResponse<List<RegionInfo>>> getMyCitys(Map<String, String> params) {
        return getCommonNewApi().getMyCitys(params);
    }

    @Override
    public Flowable<CommonResponse<Boolean>> editStoreRegion(StoreDistrictReq request) {
        return getCommonNewApi().editStoreRegion(request);
    }
}
