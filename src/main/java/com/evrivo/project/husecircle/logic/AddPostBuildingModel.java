/*
 * Supplies the request flowables for the post-or-edit screen. Each method forwards its argument
 * unchanged to one call on getCommonNewApi, which is inherited from ProjectRequestModel.
 */
package com.evrivo.project.husecircle.logic;

import com.evrivo.project.net.ProjectRequestModel;
import com.quavanor.mobile.entities.HouseCircleShareInfo;
import com.quavanor.nh.ddxf.option.input.circle.HouseCircleInput;
import com.quavanor.nh.ddxf.pojo.circle.HouseCircleThemeVo;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public class AddPostBuildingModel extends ProjectRequestModel implements IAddPostBuildingListContract.Model {

    @Override
    public Flowable<CommonResponse<String>> postBuildingRing(HouseCircleInput input) {
        return getCommonNewApi().postNewHouseCircle(input);
    }

    @Override
    public Flowable<CommonResponse<String>> editBuildingRing(HouseCircleInput input) {
        return getCommonNewApi().editNewHouseCircle(input);
    }

    @Override
    public Flowable<CommonResponse<List<HouseCircleThemeVo>>> getHouseCircleTheme() {
        return getCommonNewApi().getHouseCircleThemeList();
    }

    @Override
    public Flowable<CommonResponse<HouseCircleShareInfo>> queryProjectDynamicShare(String houseCircleId) {
        return getCommonNewApi().queryProjectDynamicShare(houseCircleId);
    }
}
