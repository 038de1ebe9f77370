/*
 * Drives the order entry screen. It looks up which customer a query belongs to, checks a mobile
 * number for existing orders, and creates booking or purchase orders. Each request goes through
 * addNewFlowable with a callback. A create succeeds only when the returned id is positive, and
 * then the view opens that order's details. The progress message is opened here only in
 * checkOrderMobile, but it is closed in the onComplete of checkOrderMobile and of both create
 * requests.
 */
package com.evrivo.order.logic.entry;

import com.evrivo.order.event.CustomerBelongOutput;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.input.order.CreateBookOrderInput;
import com.quavanor.nh.ddxf.option.input.order.CreatePurchaseOrderInput;
import com.quavanor.nh.ddxf.pojo.order.OrderCommonDto;

import java.util.List;

public class CustomerOrderPresenter extends ICustomerFromOrderContract.Presenter {


    @Override
    public void searchGuideInfo(String query, int entityId, long customerBelongId) {
        super.addNewFlowable(mModel.searchCustomerBelong(query,entityId,customerBelongId), new IRequestResult<CustomerBelongOutput>() {
            @Override
            public void onSuccess(CustomerBelongOutput data) {
                if (data != null) {
                    mView.showCustInfo(data);
                }else {
                    // A null body is routed to this callback's own onFail, so the view hides the
                    // customer info the same way as on a request error. The code and empty message
                    // go unused because onFail ignores them.
                    onFail(-1,"");
                }
            }

            @Override
            public void onFail(int code, String message) {
                // No toast is shown, so a failed lookup is silent apart from hiding the info.
                mView.hideCustInfo();
            }

            @Override
            public void onComplete() {
                mView.onComplete();
            }
        });
    }

    @Override
    public void createEntryOrder(CreateBookOrderInput input) {
        addNewFlowable(mModel.createEntryOrder(input), new IRequestResult<Long>() {
            @Override
            public void onSuccess(Long orderId) {
                // Only a positive id counts as created. For example, 0 or null is routed to
                // onFail, which shows the fixed message as a toast.
                if (orderId != null && orderId > 0) {
                    mView.showOrderDetail(orderId);
                } else {
                    onFail(-1, "创建预约单失败");
                }
            }

            @Override
            public void onFail(int code, String message) {
                mView.showToast(message);
            }

            @Override
            public void onComplete() {
                // The create requests tell the view they finished before closing the progress
                // message. This method never opens that message, so the caller is expected to have
                // shown it.
                mView.onComplete();
                mView.closeProgressMsg();
            }
        });
    }

    @Override
    public void checkOrderMobile(String mobile) {

        // The progress message is opened here and closed again in this request's onComplete.
        mView.showProgressMsg("信息查询...");
        addNewFlowable(mModel.checkOrderMobile(mobile), new IRequestResult<List<OrderCommonDto>>() {
            @Override
            public void onSuccess(List<OrderCommonDto> orderCommonList) {
                // The list is handed over without a null or empty check, so the view decides what
                // no existing orders means.
                mView.showExistOrders(orderCommonList);
            }

            @Override
            public void onFail(int code, String message) {
                mView.showToast(message);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }

    @Override
    public void createPurchaseOrder(CreatePurchaseOrderInput input) {

        addNewFlowable(mModel.createPurchaseOrder(input), new IRequestResult<Long>() {
            @Override
            public void onSuccess(Long orderId) {
                if (orderId != null && orderId > 0) {
                    mView.showOrderDetail(orderId);
                } else {
                    // Uses the same positive-id rule as createEntryOrder, with its own fixed
                    // failure message.
                    onFail(-1, "创建认购单失败");
                }
            }

            @Override
            public void onFail(int code, String message) {
                mView.showToast(message);
            }

            @Override
            public void onComplete() {
                mView.onComplete();
                mView.closeProgressMsg();
            }
        });
    }
}
