/*
 * Serializable record of one referral event: its type code, agent, estate, text, id and creation
 * time.
 */
package com.evrivo.main.entity;

import java.io.Serializable;

public class BannerReferralInfo implements Serializable {

    //1-带看 2-认购 3-签约 4-下发红包
    public int type;
    public String agentName;
    public String text;
    public long id;
    public String estateName;
    public long createTime;
    public boolean needReferralSeq;

}
