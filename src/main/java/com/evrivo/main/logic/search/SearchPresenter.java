/*
 * Turns a global search into a string parameter map and runs it through the generic pubRequest
 * helper. pubRequest wraps any CommonResponse stream so that every view callback is tagged with a
 * request code. A progress message is shown only when isShowValue passes the StringUtils.isNull
 * test, and it is closed on completion under the same test.
 */
package com.evrivo.main.logic.search;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.StringUtils;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class SearchPresenter extends ISearchContact.Presenter {

    /**
     * Request code handed back to the view so it can tell this search's callbacks from others.
     */
    public static final int REQUEST_GLOBAL_SEARCH = 100;

    @Override
    public void globalSearch(int searchKeyType, int searchResultType, String searchKey, int pageNo, int pageSize) {
        //参数
        Map<String, String> mapParams = new HashMap<>();
        // Each number becomes its decimal string, e.g. pageNo 2 becomes "2"; searchKey is stored
        // as given, null included.
        mapParams.put("searchKeyType", String.valueOf(searchKeyType));
        mapParams.put("searchResultType", String.valueOf(searchResultType));
        mapParams.put("searchKey", searchKey);
        mapParams.put("pageNo", String.valueOf(pageNo));
        mapParams.put("pageSize", String.valueOf(pageSize));
        pubRequest(REQUEST_GLOBAL_SEARCH, mModel.globalSearch(mapParams), "");
    }

    /**
     * Generic so any model stream can reuse it; T is whatever the response wraps, and it reaches
     * the view as Object. isShowValue serves both as the progress text and as the flag for showing
     * it.
     */
    public <T> void pubRequest(final int requestCode, Flowable<CommonResponse<T>> observable, String isShowValue) {
        if (!StringUtils.isNull(isShowValue)) {
            if (mView != null) {
                mView.showProgressMsg(isShowValue);
            }
        }
        addNewFlowable(observable, new IRequestResult<T>() {
            @Override
            public void onSuccess(T data) {
                // Every callback checks mView for null, so with no view the result is simply
                // dropped.
                if (mView != null) {
                    mView.onSuccess(requestCode, "", data);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (mView != null) {
                    mView.onFail(requestCode, errorCode, errorMsg);
                }
            }

            @Override
            public void onComplete() {
                if (mView != null) {
                    mView.onComplete(requestCode);
                    // The progress message is closed here in onComplete, not in onFail, and only
                    // when isShowValue passes the same test used to show it.
                    if (!StringUtils.isNull(isShowValue)) {
                        mView.closeProgressMsg();
                    }
                }
            }
        });
    }
}
