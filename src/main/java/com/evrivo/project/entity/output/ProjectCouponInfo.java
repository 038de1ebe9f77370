/*
 * Holds the same project fields as the income and commission holders, paired here with a
 * CouponStatistics whose deal and withdrawal getters report -1 when unset.
 */
package com.evrivo.project.entity.output;

import java.io.Serializable;

public class ProjectCouponInfo implements Serializable {
    public long projectId;
    public String projectName;
    public long carrierId;
    public String carrierName;
    public long branchId;
    public long estateId;
    public String estateName;
    public int onlineStatus;
    public CouponStatistics coupon;
}
