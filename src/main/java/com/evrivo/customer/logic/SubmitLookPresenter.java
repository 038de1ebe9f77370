/*
 * submitGuide and rejectGuide each show a progress message. handleSubmit sends a
 * CustomerStatusInput through the model's handleGuide with addNewFlowable, turns the Integer
 * result into toasts and closes the progress message in onComplete.
 */
package com.evrivo.customer.logic;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.input.customer.CustomerStatusInput;

public class SubmitLookPresenter extends ISubmitLookContract.Presenter {
    @Override
    public void submitGuide() {
        mView.showProgressMsg("正在确认带看...");
    }

    @Override
    public void rejectGuide() {
        mView.showProgressMsg("正在拒绝带看...");
    }

    private void handleSubmit(CustomerStatusInput input){
        addNewFlowable(mModel.handleGuide(input), new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // Only a result of 1 counts as success and completes the view; any other value
                // shows a failure toast and leaves the screen open.
                if (result == 1) {
                    mView.showToast("操作成功");
                    mView.onComplete();
                } else {
                    mView.showToast("操作失败");
                }
            }

            @Override
            public void onFail(int rspCode, String rspMsg) {
                // The server's message is shown as is.
                mView.showToast(rspMsg);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }
}
