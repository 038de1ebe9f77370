/*
 * One request model implements the Model contract of every interface listed on the class. Most
 * methods pass their arguments to the common API and return the response stream for the caller to
 * subscribe to. Three methods choose between two endpoints based on an id or a type in the
 * request. Two build or adjust a query map before sending.
 */
package com.evrivo.order.logic;

import com.evrivo.order.event.BindPosInput;
import com.evrivo.order.logic.income.IAddPredictDetailContract;
import com.evrivo.order.logic.income.IApplyInvoiceContract;
import com.evrivo.order.logic.income.IApplyPaybackContract;
import com.evrivo.order.logic.income.IInvoiceListContract;
import com.evrivo.order.logic.income.IOfflineCollectionContract;
import com.evrivo.order.logic.income.IPredictPaybackContract;
import com.evrivo.order.logic.income.IPredictPaybackDetailContract;
import com.evrivo.order.logic.income.IRecepitListContract;
import com.evrivo.order.logic.income.IncomeRejectContract;
import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.output.order.OrderPosOutput;
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderOutput;
import com.quavanor.nh.ddxf.pojo.order.CalculateReceivableSettleableResp;
import com.quavanor.nh.trade.api.dto.AdvanceReceiptTicketDetailDto;
import com.quavanor.nh.trade.api.req.AdvanceReceiptTicketReq;
import com.quavanor.nh.trade.api.req.ReceiptInvoiceAddReq;
import com.quavanor.nh.trade.api.req.ReceiptInvoicePayerResponse;
import com.quavanor.nh.trade.api.req.ReceiptTicketAddReq;
import com.quavanor.nh.trade.api.req.RefundDeveloperAddReq;
import com.quavanor.nh.trade.api.resp.AdvanceReceiptAmountResp;
import com.quavanor.nh.trade.api.resp.AdvanceReceiptTicketDetailResp;
import com.quavanor.nh.trade.api.resp.AdvanceReceiptTicketResp;
import com.quavanor.nh.trade.api.resp.ReceiptInvoiceDetailResp;
import com.quavanor.nh.trade.api.resp.ReceiptInvoiceListResp;
import com.quavanor.nh.trade.api.resp.ReceiptTicketDetailResp;
import com.quavanor.nh.trade.api.resp.ReceiptTicketListResp;
import com.quavanor.nh.trade.api.resp.ReceivableConfirmationRejectResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * The class is concrete, so any method without a default body that is added to one of these
 * contracts needs an implementation here.
 */
