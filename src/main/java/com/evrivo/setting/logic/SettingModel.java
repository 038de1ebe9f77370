/*
 * Model for the avatar change. updateUserAvatar forwards its input to the API from
 * SettingRequestModel and returns that call's Flowable of an Integer response unchanged.
 */
package com.evrivo.setting.logic;

import com.evrivo.setting.net.SettingRequestModel;
import com.quavanor.nh.ddxf.option.input.user.UserAvatarInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class SettingModel extends SettingRequestModel implements IUserAvatarContract.Model {
    @Override
    public Flowable<CommonResponse<Integer>> updateUserAvatar(UserAvatarInput input) {
        return getCommonApi().updateUserAvatar(input);
    }
}
