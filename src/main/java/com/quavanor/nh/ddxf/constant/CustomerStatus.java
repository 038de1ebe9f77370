/*
 * Status codes for customers who are reported or brought to a viewing, each pairing a numeric code
 * with a label. The tens digit groups the stage: 1x reporting, 2x viewing, 30 booking, 40 signing,
 * 50 subscription.
 */
package com.quavanor.nh.ddxf.constant;

/**
 *带看客户状态码
 */

public enum CustomerStatus {
    /**
     * DEFAULT uses 0, which falls outside every stage group.
     */
    DEFAULT(0,"未选择状态"),
    RECORD(10,"报备,未处理"),
    RECORD_RECEIVE(11,"报备,已接收"),
    RECORD_REJECT(12,"报备,拒收"),
    RECORD_HANDLED(13,"报备,已处理"),
    /**
     * Codes 18 and 28 stand for a whole group rather than a single state.
     */
    RECORD_ALL(18,"全部报备"),
    GUIDE(20,"带看,未处理"),
    GUIDE_VALID(21,"带看,有效"),
    GUIDE_INVALID(22,"带看,无效"),
    GUIDE_HANDLED(23,"报备,已处理"),
    GUIDE_ALL(28,"全部带看"),
    BOOK(30,"预约"),
    SIGN(40,"签约"),
    SUBSCRIBE(50,"认购"),
    ;

    private int status;
    private String statusInfo;

    CustomerStatus(int status, String statusInfo) {
        this.status = status;
        this.statusInfo = statusInfo;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusInfo() {
        return statusInfo;
    }
}
