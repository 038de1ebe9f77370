/*
 * Supplies the detail for the full-mobile-number request in the generic process-detail contract.
 * getProcessDetail passes the process type and flow id to the shared API and returns that Flowable
 * unchanged.
 */
package com.quavanor.process.logic;

import com.quavanor.nh.ddxf.option.order.ViewFullMobileAppealDetailOutput;
import com.quavanor.process.net.ProcessRequestModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class FullMobileModel extends ProcessRequestModel implements IProcessContract.Model<ViewFullMobileAppealDetailOutput> {

    @Override
    public Flowable<CommonResponse<ViewFullMobileAppealDetailOutput>> getProcessDetail(int processType, long flowId) {
        return getCommonNewApi().getViewFullMobileProcessDetail(processType, flowId);
    }
}
