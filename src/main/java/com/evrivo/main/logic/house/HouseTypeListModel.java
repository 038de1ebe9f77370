/*
 * Fetches the flat list for the given id by returning the API Flowable unchanged; it keeps no
 * state.
 */
package com.evrivo.main.logic.house;

import com.evrivo.main.net.RequestModel;
import com.quavanor.nh.ddxf.pojo.house.Flat;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public class HouseTypeListModel extends RequestModel implements IHouseTypeListContract.Model {
    @Override
    public Flowable<CommonResponse<List<Flat>>> getFlatList(int id) {
        return getCommonApi().getFlatList(id);
    }
}
