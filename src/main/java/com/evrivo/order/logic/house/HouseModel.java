/*
 * Supplies the house-resource screen's data layer. Each method forwards its id unchanged to the
 * shared API from OederRequestModel and returns the Flowable, wrapped in CommonResponse, without
 * subscribing; the presenter subscribes to it.
 */
package com.evrivo.order.logic.house;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.option.output.house.HouseResourceOutput;
import com.quavanor.nh.ddxf.pojo.house.Flat;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public class HouseModel extends OederRequestModel implements IHouseResourceContract.Model {

    @Override
    public Flowable<CommonResponse<HouseResourceOutput>> getHouseResource(int orderId) {
        return getCommonApi().getHouseResource(orderId);
    }

    @Override
    public Flowable<CommonResponse<List<Flat>>> getFlatList(int pageId) {
        return getCommonApi().getFlatList(pageId);
    }
}
