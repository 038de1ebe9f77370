/*
 * Saves a ProjectConfig while showing a progress message, which onComplete closes.
 */
package com.evrivo.project.rule;

import com.evrivo.project.entity.ProjectConfig;
import com.quavanor.mobile.iface.IRequestResult;

public class RulePresenter extends IRuleContract.Presenter{

    @Override
    public void updateRule(ProjectConfig config) {
        mView.showProgressMsg("更新中...");
        addNewFlowable(mModel.saveProjectRule(config), new IRequestResult<Boolean>() {

            @Override
            public void onSuccess(Boolean data) {
                // A false result counts as failure and shows a toast; a null result would throw on
                // unboxing.
                if (data) {
                    mView.onSuccess();
                } else {
                    mView.showToast("更新失败");
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }
}
