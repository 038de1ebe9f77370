/*
 * Gives the house resource and collect-house screens their network calls: loading one project's
 * resources, loading the house list, and submitting a collection request. Each method returns the
 * API Flowable unchanged and holds no state, so one instance can back both contracts.
 */
package com.evrivo.main.logic.house;

import com.evrivo.main.net.RequestModel;
import com.quavanor.nh.ddxf.option.input.house.CollectionInput;
import com.quavanor.nh.ddxf.option.output.house.HouseResourceOutput;
import com.quavanor.nh.ddxf.pojo.house.House;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public class HouseModel extends RequestModel implements IHouseResourceContract.Model, ICollectHouseContract.Model {
    @Override
    public Flowable<CommonResponse<HouseResourceOutput>> getHouseResource(int projectId) {
        return getCommonApi().getHouseResource(projectId);
    }

    @Override
    public Flowable<CommonResponse<List<House>>> getHouseList() {
        return getCommonApi().getHouseList();
    }

    @Override
    public Flowable<CommonResponse<Integer>> collectHouse(CollectionInput input) {
        return getCommonApi().collectHouse(input);
    }
}
