/*
 * Creates orders and looks up customers for the order entry screen. Each method forwards its input
 * to one call on the common API and returns that Flowable. createEntryOrder goes to
 * createBookingOrder, and both create calls reply with a Long order id.
 */
package com.evrivo.order.logic.entry;

import com.evrivo.order.event.CustomerBelongOutput;
import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.option.input.order.CreateBookOrderInput;
import com.quavanor.nh.ddxf.option.input.order.CreatePurchaseOrderInput;
import com.quavanor.nh.ddxf.pojo.order.OrderCommonDto;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public class CustomerOrderModel extends OederRequestModel implements ICustomerFromOrderContract.Model {
    @Override
    public Flowable<CommonResponse<Long>> createEntryOrder(CreateBookOrderInput input) {
        return getCommonApi().createBookingOrder(input);
    }

    /**
     * Arguments reach the API in the same order. Because entityId and customerBelongId are
     * primitives, neither can be null here.
     */
    @Override
    public Flowable<CommonResponse<CustomerBelongOutput>> searchCustomerBelong(String query,int entityId, long customerBelongId) {
        return getCommonApi().searchCustomerBelong(query,entityId,customerBelongId);
    }

    @Override
    public Flowable<CommonResponse<List<OrderCommonDto>>> checkOrderMobile(String mobile) {
        // The mobile string is passed as given, with no formatting or null check.
        return getCommonApi().checkOrderMobile(mobile);
    }

    @Override
    public Flowable<CommonResponse<Long>> createPurchaseOrder(CreatePurchaseOrderInput input) {
        return getCommonApi().createPurchaseOrder(input);
    }
}
