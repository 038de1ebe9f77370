/*
 * Implements the project detail Model by forwarding each call to one of two API objects from
 * ProjectRequestModel: share info and the chat group go through getCommonNewApi, everything else
 * through getCommonApi. Only getMonthOperationalData alters its input before sending.
 */
package com.evrivo.project.main;

import com.evrivo.project.entity.ProjectHouseholdStockInfo;
import com.evrivo.project.entity.output.WechatGroup;
import com.evrivo.project.net.ProjectRequestModel;
import com.quavanor.mobile.entities.SharePreView;
import com.quavanor.mobile.utils.DateUtils;
import com.quavanor.nh.ddxf.option.input.project.EstateDataInput;
import com.quavanor.nh.ddxf.option.input.project.ProjectDataInput;
import com.quavanor.nh.ddxf.option.output.project.ProjectDetailOutput;
import com.quavanor.nh.ddxf.option.output.report.OperationalDataOutput;
import com.quavanor.nh.ddxf.option.output.report.TargetMonthlyOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class ProjectDetailModel extends ProjectRequestModel implements IProjectDetailContract.Model {

    @Override
    public Flowable<CommonResponse<ProjectDetailOutput>> getProjectDetail(long projectId) {
        return getCommonApi().getProjectDetail(projectId);
    }

    @Override
    public Flowable<CommonResponse<TargetMonthlyOutput>> getTargetMonthly(long projectId, long time) {
        return getCommonApi().getTargetMonthly(projectId, time);
    }

    @Override
    public Flowable<CommonResponse<ProjectHouseholdStockInfo>> getProjectHouseholdStock(int houseId) {
        return getCommonApi().getProjectHouseholdStock(houseId);
    }

    @Override
    public Flowable<CommonResponse<OperationalDataOutput>> getMonthOperationalData(long projectId, long time, int timeType) {
        // For timeType 3 within the current month, the picked timestamp is replaced with the
        // present moment, so a time from earlier this month is sent as System.currentTimeMillis();
        // other time types or months pass through unchanged.
        if (DateUtils.isThisMonth(time) && timeType == 3) {
            time = System.currentTimeMillis();
        }

        // The API takes timeType before time, the reverse of this method's parameter order.
        return getCommonApi().getMonthOperationalData(projectId, timeType, time);
    }

    @Override
    public Flowable<CommonResponse<Integer>> updateMyHouseResource(long projectId, int lastHouseResourceNum) {
        // The project id goes both as its own argument and inside the input object together with
        // the new count.
        return getCommonApi().updateMyHouseResource(projectId, new ProjectDataInput(projectId, lastHouseResourceNum));
    }

    @Override
    public Flowable<CommonResponse<Integer>> updateHouseResource(long houseId, int houseResourceNum) {
        // Same shape as updateMyHouseResource, but keyed by house id with an EstateDataInput body.
        return getCommonApi().updateHouseResource(houseId, new EstateDataInput(houseId, houseResourceNum));
    }

    @Override
    public Flowable<CommonResponse<SharePreView>> queryShareInfo(int projectId) {
        return getCommonNewApi().queryShareInfo(projectId);
    }

    @Override
    public Flowable<CommonResponse<WechatGroup>> getValidWechatGroup4Project(long projectId) {
        return getCommonNewApi().getValidWechatGroup4Project(projectId);
    }
}
