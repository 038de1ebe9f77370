/*
 * Looks up coupons and redeems them. getCouponDDHui queries by a code and hands the result to the
 * view's coupon list, and userCouponDDHui redeems a coupon by id. Both show a progress message
 * first and close it in onFail or onComplete.
 */
package com.evrivo.order.logic;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.input.order.CouponPayInput;
import com.quavanor.nh.ddxf.option.output.promotion.CouponOutput;

import java.util.Map;

public class OrderPayDDHuiPresenter extends IOrderPayDDHuiContract.Presenter {
    @Override
    public void getCouponDDHui(String phone, Map<String, String> map) {
        // The caller's map is changed in place, with the phone argument stored as couponCode, so
        // the map must be mutable; the same value is also passed separately to the model.
        map.put("couponCode", phone);
        mView.showProgressMsg("查询多多惠信息...");
        addNewFlowable(mModel.getCouponDDHui(phone, map), new IRequestResult<CouponOutput>() {
            @Override
            public void onSuccess(CouponOutput output) {
                if (output != null) {
                    // Copies the queried code onto the output before adding it, so the view sees
                    // the code that was looked up.
                    output.setCouponCode(phone);
                    mView.addCoupon(output);
                } else {
                    mView.showToast("查询多多惠信息失败");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A -200 code gets a fixed message in place of the server's text; every other code
                // shows msg as given.
                if (code == -200) {
                    mView.showToast("查询购房券信息失败");
                } else {
                    mView.showToast(msg);
                }
                mView.closeProgressMsg();

            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
                mView.onComplete();
            }
        });
    }

    @Override
    public void userCouponDDHui(long couponCode, CouponPayInput input) {
        mView.showProgressMsg("正在使用多多惠...");
        addNewFlowable(mModel.userCouponDDHui(couponCode, input), new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer o) {
                // Only a result of 1 counts as success and closes the screen; a null result counts
                // as failure.
                if (o != null && o == 1) {
                    mView.showToast("使用多多惠成功");
                    mView.close();
                } else {
                    mView.showToast("使用多多惠失败");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Unlike the query path, every failure code shows the server's message.
                mView.showToast(msg);
                mView.closeProgressMsg();

            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
                mView.onComplete();
            }
        });
    }
}
