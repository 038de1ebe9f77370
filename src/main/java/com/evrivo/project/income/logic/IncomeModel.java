/*
 * Fetches project receipt statistics by calling the common API from ProjectRequestModel with the
 * project id. It returns that API's Flowable as it is.
 */
package com.evrivo.project.income.logic;

import com.evrivo.project.net.ProjectRequestModel;
import com.quavanor.nh.trade.api.resp.ProjectReceiptStatisticsResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class IncomeModel extends ProjectRequestModel implements IncomeHomeContact.Model {
    @Override
    public Flowable<CommonResponse<ProjectReceiptStatisticsResp>> getReceiptProjectStatstics(Long projectId) {
        return getCommonApi().getReceiptProjectStatstics(projectId);
    }
}
