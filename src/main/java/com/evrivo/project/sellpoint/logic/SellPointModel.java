/*
 * Implements the selling point model by forwarding each of its three calls to the same-named
 * method on the API object from getCommonNewApi(). Each Flowable is returned untouched. The three
 * calls fetch the reviewed list for a query map, fetch the full tag list, and save a
 * SellingPointRequest.
 */
package com.evrivo.project.sellpoint.logic;

import com.evrivo.project.entity.SellPointInfo;
import com.evrivo.project.entity.SellPointTagInfo;
import com.evrivo.project.entity.SellingPointRequest;
import com.evrivo.project.net.ProjectRequestModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class SellPointModel extends ProjectRequestModel implements ISellPointContract.Model {

    @Override
    public Flowable<CommonResponse<Boolean>> saveProjectSellingPoint(SellingPointRequest request) {
        return getCommonNewApi().saveProjectSellingPoint(request);
    }

    @Override
    public Flowable<CommonResponse<List<SellPointInfo>>> queryProjectSellingPointList(Map<String, Object> map) {
        return getCommonNewApi().queryProjectSellingPointList(map);
    }

    @Override
    public Flowable<CommonResponse<List<SellPointTagInfo>>> queryProjectSellingPointTagList() {
        return getCommonNewApi().queryProjectSellingPointTagList();
    }

}
