/*
 * Serves as the Model for the book and purchase order lists, sending each filter map to
 * getCommonApi(). Book-list maps go through as given, while purchase-list maps are filtered first.
 */
package com.evrivo.order.logic;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.output.order.BookingOrderOutput;
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class OrderListModel extends OederRequestModel implements
        IBookOrderListContract.Model,
        IPurchaseOrderListContract.Model {

    @Override
    public Flowable<CommonResponse<PageResultOutput<BookingOrderOutput>>> searchBookOrderList(Map<String, String> params) {
        return getCommonApi().searchBookOrderList(params);
    }

    @Override
    public Flowable<CommonResponse<PageResultOutput<PurchaseOrderOutput>>> searchPurchaseOrderList(Map<String, String> params) {
        // Copies into a new map, so the caller's params are left unchanged.
        Map<String, String> temp = new HashMap<>();

        // drop unset filters (null or "-1")
        for (String key : params.keySet()) {
             // For {status=-1, page=1, key=null}, only page=1 is kept; params itself must be
             // non-null because its keySet is read.
             if (params.get(key) != null && !"-1".equals(params.get(key))) {
                 temp.put(key, params.get(key));
             }
        }
        return getCommonApi().searchPurchaseOrderList(temp);
    }
}
