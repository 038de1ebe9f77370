/*
 * Groups the parts of one project detail view into public fields: project info, summary and
 * operational data, business trend, commission text, settlement, rebate policy and icon state,
 * each null until assigned.
 */
package com.quavanor.nh.ddxf.option.output.project;

import com.quavanor.nh.ddxf.option.output.report.OperationalDataOutput;
import com.quavanor.nh.ddxf.option.output.report.SummaryDataOutput;

public class ProjectDetailEntity {
    public ProjectInfo projectInfo;

    public SummaryDataOutput summaryData;

    public BusinessTrendInfo businessTrend;

    public String commissionStr;

    public OperationalDataOutput operationData;

    public KeyWaitSettlementInfo keyWaitSettlement;

    public ProjectRebatePolicy projectRebatePolicy;

    public ProjectDetailIcon projectDetailIcon;
}
