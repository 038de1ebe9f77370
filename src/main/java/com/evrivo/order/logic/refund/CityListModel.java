/*
 * Supplies the city list: getCityList takes no parameters and returns the common API's Flowable of
 * cities unchanged, for the city-list presenter to subscribe to.
 */
package com.evrivo.order.logic.refund;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.pojo.city.CityModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public class CityListModel extends OederRequestModel implements ICityListContract.Model {
    @Override
    public Flowable<CommonResponse<List<CityModel>>> getCityList() {
        return getCommonApi().getCityInfoList();
    }
}
