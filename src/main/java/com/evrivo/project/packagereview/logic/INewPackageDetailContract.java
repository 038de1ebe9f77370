/*
 * MVP contract for the settlement package detail screen: loading a SettlementDetailDto, enabling
 * or disabling a package, switching factoring on a settlement, and configuring how agents are
 * presented. The presenter's factoring method takes separate plan id, settlement id and flag
 * values. The model's changeSettlementFactoringStatus takes only a package id and an
 * UpdateSettlementDto, so an implementation has to supply that DTO to reach the model. The view
 * reports results separately for status, factoring and agent settings, with settingSuccess
 * receiving the integer result and settingFail an error message.
 */
package com.evrivo.project.packagereview.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.settlement.api.dto.SettlementAgentPresentationDto;
import com.quavanor.nh.settlement.api.dto.SettlementDetailDto;
import com.quavanor.nh.settlement.api.dto.UpdateSettlementDto;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public interface INewPackageDetailContract {
    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getPackageReviewDetail(long id);
        public abstract void enablePackage(long id, boolean isEnable);
        public abstract void enableSettlementFactoringStatus(long packageId, long planId, int settlementId, boolean isOpenFactoring);
        public abstract void settingAgentShow(long packageId, SettlementAgentPresentationDto settlementAgentPresentation);

    }

    interface View extends BaseView {
        void showPackageReviewDetail(SettlementDetailDto settlementDetail);
        void showPackageStatus(boolean status);
        void enableFactoringStatusSuccess(boolean status);
        void settingSuccess(int integer);
        void settingFail(String errorMessage);
    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<SettlementDetailDto>> getPackageDetail(long id);
        Flowable<CommonResponse<Integer>> enablePackage(long id, boolean isEnable);
        Flowable<CommonResponse<Integer>> settingAgentShow(long packageId, SettlementAgentPresentationDto settlementAgentPresentation);
        Flowable<CommonResponse<Integer>> changeSettlementFactoringStatus(long packageId, UpdateSettlementDto updateSettlement);
    }
}
