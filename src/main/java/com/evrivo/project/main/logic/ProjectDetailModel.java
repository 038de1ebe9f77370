/*
 * Supplies the project detail hub's data as Flowables, each made by one call on an API that
 * ProjectRequestModel provides. getCommonApi serves the detail, the monthly targets, the
 * operational data and the household stock, and getCommonNewApi serves the SOP week list and the
 * share preview. Nothing is cached or reshaped here, and only getMonthOperationalData changes an
 * argument before sending.
 */
package com.evrivo.project.main.logic;

import com.evrivo.project.entity.ProjectHouseholdStockInfo;
import com.evrivo.project.net.ProjectRequestModel;
import com.quavanor.mobile.entities.ProjectSopWeekInfo;
import com.quavanor.mobile.entities.SharePreView;
import com.quavanor.mobile.utils.DateUtils;
import com.quavanor.nh.ddxf.option.output.project.ProjectDetailEntity;
import com.quavanor.nh.ddxf.option.output.report.OperationalDataOutput;
import com.quavanor.nh.ddxf.option.output.report.TargetMonthlyOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * Model of the project detail hub; each call maps onto one request of the project API.
 */
public class ProjectDetailModel extends ProjectRequestModel implements IProjectDetailContract.Model {

    @Override
    public Flowable<CommonResponse<ProjectDetailEntity>> getProjectDetail(long projectId) {
        return getCommonApi().getProjectDetail(projectId);
    }

    @Override
    public Flowable<CommonResponse<TargetMonthlyOutput>> getTargetMonthly(long projectId, long time) {
        return getCommonApi().getTargetMonthly(projectId, time);
    }

    /**
     * The plan's targets use the one-argument overload of getTargetMonthly, keyed by the operate
     * plan id and not by a project id and time.
     */
    @Override
    public Flowable<CommonResponse<TargetMonthlyOutput>> getPlanTargetMonthly(long projectOperatePlanId) {
        return getCommonApi().getTargetMonthly(projectOperatePlanId);
    }

    @Override
    public Flowable<CommonResponse<OperationalDataOutput>> getMonthOperationalData(long projectId, long time, int timeType) {
        // The month figures of the current month are asked for up to now rather than for the
        // chosen moment.
        if (DateUtils.isThisMonth(time) && timeType == 3) {
            // For example, with timeType 3 and a time on the first of the current month, the
            // request carries the current moment instead. Other types, and months in the past,
            // keep the given time.
            time = System.currentTimeMillis();
        }
        // The API takes the type before the time.
        return getCommonApi().getMonthOperationalData(projectId, timeType, time);
    }

    @Override
    public Flowable<CommonResponse<ProjectHouseholdStockInfo>> getProjectHouseholdStock(int projectId) {
        return getCommonApi().getProjectHouseholdStock(projectId);
    }

    /**
     * The SOP week list and the share preview go through getCommonNewApi, unlike the calls above.
     */
    @Override
    public Flowable<CommonResponse<List<ProjectSopWeekInfo>>> getProjectSopWeekInfo(Map<String, String> params) {
        return getCommonNewApi().getProjectSopWeekInfo(params);
    }

    @Override
    public Flowable<CommonResponse<SharePreView>> queryShareInfo(int projectId) {
        return getCommonNewApi().queryShareInfo(projectId);
    }
}
