/*
 * Supplies the purchase-date change detail for the generic process-detail contract.
 * getProcessDetail passes the process type and flow id to the shared API and returns that Flowable
 * unchanged.
 */
package com.quavanor.process.logic;

import com.quavanor.nh.ddxf.option.order.OrderDateAppealDetailOutput;
import com.quavanor.process.net.ProcessRequestModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class ChangePurchaseDateModel extends ProcessRequestModel implements IProcessContract.Model<OrderDateAppealDetailOutput> {
    @Override
    public Flowable<CommonResponse<OrderDateAppealDetailOutput>> getProcessDetail(int processType, long flowId) {
        return getCommonNewApi().getOrderDateDetail(processType, flowId);
    }
}
