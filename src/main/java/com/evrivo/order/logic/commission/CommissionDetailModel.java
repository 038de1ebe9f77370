/*
 * Fetches the four commission detail lists: recover, repay, factoring and settle. Each method
 * forwards purchaseId and orderType unchanged to the API method of the same name and returns its
 * Flowable of a CommonResponse wrapping a list. Both arguments are @Nullable and no method checks
 * or defaults them, so a null reaches the API call as given. The class holds no fields, so the
 * four calls share no state and can be made in any order.
 */
package com.evrivo.order.logic.commission;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.option.commission.CommissionSettleDetailDto;
import com.quavanor.nh.ddxf.option.commission.FactoringDetailDto;
import com.quavanor.nh.ddxf.option.commission.FactoringRepayDto;
import com.quavanor.nh.ddxf.option.commission.RecoverDto;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CommissionDetailModel extends OederRequestModel implements ICommissionDetailContract.Model {
    @Override
    @NotNull
    public Flowable<CommonResponse<List<RecoverDto>>> getCommissionRecoverDetail(@Nullable Long purchaseId, @Nullable Integer orderType) {
        return getCommonApi().getCommissionRecoverDetail(purchaseId, orderType);
    }

    @Override
    @NotNull
    public Flowable<CommonResponse<List<FactoringRepayDto>>> getCommissionRepayDetail(@Nullable Long purchaseId, @Nullable Integer orderType) {
        return getCommonApi().getCommissionRepayDetail(purchaseId, orderType);
    }

    /**
     * Same forwarding as the other three methods; only the API endpoint and the element type of
     * the list differ.
     */
    @Override
    @NotNull
    public Flowable<CommonResponse<List<FactoringDetailDto>>> getCommissionFactoringDetail(@Nullable Long purchaseId, @Nullable Integer orderType) {
        return getCommonApi().getCommissionFactoringDetail(purchaseId, orderType);
    }

    @Override
    @NotNull
    public Flowable<CommonResponse<List<CommissionSettleDetailDto>>> getCommissionSettleDetail(@Nullable Long purchaseId, @Nullable Integer orderType) {
        return getCommonApi().getCommissionSettleDetail(purchaseId, orderType);
    }
}
