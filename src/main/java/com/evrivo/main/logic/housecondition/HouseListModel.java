/*
 * Supplies the network streams for both house-list contracts by handing each call straight to the
 * shared API from RequestModel, with no parameters built and no handling added.
 */
package com.evrivo.main.logic.housecondition;

import com.evrivo.main.net.RequestModel;
import com.quavanor.nh.ddxf.option.output.house.ProjectListOutput;
import com.quavanor.nh.ddxf.pojo.house.House;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public class HouseListModel extends RequestModel implements IHouseListContract.Model, IHouseListByBranchContract.Model {
    @Override
    public Flowable<CommonResponse<List<House>>> getHouseList() {
        return getCommonApi().getHouseList();
    }

    @Override
    public Flowable<CommonResponse<ProjectListOutput>> getProjectList(long id) {
        return getCommonApi().getProjectList(id);
    }
}
