/*
 * Data layer for the flat-list screen: it forwards the id unchanged to the shared API and returns
 * that Flowable for the presenter to subscribe to.
 */
package com.evrivo.order.logic.house;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.pojo.house.Flat;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public class HouseTypeListModel extends OederRequestModel implements IHouseTypeListContract.Model{

    @Override
    public Flowable<CommonResponse<List<Flat>>> getFlatList(int id) {
        return getCommonApi().getFlatList(id);
    }
}
