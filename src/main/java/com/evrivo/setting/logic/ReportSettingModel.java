/*
 * Model for the record settings screen. Each of its three methods passes its arguments to the
 * matching call on the API from SettingRequestModel and returns that Flowable unchanged.
 * Subscribing and handling the response are left to the presenter's addNewFlowable.
 */
package com.evrivo.setting.logic;

import com.evrivo.setting.net.SettingRequestModel;
import com.quavanor.nh.ddxf.option.input.customer.RecordTemplateInput;
import com.quavanor.nh.ddxf.option.input.customer.RobotConfigInput;
import com.quavanor.nh.ddxf.option.output.customer.RecordConfigOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class ReportSettingModel extends SettingRequestModel implements IReportSettingContract.Model {
    @Override
    public Flowable<CommonResponse<RecordConfigOutput>> getRecordConfig(int id) {
        return getCommonApi().recordConfigOutput(id);
    }

    @Override
    public Flowable<CommonResponse<Integer>> updateRecordConfig(int id, RecordTemplateInput input) {
        return getCommonApi().updateRecordConfig(id, input);
    }

    /**
     * Calls the same setRobotConfig API method that ReportDingModel and WxRobotModel use.
     */
    @Override
    public Flowable<CommonResponse<Long>> setRotbotConfig(RobotConfigInput rotbotConfig) {
        return getCommonApi().setRobotConfig(rotbotConfig);
    }
}
