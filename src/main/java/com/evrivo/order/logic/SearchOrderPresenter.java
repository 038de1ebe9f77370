/*
 * Runs a paged order search of ten orders per page and feeds the results to the view. The
 * inherited pageNo is reset to 0 for a new search and advanced after each shown page, so calls
 * with isNew false load the following pages.
 */
package com.evrivo.order.logic;

import com.quavanor.common.basic.page.PageInfo;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.nh.ddxf.option.output.order.OrderListOutput;

import java.util.Map;

public class SearchOrderPresenter extends ISearchOrderContract.Presenter {


    @Override
    public void searchOrderList(Map<String, String> map, final boolean isNew) {
        // A map with no cust, orderId or agent key is dropped here, so the view gets no callback
        // at all.
        if (map == null || map.isEmpty()
                || !(map.containsKey("cust") || map.containsKey("orderId") || map.containsKey("agent"))) {
            return;
        }

        if (isNew) {
            pageNo = 0;
        }
        // Paging values are written into the caller's map, overwriting any pageNo or pageSize it
        // already held.
        map.put("pageNo", Integer.toString(pageNo));
        map.put("pageSize", Integer.toString(10));
        addNewFlowable(mModel.searchOrderList(map), new IRequestResult<OrderListOutput>() {
            @Override
            public void onSuccess(OrderListOutput resultInfo) {
                if (resultInfo != null && resultInfo.getOrderList() != null) {
                    if (null != resultInfo.getOrderList()) {
                        if (pageNo == 0 && resultInfo.getOrderList().isEmpty()) {
                            mView.showEmptyView();
                        } else {
                            // itemSwap is true only for page 0, so the view can tell the first
                            // page from later ones.
                            boolean itemSwap = pageNo == 0;
                            mView.showOrderList(resultInfo.getOrderList(), itemSwap);
                            // A short page is taken as the last one: 7 orders stops loading, while
                            // exactly 10 lets another page be asked for.
                            if (resultInfo.getOrderList().size() < 10) {
                                mView.finishLoading();
                            }
                            // pageNo advances after every shown page, even an empty later one;
                            // only an empty first page leaves it at 0.
                            pageNo++;
                        }
                        // The total hint is refreshed whenever a list came back, whether empty or
                        // not.
                        PageInfo pageInfo = resultInfo.getPageInfo();
                        mView.updateTotalHint(pageInfo.getTotal());
                    }

                } else {
                    if (pageNo == 0) {
                        mView.showEmptyView();
                    }
                    mView.finishLoading();
                }

            }

            @Override
            public void onFail(int rspCode, String rspMsg) {
                mView.showFailView(rspCode, rspMsg);
                if (StringUtils.hasText(rspMsg))
                    mView.showToast(rspMsg);
            }

            @Override
            public void onComplete() {
                mView.onComplete();
            }
        });
    }
}
