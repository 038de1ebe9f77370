/*
 * MVP contract for a record settings screen: load a record configuration by id, update it with a
 * RecordTemplateInput, and switch a robot on or off. Model methods return Flowables of server
 * responses. Presenter methods return nothing and report through View callbacks, which offer two
 * failure paths (failShow and updateFail) and setWxRobot for the switch state.
 */
package com.evrivo.setting.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.input.customer.RecordTemplateInput;
import com.quavanor.nh.ddxf.option.input.customer.RobotConfigInput;
import com.quavanor.nh.ddxf.option.output.customer.RecordConfigOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IReportSettingContract {

    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void getRecordConfig(int id);

        abstract void setRotbotConfig(RobotConfigInput rotbotConfig);

        abstract void updateRecordConfig(int id, RecordTemplateInput input);

    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<RecordConfigOutput>> getRecordConfig(int id);

        Flowable<CommonResponse<Long>> setRotbotConfig(RobotConfigInput rotbotConfig);

        Flowable<CommonResponse<Integer>> updateRecordConfig(int id, RecordTemplateInput input);
    }

    interface View extends BaseView {
        void success(RecordConfigOutput config);

        void updateSuccess();

        /**
         * ReportSettingPresent passes the requested isOpen after a success. When restoring after a
         * rejected result it passes 0 or 1, treating any value above 0 as on.
         */
        void setWxRobot(int isOpen);

        void failShow(String code, String msg);

        void updateFail(String code, String msg);
    }

}
