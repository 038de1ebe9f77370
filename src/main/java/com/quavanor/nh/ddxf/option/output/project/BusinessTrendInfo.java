/*
 * Groups three trend lists for a business view as public mutable fields without accessors; each
 * list is null until assigned.
 */
package com.quavanor.nh.ddxf.option.output.project;

import com.quavanor.nh.ddxf.option.output.report.GuideNumTrend;
import com.quavanor.nh.ddxf.option.output.report.PurchaseNumTrend;
import com.quavanor.nh.ddxf.option.output.report.ReferralNumTrend;

import java.util.List;

public class BusinessTrendInfo {
    public List<GuideNumTrend> guideNumTrends;
    public List<PurchaseNumTrend> purchaseNumTrends;
    public List<ReferralNumTrend> referralNumTrends;
}
