/*
 * Declares the roles for a single-branch data screen. The model returns one metric detail response
 * and a list of orgs, and the view shows a top card, the detail cards and the city list.
 */
package com.evrivo.main.logic.home;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.report.DataMetricDetailResp;
import com.quavanor.nh.ddxf.option.output.report.DataMetrticCardOutput;
import com.quavanor.nh.ddxf.option.output.report.OrgResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IBranchDataContract {


    public abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * branchType and periodId are boxed and may be null, while branchId is a primitive long.
         */
        public abstract void getBranchData(long branchId, Integer branchType, Long periodId);

        public abstract void getUserOrgData();
    }

    public interface View extends BaseView {

        void showTopData(DataMetrticCardOutput output);

        void showDetailCardData(List<DataMetrticCardOutput> output);

        void showCityList(List<OrgResp> cityList);

    }

    public interface Model extends BaseModel {

        /**
         * No View method accepts DataMetricDetailResp as a whole; the view only takes a single
         * card and a list of cards.
         */
        Flowable<CommonResponse<DataMetricDetailResp>> getSingleBranchData(long branchId, Integer branchType, Long periodId);

        Flowable<CommonResponse<List<OrgResp>>> getUserOrgData();

    }

}
