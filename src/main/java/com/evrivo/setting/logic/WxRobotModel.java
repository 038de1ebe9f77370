/*
 * Model for the robot setup screen. It forwards three calls to the API from SettingRequestModel
 * and returns each Flowable unchanged: fetching a QR code string, fetching a WxGroupOutput group
 * list, and setting the robot configuration. The last uses the same setRobotConfig call as the
 * report models.
 */
package com.evrivo.setting.logic;

import androidx.annotation.NonNull;

import com.evrivo.setting.net.SettingRequestModel;
import com.quavanor.nh.ddxf.option.input.customer.RobotConfigInput;
import com.quavanor.nh.ddxf.option.output.customer.WxGroupOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

public class WxRobotModel extends SettingRequestModel implements IWxRobotSettingContract.Model {

    @NonNull
    @Override
    public Flowable<CommonResponse<String>> getWxQrCode() {
        return getCommonApi().getWxQrCode();
    }

    @NotNull
    @Override
    public Flowable<CommonResponse<WxGroupOutput>> getWxGroupList() {
        return getCommonApi().getWxGroupList();
    }

    @NotNull
    @Override
    public Flowable<CommonResponse<Long>> setRotbotConfig(@NotNull RobotConfigInput rotbotConfig) {
        return getCommonApi().setRobotConfig(rotbotConfig);
    }
}
