/*
 * Model for the order-to-subscribe screen: one call submits the booking-to-purchase request, and
 * the other looks up a customer's owner by account, account type and order id. Both pass their
 * arguments unchanged to the common API.
 */
package com.evrivo.order.logic;

import com.evrivo.order.event.CustomerBelongOutput;
import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.option.input.order.BookingToPurchaseInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class OrderToSubscribeModel extends OederRequestModel implements IOrderToSubscribeContract.Model{

    @Override
    public Flowable<CommonResponse<Long>> changeOrderDealStatus(BookingToPurchaseInput input) {
        return getCommonApi().orderToPurchase(input);
    }

    @Override
    public Flowable<CommonResponse<CustomerBelongOutput>> searchCustomerBelong(String account, int accountType, long orderId) {
        return getCommonApi().searchCustomerBelong(account, accountType, orderId);
    }
}
