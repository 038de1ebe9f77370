/*
 * Declares the roles for a branch home page. Three model queries keyed by branch id return detail
 * or major-card responses, and a fourth returns a work order list. The view shows top, detail and
 * branch cards, along with loading states.
 */
package com.evrivo.main.logic.home;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.report.DataMetricDetailResp;
import com.quavanor.nh.ddxf.option.output.report.DataMetricMajorCardBlock;
import com.quavanor.nh.ddxf.option.output.report.DataMetricMajorResp;
import com.quavanor.nh.ddxf.option.output.report.DataMetrticCardOutput;
import com.quavanor.nh.ddxf.option.output.working.WorkOrderOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IBranchHomeContract {


    /**
     * A single getData(branchId) entry point sits over three per-branch Model queries; the
     * contract leaves it to the implementation which of them to issue.
     */
    public abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void refreshPage();

        public abstract void getData(long branchId);

        public abstract void getWorkOrderList();

    }

    public interface View extends BaseView {
        void showPageLoading();

        void showRefreshLoading();

        void stopRefreshLoading();

        void showTopData(DataMetrticCardOutput output);

        void showDetailCardData(List<DataMetrticCardOutput> output);

        void showBranchCardData(List<DataMetricMajorCardBlock> output);

        void showBeAuditOrders(WorkOrderOutput output);

    }

    public interface Model extends BaseModel {

        /**
         * getSingleBranchData and getCarrierData share the DataMetricDetailResp type, so their
         * responses cannot be told apart by type alone.
         */
        Flowable<CommonResponse<DataMetricDetailResp>> getSingleBranchData(long branchId);

        Flowable<CommonResponse<DataMetricDetailResp>> getCarrierData(long branchId);

        /**
         * This is the only query that returns DataMetricMajorResp, and showBranchCardData is the
         * only View method that takes major card blocks.
         */
        Flowable<CommonResponse<DataMetricMajorResp>> getBranchesData(long branchId);

        Flowable<CommonResponse<WorkOrderOutput>> getWorkOrderList();

    }

}
