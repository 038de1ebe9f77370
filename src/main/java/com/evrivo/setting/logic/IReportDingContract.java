/*
 * MVP contract for switching a robot configuration. The presenter takes a RobotConfigInput, the
 * model returns a Flowable of a response wrapping a Long, and the view gets that Long on success,
 * or a code and message on failure, plus onComplete.
 */
package com.evrivo.setting.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.nh.ddxf.option.input.customer.RobotConfigInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IReportDingContract {

    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void setRotbotConfig(RobotConfigInput rotbotConfig);
    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<Long>> setRotbotConfig(RobotConfigInput rotbotConfig);
    }

    interface View {

        /**
         * ReportDingPresent calls this only with a non-null Long greater than zero.
         */
        void success(Long rotbotConfig);

        void onComplete();

        void failShow(String code, String msg);
    }

}
