/*
 * Declares the contract for a branch list screen. The Model fetches branches, fetches regions for
 * a GetRegionsInput and updates a branch's staff count, each as a Flowable of CommonResponse. The
 * View shows the list, an empty state, a staff-change result and region data per branch.
 */
package com.evrivo.main.logic.home;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.input.org.GetRegionsInput;
import com.quavanor.nh.ddxf.option.output.org.BranchOutput;
import com.quavanor.nh.ddxf.option.output.org.RegionOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IOrganizationContract {

    interface View extends BaseView {

        void showOrgList(List<BranchOutput> branchOutputList);

        void finishLoading();

        void showEmptyView();

        void changeStaffSuccess(int branchId, int staffNum);

        void showRegionInfo(int branchId, List<RegionOutput> output);
    }

    interface Model extends BaseModel {

        Flowable<CommonResponse<List<BranchOutput>>> getOrgList();

        Flowable<CommonResponse<List<RegionOutput>>> getOrgRegionList(GetRegionsInput input);

        Flowable<CommonResponse<Integer>> changeBranchStaffNum(int branchId, int staffNum);
    }

    abstract class Presenter extends BasePresenter<IOrganizationContract.Model, IOrganizationContract.View> {
        abstract void getOrgList();

        /**
         * Takes the new staff number as a String while the Model call takes an int, so the
         * implementation has to convert it; the boolean comes back at once, unlike the
         * changeStaffSuccess callback.
         */
        abstract boolean changeActiveStaff(int branchId, String newNumb);

        public abstract void getRegionInfo(BranchOutput output);
    }
}
