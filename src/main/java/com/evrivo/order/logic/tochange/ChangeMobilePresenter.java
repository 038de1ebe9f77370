/*
 * Submits a customer mobile-number change appeal, ignoring repeat calls while one is in flight,
 * and reports the Integer reply, where 1 means success, to the view.
 */
package com.evrivo.order.logic.tochange;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.input.neworder.CustomerMobileChangeAppealInput;

public class ChangeMobilePresenter extends IChangeOrderMobileContract.Presenter {

    /**
     * Set when a request is sent and cleared only in onComplete; while it is true,
     * changeOrderMobile returns without sending, so a double tap submits once.
     */
    private boolean isRequesting = false;

    @Override
    public void changeOrderMobile(CustomerMobileChangeAppealInput input) {
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        addNewFlowable(mModel.changeOrderMobile(input), new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                if (result != null && result == 1) {
                    mView.success();
                } else {
                    onFail(-1, "变更客户手机号失败");
                }
            }

            @Override
            public void onFail(final int errorCode, final String text) {
                // Failures here only show a toast; the view's onFail is not called.
                mView.showToast(text);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
                isRequesting = false;
            }
        });

    }
}
