/*
 * MVP contract for creating a settlement package from an AddSettlementDto. The presenter can check
 * and add the same DTO type and fetch cooperation plans for an int project id. Each model call
 * returns a Flowable of CommonResponse. The view gets no-argument success callbacks for check and
 * add, and receives the plan list through showCooperationPlans.
 */
package com.evrivo.project.packagereview.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.trade.api.dto.AddSettlementDto;
import com.quavanor.nh.trade.api.dto.CooperationPlanDto;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface INewAddPackageContract {

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void addPackage(AddSettlementDto addSettlementDto);
        public abstract void checkPackage(AddSettlementDto addSettlementDto);
        public abstract void getCooperationPlans(int projectId);
    }

    interface View extends BaseView {
        void onCheckPackageSuccess();
        void onAddPackageSuccess();
        void showCooperationPlans(List<CooperationPlanDto> plans);
    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<Integer>> addPackage(AddSettlementDto addSettlement);
        Flowable<CommonResponse<Integer>> checkPackage(AddSettlementDto addSettlement);
        Flowable<CommonResponse<List<CooperationPlanDto>>> getCooperationPlans(int projectId);
    }
}
