/*
 * Declares the contract for user settings: updating a push configuration with a
 * UserConfigurationInput and logging out with a DeviceReportInput. The View gets a success
 * callback or a failure with code and message.
 */
package com.evrivo.main.logic.home;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.input.push.DeviceReportInput;
import com.quavanor.nh.ddxf.option.input.user.UserConfigurationInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IUserSettingContract {

    interface View extends BaseView {
        void pushSuccess();
        /**
         * failShow takes the code as a String, whereas IPMHomeContract's failure callback takes an
         * int.
         */
        void failShow(String code, String msg);
    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<Integer>> receiveOperater(UserConfigurationInput userConfigurationInput);

        Flowable<CommonResponse<Integer>> loginOut (DeviceReportInput input);
    }

    abstract class Presenter extends BasePresenter<IUserSettingContract.Model, IUserSettingContract.View> {

        /**
         * Pairs with the Model's receiveOperater, which takes the same UserConfigurationInput;
         * loginOut below is public while this method is package-private.
         */
        abstract void receivePushOperater(UserConfigurationInput userConfigurationInput);

        public abstract void loginOut(DeviceReportInput input);

    }

}
