/*
 * Runs the two notice requests through addNewFlowable, which subscribes to the model's stream and
 * reports back through IRequestResult. Both paths forward failures and completion to the view
 * unchanged. They differ only in success handling: the system path checks for an empty list and
 * the plain path does not. mModel and mView come from BasePresenter and are dereferenced without
 * checks, so both must be set when a request starts and when its callbacks fire.
 */
package com.evrivo.main.logic.notice;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.CollectionUtils;
import com.quavanor.nh.ddxf.option.output.user.CommonMessageOutput;
import com.quavanor.nh.ddxf.pojo.msg.CommonMessage;

import java.util.HashMap;
import java.util.List;

public class NoticePresenter extends  INoticeLogicContract.Presenter {
    @Override
    public void getNotice(HashMap<String,String> params) {
        addNewFlowable(mModel.getNotice(params), new IRequestResult<CommonMessageOutput>() {
            @Override
            public void onSuccess(CommonMessageOutput pageResultOutput) {
                // The list is passed on as is, even if null or empty; unlike getSystemNotice,
                // there is no empty check here.
                List<CommonMessage> list = pageResultOutput.getCommonMessageList();
                mView.getMessageList(list);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                mView.onFail(errorCode,errorMsg);
            }

            @Override
            public void onComplete() {
                mView.onComplete();
            }
        });
    }


    @Override
    public void getSystemNotice(HashMap<String, String> params) {
        addNewFlowable(mModel.getSystemNotice(params), new IRequestResult<CommonMessageOutput>() {
            @Override
            public void onSuccess(CommonMessageOutput output) {
                List<CommonMessage> list = output.getCommonMessageList();
                // An empty result switches the view to its empty state instead of handing it a
                // zero-length list.
                if (CollectionUtils.isEmpty(list)) {
                    mView.showEmpty();
                } else {
                    mView.getMessageList(list);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                mView.onFail(errorCode, errorMsg);
            }

            @Override
            public void onComplete() {
                mView.onComplete();
            }
        });
    }
}
