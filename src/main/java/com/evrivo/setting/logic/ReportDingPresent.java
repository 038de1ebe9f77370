/*
 * Sends a robot configuration through the model and maps the outcome onto the view. The returned
 * Long counts as success only when it is present and positive. Any other value, and any request
 * failure, goes to failShow, and completion is forwarded as onComplete.
 */
package com.evrivo.setting.logic;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.input.customer.RobotConfigInput;

public class ReportDingPresent extends IReportDingContract.Presenter {

    @Override
    public void setRotbotConfig(RobotConfigInput rotbotConfig) {
        super.addNewFlowable(mModel.setRotbotConfig(rotbotConfig), new IRequestResult<Long>() {
            @Override
            public void onSuccess(Long data) {
                // Example: null or 0 gives failShow with code "10001", while 25 gives success(25).
                if (data == null || data <= 0) {
                    mView.failShow("10001", "操作失败");
                } else {
                    mView.success(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // The int code is turned into a String by concatenation to fit failShow, so 500
                // becomes "500".
                mView.failShow(code + "", msg);
            }

            @Override
            public void onComplete() {
                mView.onComplete();
            }
        });
    }
}
