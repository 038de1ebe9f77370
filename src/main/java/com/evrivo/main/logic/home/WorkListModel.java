/*
 * Provides the two network calls for the work list screen, each returning the API Flowable
 * unchanged; getHouseShopList maps to getHousePermission, the same call UserLogicModel uses.
 */
package com.evrivo.main.logic.home;

import com.evrivo.main.net.RequestModel;
import com.quavanor.nh.ddxf.option.output.user.OrgModel;
import com.quavanor.nh.ddxf.pojo.msg.CommonMessage;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public class WorkListModel extends RequestModel implements IWorkListContract.Model {

    @Override
    public Flowable<CommonResponse<List<CommonMessage>>> getWorkMessageList() {
        return getCommonApi().getWorkMessageList();
    }

    @Override
    public Flowable<CommonResponse<List<OrgModel>>> getHouseShopList() {
        return getCommonApi().getHousePermission();
    }
}
