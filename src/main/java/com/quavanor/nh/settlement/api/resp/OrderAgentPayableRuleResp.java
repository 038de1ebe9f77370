/*
 * Response type that adds nothing but a serialization id to the fields and accessors it inherits
 * from OrderAgentSettleableRuleDto.
 */
package com.quavanor.nh.settlement.api.resp;

import com.quavanor.nh.settlement.api.dto.OrderAgentSettleableRuleDto;

public class OrderAgentPayableRuleResp extends OrderAgentSettleableRuleDto {

    private static final long serialVersionUID = 862052274752546879L;
}
