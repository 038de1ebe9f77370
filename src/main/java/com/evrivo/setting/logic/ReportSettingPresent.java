/*
 * Each method passes a model Flowable to addNewFlowable, together with a callback that maps the
 * outcome to view calls. getRecordConfig shows the loaded configuration, and updateRecordConfig
 * reports success for any Integer the server returns. setRotbotConfig wraps the robot switch in a
 * progress message and toasts. A rejected switch result sets the switch back to the opposite of
 * the requested state.
 */
package com.evrivo.setting.logic;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.input.customer.RecordTemplateInput;
import com.quavanor.nh.ddxf.option.input.customer.RobotConfigInput;
import com.quavanor.nh.ddxf.option.output.customer.RecordConfigOutput;

public class ReportSettingPresent extends IReportSettingContract.Presenter {

    @Override
    public void getRecordConfig(int id) {
        super.addNewFlowable(mModel.getRecordConfig(id), new IRequestResult<RecordConfigOutput>() {
            @Override
            public void onSuccess(RecordConfigOutput data) {
                // A null body goes to updateFail with code "10001", the same callback that a
                // request failure reaches in onFail.
                if (data == null) {
                    mView.updateFail("10001", "操作失败");
                } else {
                    mView.success(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                mView.updateFail(code + "", msg);
            }

            @Override
            public void onComplete() {
                mView.onComplete();
            }
        });
    }

    @Override
    public void updateRecordConfig(int id, RecordTemplateInput input) {
        super.addNewFlowable(mModel.updateRecordConfig(id, input), new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                // Any non-null Integer counts as success, including 0. Only null is reported as a
                // failure.
                if (data == null) {
                    mView.failShow("10001", "操作失败");
                } else {
                    mView.updateSuccess();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                mView.failShow(code + "", msg);
            }

            @Override
            public void onComplete() {
                mView.onComplete();

            }
        });
    }

    @Override
    public void setRotbotConfig(RobotConfigInput rotbotConfig) {
        // The progress message opened here is closed in onComplete.
        mView.showProgressMsg("设置微信机器人");

        addNewFlowable(mModel.setRotbotConfig(rotbotConfig), new IRequestResult<Long>() {
            @Override
            public void onSuccess(Long aLong) {
                // Success needs a positive id, for example 12. The switch is then set to the
                // requested isOpen, and the toast wording depends on whether isOpen is above 0.
                if (aLong != null && aLong > 0){
                    mView.setWxRobot(rotbotConfig.getIsOpen());
                    if (rotbotConfig.getIsOpen() > 0) {
                        mView.showToast("开启微信机器人成功");
                    } else {
                        mView.showToast("关闭微信机器人成功");
                    }
                } else {
                    //不成功时恢复开关状态
                    if (rotbotConfig.getIsOpen() > 0){
                        mView.setWxRobot(0);
                    } else {
                        mView.setWxRobot(1);
                    }
                    mView.showToast("设置失败");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A request failure only shows the message and does not restore the switch state.
                mView.showToast(msg);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });


    }
}
