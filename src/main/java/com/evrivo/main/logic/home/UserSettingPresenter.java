/*
 * Carries out the settings screen's requests: toggling a push-notification preference on the
 * server and, after a successful reply, mirroring that toggle in UserSpManager, plus logging the
 * user out. Both methods hand the model's Flowable to addNewFlowable with an IRequestResult
 * callback and report back through mView.
 */
package com.evrivo.main.logic.home;

import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.input.push.DeviceReportInput;
import com.quavanor.nh.ddxf.option.input.user.UserConfigurationInput;

public class UserSettingPresenter extends IUserSettingContract.Presenter {


    @Override
    public void receivePushOperater(final UserConfigurationInput input) {
        // Returns silently when no model is attached, so no request is built.
        if (null == mModel) return;
        super.addNewFlowable(mModel.receiveOperater(input), new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                if (null == mView) return;
                // A positive result counts as success. The local flag is then flipped rather than
                // set from the input: a stored 1 becomes 0 and a stored 0 becomes 1. Business type
                // 1 flips the notice flag, and every other type flips the guide-notice flag.
                if (result > 0) {
                    if (input.getBusinessType() == 1) {
                        int isReceiveNoticeOn = UserSpManager.getInstance(mView.getMyContext()).isReceiveNoticeOn();
                        UserSpManager.getInstance(mView.getMyContext()).setIsReceiveNoticeOn(isReceiveNoticeOn > 0 ? 0 : 1);
                    } else {
                        int isReceiveNoticeOn = UserSpManager.getInstance(mView.getMyContext()).isReceiveGuideNoticeOn();
                        UserSpManager.getInstance(mView.getMyContext()).setIsReceiveGuideNoticeOn(isReceiveNoticeOn > 0 ? 0 : 1);
                    }
                    mView.pushSuccess();
                } else {
                    mView.failShow("-1", "设置失败");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (null == mView) return;
                mView.failShow(code + "", msg);
            }

            @Override
            public void onComplete() {
                if (null == mView) return;
                mView.onComplete();
            }
        });
    }

    @Override
    public void loginOut(DeviceReportInput params) {
        // Success and failure are both ignored; the only reaction is closing the progress message
        // when the request completes.
        addNewFlowable(mModel.loginOut(params), new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer result) {
            }

            @Override
            public void onFail(int code, String msg) {
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }

}
