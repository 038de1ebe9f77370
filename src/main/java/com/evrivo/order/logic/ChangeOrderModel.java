/*
 * One model class serves the contribution-change, contribution detail, contribution list,
 * order-change and purchase-date contracts. Each method forwards its arguments to the API object
 * from getCommonApi and returns the resulting Flowable. Only the purchase-order search changes its
 * input before sending it.
 */
package com.evrivo.order.logic;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.input.neworder.OrderContribAppealInput;
import com.quavanor.nh.ddxf.option.input.order.OrderDateAppealInput;
import com.quavanor.nh.ddxf.option.input.order.OrderPosAppealInput;
import com.quavanor.nh.ddxf.option.output.neworder.AgentReferralGuideOutput;
import com.quavanor.nh.ddxf.option.output.neworder.OrderContribAppealDetailOutput;
import com.quavanor.nh.ddxf.option.output.order.BookingOrderOutput;
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class ChangeOrderModel extends OederRequestModel implements IChangeContribContract.Model,
        IChangeContribDetailContract.Model,IChangeContribListContract.Model,
        IChangeOrderContract.Model, IChangePurchaseDateContract.Model{


    @Override
    public Flowable<CommonResponse<PageResultOutput<BookingOrderOutput>>> searchBookOrderList(Map<String, String> params) {
        // Unlike the purchase search, this sends the map exactly as given, with no pageNo default.
        return getCommonApi().searchBookOrderList(params);
    }

    @Override
    public Flowable<CommonResponse<PageResultOutput<PurchaseOrderOutput>>> searchPurchaseOrderList(Map<String, String> params) {
        // A missing or "0" pageNo is replaced with "1" in the caller's own map. The map must
        // therefore be mutable, and the change stays visible to the caller. "2" passes untouched,
        // and so does an empty string, which is neither null nor "0".
        String str = params.get("pageNo");
        if (str == null || "0".equals(str)) {
            params.put("pageNo","1");
        }
        return getCommonApi().searchPurchaseOrderList(params);
    }

    @Override
    public Flowable<CommonResponse<Boolean>> appealContrib(OrderContribAppealInput input) {
        return getCommonApi().appealContrib(input);
    }

    @Override
    public Flowable<CommonResponse<AgentReferralGuideOutput>> getOrderAgentGuide(String thirdOrderNo,
                                                                                 long projectId, String agentPhone) {
        return getCommonApi().getOrderAgentGuide(thirdOrderNo, projectId, agentPhone);
    }

    @Override
    public Flowable<CommonResponse<OrderContribAppealDetailOutput>> getAppealContribDetail(long orderId) {
        return getCommonApi().getAppealContribDetail(orderId);
    }

    @Override
    public Flowable<CommonResponse<List<OrderContribAppealDetailOutput>>> getAppealContribList(int pageNo, long orderId) {
        return getCommonApi().getAppealContribList(pageNo, orderId);
    }

    @Override
    public Flowable<CommonResponse<Boolean>> orderPosAppeal(OrderPosAppealInput input) {
        return getCommonApi().orderPosAppeal(input);
    }

    @Override
    public Flowable<CommonResponse<Integer>> orderDateAppeal(OrderDateAppealInput input) {
        // The date appeal returns an Integer result, while the POS appeal returns a Boolean,
        // matching their contracts.
        return getCommonApi().orderDateAppeal(input);
    }
}
