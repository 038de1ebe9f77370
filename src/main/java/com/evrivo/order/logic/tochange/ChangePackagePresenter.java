/*
 * Submits a settlement-rule package change appeal through the model; a reply of exactly 1 calls
 * the view's success, while null, any other number or a request error shows a toast, and
 * completion closes the progress message.
 */
package com.evrivo.order.logic.tochange;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.order.OrderPackageAppealInput;

public class ChangePackagePresenter extends IChangePackageContract.Presenter {

    @Override
    public void changePackageAppeal(OrderPackageAppealInput input) {

        addNewFlowable(mModel.changePackageAppeal(input), new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                if (result != null && result == 1) {
                    mView.success();
                } else {
                    onFail(-1, "变更结算规则失败");
                }
            }

            @Override
            public void onFail(final int errorCode, final String text) {
                mView.showToast(text);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }
}
