/*
 * MVP contract for changing the user's avatar. The presenter's updateAvatar takes a
 * UserAvatarInput, the model's updateUserAvatar returns a Flowable of a response wrapping an
 * Integer, and the view is told of success with a String.
 */
package com.evrivo.setting.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.input.user.UserAvatarInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IUserAvatarContract {

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void updateAvatar(UserAvatarInput input);
    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<Integer>> updateUserAvatar(UserAvatarInput input);
    }

    interface View extends BaseView {
        void updateAvatarSuccess(String s);
    }

}
