/*
 * Declares the contract for a receivable data screen: a summary for one query time and branch, a
 * trend over a time range, and writing a branch's monthly target. Each Model call returns a
 * Flowable of CommonResponse.
 */
package com.evrivo.main.logic.home;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.input.report.BranchMonthTargetInput;
import com.quavanor.nh.ddxf.option.output.report.ReceivableSummaryOutput;
import com.quavanor.nh.ddxf.option.output.report.ReceivableTrendOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IReceiveDataContract {

    interface View extends BaseView {
        void showReceivableSummary(ReceivableSummaryOutput output);

        /**
         * The trend list comes with a hasShowCurrent flag set by the caller of this callback.
         */
        void showReceivableTrend(List<ReceivableTrendOutput> outputs,boolean hasShowCurrent);
    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<ReceivableSummaryOutput>> getReceivableSummary(long queryTime, long  branchId);

        /**
         * The trend covers the range from rangeStartTime to rangeEndTime for one branch and yields
         * a list of ReceivableTrendOutput.
         */
        Flowable<CommonResponse<List<ReceivableTrendOutput>>> getReceivableTrend(long rangeStartTime, long rangeEndTime, long  branchId);

        /**
         * Sends a BranchMonthTargetInput, and the response carries an Integer.
         */
        Flowable<CommonResponse<Integer>> setBranchTarget(BranchMonthTargetInput input);
    }

    abstract class Presenter extends BasePresenter<IReceiveDataContract.Model, IReceiveDataContract.View> {
        abstract void getReceivableSummary(long queryTime, long  branchId);

        abstract void getReceivableTrend(long rangeStartTime, long rangeEndTime, long  branchId);

        abstract void setBranchTarget(BranchMonthTargetInput input);
    }
}
