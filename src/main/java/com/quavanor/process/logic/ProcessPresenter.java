/*
 * Generic presenter for the shared process-detail contract. It runs the model request through
 * addNewFlowable and sends the typed data to showProcessDetail. Failures and completion are
 * forwarded straight to the view, without a toast or closing a progress message here.
 */
package com.quavanor.process.logic;

import com.quavanor.mobile.iface.IRequestResult;

public class ProcessPresenter<T> extends IProcessContract.Presenter {

    @Override
    public void getProcessDetail(int processType, long flowId) {
        addNewFlowable(mModel.getProcessDetail(processType, flowId), new IRequestResult<T>() {
            @Override
            public void onSuccess(T data) {
                if (data != null) {
                    mView.showProcessDetail(data);
                } else {
                    // A successful response with a null body is turned into failure 1006, so
                    // showProcessDetail never receives null.
                    mView.onFail(1006, "暂无数据哦～");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                mView.onFail(code, msg);
            }

            @Override
            public void onComplete() {
                mView.onComplete();
            }
        });
    }
}
