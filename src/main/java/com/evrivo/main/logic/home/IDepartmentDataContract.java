package com.evrivo.main.logic.home;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.data.resp.FundMetricCardResp;
import com.quavanor.nh.data.resp.ManageTargetMetricCardResp;
import com.quavanor.nh.data.resp.MerchantsMetricCardResp;
import com.quavanor.nh.data.resp.MetricDetailResp;
import com.quavanor.nh.data.resp.OperateMetricCardResp;
import com.quavanor.nh.data.resp.OrgTreeResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Declares the roles for a department data screen. The model loads the user's org tree and one
 * metric detail response. The view shows the org info and four kinds of metric card, each passed
 * together with an org id.
 */
public interface IDepartmentDataContract {


    public abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getUserOrgTree();

        /**
         * All three parameters are boxed, unlike the primitive long branchId in the branch
         * contracts, so any of them can be null.
         */
        public abstract void getMetricData(Integer branchType, Long branchId, Long periodId);
    }

    public interface View extends BaseView {

        void showPageLoading();

        void showRefreshLoading();

        void stopRefreshLoading();

        /**
         * Each card method takes a Long org id before the card, so that id can also be null.
         */
        void showManageTargetMetricCard(Long orgId, ManageTargetMetricCardResp resp);

        void showOperateMetricCard(Long orgId, OperateMetricCardResp resp);

        void showMerchantsMetricCard(Long orgId, MerchantsMetricCardResp resp);

        void showFundMetricCar(Long orgId, FundMetricCardResp resp);

        void showOrgInfo(List<OrgTreeResp> resp);
    }

    public interface Model extends BaseModel {

        Flowable<CommonResponse<List<OrgTreeResp>>> getUserOrgTree();

        /**
         * Returns a single MetricDetailResp, while the view has four separate card methods and
         * none that takes the whole response.
         */
        Flowable<CommonResponse<MetricDetailResp>> getMetricData(Integer branchType, Long branchId, Long periodId);
    }

}
