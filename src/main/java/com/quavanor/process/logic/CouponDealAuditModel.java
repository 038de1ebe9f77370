/*
 * Supplies the coupon-deal audit detail for the generic process-detail contract. getProcessDetail
 * sends only the flow id to the API, and the processType argument is not used.
 */
package com.quavanor.process.logic;

import com.quavanor.nh.ddxf.option.output.flow.CouponDealAuditInfoResp;
import com.quavanor.process.net.ProcessRequestModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

/**
 * Desction:回款审核流程详情
 */
public class CouponDealAuditModel extends ProcessRequestModel implements IProcessContract.Model<CouponDealAuditInfoResp> {

    @Override
    public Flowable<CommonResponse<CouponDealAuditInfoResp>> getProcessDetail(int processType, long flowId) {
        return getCommonNewApi().getCouponDealAuditDetail(flowId);
    }
}
