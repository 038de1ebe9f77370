/*
 * Serializable holder for a settlement id with a title, an intro text and a Byte presenting code,
 * all stored as given by plain setters.
 */
package com.quavanor.nh.settlement.api.dto;

import java.io.Serializable;

public class SettlementAgentPresentationDto implements Serializable {
    private Long settlementId;
    private String title;
    private String intro;
    /**
     * A wrapper Byte, so besides its codes it can be null when never set, and unboxing null throws
     * NullPointerException.
     */
    private Byte presenting;

    public Long getSettlementId() {
        return settlementId;
    }

    public void setSettlementId(Long settlementId) {
        this.settlementId = settlementId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public Byte getPresenting() {
        return presenting;
    }

    public void setPresenting(Byte presenting) {
        this.presenting = presenting;
    }
}
