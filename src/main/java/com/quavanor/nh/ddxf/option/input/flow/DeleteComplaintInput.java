/*
 * Groups a complaint id with its auditing operator's id and name.
 */
package com.quavanor.nh.ddxf.option.input.flow;

/**
 * 投诉删除参数
 */
public class DeleteComplaintInput {

    private long complaintId;
    private long complaintAuditOperatorId;
    private String complaintAuditOperatorName;

}
