/*
 * Serializable group of public statistics fields for one project; the boxed Long and Double fields
 * are null when absent, while projectId and activityType default to zero.
 */
package com.evrivo.project.entity;

import java.io.Serializable;

/**
 * 成交券统计
 */

public class DealCouponStatisticInfo implements Serializable {
        public long projectId;
        public int activityType;
        public Long targetDealNum;
        public Long actualDealNum;
        public Double dealNumRate;
        public Long alreadyWithdrawalSets;
        public Long waitingWithdrawalSets;
        public Long waitingRedemption;
}
