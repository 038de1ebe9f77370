/*
 * Pairs a project's identity and location fields with its receipt statistics. The fields are
 * public with no accessors, so unset numbers read as 0 and unset references as null.
 */
package com.evrivo.project.entity.output;

import com.quavanor.nh.trade.api.resp.ProjectReceiptStatisticsResp;

import java.io.Serializable;

public class IncomeManageInfo implements Serializable {
    public long projectId;
    public String projectName;
    public ProjectReceiptStatisticsResp income;
    public long carrierId;
    public String carrierName;
    public long branchId;
    public long estateId;
    public String estateName;
    public int onlineStatus;
}
