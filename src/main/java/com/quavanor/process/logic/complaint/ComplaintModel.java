/*
 * Data source for the complaint screens, implementing the Model interfaces of the list,
 * agent-list, query, submit and detail contracts. Each method passes its arguments straight to the
 * API object from getCommonApi() and returns that Flowable without mapping or caching. Parameter
 * maps and input bodies therefore reach the API exactly as the presenters built them. Every result
 * is wrapped in CommonResponse, and presenters pass it to addNewFlowable with a callback typed to
 * the inner value.
 */
package com.quavanor.process.logic.complaint;

import com.quavanor.nh.ddxf.option.input.flow.complaint.AgentComplaintInput;
import com.quavanor.nh.ddxf.option.input.flow.complaint.CancelGuideComplaintInput;
import com.quavanor.nh.ddxf.option.input.flow.complaint.CustomerMobileComplaintInput;
import com.quavanor.nh.ddxf.option.input.flow.complaint.GuideComplaintInput;
import com.quavanor.nh.ddxf.option.input.flow.complaint.OrderDealComplaintInput;
import com.quavanor.nh.ddxf.option.input.flow.complaint.PackageComplaintInput;
import com.quavanor.nh.ddxf.option.input.flow.complaint.PosComplaintInput;
import com.quavanor.nh.ddxf.option.input.flow.complaint.ReceiveComplaintInput;
import com.quavanor.nh.ddxf.option.output.customer.GuideListOutput;
import com.quavanor.nh.ddxf.option.output.customer.RecordListOutput;
import com.quavanor.nh.ddxf.option.output.flow.ComplaintCommonOutput;
import com.quavanor.nh.ddxf.option.output.order.BookingOrderDetailOutput;
import com.quavanor.nh.ddxf.option.output.order.OrderDetailOutput;
import com.quavanor.nh.ddxf.option.output.order.OrderListOutput;
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderDetailOutput;
import com.quavanor.nh.ddxf.pojo.flow.ComplaintDetailOutput;
import com.quavanor.process.net.ProcessRequestModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Because one class implements all five model interfaces, the presenters in this package can share
 * one model type while each sees only its own contract.
 */
public class ComplaintModel extends ProcessRequestModel implements IComplaintListContract.Model, IComplaintAgentListContract.Model, IComplaintQueryContract.Model, IComplaintSubmitContract.Model ,IComplaintDetailContract.Model{
    /**
     * Used by ComplaintListPresenter with a map that always contains pageNo and pageSize, plus any
     * filters the caller supplied.
     */
    @Override
    public Flowable<CommonResponse<ComplaintCommonOutput>> queryComplaintList(Map<String, String> paramsMap) {
        return getCommonApi().queryComplaintList(paramsMap);
    }

    /**
     * Shared by the agent-list and query presenters; the contract name queryGuideList maps to the
     * API's getGuideList.
     */
    @Override
    public Flowable<CommonResponse<GuideListOutput>> queryGuideList(Map<String, String> paramsMap) {
        return getCommonApi().getGuideList(paramsMap);
    }

    /**
     * Called by ComplaintQueryPresenter with custMobile, pageNo, pageSize and recordStatus keys.
     */
    @Override
    public Flowable<CommonResponse<RecordListOutput>> queryRecordList(Map<String, String> params) {
        return getCommonApi().getRecordList(params);
    }

    /**
     * Maps to searchOrderList; the query presenter sends the customer's mobile under the key cust,
     * not custMobile.
     */
    @Override
    public Flowable<CommonResponse<OrderListOutput>> queryOrderList(Map<String, String> params) {
        return getCommonApi().searchOrderList(params);
    }

    /**
     * This method and the other complaint submit calls below return a bare Integer status wrapped
     * in CommonResponse.
     */
    @Override
    public Flowable<CommonResponse<Integer>> complaintGuide(GuideComplaintInput input) {
        return getCommonApi().complaintGuide(input);
    }

    @Override
    public Flowable<CommonResponse<Integer>> complaintReceive(ReceiveComplaintInput input) {
        return getCommonApi().complaintReceive(input);
    }

    @Override
    public Flowable<CommonResponse<Integer>> complaintCustomerMobile(CustomerMobileComplaintInput body) {
        return getCommonApi().complaintCustomerMobile(body);
    }

    @Override
    public Flowable<CommonResponse<Integer>> complaintAgent(AgentComplaintInput input) {
        return getCommonApi().complaintAgent(input);
    }

    @Override
    public Flowable<CommonResponse<Integer>> complaintPackage(PackageComplaintInput input) {
        return getCommonApi().complaintPackage(input);
    }

    @Override
    public Flowable<CommonResponse<Integer>> complaintPos(PosComplaintInput input) {
        return getCommonApi().complaintPos(input);
    }

    /**
     * A separate endpoint from cancelComplaint, which takes a complaint type and an id rather than
     * an input body.
     */
    @Override
    public Flowable<CommonResponse<Integer>> complaintGuideCancel(CancelGuideComplaintInput input) {
        return getCommonApi().complaintGuideCancel(input);
    }

    @Override
    public Flowable<CommonResponse<Integer>> complaintOrderDeal(OrderDealComplaintInput input) {
        return getCommonApi().complaintOrderDeal(input);
    }

    /**
     * This method and the next two look up an order by the same long id, each through its own
     * endpoint and output type.
     */
    @Override
    public Flowable<CommonResponse<OrderDetailOutput>> getOrderDetail(long orderId) {
        return getCommonApi().getOrderDetail(orderId);
    }

    @Override
    public Flowable<CommonResponse<BookingOrderDetailOutput>> getBookOrderDetail(long orderId) {
        return getCommonApi().getBookOrderDetail(orderId);
    }

    @Override
    public Flowable<CommonResponse<PurchaseOrderDetailOutput>> getPurchaseOrderDetail(long orderId) {
        return getCommonApi().getPurchaseOrderDetail(orderId);
    }

    /**
     * Feeds ComplaintDetailPresenter, which treats a null body as a failure.
     */
    @Override
    public Flowable<CommonResponse<ComplaintDetailOutput>> getComplaintDetail(long complaintId) {
        return getCommonApi().getComplaintDetail(complaintId);
    }

    /**
     * ComplaintDetailPresenter treats a result of 1 as success and any other value as failure.
     */
    @Override
    public Flowable<CommonResponse<Integer>> cancelComplaint(int complaintType, long complaintId) {
        return getCommonApi().cancelComplaint(complaintType, complaintId);
    }
}
