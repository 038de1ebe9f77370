/*
 * Loads a recommendation list for a chat group or project and pushes the selected items into the
 * chat, routing each outcome to the matching View method.
 */
package com.evrivo.main.ui.tim.logic;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.CollectionUtils;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.nh.ddxf.option.input.im.ImMsgInput;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推荐列表
 */
public class ImRecommendListPresenter<T> extends ImRecommendListContract.Presenter {

    /**
     * Keys are added only when given, so a blank group id or a projectId of 0 or below leaves that
     * filter out; for example ("g1", 0) sends only cloudGroupId.
     */
    public void getRecommendList(String cloudGroupId, long projectId) {
        Map<String, Object> options = new HashMap<>();
        if (!StringUtils.isNull(cloudGroupId)) {
            options.put("cloudGroupId", cloudGroupId);
        }
        if (projectId > 0) {
            options.put("projectId", projectId);
        }

        addNewFlowable(mModel.getRecommendList(options), new IRequestResult<List<T>>() {
            @Override
            public void onSuccess(List<T> resultData) {
                // A result that CollectionUtils does not count as non-empty shows the empty state
                // instead of the list.
                if (CollectionUtils.isNotEmpty(resultData)) {
                    mView.showRecommendList(resultData);
                } else {
                    mView.showEmpty();
                }
            }

            @Override
            public void onFail(int code, String status) {
                mView.onFail(code, status);
            }

            @Override
            public void onComplete() {
                mView.onComplete();
            }
        });
    }

    @Override
    public void sendRecommendList(ImMsgInput input) {
        // The progress message is closed in onComplete of the same request.
        mView.showProgressMsg("正在推送...");
        addNewFlowable(mModel.sendImRecommendList(input), new IRequestResult<Boolean>() {
            @Override
            public void onSuccess(Boolean resultData) {
                if (resultData) {
                    mView.sendRecommendListSuccess();
                } else {
                    // A false reply is routed into this callback's own onFail, so it ends in the
                    // same toast as a request failure.
                    onFail(-1, "推送失败～");
                }
            }

            @Override
            public void onFail(int code, String status) {
                mView.showToast(status);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }
}
