/*
 * Supplies the order search request: the query map passes unchanged to the shared API's
 * searchOrderList, and the response stream is returned to the caller.
 */
package com.evrivo.order.logic;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.option.output.order.OrderListOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.Map;

public class SearchOrderModel extends OederRequestModel implements ISearchOrderContract.Model {


    @Override
    public Flowable<CommonResponse<OrderListOutput>> searchOrderList(Map<String, String> paramsMap) {
        return getCommonApi().searchOrderList(paramsMap);
    }
}
