/*
 * Presenter that pages through the complaint list ten rows at a time. Each call adds pageNo and
 * pageSize to the caller's filter map and asks the model for that page. A successful page is
 * handed to the view, and pageNo is then advanced so the next call fetches the following page. The
 * isLoading flag drops calls made while a request is in flight, and onComplete clears it again.
 */
package com.quavanor.process.logic.complaint;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.CollectionUtils;
import com.quavanor.nh.ddxf.option.output.flow.ComplaintCommonOutput;

import java.util.HashMap;
import java.util.Map;

public class ComplaintListPresenter extends IComplaintListContract.Presenter {

    /**
     * Set just before the request and cleared only in onComplete, so a call made while a page is
     * loading returns without doing anything.
     */
    boolean isLoading = false;

    @Override
    public void queryComplaintList(Map<String, String> map, boolean isNew) {
        if (isLoading) {
            return;
        }
        // A refresh starts again from page 0; pageNo is inherited and carries over between calls.
        if (isNew) {
            pageNo = 0;
        }
        if (map == null) {
            map = new HashMap<>();
        }
        // This writes into the caller's own map when one is passed, so that map keeps these keys
        // afterwards.
        map.put("pageNo", Integer.toString(pageNo));
        map.put("pageSize", Integer.toString(10));

        isLoading = true;
        addNewFlowable(mModel.queryComplaintList(map),
                new IRequestResult<ComplaintCommonOutput>() {
                    @Override
                    public void onSuccess(ComplaintCommonOutput result) {
                        if (result != null) {
                            // Only an empty first page shows the empty state; an empty later page
                            // goes to the else branch and ends loading.
                            if (pageNo == 0 && CollectionUtils.isEmpty(result.getPageData())) {
                                mView.showEmpty();
                            } else {
                                // Taken before pageNo is incremented, so only page 0 is flagged to
                                // the view as a new list.
                                boolean isNew = pageNo == 0;
                                mView.showComplaintList(result.getPageData(), isNew);
                                // a short page means there is nothing more to load
                                if (CollectionUtils.isEmpty(result.getPageData()) || result.getPageData().size() < 10) {
                                    mView.finishLoading();
                                }
                                // Advanced only after a page is shown; for example, after a full
                                // first page of 10 rows the next call requests page 1.
                                pageNo++;
                            }
                        } else {
                            mView.showEmpty();
                        }
                    }

                    @Override
                    public void onFail(int rspCode, String rspMsg) {
                        mView.onFail(rspCode, rspMsg);
                    }

                    @Override
                    public void onComplete() {
                        mView.onComplete();
                        isLoading = false;
                    }
                });
    }
}
