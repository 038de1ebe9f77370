/*
 * Carries a referral's ids, agent mobile, deal status and share text in public fields.
 */
package com.evrivo.customer.entity;

public class ReferralShareInfo {
    public long projectId;
    public long agentId;
    public String agentMobile;
    public int dealStatus;
    public String text;
    public long referralId;
}
