/*
 * Serializable summary of a cooperation plan: business id and title, partner name and an average
 * contract price.
 */
package com.quavanor.nh.trade.api.dto;

import java.io.Serializable;

public class CooperationPlanDto implements Serializable {
    private Long businessId;
    private String businessTitle;
    private String partnerName;
    /**
     * This is an Integer, so it can be null and tops out at 2147483647, unlike the Long amounts in
     * the other DTOs here. A larger value cannot be stored in this field.
     */
    private Integer contractAvgPrice;

    public Long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(Long businessId) {
        this.businessId = businessId;
    }

    public String getBusinessTitle() {
        return businessTitle;
    }

    public void setBusinessTitle(String businessTitle) {
        this.businessTitle = businessTitle;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public Integer getContractAvgPrice() {
        return contractAvgPrice;
    }

    public void setContractAvgPrice(Integer contractAvgPrice) {
        this.contractAvgPrice = contractAvgPrice;
    }
}
