/*
 * MVP contract for a package's factoring settings: the presenter loads cooperation plans and
 * changes a settlement's factoring status. The view receives the plan list and a success callback.
 * The model's factoring call takes one UpdateSettlementDto rather than separate ids.
 * NewPackageDetailModel implements this model alongside the detail contract's model.
 */
package com.evrivo.project.packagereview.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.settlement.api.dto.UpdateSettlementDto;
import com.quavanor.nh.trade.api.dto.CooperationPlanDto;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface IPackageFactoringContract {

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getCooperationPlans(long settlementId);
        public abstract void enableSettlementFactoringStatus(long packageId, long planId, int settlementId);
    }

    interface View extends BaseView {
        void showCooperationPlans(List<CooperationPlanDto> plans);
        void enableFactoringStatusSuccess();
    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<List<CooperationPlanDto>>> getCooperationPlans(long projectId);
        Flowable<CommonResponse<Integer>> changeSettlementFactoringStatus(long projectId, UpdateSettlementDto updateSettlement);
    }
}
