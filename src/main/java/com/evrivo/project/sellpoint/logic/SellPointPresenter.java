/*
 * Drives the selling point screen. Each public query or save builds its request, asks the model
 * for a Flowable, and hands it to pubRequest with a request code and an optional progress text.
 * pubRequest subscribes through addNewFlowable and relays success, failure and completion to the
 * view, tagged with that code. A progress message is opened and closed around save requests only.
 */
package com.evrivo.project.sellpoint.logic;

import com.evrivo.project.entity.SellPointInfo;
import com.evrivo.project.entity.SellingPointRequest;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.StringUtils;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SellPointPresenter extends ISellPointContract.Presenter {

    /**
     * These codes are how the view tells the three results apart in its callbacks.
     */
    public static final int REQUEST_SELL_POINT_LIST = 1000;
    public static final int REQUEST_SELL_POINT_TAG = 1001;
    public static final int REQUEST_SELL_POINT_ADD = 1002;

    public void queryProjectSellingPointTagList() {
        pubRequest(REQUEST_SELL_POINT_TAG, mModel.queryProjectSellingPointTagList(), "");
    }

    //查看卖点已审核列表
    public void queryProjectSellingPointList(int projectId) {
        Map<String, Object> map = new HashMap<>();
        // The id is stored boxed as an Integer under the key projectId.
        map.put("projectId", projectId);
        pubRequest(REQUEST_SELL_POINT_LIST, mModel.queryProjectSellingPointList(map), "");
    }

    public void saveProjectSellingPoint(int projectId,List<SellPointInfo> sellingPointList) {
        SellingPointRequest request = new SellingPointRequest();
        request.setProjectId(projectId);
        request.setSellingPointInfoList(sellingPointList);
        // Only the save passes progress text. The two queries pass an empty string and show no
        // dialog.
        pubRequest(REQUEST_SELL_POINT_ADD, mModel.saveProjectSellingPoint(request), "正在提交...");
    }


    public <T> void pubRequest(final int requestCode, Flowable<CommonResponse<T>> flowable, String isShowValue) {
        if (!StringUtils.isNull(isShowValue)) {
            if (mView != null) {
                mView.showProgressMsg(isShowValue);
            }
        }
        addNewFlowable(flowable, new IRequestResult<T>() {
            @Override
            public void onSuccess(T data) {
                if (mView != null) {
                    mView.onSuccess(requestCode, "", data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (mView != null) {
                    mView.onFail(requestCode, code, msg);
                }
            }

            @Override
            public void onComplete() {
                if (mView != null) {
                    mView.onComplete(requestCode);
                    // Closing repeats the same test on isShowValue that opening used, so a dialog
                    // is closed only when one was shown.
                    if (!StringUtils.isNull(isShowValue)) {
                        mView.closeProgressMsg();
                    }
                }
            }
        });
    }
}
