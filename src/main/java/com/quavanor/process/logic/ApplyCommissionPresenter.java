/*
 * Loads the apply-commission detail for an audit id and routes the result to the view.
 * addNewFlowable runs the model's request; this handler shows non-null data, toasts and forwards
 * failures, and closes the progress message on completion.
 */
package com.quavanor.process.logic;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.output.process.ApplyCommissionOutput;

public class ApplyCommissionPresenter extends IApplyCommissionContract.Presenter {

    @Override
    public void getApplyCommissionDetail(long auditId) {
        addNewFlowable(mModel.getApplyCommissionDetail(auditId), new IRequestResult<ApplyCommissionOutput>() {
            @Override
            public void onSuccess(ApplyCommissionOutput data) {
                // A successful call whose body is null is still turned into a failure, with code
                // 1006 and an empty-data message, so the view never receives null.
                if (data != null) {
                    mView.showDetail(data);
                } else {
                    mView.onFail(1006, "暂无数据哦～");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                mView.showToast(msg);
                mView.onFail(code, msg);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }
}
