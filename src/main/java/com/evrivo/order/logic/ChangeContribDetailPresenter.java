/*
 * Loads one contribution-appeal record by order id and hands it to the view. A null payload goes
 * down the same failure path as a request error. No progress message is shown.
 */
package com.evrivo.order.logic;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.output.neworder.OrderContribAppealDetailOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class ChangeContribDetailPresenter extends IChangeContribDetailContract.Presenter {

    @Override
    public void getAppealContribDetail(long orderId) {
        Flowable<CommonResponse<OrderContribAppealDetailOutput>> flowable = mModel.
                getAppealContribDetail(orderId);
        addNewFlowable(flowable, new IRequestResult<OrderContribAppealDetailOutput>() {
            @Override
            public void onSuccess(OrderContribAppealDetailOutput output) {
                if (output != null) {
                    // The view's onComplete runs before the detail is shown.
                    mView.onComplete();
                    mView.showAppealContribDetail(output);
                } else {
                    // This calls the callback's own onFail, so the view receives code -1 and an
                    // empty message.
                    onFail(-1, "");
                }
            }

            @Override
            public void onFail(int errorCode, String error) {
                mView.onFail(errorCode, error);

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
