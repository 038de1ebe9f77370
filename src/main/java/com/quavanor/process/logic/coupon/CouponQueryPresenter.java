/*
 * Runs the coupon screen's order and redemption-record searches. Both methods take an optional
 * parameter map, fix it to page 0 with 100 rows, and send it through addNewFlowable. Order results
 * are then shown, marked empty or marked finished using the pageNo counter inherited from the base
 * presenter. Coupon results always replace the shown list.
 */
package com.quavanor.process.logic.coupon;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.CollectionUtils;
import com.quavanor.nh.ddxf.option.output.flow.RedpacketOutput;
import com.quavanor.nh.ddxf.option.output.order.OrderListOutput;
import com.quavanor.nh.ddxf.pojo.flow.Redpacket;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户/订单查询
 */

public class CouponQueryPresenter extends ICouponQueryContract.Presenter {
    @Override
    public void queryOrderList(Map<String, String> map) {

        // A null map is replaced with a fresh one. A non-null map belongs to the caller and is
        // changed in place by the puts below.
        if (map == null) {
            map = new HashMap<>();
        }

        map.put("pageNo",Integer.toString(0));
        map.put("pageSize",Integer.toString(100));

        super.addNewFlowable(mModel.queryOrderList(map), new IRequestResult<OrderListOutput>() {
            @Override
            public void onSuccess(OrderListOutput result) {
                if (result != null) {

                    // The empty state is shown only when pageNo is 0. An empty later page still
                    // goes to showOrderList, with isNew false.
                    if (pageNo == 0 && CollectionUtils.isEmpty(result.getOrderList())) {
                        mView.showEmpty();
                    }else {
                        boolean isNew = pageNo == 0 ;
                        mView.showOrderList(result.getOrderList(),isNew);

                        if (result.getOrderList() != null) {
                            // Fewer than 10 rows marks the end. For example, 7 orders on page 0
                            // lead to showOrderList with isNew true, then finishLoading, then
                            // pageNo becomes 1. A null list skips both steps and leaves pageNo
                            // unchanged.
                            if (result.getOrderList().size() < 10 ) {
                                mView.finishLoading();
                            }
                            pageNo++;
                        }
                    }

                }else {
                    // A null payload only has an effect when pageNo is 0, where it shows the empty
                    // state.
                    if (pageNo == 0) {
                        mView.showEmpty();
                    }
                }
            }

            @Override
            public void onFail(int rspCode, String rspMsg) {
               mView.onFail(rspCode,rspMsg);
            }

            @Override
            public void onComplete() {
                mView.onComplete();
            }
        });
    }

    @Override
    public void queryCouponList(Map<String, String> map) {
        if (map == null) {
            map = new HashMap<>();
        }

        map.put("pageNo", "0");
        map.put("pageSize", "100");

        super.addNewFlowable(mModel.queryCouponList(map), new IRequestResult<RedpacketOutput>() {
            @Override
            public void onSuccess(RedpacketOutput result) {
                if (result!=null) {
                    List<Redpacket> redpacketList = result.getRedpackets();
                    // Coupon results always arrive with isNew true, and a null payload is ignored
                    // without calling showEmpty.
                    mView.showCouponList(redpacketList,true);
                }
            }

            @Override
            public void onFail(int rspCode, String rspMsg) {
                mView.onFail(rspCode,rspMsg);
            }

            @Override
            public void onComplete() {
                mView.onComplete();
            }
        });
    }
}
