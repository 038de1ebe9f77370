/*
 * Submits a contract amount change through the model, turns the Integer reply into the view's
 * success or onFail, and forwards the request's completion to the view's onComplete.
 */
package com.evrivo.order.logic.tochange;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.input.order.OrderContractAppealInput;

public class ChangeAmountPresenter extends IChangeAmoutContract.Presenter {

    @Override
    public void changeContractAmount(OrderContractAppealInput input) {

        addNewFlowable(mModel.changeContractAmount(input), new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // The null check comes first so a null reply reaches onFail(-1, ...) rather than
                // failing on unboxing; a reply of 0 likewise ends in a toast plus view.onFail.
                if (result !=null&& result == 1) {
                    mView.success();
                } else {
                    onFail(-1, "变更失败");
                }
            }

            @Override
            public void onFail(final int errorCode, final String text) {
                mView.showToast(text);
                mView.onFail(errorCode, text);
            }

            @Override
            public void onComplete() {
                mView.onComplete();
            }
        });
    }
}
