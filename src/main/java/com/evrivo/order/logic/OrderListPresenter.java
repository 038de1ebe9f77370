/*
 * Loads the order list ten at a time and feeds each page to the view. queryOrderList writes the
 * paging keys into the query map and sends it through searchOrderList. The callback then advances
 * the inherited pageNo after every non-null result except an empty first page. isLoading blocks
 * overlapping calls until onComplete clears it.
 */
package com.evrivo.order.logic;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.CollectionUtils;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.nh.ddxf.option.output.order.OrderListOutput;

import java.util.HashMap;
import java.util.Map;

public class OrderListPresenter extends IOrderListContract.Presenter {
    /**
     * While true, every queryOrderList call returns at once, including refreshes.
     */
    boolean isLoading = false;

    @Override
    public void queryOrderList(Map<String, String> map, boolean refresh) {
        if (isLoading) {
            return;
        }
        if (refresh) {
            pageNo = 0;
        }
        if (map == null) {
            map = new HashMap<>();
        }
        // Writes into the caller's own map, replacing any pageNo or pageSize already there.
        map.put("pageNo", Integer.toString(pageNo));
        map.put("pageSize", Integer.toString(10));
        isLoading = true;
        addNewFlowable(mModel.searchOrderList(map), new IRequestResult<OrderListOutput>() {

            @Override
            public void onSuccess(OrderListOutput result) {
                if (result != null) {
                    if (pageNo == 0 && CollectionUtils.isEmpty(result.getOrderList())) {
                        mView.showEmpty();
                    } else {
                        boolean refresh = pageNo == 0;
                        if (CollectionUtils.isNotEmpty(result.getOrderList())) {
                            mView.showOrderList(result.getOrderList(), refresh);
                        }
                        // A short page ends paging: with page size 10, a first page of 7 orders is
                        // shown with refresh true, finishLoading is called, and pageNo still moves
                        // from 0 to 1.
                        if (CollectionUtils.isEmpty(result.getOrderList())
                                || result.getOrderList().size() < 10)
                            mView.finishLoading();
                        ++pageNo;
                    }
                } else if (pageNo == 0) {
                    mView.showEmpty();
                }
            }

            @Override
            public void onFail(int rspCode, String rspMsg) {
                // This is the captured method argument, not the onSuccess local of the same name;
                // only failed refreshes reach mView.onFail, while any non-empty message is also
                // toasted.
                if (refresh) {
                    mView.onFail(rspCode, rspMsg);
                }
                if (StringUtils.hasText(rspMsg)) {
                    mView.showToast(rspMsg);
                }
            }


            @Override
            public void onComplete() {
                mView.onComplete();
                isLoading = false;
            }
        });
    }
}
