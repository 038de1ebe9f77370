/*
 * Declares the MVP roles for a dashboard that loads metric cards for a branch, a top card, a
 * monthly card, a work order list and a tip text. The View pairs loading-state callbacks with data
 * callbacks, and the Model hands back each result wrapped in a CommonResponse inside a Flowable.
 */
package com.evrivo.main.logic.home;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.report.DataMetrticCardOutput;
import com.quavanor.nh.ddxf.option.output.working.WorkOrderOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IBMHomeContract {


    /**
     * The per-branch methods take a primitive long, so a branch id can never be null here.
     */
    public abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void loadPage();

        public abstract void refreshPage();

        public abstract void getAllCardData(long branchId);

        public abstract void getMonthCardData(long branchId, int month);

        public abstract void getTopData(long branchId);

        public abstract void getWorkOrderList();

        public abstract void getBranchDataTip();

    }

    /**
     * showAllCardData receives a list, while the top and month callbacks each receive a single
     * card.
     */
    public interface View extends BaseView {
        void showPageLoading();

        void showRefreshLoading();

        void stopRefreshLoading();

        void showTopData(DataMetrticCardOutput output);

        void showMonthCardData(DataMetrticCardOutput output);

        void showAllCardData(List<DataMetrticCardOutput> output);

        void showBeAuditOrders(WorkOrderOutput content);

        void showBranchDataTip(String text);
    }

    /**
     * The payload type inside each Model CommonResponse matches the parameter of one View method,
     * so a presenter can pass the unwrapped data straight through.
     */
    public interface Model extends BaseModel {

        Flowable<CommonResponse<List<DataMetrticCardOutput>>> getAllCardData(long branchId);

        Flowable<CommonResponse<DataMetrticCardOutput>> getMonthCardData(long branchId, int month);

        Flowable<CommonResponse<DataMetrticCardOutput>> getTopData(long branchId);

        Flowable<CommonResponse<WorkOrderOutput>> getWorkOrderList();

        Flowable<CommonResponse<String>> getBranchDataTip();

    }

}
