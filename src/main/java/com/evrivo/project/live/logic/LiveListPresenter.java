/*
 * Loads one page of live rooms and tells the view whether the page is a first page, a later page,
 * empty, or the end of the list.
 */
package com.evrivo.project.live.logic;

import com.evrivo.project.entity.input.QueryLiveRoomRequest;
import com.evrivo.project.entity.output.QueryLiveRoomResponse;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.constant.PageResultOutput;

import java.util.HashMap;
import java.util.Map;

public class LiveListPresenter extends LivePresenter {

    @Override
    public void queryLiveList(QueryLiveRoomRequest request) {
        Map<String, String> params = new HashMap<>();
        // pageNo is an inherited field, and the callback reads it when the response arrives, not
        // the value it had when the request was sent.
        pageNo = request.getPageNo();
        params.put("projectId", "" + request.getProjectId());
        params.put("estateId", "" + request.getEstateId());
        params.put("pageNo", "" + request.getPageNo());
        params.put("pageSize", "" + request.getPageSize());
        addNewFlowable(mModel.queryLiveList(params), new IRequestResult<PageResultOutput<QueryLiveRoomResponse>>() {
            @Override
            public void onSuccess(PageResultOutput<QueryLiveRoomResponse> data) {
                // type: 0 first page empty, 1 first page data, 2 more data, 3 no more data
                if (pageNo == 1) {
                    // Page 1 with no rooms gives type 0 and null; page 1 with rooms gives type 1
                    // and the list. On any other page, rooms give type 2 and an empty result gives
                    // type 3, which marks the end of the list.
                    if (data == null || data.getPageData().isEmpty()) {
                        mView.onSuccess(0, "empty", null);
                    } else {
                        mView.onSuccess(1, "ok", data.getPageData());
                    }
                } else {
                    if (data == null || data.getPageData().isEmpty()) {
                        mView.onSuccess(3, "empty", null);
                    } else {
                        mView.onSuccess(2, "ok", data.getPageData());
                    }
                }
            }

            @Override
            public void onFail(int code, String errorMessage) {
                // The page number goes into the view's type slot, so the view can tell a failure
                // on page 1 from one on a later page.
                mView.onFail(pageNo, code, errorMessage);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }
}
