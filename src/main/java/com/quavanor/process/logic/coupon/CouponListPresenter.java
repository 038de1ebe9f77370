/*
 * Loads one page of coupon redemption records. It flattens a RedpacketInput into the string map
 * the Model expects, sends it, and passes the returned list to the View together with the caller's
 * isNew flag.
 */
package com.quavanor.process.logic.coupon;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.nh.ddxf.option.input.flow.RedpacketInput;
import com.quavanor.nh.ddxf.option.output.flow.RedpacketOutput;
import com.quavanor.nh.ddxf.pojo.flow.Redpacket;

import java.util.HashMap;
import java.util.List;

/**
 * 兑换列表
 */

public class CouponListPresenter extends ICouponListContract.Presenter {

    @Override
    public void queryCouponList(RedpacketInput redPackageInput, boolean isNew) {

        // Each value is turned into text by concatenating an empty string, so every key except
        // custMobile is always sent. redPackageInput itself must not be null, since it is
        // dereferenced here.
        HashMap<String, String> map = new HashMap<>();
        map.put("houseId", redPackageInput.getHouseId() + "");
        map.put("status", redPackageInput.getStatus() + "");
        map.put("branchId", redPackageInput.getBranchId() + "");
        map.put("pageNo", redPackageInput.getPageNo() + "");
        map.put("pageSize", redPackageInput.getPageSize() + "");
        map.put("queryType", redPackageInput.getQueryType() + "");
        // custMobile is left out entirely when hasText rejects it, rather than being sent as an
        // empty value.
        if (StringUtils.hasText(redPackageInput.getCustMobile())) {
            map.put("custMobile", redPackageInput.getCustMobile());
        }
        super.addNewFlowable(mModel.queryCouponList(map), new IRequestResult<RedpacketOutput>() {
            @Override
            public void onSuccess(RedpacketOutput result) {
                // A null payload is ignored, and this presenter never calls finishLoading or
                // showEmpty.
                if (result!=null) {
                    List<Redpacket> redpacketList = result.getRedpackets();
                    mView.showCouponList(redpacketList,isNew);
                }
            }

            @Override
            public void onFail(int rspCode, String rspMsg) {
                mView.failShow(""+rspCode,rspMsg);
            }

            @Override
            public void onComplete() {
                mView.onComplete();
            }
        });
    }
}
