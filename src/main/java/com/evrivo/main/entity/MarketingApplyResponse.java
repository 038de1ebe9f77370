package com.evrivo.main.entity;

import java.util.List;

/**
 * Approval messages together with the count of pending items.
 */
public class MarketingApplyResponse {


    public List<MarketingMessageEntity> approvalInfos;
    public int todoNum;

}
