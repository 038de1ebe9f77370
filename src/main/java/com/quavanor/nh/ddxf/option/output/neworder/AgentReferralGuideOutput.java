/*
 * Extends AgentBaseOutput with a list of referral-and-guide records; the accessors store and
 * return the list reference as given, and it is null until set.
 */
package com.quavanor.nh.ddxf.option.output.neworder;

import java.util.List;

public class AgentReferralGuideOutput extends AgentBaseOutput {
    private static final long serialVersionUID = -4940995956700198899L;

    private List<AgentBaseReferralGuideOutput> guideDetailRespList;


    public List<AgentBaseReferralGuideOutput> getGuideDetailRespList() {
        return guideDetailRespList;
    }

    public void setGuideDetailRespList(List<AgentBaseReferralGuideOutput> guideDetailRespList) {
        this.guideDetailRespList = guideDetailRespList;
    }
}
