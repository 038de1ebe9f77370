/*
 * Supplies coupon audit detail to IChangeBaseContract presenters such as
 * CouponProcessDetailPresenter, which picks one of the two methods by role type.
 */
package com.evrivo.project.plan.logic;

import com.evrivo.project.entity.output.CouponAuditInfoResp;
import com.evrivo.project.net.ProjectRequestModel;
import com.quavanor.mobile.base.contract.IChangeBaseContract;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class CouponDealProcessDetailModel extends ProjectRequestModel implements IChangeBaseContract.Model<CouponAuditInfoResp> {

    /**
     * 获取详情
     *
     * @param couponId
     * @return
     */
    @Override
    public Flowable<CommonResponse<CouponAuditInfoResp>> getDetail(long couponId) {
        return getCommonNewApi().auditInfoForApp(couponId);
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
