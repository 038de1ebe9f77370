/*
 * Serializable set of pending-task counts and a new-message list; fields are public and read
 * directly, so counts default to 0 and the list to null.
 */
package com.quavanor.nh.ddxf.option.output.index;

import com.quavanor.nh.ddxf.pojo.msg.CommonMessage;

import java.io.Serializable;
import java.util.List;

public class NewIndexOutput implements Serializable{

    public int applyPendingNum;           // 待处理离场申请

    public int toBeHandleAuditNum;        // 待处理认购审批

    public int toBeHandleReferralNum;     // 带处理拓客审批

    public int toBeHandleGuideNum;        // 待处理引导

    public int totalAuditCount;           // 个人待处理审批

    public List<CommonMessage> commonMessageList; // 新消息
}
