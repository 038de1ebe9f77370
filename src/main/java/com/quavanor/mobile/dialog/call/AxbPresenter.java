/*
 * Runs the AXB request and turns its outcome into view calls. A usable number is shown, any other
 * value or a failure becomes a toast, and completion is forwarded.
 */
package com.quavanor.mobile.dialog.call;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.StringUtils;

public class AxbPresenter extends IAxbContract.Presenter {


    @Override
    public void getAxbPhone(String called, String caller) {
        addNewFlowable(mModel.getAxbPhone(called, caller), new IRequestResult<String>() {
            @Override
            public void onSuccess(String entity) {
                // Only a value accepted by StringUtils.hasText is shown. Anything else produces a
                // fixed failure toast instead of showAxbPhone.
                if (StringUtils.hasText(entity)) {
                    mView.showAxbPhone(entity);
                } else {
                    mView.toShowToast("获取axb号码失败");
                }
            }

            @Override
            public void onFail(int code, String desc) {
                // The failure description is shown unchanged, so the toast text depends on what
                // the request reports.
                mView.toShowToast(desc);
            }

            @Override
            public void onComplete() {
                mView.onComplete();
            }
        });
    }
}
