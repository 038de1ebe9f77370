/*
 * Acts as the Model for four contracts at once: book-order detail, purchase-order detail, order
 * pay and cashback detail. Each call becomes exactly one request on getCommonApi(), inherited from
 * OederRequestModel. Most methods forward their arguments untouched. A few first pack them into an
 * input object, one swaps argument order, and one turns a boolean into a status byte.
 */
package com.evrivo.order.logic;

import com.evrivo.order.event.OrderAppealStatusOutput;
import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.option.input.order.BookingDateAppealInput;
import com.quavanor.nh.ddxf.option.input.order.ChangeAgentStatusInput;
import com.quavanor.nh.ddxf.option.input.order.CustomerNeedInput;
import com.quavanor.nh.ddxf.option.input.order.EditCustomerInput;
import com.quavanor.nh.ddxf.option.input.order.HouseResourceInput;
import com.quavanor.nh.ddxf.option.input.order.OrderCustomersInput;
import com.quavanor.nh.ddxf.option.input.order.OrderDetailInput;
import com.quavanor.nh.ddxf.option.input.order.OrderNoteInput;
import com.quavanor.nh.ddxf.option.input.order.OrderPayInput;
import com.quavanor.nh.ddxf.option.output.order.BookingOrderDetailOutput;
import com.quavanor.nh.ddxf.option.output.order.OrderCashbackDetailResp;
import com.quavanor.nh.ddxf.option.output.order.OrderDetailStatusOutput;
import com.quavanor.nh.ddxf.option.output.order.OrderPayOutput;
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderDetailOutput;
import com.quavanor.nh.ddxf.pojo.order.LianLianReprintInfo;
import com.quavanor.nh.ddxf.pojo.order.OrderEventResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OrderDetailModel extends OederRequestModel implements
        IBookOrderDetailContract.Model,
        IPurchaseOrderDetailContract.Model,
        IOrderPayContract.Model,
        IOrderCashbackDetailContract.Model {

    /**
     * Builds an OrderPayInput from the three arguments, with posAmount filling the amount field as
     * given; passing 5000 puts amount 5000 on the input, with no unit conversion here.
     */
    @Override
    public Flowable<CommonResponse<OrderPayOutput>> getOrderPayDetail(Long orderId, Integer orderType, long posAmount) {
        OrderPayInput orderPayInput = new OrderPayInput();
        orderPayInput.setOrderId(orderId);
        orderPayInput.setAmount(posAmount);
        orderPayInput.setOrderType(orderType);
        return getCommonApi().getOrderPayDetail(orderPayInput);
    }


    /**
     * Forwards the string unchanged; no lookup or check happens before the request.
     */
    @Override
    public Flowable<CommonResponse<List<LianLianReprintInfo>>> getLlReprintInfo(String companyCode) {
        return getCommonApi().getLlReprintInfo(companyCode);
    }

    /**
     * The detail lookups and cancelBookOrderById take only the order id and add nothing to the
     * request.
     */
    @NotNull
    @Override
    public Flowable<CommonResponse<BookingOrderDetailOutput>> getBookOrderDetail(long orderId) {
        return getCommonApi().getBookOrderDetail(orderId);
    }

    @NotNull
    @Override
    public Flowable<CommonResponse<PurchaseOrderDetailOutput>> getPurchaseOrderDetail(long orderId) {
        return getCommonApi().getPurchaseOrderDetail(orderId);
    }

    @NotNull
    @Override
    public Flowable<CommonResponse<Boolean>> cancelBookOrderById(long orderId) {
        return getCommonApi().cancelBookOrder(orderId);
    }

    /**
     * Passes the id and the OrderDetailInput as separate arguments, unlike the methods that wrap
     * the id into their input object.
     */
    @NotNull
    @Override
    public Flowable<CommonResponse<Integer>> updateOrderById(long orderId, @NotNull OrderDetailInput input) {
        return getCommonApi().updateOrderById(orderId, input);
    }

    /**
     * Wraps the id and note in an OrderNoteInput and sends it through the API's updateBookNote.
     */
    @NotNull
    @Override
    public Flowable<CommonResponse<Boolean>> updateBookNoe(long orderId, @NotNull String note) {
        return getCommonApi().updateBookNote(new OrderNoteInput(orderId, note));
    }

    /**
     * Passes orderType, orderId and appealType to the API in the same order they arrive.
     */
    @NotNull
    @Override
    public Flowable<CommonResponse<OrderAppealStatusOutput>> checkAppealEnable(int orderType, long orderId, int appealType) {
        return getCommonApi().checkAppealEnable(orderType, orderId, appealType);
    }

    /**
     * Arguments arrive as orderId then orderType but go to the API as orderType then orderId; keep
     * this swap if either signature changes.
     */
    @NotNull
    @Override
    public Flowable<CommonResponse<OrderDetailStatusOutput>> getAppealStatus(long orderId, int orderType) {
        return getCommonApi().getAppealStatus(orderType, orderId);
    }

    /**
     * Packs the id and the bookingDate long into a BookingDateAppealInput, passing the long as is
     * with no conversion.
     */
    @NotNull
    @Override
    public Flowable<CommonResponse<Boolean>> editBookingDate(long orderId, long bookingDate) {

        return getCommonApi().editBookingDate(new BookingDateAppealInput(orderId, bookingDate));
    }

    /**
     * This method and confirmOrderStandard each forward only the order id.
     */
    @NotNull
    @Override
    public Flowable<CommonResponse<Integer>> handleReceivableReject(long orderId) {
        return getCommonApi().handleReceivableReject(orderId);
    }

    @NotNull
    @Override
    public Flowable<CommonResponse<Integer>> confirmOrderStandard(long orderId) {
        return getCommonApi().confirmOrderStandard(orderId);
    }

    /**
     * Maps showAgent to the byte the input carries: true becomes 1 and false becomes 0, so hiding
     * the agent on order 42 sends orderId 42 with agentShowStatus 0.
     */
    @NotNull
    @Override
    public Flowable<CommonResponse<Integer>> changePurchaseAgentStatus(long orderId, boolean showAgent) {
        ChangeAgentStatusInput input = new ChangeAgentStatusInput();
        input.setOrderId(orderId);
        if (showAgent) {
            input.setAgentShowStatus((byte) 1);
        } else {
            input.setAgentShowStatus((byte) 0);
        }
        return getCommonApi().changePurchaseAgentStatus(input);
    }

    /**
     * Routes to the API's getOrderCashBackDetail; OrderCashBackDetailPresenter subscribes to this
     * Flowable.
     */
    @NotNull
    @Override
    public Flowable<CommonResponse<OrderCashbackDetailResp>> getCashbackDetail(long orderId) {
        return getCommonApi().getOrderCashBackDetail(orderId);
    }

    @NotNull
    @Override
    public Flowable<CommonResponse<List<OrderEventResp>>> getBookEvents(long orderId) {
        return getCommonApi().getBookEvents(orderId);
    }


    /**
     * Sends the caller-built HouseResourceInput as is; this method fills in no fields.
     */
    @NotNull
    @Override
    public Flowable<CommonResponse<Boolean>> editHouseResource(@NotNull HouseResourceInput bookingHouseInput) {
        return getCommonApi().editHouseResource(bookingHouseInput);

    }

    /**
     * Like editHouseResource, sends the caller-built EditCustomerInput unchanged.
     */
    @NotNull
    @Override
    public Flowable<CommonResponse<Boolean>> editPurchaseCustomer(@NotNull EditCustomerInput editCustomerInput) {
        return getCommonApi().editPurchaseCustomer(editCustomerInput);
    }

    /**
     * needType and needComment may be null and go into CustomerNeedInput unchanged; no default is
     * filled in here.
     */
    @NotNull
    @Override
    public Flowable<CommonResponse<Boolean>> updateCustomerNeed(long orderId, @Nullable Integer needType, @Nullable String needComment) {
        return getCommonApi().updateCustomerNeed(new CustomerNeedInput(orderId, needType, needComment));
    }

    @NotNull
    @Override
    public Flowable<CommonResponse<Boolean>> updateBookCustomers(@NotNull OrderCustomersInput oci) {
        return getCommonApi().updateBookCustomers(oci);
    }
}