public class OrderTradeModel extends OederRequestModel implements IOfflineCollectionContract.Model, IApplyInvoiceContract.Model,
InvoicePayersLContract.Model, IRefundInoviceContract.Model, IDevRefundContract.Model,IApplyPaybackContract.Model, IPredictPaybackContract.Model,
IPredictPaybackDetailContract.Model, IInvoiceListContract.Model, IRecepitListContract.Model, IAddPredictDetailContract.Model, IncomeRejectContract.Model,
IAddRefundOrderContract.Model, ICommissionChangeReview.Model {

    @Override
    public Flowable<CommonResponse<OrderPosOutput>> getPosInfo(int orderId, String posSN) {
        return getCommonApi().getPosInfo(orderId, posSN);
    }


    @Override
    public Flowable<CommonResponse<Boolean>> bindPos(BindPosInput input) {
        return getCommonApi().bindPos(input);
    }

    @Override
    public Flowable<CommonResponse<Integer>> offlineReceiptTicket(ReceiptTicketAddReq req) {
        // Uses the same create endpoint that applyPayback takes when the request has no positive
        // ticket id.
        return getCommonApi().applyReceiptTicket(req);
    }

    @Override
    public Flowable<CommonResponse<PageResultOutput<ReceiptInvoicePayerResponse>>> getInvoicePayers(String keyword) {
        return getCommonApi().getInvoicePayers(keyword);
    }

    @Override
    public Flowable<CommonResponse<Integer>> applyReceiptInvoice(ReceiptInvoiceAddReq req) {
        // A positive invoice id routes to the change endpoint; a null, zero or negative id creates
        // a new invoice. For example, invoiceId 15 goes to chengeReceiptIinvoice, while null goes
        // to applyReceiptInvoice.
        if(req.getInvoiceId() != null && req.getInvoiceId() > 0){
            return getCommonApi().chengeReceiptIinvoice(req);
        }
        return getCommonApi().applyReceiptInvoice(req);
    }

    @Override
    public Flowable<CommonResponse<Integer>> applyRefundInvoice(ReceiptInvoiceAddReq req) {
        // Always uses the create endpoint, with none of the invoice-id check that
        // applyReceiptInvoice makes.
        return getCommonApi().applyReceiptInvoice(req);
    }

    @Override
    public Flowable<CommonResponse<Integer>> applyDevRefund(RefundDeveloperAddReq req) {
        return getCommonApi().applyDevRefund(req);
    }

    @Override
    public Flowable<CommonResponse<PageResultOutput<ReceiptInvoiceListResp>>> getReceiptInvoices(Map<String, Object> map) {
        // Uses the same endpoint and map as getInvoiceList, so both contracts get identical
        // results.
        return getCommonApi().getReceiptInvoices(map);
    }

    @Override
    public Flowable<CommonResponse<Integer>> applyPayback(ReceiptTicketAddReq req) {
        // Follows the same rule as invoices: a positive ticket id such as 7 selects
        // chengeReceiptTicket, while null, zero or negative selects applyReceiptTicket.
        if(req.getTicketId() != null && req.getTicketId() > 0){
            return getCommonApi().chengeReceiptTicket(req);
        }
        return getCommonApi().applyReceiptTicket(req);
    }

    @Override
    public Flowable<CommonResponse<PageResultOutput<AdvanceReceiptTicketResp>>> getAdvanceReceiptTickets(Map<String, Object> map) {
        return getCommonApi().getAdvanceReceiptTickets(map);
    }

    @Override
    public Flowable<CommonResponse<Integer>> delAdvanceReceiptTicket(long ticketId) {
        return getCommonApi().delAdvanceReceiptTicket(ticketId);
    }

    @Override
    public Flowable<CommonResponse<AdvanceReceiptTicketDetailResp>> getAdvanceReceiptTicketDetail(long ticketId) {
        return getCommonApi().getAdvanceReceiptTicketDetail(ticketId);
    }

    @Override
    public Flowable<CommonResponse<Long>> chengeAdvanceReceiptTicket(AdvanceReceiptTicketReq req) {
        // A null receipt type falls through to the change call, as does any value other than 1 or
        // 2, such as 3.
        if(req.getReceiptType() != null && (req.getReceiptType() == 1 || req.getReceiptType() == 2)){
            // 收款类型为1或2时重新申请
            return getCommonApi().reapplyAdvanceReceiptTicket(req);
        }
        return getCommonApi().chengeAdvanceReceiptTicket(req);
    }

    @Override
    public Flowable<CommonResponse<PageResultOutput<ReceiptInvoiceListResp>>> getInvoiceList(Map<String, Object> map) {
        return getCommonApi().getReceiptInvoices(map);
    }

    @Override
    public Flowable<CommonResponse<Integer>> delInvoice(long invoiceId) {
        return getCommonApi().delReceiptIinvoicet(invoiceId);
    }

    @Override
    public Flowable<CommonResponse<PageResultOutput<ReceiptTicketListResp>>> getReceiptTicketList(Map<String, Object> map) {
        // Ticket lists come from getReceiptTickets, not from the invoice list endpoint used above.
        return getCommonApi().getReceiptTickets(map);
    }

    @Override
    public Flowable<CommonResponse<Integer>> delReceiptTicket(long ticketId) {
        return getCommonApi().delReceiptTicket(ticketId);
    }

    @Override
    public Flowable<CommonResponse<ReceiptTicketDetailResp>> getReceiptTicketDetail(long ticketId) {
        return getCommonApi().getReceiptTicketDetail(ticketId);
    }


    @Override
    public Flowable<CommonResponse<ReceiptInvoiceDetailResp>> getReceiptIinvoicet(long invoiceId) {
        return getCommonApi().getReceiptIinvoicet(invoiceId);
    }

    @Override
    public Flowable<CommonResponse<PageResultOutput<AdvanceReceiptTicketDetailDto>>> getAdvanceReceiptOrder(long estateId, int receivableType, String orderId) {
        // Builds the query map here so callers pass plain arguments. The long and int values are
        // autoboxed, orderId stays a String, and the entries go out under exactly these key names.
        Map<String, Object> map = new HashMap<>();
        map.put("estateId", estateId);
        map.put("receivableType", receivableType);
        map.put("orderId", orderId);
        return getCommonApi().getRecepitOrderList(map);
    }

    @NotNull
    @Override
    public Flowable<CommonResponse<AdvanceReceiptAmountResp>> getReceiptAdvanceAmount(long orderId, int receiptType) {
        // NotNull declares the returned stream non-null for callers that check the annotation; the
        // common API's stream is returned directly.
        return getCommonApi().getReceiptAdvanceAmount(orderId, receiptType);
    }

    @Override
    public Flowable<CommonResponse<List<ReceivableConfirmationRejectResp>>> getIncomeRejectList(long id) {
        return getCommonApi().getIncomeRejectList(id);
    }

    @Override
    public Flowable<CommonResponse<PageResultOutput<PurchaseOrderOutput>>> searchPurchaseOrder(Map<String, String> map) {
        // Sets a default page on the caller's map in place: a missing or "0" pageNo becomes "1",
        // while any other value, such as "-1" or an empty string, goes out unchanged. The map must
        // be mutable whenever it lacks a usable pageNo.
        if(map.get("pageNo") == null || "0".equals(map.get("pageNo"))){
            map.put("pageNo", "1");
        }
        return getCommonApi().searchPurchaseOrderList(map);
    }

    @Override
    public Flowable<CommonResponse<CalculateReceivableSettleableResp>> calculateOrderReceivableSettleable(Long orderId, Long amount) {
        // Both ids are boxed Long values passed through as given, with no null check here.
        return getCommonApi().calculateOrderReceivableSettleable(orderId, amount);
    }

    @Override
    public Flowable<CommonResponse<CalculateReceivableSettleableResp>> calculateOrderReceivableSettleableByRule(Map<String, Object> map) {
        // Rule-based counterpart of the calculation above; the map's keys are whatever the caller
        // supplies.
        return getCommonApi().calculateOrderReceivableSettleableByRule(map);
    }
}
