/*
 * Loads the four commission detail lists, one independent request per list. Each method passes the
 * model's Flowable to addNewFlowable with a callback. On success the callback forwards the list to
 * the matching view method. On failure it sends null to that same view method and then shows the
 * server message as a toast. None of the four does anything in onComplete, so any progress
 * indicator is left to the view. The calls share only mModel and mView.
 */
package com.evrivo.order.logic.commission;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.commission.CommissionSettleDetailDto;
import com.quavanor.nh.ddxf.option.commission.FactoringDetailDto;
import com.quavanor.nh.ddxf.option.commission.FactoringRepayDto;
import com.quavanor.nh.ddxf.option.commission.RecoverDto;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class CommissionDetailPresenter extends ICommissionDetailContract.Presenter {
    @Override
    public void getCommissionRecoverDetail(@Nullable Long purchaseId, @Nullable Integer orderType) {
        addNewFlowable(mModel.getCommissionRecoverDetail(purchaseId, orderType), new IRequestResult<List<RecoverDto>>() {
            @Override
            public void onSuccess(List<RecoverDto> result) {
                // The result is passed on as received, with no check for null or an empty list.
                mView.showRecoverList(result);
            }

            @Override
            public void onFail(int code, String message) {
                // The list view is updated on both outcomes. A successful response could also
                // carry null, so a null alone does not tell the view which outcome occurred.
                mView.showRecoverList(null);
                mView.showToast(message);
            }

            // Left empty in all four requests: this presenter opens no progress message, so there
            // is nothing to close.
            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getCommissionRepayDetail(@Nullable Long purchaseId, @Nullable Integer orderType) {
        addNewFlowable(mModel.getCommissionRepayDetail(purchaseId, orderType), new IRequestResult<List<FactoringRepayDto>>() {
            @Override
            public void onSuccess(List<FactoringRepayDto> result) {
                mView.showRepayList(result);
            }

            @Override
            public void onFail(int code, String message) {
                mView.showRepayList(null);
                mView.showToast(message);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getCommissionFactoringDetail(@Nullable Long purchaseId, @Nullable Integer orderType) {
        addNewFlowable(mModel.getCommissionFactoringDetail(purchaseId, orderType), new IRequestResult<List<FactoringDetailDto>>() {
            @Override
            public void onSuccess(List<FactoringDetailDto> result) {
                mView.showFactoringList(result);
            }

            @Override
            public void onFail(int code, String message) {
                mView.showFactoringList(null);
                mView.showToast(message);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getCommissionSettleDetail(@Nullable Long purchaseId, @Nullable Integer orderType) {
        // The settle request follows the same success and failure pattern as the recover, repay
        // and factoring requests above.
        addNewFlowable(mModel.getCommissionSettleDetail(purchaseId, orderType), new IRequestResult<List<CommissionSettleDetailDto>>() {
            @Override
            public void onSuccess(List<CommissionSettleDetailDto> result) {
                mView.showSettleList(result);
            }

            @Override
            public void onFail(int code, String message) {
                mView.showSettleList(null);
                mView.showToast(message);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
