/*
 * Pairs a project's identity, carrier, branch, estate and online status with its commission
 * statistics as public fields; numbers default to 0 and references to null until assigned.
 */
package com.evrivo.project.entity.output;

import com.quavanor.nh.ddxf.pojo.commission.CommissionStatisticsResp;

import java.io.Serializable;

public class MerchantCommissionInfo implements Serializable {
    public long projectId;
    public String projectName;
    public long carrierId;
    public String carrierName;
    public long branchId;
    public long estateId;
    public String estateName;
    public int onlineStatus;
    public CommissionStatisticsResp commission;
}
