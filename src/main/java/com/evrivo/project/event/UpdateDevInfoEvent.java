/*
 * Event carrying a list of payback and factoring rule DTOs, passed in the constructor and read or
 * replaced through the getter and setter; the list reference itself is stored.
 */
package com.evrivo.project.event;

import com.quavanor.nh.settlement.api.dto.PaybackAndFactoringRuleDto;

import java.util.List;

public class UpdateDevInfoEvent {
    private List<PaybackAndFactoringRuleDto> paybackAndFactoringRule;

    public UpdateDevInfoEvent(List<PaybackAndFactoringRuleDto> paybackAndFactoringRule) {
        this.paybackAndFactoringRule = paybackAndFactoringRule;
    }

    public List<PaybackAndFactoringRuleDto> getPaybackAndFactoringRule() {
        return paybackAndFactoringRule;
    }

    public void setPaybackAndFactoringRule(List<PaybackAndFactoringRuleDto> paybackAndFactoringRule) {
        this.paybackAndFactoringRule = paybackAndFactoringRule;
    }
}
