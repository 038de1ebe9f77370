/*
 * Fetches three kinds of order change records, namely refunds, service amount changes and mobile
 * changes, each as a PageResultOutput from its own API call with the order type and id passed
 * through.
 */
package com.evrivo.order.logic.tochange;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.order.OrderCustomerRefundChangeOutput;
import com.quavanor.nh.ddxf.option.output.order.OrderPosAppealChangeOutput;
import com.quavanor.nh.ddxf.option.output.process.ChangeMobileOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class CommonRecordModel extends OederRequestModel implements ICommonRecordContract.Model {

    @Override
    public Flowable<CommonResponse<PageResultOutput<OrderCustomerRefundChangeOutput>>> getRefoundList(long orderId, int orderType) {
        // The trailing arguments are fixed at 1 and 100 in all three calls, so callers cannot
        // choose them; the order type goes before the order id here.
        return getCommonApi().getRefundList(orderType, orderId, 1, 100);
    }

    @Override
    public Flowable<CommonResponse<PageResultOutput<OrderPosAppealChangeOutput>>> getServiceChangeList(long orderId, int orderType) {
        return getCommonApi().getServerAmountDetail(orderType, orderId, 1, 100);
    }

    @Override
    public Flowable<CommonResponse<PageResultOutput<ChangeMobileOutput>>> getMobileRecords(int orderType, Long id) {
        return getCommonApi().getMobileRecords(orderType, id, 1, 100);
    }
}
