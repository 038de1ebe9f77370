/*
 * Declares the model-view-presenter contract for an organization home screen. The Model returns
 * RxJava Flowable streams, each wrapped in CommonResponse, for the user's org tree, metric data,
 * top metric data and the work-order list. The Presenter is typed by BasePresenter on this Model
 * and View and offers void request methods. The View receives results through one show method per
 * metric card, keyed by org id, plus page and refresh loading indicators. Presenter methods return
 * nothing, so the declared path for results to the screen is the View callbacks.
 */
package com.evrivo.main.logic.home;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.data.resp.FundMetricCardResp;
import com.quavanor.nh.data.resp.ManageTargetMetricCardResp;
import com.quavanor.nh.data.resp.MarketDevelopMetricCardResp;
import com.quavanor.nh.data.resp.MerchantsMetricCardResp;
import com.quavanor.nh.data.resp.MetricDetailResp;
import com.quavanor.nh.data.resp.OperateMetricCardResp;
import com.quavanor.nh.data.resp.OrgTreeResp;
import com.quavanor.nh.data.resp.TopMetricDetailResp;
import com.quavanor.nh.data.resp.TrendMetricCardResp;
import com.quavanor.nh.ddxf.option.output.working.WorkOrderOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IOrgHomeContract {

    interface View extends BaseView {

        /**
         * Two separate loading states are declared: a full-page indicator and a refresh indicator,
         * and stopRefreshLoading is the declared way to end the refresh one.
         */
        void showPageLoading();

        void showRefreshLoading();

        void showOrgInfo(List<OrgTreeResp> orgTrees);

        /**
         * Each card callback carries the org id next to the response, so an implementation can
         * match a response that arrives late to the organization it was requested for.
         */
        void showMarketDevelopMetricCard(Long orgId, MarketDevelopMetricCardResp cardResp);

        void showManageTargetMetricCard(Long orgId, ManageTargetMetricCardResp cardResp);

        void showFundMetricCar(Long orgId, FundMetricCardResp cardResp);

        void showMerchantsMetricCard(Long orgId, MerchantsMetricCardResp cardResp);

        void showOperateMetricCard(Long orgId, OperateMetricCardResp cardResp);

        void showTrendMetricCard(Long orgId, TrendMetricCardResp cardResp);

        void showBeAuditOrders(WorkOrderOutput workOrderOutput);

        void stopRefreshLoading();
    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<List<OrgTreeResp>>> getUserOrgTree();

        /**
         * Takes the metric date, org id and user id as boxed types; getMetricTopData below takes
         * the same three and returns TopMetricDetailResp instead.
         */
        Flowable<CommonResponse<MetricDetailResp>> getMetricData(Integer metricDate, Long orgId, Long userId);

        Flowable<CommonResponse<TopMetricDetailResp>> getMetricTopData(Integer metricDate, Long orgId, Long userId);

        Flowable<CommonResponse<WorkOrderOutput>> getWorkOrderList();
    }

    abstract class Presenter extends BasePresenter<IOrgHomeContract.Model, IOrgHomeContract.View> {

        public abstract void getUserOrgTree();

        public abstract void getMetricData(Integer metricDate, Long orgId, Long userId);

        public abstract void getTopData(Integer metricDate, Long orgId, Long userId);

        /**
         * A no-argument reload entry, alongside the request methods above that each take their own
         * parameters.
         */
        public abstract void refreshPage();

        public abstract void getWorkOrderList();
    }
}
