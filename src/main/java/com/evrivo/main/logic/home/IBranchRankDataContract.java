/*
 * Declares the roles for a branch ranking screen. One model query by branch id and type yields a
 * rank response, and the view receives a summary block, rank blocks and sort options.
 */
package com.evrivo.main.logic.home;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.report.DataMetricMajorCardBlock;
import com.quavanor.nh.ddxf.option.output.report.DataMetricRankResp;
import com.quavanor.nh.ddxf.option.output.report.SortResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IBranchRankDataContract {


    public abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getBranchRankData(long branchId, Integer branchType);
    }

    public interface View extends BaseView {

        void showSummaryData(DataMetricMajorCardBlock output);

        /**
         * branchType is handed back to the view along with the blocks; as a boxed Integer it can
         * be null.
         */
        void showRankCardData(List<DataMetricMajorCardBlock> output,Integer branchType);

        void showSortData(List<SortResp> sortResp);

    }

    public interface Model extends BaseModel {

        Flowable<CommonResponse<DataMetricRankResp>> getBranchRankData(long branchId, Integer branchType);

    }

}
