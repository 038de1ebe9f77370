/*
 * Supplies the developer-customer refund detail for the generic process-detail contract.
 * getProcessDetail passes the process type and flow id to the shared API and returns that Flowable
 * unchanged.
 */
package com.quavanor.process.logic;

import com.quavanor.nh.ddxf.option.output.flow.RefundDeveloperDetailResp;
import com.quavanor.process.net.ProcessRequestModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

/**
 * Desction:开发商客户申请退款
 */
public class OrderDevRefundModel extends ProcessRequestModel implements IProcessContract.Model<RefundDeveloperDetailResp> {


    @Override
    public Flowable<CommonResponse<RefundDeveloperDetailResp>> getProcessDetail(int processType, long flowId) {
        return getCommonNewApi().getRefundDeveloperDetail(processType, flowId);
    }
}
