/*
 * Serves both POS contracts with one class: bindPos and getPosInfo each forward their arguments
 * unchanged to the common API inherited from OederRequestModel and return its Flowable.
 */
package com.evrivo.order.logic;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.option.output.order.OrderPosOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class PosModel extends OederRequestModel implements IBindPosContract.Model, IQueryPosContract.Model {
    @Override
    public Flowable<CommonResponse<Integer>> bindPos(int settlementType, String posOrderNo, long orderId) {
        return getCommonApi().bindPos(settlementType, posOrderNo, orderId);
    }

    @Override
    public Flowable<CommonResponse<OrderPosOutput>> getPosInfo(int platform, String tradeNo) {
        return getCommonApi().getPosInfo(platform, tradeNo);
    }
}
