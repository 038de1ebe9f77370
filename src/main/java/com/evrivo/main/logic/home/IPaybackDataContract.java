/*
 * Declares the contract for a payback data screen: received and unreceived summaries for a query
 * time and branch, and a branch receipt alert summary. Each request has its own show and fail
 * callback on the View.
 */
package com.evrivo.main.logic.home;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.alert.ReceiptAlertSummaryResp;
import com.quavanor.nh.ddxf.option.output.report.ReceiptSummaryOutput;
import com.quavanor.nh.ddxf.option.output.report.UnReceiptSummaryOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface IPaybackDataContract {

    interface View extends BaseView {
        /**
         * Each of the three requests has its own show and fail pair, so each section can report
         * success or failure on its own.
         */
        void showReceiptSummary(ReceiptSummaryOutput receiptSummaryOutput);

        void showReceiptSummaryFail();

        void showUnReceiptSummary(UnReceiptSummaryOutput unReceiptSummaryOutput);

        void showUnReceiptSummaryFail();

        void showReceiptAlertBranchSummary(ReceiptAlertSummaryResp alertSummaryResp);

        void showReceiptAlertBranchSummaryFail();

    }

    interface Model extends BaseModel {
        /**
         * queryTime and branchId are primitive longs, so neither can be null; getUnReceiptSummary
         * takes the same pair.
         */
        Flowable<CommonResponse<ReceiptSummaryOutput>> getReceiptSummary(long queryTime, long  branchId);

        Flowable<CommonResponse<UnReceiptSummaryOutput>> getUnReceiptSummary(long queryTime, long  branchId);

        Flowable<CommonResponse<ReceiptAlertSummaryResp>> getReceiptAlertBranchSummary(long branchId);
    }

    abstract class Presenter extends BasePresenter<IPaybackDataContract.Model, IPaybackDataContract.View> {

        abstract void getReceiptSummary(long queryTime, long  branchId);

        abstract void getUnReceiptSummary(long queryTime, long  branchId);

        abstract void getReceiptAlertBranchSummary(long branchId);
    }
}
