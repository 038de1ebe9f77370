/*
 * Serializable type with no fields, so its instances carry no data.
 */
package com.quavanor.nh.settlement.api.dto;

import java.io.Serializable;

public class OrderAgentSettleableRuleDto implements Serializable {
}
