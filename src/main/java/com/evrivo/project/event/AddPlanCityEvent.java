/*
 * Base event that carries a list of city entries, held by reference in a public field.
 */
package com.evrivo.project.event;

import com.evrivo.project.entity.MarketACityListInfo;
import com.quavanor.mobile.entities.BaseEvent;

import java.util.List;

public class AddPlanCityEvent extends BaseEvent {

	public List<MarketACityListInfo> list;

	public AddPlanCityEvent(List<MarketACityListInfo> list) {
		this.list = list;
	}
}
