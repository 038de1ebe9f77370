/*
 * Supplies the advance-receipt detail for the generic process-detail contract. getProcessDetail
 * passes the process type and flow id to the shared API object from ProcessRequestModel and
 * returns that Flowable as is.
 */
package com.quavanor.process.logic;

import com.quavanor.nh.trade.api.resp.AdvanceReceiptTicketDetailResp;
import com.quavanor.process.net.ProcessRequestModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

/**
 * Desction:预收款
 */
public class AdvanceReceiptModel extends ProcessRequestModel implements IProcessContract.Model<AdvanceReceiptTicketDetailResp> {
    @Override
    public Flowable<CommonResponse<AdvanceReceiptTicketDetailResp>> getProcessDetail(int processType, long flowId) {
        return getCommonNewApi().getAdvanceReceiptTicketDetail(processType, flowId);
    }
}
