/*
 * Handles order customer operations. checkAppealEnable forwards order type, order id and customer
 * id to the API's appeal check. updateOrderCustomers sends the customer input to
 * updatePurchaseCustomers. Neither method adds logic; each returns the API's Flowable directly.
 */
package com.evrivo.order.logic.customer;

import com.evrivo.order.event.OrderAppealStatusOutput;
import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.option.input.order.OrderCustomersInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

public class OperateCustomerModel extends OederRequestModel implements IOperaterCustomerContract.Model {
    @NotNull
    @Override
    public Flowable<CommonResponse<OrderAppealStatusOutput>> checkAppealEnable(int orderType, long orderId, int custId) {
        return getCommonApi().checkAppealEnable(orderType, orderId, custId);
    }

    @NotNull
    @Override
    public Flowable<CommonResponse<Boolean>> updateOrderCustomers(@NotNull OrderCustomersInput input) {
        return getCommonApi().updatePurchaseCustomers(input);
    }
}
