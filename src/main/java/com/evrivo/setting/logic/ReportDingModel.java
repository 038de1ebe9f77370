/*
 * Model for the robot switch. setRotbotConfig forwards its input to the API from
 * SettingRequestModel and returns that Flowable unchanged for the presenter to pass to
 * addNewFlowable.
 */
package com.evrivo.setting.logic;

import com.evrivo.setting.net.SettingRequestModel;
import com.quavanor.nh.ddxf.option.input.customer.RobotConfigInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class ReportDingModel extends SettingRequestModel implements IReportDingContract.Model {
    @Override
    public Flowable<CommonResponse<Long>> setRotbotConfig(RobotConfigInput rotbotConfig) {
        return getCommonApi().setRobotConfig(rotbotConfig);
    }
}
