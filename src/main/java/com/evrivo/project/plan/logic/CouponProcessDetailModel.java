/*
 * Supplies coupon audit detail to IChangeBaseContract presenters and returns the API's Flowable
 * unchanged.
 */
package com.evrivo.project.plan.logic;

import com.evrivo.project.entity.output.CouponAuditInfoResp;
import com.evrivo.project.net.ProjectRequestModel;
import com.quavanor.mobile.base.contract.IChangeBaseContract;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class CouponProcessDetailModel extends ProjectRequestModel implements IChangeBaseContract.Model<CouponAuditInfoResp> {

    /**
     * 获取详情
     *
     * @param couponId
     * @return
     */
    @Override
    public Flowable<CommonResponse<CouponAuditInfoResp>> getDetail(long couponId) {
        return getCommonNewApi().financeAudit(couponId);
    }

    /**
     * 获取详情
     *
     * @param couponId
     * @return
     */
    @Override
    public Flowable<CommonResponse<CouponAuditInfoResp>> getApplyManagerDetail(long couponId) {
        return getCommonNewApi().auditInfo(couponId);
    }
}
