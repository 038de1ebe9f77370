/*
 * Requests the group list from the model and sends the result to the view, choosing between
 * showing the list and an empty state.
 */
package com.evrivo.main.logic.home;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.output.user.OrgModel;

import java.util.List;

public class GroupLogicPresenter extends IGroupContract.Presenter{

    @Override
    public void getGroupList() {
        addNewFlowable(mModel.getGroupList(), new IRequestResult<List<OrgModel>>() {
            @Override
            public void onSuccess(List<OrgModel> data) {
                // With no braces, this if guards the whole if/else below, so neither view call
                // runs when there is no view; a null or zero-size list goes to emptyShow.
                if(mView!=null)
                if (data != null && data.size()>0) {
                    mView.getGroupList(data);
                }else {
                    mView.emptyShow();
                }
            }

            @Override
            public void onFail(int code, String message) {
                if(mView!=null)
                mView.onFail(code,message);
            }

            @Override
            public void onComplete() {
                if(mView!=null)
                mView.onComplete();
            }
        });
    }
}
