/*
 * Loads one coupon change detail through the model, choosing the request by roleType, and reports
 * the outcome to the view through addNewFlowable's callbacks.
 */
package com.evrivo.project.plan.logic;

import com.quavanor.mobile.base.contract.IChangeBaseContract;
import com.quavanor.mobile.iface.IRequestResult;

public class CouponProcessDetailPresenter<T> extends IChangeBaseContract.Presenter<T> {

    /**
     * 获取优惠券／成交券变更信息
     *
     * @param id
     */
    @Override
    public void getDetail(long id, int roleType) {
        // roleType 999 selects getApplyManagerDetail; any other value, including 0, selects
        // getDetail.
        addNewFlowable(roleType == 999 ? mModel.getApplyManagerDetail(id) : mModel.getDetail(id), new IRequestResult<T>() {

            @Override
            public void onSuccess(T data) {
                if (data != null) {
                    mView.success(data);
                } else {
                    // A successful but empty response is reported as failure code 1006, so the
                    // view handles it like any other error.
                    mView.onFail(1006, "暂无详情数据哦～");
                }
            }

            @Override
            public void onFail(int code, String errMsg) {
                mView.showToast(errMsg);
                mView.onFail(code, errMsg);
            }

            @Override
            public void onComplete() {
                // Only this callback closes the progress message; neither onSuccess nor onFail
                // does.
                mView.closeProgressMsg();
            }
        });

    }
}
