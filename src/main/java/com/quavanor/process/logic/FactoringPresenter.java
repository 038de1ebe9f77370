/*
 * Loads the factoring detail for an audit id and routes the result to the view. Non-null data is
 * shown, and a null body becomes failure 1006. A failure is toasted and forwarded to onFail, and
 * completion closes the progress message.
 */
package com.quavanor.process.logic;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.output.process.FactoringDetailOutput;

public class FactoringPresenter extends IFactoringContract.Presenter {

    @Override
    public void getFactoringDetail(long auditId) {
        addNewFlowable(mModel.getFactoringDetail(auditId), new IRequestResult<FactoringDetailOutput>() {
            @Override
            public void onSuccess(FactoringDetailOutput data) {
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
