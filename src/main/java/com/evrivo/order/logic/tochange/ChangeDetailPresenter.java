/*
 * Generic presenter for the change-detail screens: it asks whichever IChangeDetailContract.Model
 * it holds for the order's detail and hands the typed result to the view, so one class serves each
 * detail model.
 */
package com.evrivo.order.logic.tochange;

import com.quavanor.mobile.iface.IRequestResult;

public class ChangeDetailPresenter<T> extends IChangeDetailContract.Presenter<T> {

    @Override
    public void getDetail(long orderId) {
        addNewFlowable(mModel.getDetail(orderId), new IRequestResult<T>() {
            @Override
            public void onSuccess(T commonResponse) {
                // A missing body is not passed on as success(null); the view gets failure code
                // 1006 with a no-data message instead.
                if (commonResponse != null) {
                    mView.success(commonResponse);
                } else {
                    mView.onFail(1006, "暂无数据哦～");
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                mView.showToast(errorMsg);
                mView.onFail(errorCode, errorMsg);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }
}
